/*
 * Robolectric test of highscore, which stores a finished game's Statistika in highscore_prefs
 * under keys for each mode. A stored result is replaced only by a higher score.
 */
package com.dralavex.mathfall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class highscoreTest {

	// zapis rezultata kako ga zapisuje Igra.GameOver
	static void zapisi(int mod, int bodovi, int medalja1, int ukupno) {
		Statistika s = new Statistika();
		s.Bodovi = bodovi;
		s.BrojacAchievement[0] = medalja1;
		s.BrojacAchievementUkupno = ukupno;
		highscore hs = new highscore(RuntimeEnvironment.getApplication());
		hs.PostaviStat(s);
		hs.ZapisiStorage(mod);
	}

	@Test
	public void samoBoljiRezultatPoModu() {
		SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("highscore_prefs", Context.MODE_PRIVATE);
		zapisi(0, 50, 2, 1);
		// A lower score leaves all Easy keys untouched, including the achievement ones.
		zapisi(0, 30, 1, 0);
		assertEquals(50, p.getInt("easyScore", -1));
		assertEquals(2, p.getInt("easyAchievement_1", -1));
		assertEquals(1, p.getInt("easyAchievementTotal", -1));

		zapisi(0, 70, 3, 2);
		assertEquals(70, p.getInt("easyScore", -1));
		assertEquals(3, p.getInt("easyAchievement_1", -1));
		assertEquals(2, p.getInt("easyAchievementTotal", -1));

		zapisi(2, 10, 1, 0);
		assertEquals(10, p.getInt("hardScore", -1));
		// The Hard key is "hardAchievements_1", while the Easy key is "easyAchievement_1"; Medium
		// stays unset.
		assertEquals(1, p.getInt("hardAchievements_1", -1));
		assertEquals(-1, p.getInt("mediumScore", -1));
		assertEquals(70, p.getInt("easyScore", -1));
	}
}
