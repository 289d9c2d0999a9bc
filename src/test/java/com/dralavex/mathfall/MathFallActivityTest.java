/*
 * Robolectric tests of the main menu's remaining buttons: the preferences screen and its defaults,
 * the high-score screen before and after a stored Medium result, and the rating button. The rating
 * test checks both the store intent and the toast shown when no activity can handle that intent.
 * Clicks and text reads go through IgraTest's klikni and tekst helpers.
 */
package com.dralavex.mathfall;

import static com.dralavex.mathfall.IgraTest.klikni;
import static com.dralavex.mathfall.IgraTest.tekst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MathFallActivityTest {

	private Activity meni() {
		// Each call builds a fresh menu, so no started-activity queue carries over between checks.
		return Robolectric.buildActivity(MathFallActivity.class).setup().get();
	}

	@Test
	public void postavkeIzMenija() {
		Intent i = klikni(meni(), R.id.btnPrefs);
		preferences postavke = Robolectric.buildActivity(preferences.class, i).setup().get();
		PreferenceScreen ekran = postavke.getPreferenceScreen();
		// The screen holds six preferences: five checkboxes that default to on, plus the
		// safetytime list whose default is "1".
		assertEquals(6, ekran.getPreferenceCount());
		for (String kljuc : new String[] { "soundEffects", "musicplay", "vibrationflag", "ingameanim", "tileborder" })
			assertTrue(((CheckBoxPreference) ekran.findPreference(kljuc)).isChecked());
		assertEquals("1", ((android.preference.ListPreference) ekran.findPreference("safetytime")).getValue());
	}

	@Test
	public void highScoreEkran() {
		Activity hs = Robolectric.buildActivity(HighScoreActivity.class, klikni(meni(), R.id.btnHighScores)).setup().get();
		assertEquals("Score: 0", tekst(hs, R.id.txtEasyHS_Score));
		assertEquals("Score: 0", tekst(hs, R.id.txtHardHS_Score));
		assertEquals(View.GONE, hs.findViewById(R.id.imgHsEasy_b).getVisibility());
		assertEquals(View.GONE, hs.findViewById(R.id.imgHsMedium_b_1).getVisibility());
		hs.findViewById(R.id.btnHSClose).performClick();
		assertTrue(hs.isFinishing());

		// Stores Medium (mode 1) with score 42, first achievement at level 2 and total
		// achievements at level 1.
		highscoreTest.zapisi(1, 42, 2, 1); // rezultat zavrsene Medium igre

		hs = Robolectric.buildActivity(HighScoreActivity.class, klikni(meni(), R.id.btnHighScores)).setup().get();
		assertEquals("Score: 42", tekst(hs, R.id.txtMediumHS_Score));
		assertEquals("Score: 0", tekst(hs, R.id.txtEasyHS_Score));
		// Total level 1 shows only the bronze total image; level 2 of the first achievement shows
		// its bronze and silver images but not gold, and the second achievement, left at 0, shows
		// none.
		assertEquals(View.VISIBLE, hs.findViewById(R.id.imgHsMedium_b).getVisibility());
		assertEquals(View.GONE, hs.findViewById(R.id.imgHsMedium_s).getVisibility());
		assertEquals(View.VISIBLE, hs.findViewById(R.id.imgHsMedium_b_1).getVisibility());
		assertEquals(View.VISIBLE, hs.findViewById(R.id.imgHsMedium_s_1).getVisibility());
		assertEquals(View.GONE, hs.findViewById(R.id.imgHsMedium_g_1).getVisibility());
		assertEquals(View.GONE, hs.findViewById(R.id.imgHsMedium_b_2).getVisibility());
	}

	@Test
	public void ocjenaBezTrgovine() {
		Activity meni = meni();
		// Easy ne smije biti pod naslovnom trakom
		int[] xy = new int[2];
		meni.findViewById(R.id.btnIgraEasy).getLocationInWindow(xy);
		// The button's top, in window coordinates, must not be above the bottom of the action bar.
		assertTrue(xy[1] >= meni.getActionBar().getHeight());

		Intent i = klikni(meni, R.id.btnRating);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("market://details?id=com.dralavex.mathfall"), i.getData());

		// With activity checking on, Robolectric throws ActivityNotFoundException when no activity
		// resolves the intent, which drives the menu into its toast branch.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		meni.findViewById(R.id.btnRating).performClick();
		assertEquals("Could not start Google Play (Market)", ShadowToast.getTextOfLatestToast());
	}
}
