/*
 * Keeps the best score and medal levels for each of modes 0, 1 and 2 in a private
 * SharedPreferences file. PostaviStat must be called before ZapisiStorage, because ZapisiStorage
 * reads the linked Statistika. ZapisiStorage reloads the stored values and writes a value only
 * when the current game's value is higher. It then adds a version key and commits.
 */
package com.dralavex.mathfall;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class highscore {
	
	private static final String APP_SHARED_PREFS = "highscore_prefs";
	private static final int VerzijaHS = 1;
	
	private SharedPreferences appSharedPrefs;
	private SharedPreferences.Editor prefsEditor;

	private Statistika IgraStat;
	
	//Achivements
	private int easyAchievements[] = new int[9]; // Achivement za po svakoj znaminki
	private int mediumAchievements[] = new int[9];
	private int hardAchievements[] = new int[9];
	private int easyAchievementTotal, mediumAchievementTotal, hardAchievementTotal;
	
	//HighScore
	private int easyScore, mediumScore, hardScore;
	
	/**
	 * Opens the prefs file once and keeps a single editor that every ZapisiStorage call reuses.
	 */
	public highscore(Context kontekst) {
		appSharedPrefs = kontekst.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
		prefsEditor = appSharedPrefs.edit();

	}
	
	public void PostaviStat(Statistika IS) {
		IgraStat = IS;
	}
	
	/**
	 * Reads into fields that ZapisiStorage compares against. Absent keys read as -1, so any game
	 * value of 0 or more beats them on a first save. Key names here must stay identical to the
	 * ones ZapisiStorage writes.
	 */
	private void ProcitajStorage() {
		for(int i=0; i<9; i++) {
			easyAchievements[i]=appSharedPrefs.getInt("easyAchievement_" + (i+1), -1);
			mediumAchievements[i]=appSharedPrefs.getInt("mediumAchievements_" + (i+1), -1);
			hardAchievements[i]=appSharedPrefs.getInt("hardAchievements_" + (i+1), -1);
		}
		easyScore=appSharedPrefs.getInt("easyScore", -1);
		mediumScore=appSharedPrefs.getInt("mediumScore", -1);
		hardScore=appSharedPrefs.getInt("hardScore", -1);
		easyAchievementTotal=appSharedPrefs.getInt("easyAchievementTotal", -1);
		mediumAchievementTotal=appSharedPrefs.getInt("mediumAchievementTotal", -1);
		hardAchievementTotal=appSharedPrefs.getInt("hardAchievementTotal", -1);
		
	}
	
	/**
	 * Only modes 0, 1 and 2 write data; any other mode writes just the version key. For example,
	 * with a stored easyScore of 40, Bodovi 35 writes nothing for mode 0, while 55 replaces it.
	 */
	public void ZapisiStorage(int mode) {
		ProcitajStorage();
		
		// Each digit's medal level, 0 to 3 from Statistika, is saved only if it is higher than the
		// stored level.
		for(int i=0; i<9; i++) { //Verifikacija i zapisivanje achivmenta
			switch (mode) {
			case 0:
				if(easyAchievements[i] < IgraStat.BrojacAchievement[i]) {
					prefsEditor.putInt("easyAchievement_" + (i+1) , IgraStat.BrojacAchievement[i]);
					Log.d("LogEasy", "zapisuje" + IgraStat.BrojacAchievement[i]);
				}
				break;
			case 1:
				if(mediumAchievements[i] < IgraStat.BrojacAchievement[i]) {
					prefsEditor.putInt("mediumAchievements_" + (i+1) , IgraStat.BrojacAchievement[i]);
					Log.d("LogMedium", "zapisuje" + IgraStat.BrojacAchievement[i]);
				}
				break;
			case 2:
				if(hardAchievements[i] < IgraStat.BrojacAchievement[i]) {
					prefsEditor.putInt("hardAchievements_" + (i+1) , IgraStat.BrojacAchievement[i]);
					Log.d("LogHard", "zapisuje" + IgraStat.BrojacAchievement[i]);
				}
				break;
			default:
				//Error
				break;
			}
			
		}
		Log.d("highscore", ""+easyScore+" "+IgraStat.Bodovi+" - "+easyAchievementTotal+" "
				+IgraStat.BrojacAchievementUkupno);
		switch (mode) { //Verifikacija i zapisivanje bodova i ukupnih achievementa
			case 0:
				if(easyScore < IgraStat.Bodovi)
					prefsEditor.putInt("easyScore" , IgraStat.Bodovi);
				if(easyAchievementTotal < IgraStat.BrojacAchievementUkupno)
					prefsEditor.putInt("easyAchievementTotal" , IgraStat.BrojacAchievementUkupno);
				break;
			case 1:
				if(mediumScore < IgraStat.Bodovi)
					prefsEditor.putInt("mediumScore" , IgraStat.Bodovi);
				if(mediumAchievementTotal < IgraStat.BrojacAchievementUkupno)
					prefsEditor.putInt("mediumAchievementTotal" , IgraStat.BrojacAchievementUkupno);
				break;
			case 2:
				if(hardScore < IgraStat.Bodovi)
					prefsEditor.putInt("hardScore" , IgraStat.Bodovi);
				if(hardAchievementTotal < IgraStat.BrojacAchievementUkupno)
					prefsEditor.putInt("hardAchievementTotal" , IgraStat.BrojacAchievementUkupno);
				break;
		}
		
		// The version is written on every call. Nothing staged above reaches storage until commit
		// runs.
		prefsEditor.putInt("HS_Version" , VerzijaHS);
		prefsEditor.commit();
	}
}
