package com.dralavex.mathfall;

import java.io.Serializable;

/***
 * 
 * Klasa koja predstavlja statistiku jedne odigrane igre
 * 
 */
public class Statistika implements Serializable  {

	// Bodovi igre
	public int Bodovi; 		  // Trenutno osvojenih bodova u igri
	
	public int VrijemeDoNovogRetka;          // Trenutno vrijeme
	public int VrijemeDoNovogRetkaPocetno;
	public int ZadaniBroj;          // Zadani broj
	public int ZbrojIgrac; 			  // Izabrani broj

	int[] brojacZbroj;
	public int countTrenutno;
	public int practice = 0, ModIgre = 0;
	
	/* 
	 * Achivevent polja - ukuupa statistika igraca
	 */
	//Broj poena potrebnih za jedan achievement
	private int AchieveConst = 5;
	private int AchieveBonus = 100;
	
	/*
	 * Granice za osvajanje medalje
	 */
	//Broj achievmenta potrebnih za osvajanje svake medalje
	int BroncaGranica = 1;
	int SrebroGranica = 5;
	int Zlatogranica = 8;
	
	public int[] brojacZnamenke = new int[9]; // trenutno stanje
	int[] brojacZnamenkeStat = new int[9]; // ukupna statistika
	public int[] BrojacZnamenkeAchievement = new int[9]; // broj achievmenta 
	private int[] BrojacAchievementFlag = new int[9]; // flag za poredjenje
	public int[] BrojacAchievement = new int[9]; // 0 - nema 1- bron, 2 -srebro, 3 -zlato
	public int BrojacAchievementUkupno = 0;

	int brojacKlik = 0;

	public Statistika() {
	}

	public void ZbrojPlus(int vrijednost) {
		ZbrojIgrac += vrijednost;
		// vrijednost must be 1..9, because it indexes the nine digit counters.
		brojacZnamenke[vrijednost-1]++;

	}

	public void ZbrojMinus(int vrijednost) {
		ZbrojIgrac = ZbrojIgrac - vrijednost;
		// The sum is floored at 0, but the digit counter is still decremented.
		if(ZbrojIgrac < 0)
			ZbrojIgrac = 0;
		brojacZnamenke[vrijednost-1]--;

	}
	
	public void brojacReset() {
		for(int i = 0; i < 9; i++){
			brojacZnamenkeStat[i] = 0;
			BrojacZnamenkeAchievement[i] = 0;
		}
	}

	/**
	 * Merges the current digits into the totals and then clears them. One achievement is earned
	 * per 5 uses of a digit. For example, 12 uses gives 2, which is bronze. Medals start at 1, 5
	 * and 8 achievements. Points are digit times count: two 4s and one 9 give 17.
	 */
	public void PogodakOsvjezi() {

		int bodovi = 0;
		for(int i = 0; i < 9; i++){
			brojacZnamenkeStat[i] += brojacZnamenke[i] ;
			
			// Racunanje broja znamenka (achievment)
			if ( brojacZnamenkeStat[i] != 0 )
				BrojacZnamenkeAchievement[i] = brojacZnamenkeStat[i] / AchieveConst; 
			
			// Odredjivanje medalje za znamenku
			if ( BrojacAchievementFlag[i] != BrojacZnamenkeAchievement[i] ) {
				BrojacAchievementFlag[i] = BrojacZnamenkeAchievement[i];
				
				if ( BrojacZnamenkeAchievement[i] >= Zlatogranica )
					BrojacAchievement[i] = 3;
				else if ( BrojacZnamenkeAchievement[i] >= SrebroGranica )
					BrojacAchievement[i] = 2;
				else if ( BrojacZnamenkeAchievement[i] >= BroncaGranica )
					BrojacAchievement[i] = 1;
				else
					BrojacAchievement[i] = 0;
			}
			
			bodovi += brojacZnamenke[i] * (i + 1); 	
			brojacZnamenke[i] = 0;
		}
		
		ZbrojIgrac = 0;
		Bodovi += bodovi;
		
		// provjera broja achievmenta
		AchievementUkupno();
	}
	
	/**
	 * Adds one for each medal level that all nine digits have reached, for a maximum of 3.
	 */
	private void AchievementUkupno() {
		BrojacAchievementUkupno=0;
		int bronza= 0, srebro=0, zlato=0;
		for(int i=0; i<9; i++){
			// Provjera bronze
			if ( BrojacAchievement[i] >= 1 )
				bronza++;
			// provjera srebra
			if( BrojacAchievement[i] >= 2 )
				srebro++;
			// provjera zlata
			if( BrojacAchievement[i] >= 3 )
				zlato++;
		}
		//Dodavanje bonusa za broj osvojenih medalja
		if(bronza >= 9)
			BrojacAchievementUkupno++;
		if(srebro >= 9)
			BrojacAchievementUkupno++;
		if(zlato >= 9)
			BrojacAchievementUkupno++;
	}

	public void Achievement() {
	}

	public String BrojeviUpotreba() {

		String s = "";
		for(int i = 0; i < 9; i++)
				s += (i + 1) + ": " + brojacZnamenkeStat[i] + "\n";
		return s;
	}

	public int ZnamenkeBroj() {
		int s = 0;
		for(int i = 0; i < 9; i++)
			s += brojacZnamenke[i];
		return s;
	}
}
