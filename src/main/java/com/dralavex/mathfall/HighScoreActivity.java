/*
 * Shows the saved progress for three difficulties on one screen, with a banner ad and a close
 * button. onCreate opens a private preferences file and reads, for each difficulty, nine per-level
 * values, a total and a score into fields. It then hands those fields to three display methods
 * that only switch images to visible and set score text. Loading must run before display, since
 * the display methods read nothing from storage themselves. The screen ends through the close
 * button or the back key, and both call finish.
 */
package com.dralavex.mathfall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Implements the click listener itself so onCreate can register this activity as the handler for
 * the close button.
 */
public class HighScoreActivity extends Activity implements View.OnClickListener {
	private static final int SHOW_RESULT = 0;
	private static final int POST_SCORE = 1;
	/**
	 * Name of the preferences file opened in onCreate; every key read in ProcitajStorage is looked
	 * up in this one file.
	 */
	private static final String APP_SHARED_PREFS = "highscore_prefs";
	
	private SharedPreferences appSharedPrefs;
	/**
	 * Index i holds the stored value for key suffix i+1, so slot 0 is level 1; a missing key reads
	 * as -1, which lights no image for that level.
	 */
	private int[] easyAchievements = new int[9];
	private int[] mediumAchievements = new int[9];
	private int[] hardAchievements = new int[9];
	
	/**
	 * Per-difficulty totals drive the three top images of each section with the same thresholds as
	 * the per-level arrays; a missing key reads as 0, which lights none.
	 */
	private int easyAchievementTotal;
	private int mediumAchievementTotal;
	private int hardAchievementTotal;
	
	/**
	 * Shown as plain text under each section; a missing key reads as 0 and displays as "Score: 0".
	 */
	private int easyScore;
	private int mediumScore;
	private int hardScore;
	
	private Statistika IgraStat;
	
