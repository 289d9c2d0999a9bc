/*
 * Robolectric tests that play the Igra activity the way a player would. Helpers start a game from
 * the main menu buttons, seed chosen cells of its Matrica, tap the board view at cell centres and
 * read text views. The tests then advance the main looper's clock so that timed row drops, game
 * over and pause take effect. Assertions read Igra's fields IgraMatrica, IgraStat, TrenutnaBoja
 * and the view's pauza_flag directly, so those fields must stay reachable from this package.
 */
package com.dralavex.mathfall;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IgraTest {

	// domacin: Robolectricov MediaPlayer mora znati za glazbu (10 minuta) prije nego se Igra pokrene
	@Before
	public void glazba() {
		// Every data source gets the same info: a length of 600000 ms and a preparation delay of
		// 0.
		ShadowMediaPlayer.setMediaInfoProvider(izvor -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/**
	 * Clicks the view with the given id and returns the next intent Robolectric recorded as
	 * started by that activity, or null if the click started none. getNextStartedActivity also
	 * removes the intent from the queue, so a second call would not return it again.
	 */
	static Intent klikni(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Builds the menu, clicks the given mode button and starts Igra with the intent that click
	 * produced, so the game sees exactly the menu's extras. Tests that tap right after this rely
	 * on the 150 ms idle, because postavkeVrijedeUIgri shows that a tap made too soon is ignored.
	 */
	static ActivityController<Igra> igraIzMenija(int gumb) {
		Activity meni = Robolectric.buildActivity(MathFallActivity.class).setup().get();
		ActivityController<Igra> igra = Robolectric.buildActivity(Igra.class, klikni(meni, gumb)).setup();
		shadowOf(getMainLooper()).idleFor(150, MILLISECONDS); // safety: prvi korak brojaca
		return igra;
	}

	/**
	 * Writes the same value into the Broj and Boja layers of cell [x][y], matching the Easy board
	 * where MatricaTest checks that colour equals number.
	 */
	static void postavi(Matrica m, int x, int y, int broj) {
		m.matrica[x][y][m.Broj] = broj;
		m.matrica[x][y][m.Boja] = broj;
	}

	static void tapni(Igra igra, int x, int y) {
		MatricaPrikazView ploca = igra.findViewById(R.id.MatricaPrikazView);
		// getWidth() / X is integer division done before the float conversion. For example, with
		// width 700 and X = 7, w is 100, so cell (1,0) is touched at (150, h/2), which stays
		// inside the cell even when the width is not an exact multiple.
		float w = ploca.getWidth() / igra.IgraMatrica.X, h = ploca.getHeight() / igra.IgraMatrica.Y;
		ploca.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (x + 0.5f) * w, (y + 0.5f) * h, 0));
	}

	static String tekst(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * A row counts as filled when its cell in the last column (X-1) holds a number. Right after
	 * start this returns 3, and hits in columns 0 and 1 do not change it.
	 */
	static int punihRedova(Matrica m) {
		int n = 0;
		for (int y = 0; y < m.Y; y++)
			if (m.Vrijednost(m.X - 1, y, m.Broj) > 0) n++;
		return n;
	}

	// pogodak brojevima 4 i 5 u gornjem redu
	static void pogodak(Igra igra) {
		// The target is set to 4 + 5 = 9 before tapping, so callers can expect a score of 9
		// afterwards.
		postavi(igra.IgraMatrica, 0, 0, 4);
		postavi(igra.IgraMatrica, 1, 0, 5);
		igra.IgraStat.ZadaniBroj = 9;
		tapni(igra, 0, 0);
		tapni(igra, 1, 0);
	}

	@Test
	public void easyMediumHardStartIgru() {
		int[] gumbi = { R.id.btnIgraEasy, R.id.btnIgraMed, R.id.btnIgraHard };
		// Both arrays are indexed by mode 0 (Easy), 1 (Medium) and 2 (Hard). The board size of 8
		// rows and 7 columns, the 3 starting rows and Practice = 0 are the same for every mode;
		// only the row period and the achievement step differ.
		int[] vrijeme = { 7000, 6800, 6500 }, achievement = { 80, 90, 100 };
		for (int mod = 0; mod < 3; mod++) {
			Activity meni = Robolectric.buildActivity(MathFallActivity.class).setup().get();
			Intent i = klikni(meni, gumbi[mod]);
			assertEquals(Igra.class.getName(), i.getComponent().getClassName());
			assertEquals(8, i.getIntExtra("redovi", 0));
			assertEquals(7, i.getIntExtra("stupci", 0));
			assertEquals(3, i.getIntExtra("pocetnoRedova", 0));
			assertEquals(vrijeme[mod], i.getIntExtra("vrijeme", 0));
			assertEquals(achievement[mod], i.getIntExtra("VrijemeAchievement", 0));
			assertEquals(mod, i.getIntExtra("easyMod", -1));
			assertEquals(0, i.getIntExtra("Practice", -1));

			// Igra is built from the menu's own intent, so the extras checked above are the ones
			// it actually reads: the mode goes to EasyMod and the period goes to
			// VrijemeDoNovogRetka.
			Igra igra = Robolectric.buildActivity(Igra.class, i).setup().get();
			assertEquals(mod, igra.IgraMatrica.EasyMod);
			assertEquals(3, punihRedova(igra.IgraMatrica));
			assertEquals(vrijeme[mod], igra.IgraStat.VrijemeDoNovogRetka);
			assertEquals("" + igra.IgraStat.ZadaniBroj, tekst(igra, R.id.txtZadano));
		}
	}

	@Test
	public void igranjeDodiromPloce() {
		Igra igra = igraIzMenija(R.id.btnIgraEasy).get();
		Matrica m = igra.IgraMatrica;
		Vibrator vibrator = (Vibrator) igra.getSystemService(Context.VIBRATOR_SERVICE);
		postavi(m, 0, 0, 4);
		postavi(m, 1, 0, 5);
		// The number under (0,0) is saved before the hit so the collapse can be checked later,
		// when it should move up into row 0.
		int ispod = m.Vrijednost(0, 1, m.Broj);

		// odabir i ponistavanje odabira
		igra.IgraStat.ZadaniBroj = 9;
		tapni(igra, 0, 0);
		assertEquals(1, m.Vrijednost(0, 0, m.Odabran));
		assertEquals("4", tekst(igra, R.id.txtTrenutno));
		// Robolectric's Vibrator shadow reports the duration of the last vibrate call; with
		// vibration on by default, a selection vibrates for 50 ms.
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		tapni(igra, 0, 0);
		assertEquals(0, m.Vrijednost(0, 0, m.Odabran));
		assertEquals("0", tekst(igra, R.id.txtTrenutno));

		// gumb za brisanje odabira
		tapni(igra, 0, 0);
		igra.findViewById(R.id.imgbtnClearSelection).performClick();
		assertEquals(0, m.Vrijednost(0, 0, m.Odabran));
		assertEquals("0", tekst(igra, R.id.txtTrenutno));

		// preko zadanog broja: odabir se brise
		igra.IgraStat.ZadaniBroj = 6;
		// 4 + 5 = 9 exceeds the target 6, so both selections are dropped, the player's sum falls
		// back to 0 and no points are shown.
		tapni(igra, 0, 0);
		tapni(igra, 1, 0);
		assertEquals(0, m.Vrijednost(0, 0, m.Odabran) + m.Vrijednost(1, 0, m.Odabran));
		assertEquals(0, igra.IgraStat.ZbrojIgrac);
		assertEquals("", tekst(igra, R.id.txtBodovi));

		// pogodak: polja nestaju, ostala se sazimaju, bodovi i novi zadani broj
		igra.IgraStat.ZadaniBroj = 9;
		tapni(igra, 0, 0);
		tapni(igra, 1, 0);
		assertEquals("9", tekst(igra, R.id.txtBodovi));
		// Column 0 moved up by one: (0,0) now holds the old (0,1), and (0,2), the last of the
		// three starting rows, is empty.
		assertEquals(ispod, m.Vrijednost(0, 0, m.Broj));
		assertEquals(0, m.Vrijednost(0, 2, m.Broj));
		assertEquals(0, m.Vrijednost(0, 0, m.Odabran));
		assertEquals("" + igra.IgraStat.ZadaniBroj, tekst(igra, R.id.txtZadano));
		// After a hit the new target is drawn from 10 to 19.
		assertTrue(igra.IgraStat.ZadaniBroj >= 10 && igra.IgraStat.ZadaniBroj < 20);
	}

	@Test
	public void dodirZadanogBrojaDajeNoviRed() {
		Igra igra = igraIzMenija(R.id.btnIgraMed).get();
		igra.findViewById(R.id.txtZadano).performClick();
		// Clicking the target text adds a row at once, raising the filled rows from 3 to 4.
		assertEquals(4, punihRedova(igra.IgraMatrica));
		assertEquals("" + igra.IgraStat.ZadaniBroj, tekst(igra, R.id.txtZadano));

		// Medium ne pokazuje trenutni zbroj
		shadowOf(getMainLooper()).idleFor(150, MILLISECONDS);
		tapni(igra, 0, 0);
		assertEquals(1, igra.IgraMatrica.Vrijednost(0, 0, igra.IgraMatrica.Odabran));
		// In Medium the cell is still selected, but txtTrenutno stays empty instead of showing the
		// running sum.
		assertEquals("", tekst(igra, R.id.txtTrenutno));
	}

	@Test
	public void vrijemeDoKrajaIgreIZapisRezultata() {
		Igra igra = igraIzMenija(R.id.btnIgraEasy).get();
		pogodak(igra);
		// 7500 ms is just past the Easy period of 7000 ms, so exactly one row drops, giving 3 + 1
		// = 4.
		shadowOf(getMainLooper()).idleFor(7500, MILLISECONDS);
		assertEquals(4, punihRedova(igra.IgraMatrica));

		// Sixty more seconds at 7 s per row is enough to fill the bottom row and end the game; the
		// hit's 9 points are then stored under easyScore.
		shadowOf(getMainLooper()).idleFor(60, SECONDS);
		assertTrue(igra.isFinishing());
		assertEquals(9, RuntimeEnvironment.getApplication()
				.getSharedPreferences("highscore_prefs", Context.MODE_PRIVATE).getInt("easyScore", -1));

		Intent i = shadowOf(igra).getNextStartedActivity();
		assertEquals(GameoverActivity.class.getName(), i.getComponent().getClassName());
		Activity kraj = Robolectric.buildActivity(GameoverActivity.class, i).setup().get();
		assertEquals("Score: 9", tekst(kraj, R.id.tv10_u));
		// Only digits 4 and 5 were used, once each. "4: 1" is shown in the no-medal colour and the
		// bronze image stays hidden.
		assertEquals("4: 1", tekst(kraj, R.id.tv4));
		assertEquals(kraj.getResources().getColor(R.color.bezboje), ((TextView) kraj.findViewById(R.id.tv4)).getCurrentTextColor());
		assertEquals(android.view.View.GONE, kraj.findViewById(R.id.imgBronze).getVisibility());
		kraj.findViewById(R.id.btnOK).performClick();
		assertTrue(kraj.isFinishing());
	}

	@Test
	public void medaljeUbrzavajuRedove() {
		Igra igra = igraIzMenija(R.id.btnIgraEasy).get();
		// Every digit counter starts at 5, so the single hit lets all nine digits reach bronze at
		// once.
		for (int i = 0; i < 9; i++)
			igra.IgraStat.brojacZnamenkeStat[i] = 5;
		pogodak(igra);

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Achievement reached"));
		for (int id : new int[] { R.id.imgA1, R.id.imgA5, R.id.imgA9 })
			assertNotNull(((ImageView) igra.findViewById(id)).getDrawable());
		assertNotNull(((ImageView) igra.findViewById(R.id.imgB1)).getDrawable());
		assertNull(((ImageView) igra.findViewById(R.id.imgB2)).getDrawable());
		assertEquals(igra.getResources().getColor(R.color.bronca), igra.TrenutnaBoja[0]);
		// Each of the nine medals cuts the period by the Easy step of 80 ms: 7000 - 720 = 6280.
		assertEquals(7000 - 9 * 80, igra.IgraStat.VrijemeDoNovogRetka);
	}

	@Test
	public void pauza() {
		ActivityController<Igra> kontroler = igraIzMenija(R.id.btnIgraHard);
		Igra igra = kontroler.get();
		MatricaPrikazView ploca = igra.findViewById(R.id.MatricaPrikazView);

		igra.findViewById(R.id.imgbtnPauza).performClick();
		assertEquals(1, ploca.pauza_flag);
		// While paused, 20 s pass without a row; unpaused Hard at 6500 ms would have dropped
		// three.
		shadowOf(getMainLooper()).idleFor(20, SECONDS);
		assertEquals(3, punihRedova(igra.IgraMatrica));

		tapni(igra, 0, 0); // dodir ploce nastavlja igru
		assertEquals(0, ploca.pauza_flag);
		// The tap that resumes the game is not also taken as a selection.
		assertEquals(0, igra.IgraMatrica.Vrijednost(0, 0, igra.IgraMatrica.Odabran));
		shadowOf(getMainLooper()).idleFor(7, SECONDS);
		// 7 s is longer than the Hard period of 6.5 s, so exactly one row drops after resuming.
		assertEquals(4, punihRedova(igra.IgraMatrica));

		kontroler.pause(); // izlazak s ekrana pauzira
		assertEquals(1, ploca.pauza_flag);
		kontroler.stop().destroy(); // zatvorena igra ne ostavlja brojac u redu poruka
		shadowOf(getMainLooper()).idleFor(1, SECONDS);
		// Duration.ZERO here means nothing is left queued on the main looper after destroy.
		assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void pauzaUskePloce() {
		Intent i = klikni(Robolectric.buildActivity(MathFallActivity.class).setup().get(), R.id.btnIgraEasy);
		// Overriding "stupci" to 4 gives a narrower board than the menu's 7 columns.
		Igra igra = Robolectric.buildActivity(Igra.class, i.putExtra("stupci", 4)).setup().get();
		igra.findViewById(R.id.imgbtnPauza).performClick();
		MatricaPrikazView ploca = igra.findViewById(R.id.MatricaPrikazView);
		// Draws the paused board into a bitmap of the view's size; the test passes if drawing
		// completes and the pause flag stays set.
		ploca.draw(new Canvas(Bitmap.createBitmap(ploca.getWidth(), ploca.getHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(1, ploca.pauza_flag);
	}

	@Test
	public void postavkeVrijedeUIgri() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("vibrationflag", false).putString("safetytime", "5").commit();
		Igra igra = igraIzMenija(R.id.btnIgraEasy).get();
		Vibrator vibrator = (Vibrator) igra.getSystemService(Context.VIBRATOR_SERVICE);

		tapni(igra, 0, 0); // jos unutar safety vremena
		assertEquals(0, igra.IgraMatrica.Vrijednost(0, 0, igra.IgraMatrica.Odabran));
		// With safety time "5", a tap at 150 ms after start is ignored while one at 550 ms is
		// accepted, and with vibration off the vibrator records 0 ms.
		shadowOf(getMainLooper()).idleFor(400, MILLISECONDS);
		tapni(igra, 0, 0);
		assertEquals(1, igra.IgraMatrica.Vrijednost(0, 0, igra.IgraMatrica.Odabran));
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
	}
}
