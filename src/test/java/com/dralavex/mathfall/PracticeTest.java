/*
 * Robolectric tests of the Practice dialog opened from the main menu. They cover per-mode default
 * values, the lower limit of the achievement step, values saved to and reloaded from the
 * MathFall_Setting preferences, the extras the Start button passes to Igra, starting under a
 * locale with a decimal comma, and a practice game leaving the high-score preferences empty. Each
 * test gets a fresh menu from the @Before method.
 */
package com.dralavex.mathfall;

import static android.os.Looper.getMainLooper;
import static com.dralavex.mathfall.IgraTest.klikni;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	private Activity meni;

	@Before
	public void meni() {
		// These tests start Igra too, so they need the same MediaPlayer info as IgraTest.
		new IgraTest().glazba();
		meni = Robolectric.buildActivity(MathFallActivity.class).setup().get();
	}

	private Dialog otvori() {
		meni.findViewById(R.id.btnIgraPractice).performClick();
		// Robolectric keeps track of the last dialog shown, which is the one this click opened.
		return ShadowDialog.getLatestDialog();
	}

	private String tekst(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private Intent start(Dialog d) {
		d.findViewById(R.id.btnPracticeStart).performClick();
		return shadowOf(meni).getNextStartedActivity();
	}

	@Test
	public void dijalogPamtiPostavke() {
		Dialog d = otvori();
		assertTrue(d.isShowing());
		assertTrue(((RadioButton) d.findViewById(R.id.radioEasy)).isChecked());
		// The period is shown in seconds with one decimal (7000 ms becomes "7.0"), and the
		// achievement step with two decimals (80 ms becomes "0.08").
		assertEquals("7.0", tekst(d, R.id.tvPracticePeriodTime));
		assertEquals("0.08", tekst(d, R.id.tvPracticeAchievementTime));
		// Ten presses are more than it takes to reach zero from 0.08, and the value stays at 0.00.
		for (int i = 0; i < 10; i++)
			d.findViewById(R.id.btnPracticeAchievementMinus).performClick();
		assertEquals("0.00", tekst(d, R.id.tvPracticeAchievementTime));
		d.findViewById(R.id.btnPracticeCancel).performClick();
		assertFalse(d.isShowing());

		// Stored values are read when the dialog opens: 5500 ms shows as "5.5" and 120 ms as
		// "0.12".
		meni.getSharedPreferences("MathFall_Setting", Context.MODE_PRIVATE).edit()
				.putInt("ModIgre", 2).putInt("period", 5500).putInt("achievement", 120).commit();
		d = otvori();
		assertTrue(((RadioButton) d.findViewById(R.id.radioHard)).isChecked());
		assertFalse(((RadioButton) d.findViewById(R.id.radioEasy)).isChecked());
		assertEquals(meni.getString(R.string.PracticeTextModeHard), tekst(d, R.id.tvPracticeOpis));
		assertEquals("5.5", tekst(d, R.id.tvPracticePeriodTime));
		assertEquals("0.12", tekst(d, R.id.tvPracticeAchievementTime));
	}

	@Test
	public void promjenaModaIVremenaDolaziUIgru() {
		Dialog d = otvori();
		d.findViewById(R.id.radioMedium).performClick();
		assertEquals(meni.getString(R.string.PracticeTextModeMedium), tekst(d, R.id.tvPracticeOpis));
		assertEquals("6.8", tekst(d, R.id.tvPracticePeriodTime));
		assertEquals("0.09", tekst(d, R.id.tvPracticeAchievementTime));
		// Choosing Medium resets the values to 6.8 and 0.09. One plus on each gives 6900 and 100,
		// so the steps are 100 ms and 10 ms.
		d.findViewById(R.id.btnPracticePeriodPlus).performClick();
		d.findViewById(R.id.btnPracticeAchievementPlus).performClick();

		Intent i = start(d);
		assertFalse(d.isShowing());
		assertEquals(1, i.getIntExtra("Practice", 0));
		assertEquals(1, i.getIntExtra("easyMod", -1));
		assertEquals(6900, i.getIntExtra("vrijeme", 0));
		assertEquals(100, i.getIntExtra("VrijemeAchievement", 0));
		SharedPreferences spremljeno = meni.getSharedPreferences("MathFall_Setting", Context.MODE_PRIVATE);
		// Start saves the chosen mode and period before launching.
		assertEquals(1, spremljeno.getInt("ModIgre", -1));
		assertEquals(6900, spremljeno.getInt("period", 0));

		Igra igra = Robolectric.buildActivity(Igra.class, i).setup().get();
		assertEquals(1, igra.IgraStat.practice);
		assertEquals(1, igra.IgraMatrica.EasyMod);
		assertEquals(6900, igra.IgraStat.VrijemeDoNovogRetka);
	}

	// uredjaj s decimalnim zarezom
	@Test
	@Config(qualifiers = "de")
	public void startUzDecimalniZarez() {
		Dialog d = otvori();
		d.findViewById(R.id.btnPracticePeriodPlus).performClick();
		Intent i = start(d);
		// Even though the shown number is formatted for the "de" locale, 7.0 plus one step still
		// arrives as 7100 ms; the achievement step is unchanged at 80.
		assertEquals(7100, i.getIntExtra("vrijeme", 0));
		assertEquals(80, i.getIntExtra("VrijemeAchievement", 0));
	}

	@Test
	public void practiceNeZapisujeRezultat() {
		Igra igra = Robolectric.buildActivity(Igra.class, start(otvori())).setup().get();
		// Sixty idle seconds are enough for the practice game to run to game over.
		shadowOf(getMainLooper()).idleFor(60, SECONDS);
		assertTrue(igra.isFinishing());
		assertEquals(GameoverActivity.class.getName(), shadowOf(igra).getNextStartedActivity().getComponent().getClassName());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("highscore_prefs", Context.MODE_PRIVATE).getAll().isEmpty());
	}
}