	int _submitStatus;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_score);
		
		// Must be assigned before ProcitajStorage, which reads every value through this field.
		appSharedPrefs = getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE);
		
		Button b = (Button) findViewById(R.id.btnHSClose);
		b.setOnClickListener(this);
		
		// Loading has to come before PrikaziHS because the display methods read only the fields.
		// Without it those fields stay at the Java default of 0, so no image would turn visible
		// and every score would show 0.
		ProcitajStorage();
		
		PrikaziHS();
		
		// Runs last, after the layout is set, because it looks up the ad view by id.
		ShowAd();
	}
	
	/**
	 * Builds a request with no extra targeting and starts loading it into the layout's ad view;
	 * loadAd returns at once while the ad is fetched in the background.
	 */
	private void ShowAd(){
		AdView adv = (AdView)findViewById(R.id.adViewmain);
		AdRequest adreq = new AdRequest.Builder().build();
		adv.loadAd(adreq);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes the activity and then still passes the event to the default handler, so
	    // the key is not consumed here.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        finish();
	    }
	 
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each display method touches only its own section's views and fields, so the call order does
	 * not change what ends up visible.
	 */
	private void PrikaziHS() {
		PrikazMedium();
		PrikazEasy();
		PrikazHard();
	}
	
	/**
	 * Keys read here are exact strings: easy levels use easyAchievement_1 to easyAchievement_9,
	 * while medium and hard use mediumAchievements_N and hardAchievements_N. These must match the
	 * keys the writing code uses, or the defaults are returned.
	 */
	private void ProcitajStorage() {
		// i runs 0 to 8 while the key suffix is i+1, giving levels 1 to 9.
		for(int i=0;i<9;i++) {
			easyAchievements[i]=appSharedPrefs.getInt("easyAchievement_"+(i+1), -1);
			mediumAchievements[i]=appSharedPrefs.getInt("mediumAchievements_"+(i+1), -1);
			hardAchievements[i]=appSharedPrefs.getInt("hardAchievements_"+(i+1), -1);
		}
		
		// Scores and totals default to 0, unlike the per-level values; for the totals this behaves
		// the same as -1, since neither passes the >0 check.
		easyScore = appSharedPrefs.getInt("easyScore", 0);
		mediumScore = appSharedPrefs.getInt("mediumScore", 0);
		hardScore = appSharedPrefs.getInt("hardScore", 0);

		easyAchievementTotal = appSharedPrefs.getInt("easyAchievementTotal", 0);
		mediumAchievementTotal = appSharedPrefs.getInt("mediumAchievementTotal", 0);
		hardAchievementTotal = appSharedPrefs.getInt("hardAchievementTotal", 0);
		
		// Debug output only: logs the easy and medium totals and the medium score after loading.
		Log.d("HS LOAD",easyAchievementTotal+" "+mediumAchievementTotal+" "+mediumScore);
	}
	
	/**
	 * Fills the easy section: looks up 30 images (a top b, s and g plus nine of each), lights them
	 * from the loaded fields, then writes the score label. It never sets anything back to hidden,
	 * so images that don't qualify keep the visibility the layout gives them.
	 */
	private void PrikazEasy() {
		ImageView b = (ImageView) findViewById(R.id.imgHsEasy_b);
		ImageView b1 = (ImageView) findViewById(R.id.imgHsEasy_b_1);
		ImageView b2 = (ImageView) findViewById(R.id.imgHsEasy_b_2);
		ImageView b3 = (ImageView) findViewById(R.id.imgHsEasy_b_3);
		ImageView b4 = (ImageView) findViewById(R.id.imgHsEasy_b_4);
		ImageView b5 = (ImageView) findViewById(R.id.imgHsEasy_b_5);
		ImageView b6 = (ImageView) findViewById(R.id.imgHsEasy_b_6);
		ImageView b7 = (ImageView) findViewById(R.id.imgHsEasy_b_7);
		ImageView b8 = (ImageView) findViewById(R.id.imgHsEasy_b_8);
		ImageView b9 = (ImageView) findViewById(R.id.imgHsEasy_b_9);
		
		ImageView s = (ImageView) findViewById(R.id.imgHsEasy_s);
		ImageView s1 = (ImageView) findViewById(R.id.imgHsEasy_s_1);
		ImageView s2 = (ImageView) findViewById(R.id.imgHsEasy_s_2);
		ImageView s3 = (ImageView) findViewById(R.id.imgHsEasy_s_3);
		ImageView s4 = (ImageView) findViewById(R.id.imgHsEasy_s_4);
		ImageView s5 = (ImageView) findViewById(R.id.imgHsEasy_s_5);
		ImageView s6 = (ImageView) findViewById(R.id.imgHsEasy_s_6);
		ImageView s7 = (ImageView) findViewById(R.id.imgHsEasy_s_7);
		ImageView s8 = (ImageView) findViewById(R.id.imgHsEasy_s_8);
		ImageView s9 = (ImageView) findViewById(R.id.imgHsEasy_s_9);
		
		ImageView g = (ImageView) findViewById(R.id.imgHsEasy_g);
		ImageView g1 = (ImageView) findViewById(R.id.imgHsEasy_g_1);
		ImageView g2 = (ImageView) findViewById(R.id.imgHsEasy_g_2);
		ImageView g3 = (ImageView) findViewById(R.id.imgHsEasy_g_3);
		ImageView g4 = (ImageView) findViewById(R.id.imgHsEasy_g_4);
		ImageView g5 = (ImageView) findViewById(R.id.imgHsEasy_g_5);
		ImageView g6 = (ImageView) findViewById(R.id.imgHsEasy_g_6);
		ImageView g7 = (ImageView) findViewById(R.id.imgHsEasy_g_7);
		ImageView g8 = (ImageView) findViewById(R.id.imgHsEasy_g_8);
		ImageView g9 = (ImageView) findViewById(R.id.imgHsEasy_g_9);
		
		
		// Thresholds are cumulative: with easyAchievementTotal = 2, b and s turn visible and g
		// does not; with 3 or more, all three do.
		if(easyAchievementTotal>0) {
			b.setVisibility(View.VISIBLE);
		}
		if(easyAchievementTotal>1) {
			s.setVisibility(View.VISIBLE);
		}
		if(easyAchievementTotal>2) {
			g.setVisibility(View.VISIBLE);
		}
		
		// For each level, the stored value lights up to three images in that level's column, one
		// per threshold passed.
		for(int i=0;i<9;i++) {
			if(easyAchievements[i]>0) {
				// The switch maps slot i to the view numbered i+1, for example i = 4 to b5; since
				// i+1 is always 1 to 9 here, the default branch is never taken.
				switch (i+1) {
				case 1:
					b1.setVisibility(View.VISIBLE);
					break;
				case 2:
					b2.setVisibility(View.VISIBLE);
					break;
				case 3:
					b3.setVisibility(View.VISIBLE);
					break;
				case 4:
					b4.setVisibility(View.VISIBLE);
					break;
				case 5:
					b5.setVisibility(View.VISIBLE);
					break;
				case 6:
					b6.setVisibility(View.VISIBLE);
					break;
				case 7:
					b7.setVisibility(View.VISIBLE);
					break;
				case 8:
					b8.setVisibility(View.VISIBLE);
					break;
				case 9:
					b9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			// Same lookup with threshold >1: a stored 2 at slot 0 lights b1 and s1 but not g1.
			if(easyAchievements[i]>1) {
				switch (i+1) {
				case 1:
					s1.setVisibility(View.VISIBLE);
					break;
				case 2:
					s2.setVisibility(View.VISIBLE);
					break;
				case 3:
					s3.setVisibility(View.VISIBLE);
					break;
				case 4:
					s4.setVisibility(View.VISIBLE);
					break;
				case 5:
					s5.setVisibility(View.VISIBLE);
					break;
				case 6:
					s6.setVisibility(View.VISIBLE);
					break;
				case 7:
					s7.setVisibility(View.VISIBLE);
					break;
				case 8:
					s8.setVisibility(View.VISIBLE);
					break;
				case 9:
					s9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			// Threshold >2: any value of 3 or more lights all three images for that level, and
			// larger values show nothing extra.
			if(easyAchievements[i]>2) {
				switch (i+1) {
				case 1:
					g1.setVisibility(View.VISIBLE);
					break;
				case 2:
					g2.setVisibility(View.VISIBLE);
					break;
				case 3:
					g3.setVisibility(View.VISIBLE);
					break;
				case 4:
					g4.setVisibility(View.VISIBLE);
					break;
				case 5:
					g5.setVisibility(View.VISIBLE);
					break;
				case 6:
					g6.setVisibility(View.VISIBLE);
					break;
				case 7:
					g7.setVisibility(View.VISIBLE);
					break;
				case 8:
					g8.setVisibility(View.VISIBLE);
					break;
				case 9:
					g9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		}
		
		// Plain string concatenation, so an easyScore of 150 shows as "Score: 150".
		TextView txtEasyScore = (TextView) findViewById(R.id.txtEasyHS_Score);
		txtEasyScore.setText("Score: "+easyScore);
	}
	
	/**
	 * Same steps as PrikazEasy, applied to the medium image ids, mediumAchievementTotal,
	 * mediumAchievements and mediumScore.
	 */
	private void PrikazMedium() {
		ImageView b = (ImageView) findViewById(R.id.imgHsMedium_b);
		ImageView b1 = (ImageView) findViewById(R.id.imgHsMedium_b_1);
		ImageView b2 = (ImageView) findViewById(R.id.imgHsMedium_b_2);
		ImageView b3 = (ImageView) findViewById(R.id.imgHsMedium_b_3);
		ImageView b4 = (ImageView) findViewById(R.id.imgHsMedium_b_4);
		ImageView b5 = (ImageView) findViewById(R.id.imgHsMedium_b_5);
		ImageView b6 = (ImageView) findViewById(R.id.imgHsMedium_b_6);
		ImageView b7 = (ImageView) findViewById(R.id.imgHsMedium_b_7);
		ImageView b8 = (ImageView) findViewById(R.id.imgHsMedium_b_8);
		ImageView b9 = (ImageView) findViewById(R.id.imgHsMedium_b_9);
		
		ImageView s = (ImageView) findViewById(R.id.imgHsMedium_s);
		ImageView s1 = (ImageView) findViewById(R.id.imgHsMedium_s_1);
		ImageView s2 = (ImageView) findViewById(R.id.imgHsMedium_s_2);
		ImageView s3 = (ImageView) findViewById(R.id.imgHsMedium_s_3);
		ImageView s4 = (ImageView) findViewById(R.id.imgHsMedium_s_4);
		ImageView s5 = (ImageView) findViewById(R.id.imgHsMedium_s_5);
		ImageView s6 = (ImageView) findViewById(R.id.imgHsMedium_s_6);
		ImageView s7 = (ImageView) findViewById(R.id.imgHsMedium_s_7);
		ImageView s8 = (ImageView) findViewById(R.id.imgHsMedium_s_8);
		ImageView s9 = (ImageView) findViewById(R.id.imgHsMedium_s_9);
		
		ImageView g = (ImageView) findViewById(R.id.imgHsMedium_g);
		ImageView g1 = (ImageView) findViewById(R.id.imgHsMedium_g_1);
		ImageView g2 = (ImageView) findViewById(R.id.imgHsMedium_g_2);
		ImageView g3 = (ImageView) findViewById(R.id.imgHsMedium_g_3);
		ImageView g4 = (ImageView) findViewById(R.id.imgHsMedium_g_4);
		ImageView g5 = (ImageView) findViewById(R.id.imgHsMedium_g_5);
		ImageView g6 = (ImageView) findViewById(R.id.imgHsMedium_g_6);
		ImageView g7 = (ImageView) findViewById(R.id.imgHsMedium_g_7);
		ImageView g8 = (ImageView) findViewById(R.id.imgHsMedium_g_8);
		ImageView g9 = (ImageView) findViewById(R.id.imgHsMedium_g_9);
		
		
		// Cumulative like the easy section: a total of 1 shows only b.
		if(mediumAchievementTotal>0) {
			b.setVisibility(View.VISIBLE);
		}
		if(mediumAchievementTotal>1) {
			s.setVisibility(View.VISIBLE);
		}
		if(mediumAchievementTotal>2) {
			g.setVisibility(View.VISIBLE);
		}
		
		// Per-level loop matching the easy version; slot i lights column i+1.
		for(int i=0;i<9;i++) {
			if(mediumAchievements[i]>0) {
				switch (i+1) {
				case 1:
					b1.setVisibility(View.VISIBLE);
					break;
				case 2:
					b2.setVisibility(View.VISIBLE);
					break;
				case 3:
					b3.setVisibility(View.VISIBLE);
					break;
				case 4:
					b4.setVisibility(View.VISIBLE);
					break;
				case 5:
					b5.setVisibility(View.VISIBLE);
					break;
				case 6:
					b6.setVisibility(View.VISIBLE);
					break;
				case 7:
					b7.setVisibility(View.VISIBLE);
					break;
				case 8:
					b8.setVisibility(View.VISIBLE);
					break;
				case 9:
					b9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			if(mediumAchievements[i]>1) {
				switch (i+1) {
				case 1:
					s1.setVisibility(View.VISIBLE);
					break;
				case 2:
					s2.setVisibility(View.VISIBLE);
					break;
				case 3:
					s3.setVisibility(View.VISIBLE);
					break;
				case 4:
					s4.setVisibility(View.VISIBLE);
					break;
				case 5:
					s5.setVisibility(View.VISIBLE);
					break;
				case 6:
					s6.setVisibility(View.VISIBLE);
					break;
				case 7:
					s7.setVisibility(View.VISIBLE);
					break;
				case 8:
					s8.setVisibility(View.VISIBLE);
					break;
				case 9:
					s9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			if(mediumAchievements[i]>2) {
				switch (i+1) {
				case 1:
					g1.setVisibility(View.VISIBLE);
					break;
				case 2:
					g2.setVisibility(View.VISIBLE);
					break;
				case 3:
					g3.setVisibility(View.VISIBLE);
					break;
				case 4:
					g4.setVisibility(View.VISIBLE);
					break;
				case 5:
					g5.setVisibility(View.VISIBLE);
					break;
				case 6:
					g6.setVisibility(View.VISIBLE);
					break;
				case 7:
					g7.setVisibility(View.VISIBLE);
					break;
				case 8:
					g8.setVisibility(View.VISIBLE);
					break;
				case 9:
					g9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		}
		
		// Shows the medium score; for example, a mediumScore of 0 gives "Score: 0".
		TextView txtMediumScore = (TextView) findViewById(R.id.txtMediumHS_Score);
		txtMediumScore.setText("Score: "+mediumScore);
	}
	
	/**
	 * Same steps as PrikazEasy, applied to the hard image ids, hardAchievementTotal,
	 * hardAchievements and hardScore.
	 */
	private void PrikazHard() {
		ImageView b = (ImageView) findViewById(R.id.imgHsHard_b);
		ImageView b1 = (ImageView) findViewById(R.id.imgHsHard_b_1);
		ImageView b2 = (ImageView) findViewById(R.id.imgHsHard_b_2);
		ImageView b3 = (ImageView) findViewById(R.id.imgHsHard_b_3);
		ImageView b4 = (ImageView) findViewById(R.id.imgHsHard_b_4);
		ImageView b5 = (ImageView) findViewById(R.id.imgHsHard_b_5);
		ImageView b6 = (ImageView) findViewById(R.id.imgHsHard_b_6);
		ImageView b7 = (ImageView) findViewById(R.id.imgHsHard_b_7);
		ImageView b8 = (ImageView) findViewById(R.id.imgHsHard_b_8);
		ImageView b9 = (ImageView) findViewById(R.id.imgHsHard_b_9);
		
		ImageView s = (ImageView) findViewById(R.id.imgHsHard_s);
		ImageView s1 = (ImageView) findViewById(R.id.imgHsHard_s_1);
		ImageView s2 = (ImageView) findViewById(R.id.imgHsHard_s_2);
		ImageView s3 = (ImageView) findViewById(R.id.imgHsHard_s_3);
		ImageView s4 = (ImageView) findViewById(R.id.imgHsHard_s_4);
		ImageView s5 = (ImageView) findViewById(R.id.imgHsHard_s_5);
		ImageView s6 = (ImageView) findViewById(R.id.imgHsHard_s_6);
		ImageView s7 = (ImageView) findViewById(R.id.imgHsHard_s_7);
		ImageView s8 = (ImageView) findViewById(R.id.imgHsHard_s_8);
		ImageView s9 = (ImageView) findViewById(R.id.imgHsHard_s_9);
		
		ImageView g = (ImageView) findViewById(R.id.imgHsHard_g);
		ImageView g1 = (ImageView) findViewById(R.id.imgHsHard_g_1);
		ImageView g2 = (ImageView) findViewById(R.id.imgHsHard_g_2);
		ImageView g3 = (ImageView) findViewById(R.id.imgHsHard_g_3);
		ImageView g4 = (ImageView) findViewById(R.id.imgHsHard_g_4);
		ImageView g5 = (ImageView) findViewById(R.id.imgHsHard_g_5);
		ImageView g6 = (ImageView) findViewById(R.id.imgHsHard_g_6);
		ImageView g7 = (ImageView) findViewById(R.id.imgHsHard_g_7);
		ImageView g8 = (ImageView) findViewById(R.id.imgHsHard_g_8);
		ImageView g9 = (ImageView) findViewById(R.id.imgHsHard_g_9);
		
		
		// A total of 3 or more shows b, s and g at the top of the hard section.
		if(hardAchievementTotal>0) {
			b.setVisibility(View.VISIBLE);
		}
		if(hardAchievementTotal>1) {
			s.setVisibility(View.VISIBLE);
		}
		if(hardAchievementTotal>2) {
			g.setVisibility(View.VISIBLE);
		}
		
		// Per-level loop; a stored -1 from a missing key lights nothing for that level.
		for(int i=0;i<9;i++) {
			if(hardAchievements[i]>0) {
				switch (i+1) {
				case 1:
					b1.setVisibility(View.VISIBLE);
					break;
				case 2:
					b2.setVisibility(View.VISIBLE);
					break;
				case 3:
					b3.setVisibility(View.VISIBLE);
					break;
				case 4:
					b4.setVisibility(View.VISIBLE);
					break;
				case 5:
					b5.setVisibility(View.VISIBLE);
					break;
				case 6:
					b6.setVisibility(View.VISIBLE);
					break;
				case 7:
					b7.setVisibility(View.VISIBLE);
					break;
				case 8:
					b8.setVisibility(View.VISIBLE);
					break;
				case 9:
					b9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			if(hardAchievements[i]>1) {
				switch (i+1) {
				case 1:
					s1.setVisibility(View.VISIBLE);
					break;
				case 2:
					s2.setVisibility(View.VISIBLE);
					break;
				case 3:
					s3.setVisibility(View.VISIBLE);
					break;
				case 4:
					s4.setVisibility(View.VISIBLE);
					break;
				case 5:
					s5.setVisibility(View.VISIBLE);
					break;
				case 6:
					s6.setVisibility(View.VISIBLE);
					break;
				case 7:
					s7.setVisibility(View.VISIBLE);
					break;
				case 8:
					s8.setVisibility(View.VISIBLE);
					break;
				case 9:
					s9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			if(hardAchievements[i]>2) {
				switch (i+1) {
				case 1:
					g1.setVisibility(View.VISIBLE);
					break;
				case 2:
					g2.setVisibility(View.VISIBLE);
					break;
				case 3:
					g3.setVisibility(View.VISIBLE);
					break;
				case 4:
					g4.setVisibility(View.VISIBLE);
					break;
				case 5:
					g5.setVisibility(View.VISIBLE);
					break;
				case 6:
					g6.setVisibility(View.VISIBLE);
					break;
				case 7:
					g7.setVisibility(View.VISIBLE);
					break;
				case 8:
					g8.setVisibility(View.VISIBLE);
					break;
				case 9:
					g9.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		}
		
		// Hard score label, built the same way as the other two.
		TextView txtHardScore = (TextView) findViewById(R.id.txtHardHS_Score);
		txtHardScore.setText("Score: "+hardScore);
	}

	/**
	 * Only the close button is registered with this listener in onCreate; any other view id falls
	 * to the default branch and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnHSClose:
			finish();
			break;
		default:
			break;
		}
		
	}

	private void PosaljiBodove(int score, int level) {
		if(score<=0) {
			try {
				Toast.makeText(this, "Score is 0, nothing to send", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
			return;
		}
		
	}
}
