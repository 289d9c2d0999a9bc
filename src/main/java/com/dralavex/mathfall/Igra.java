/*
 * Runs one round of a timed number-picking game on a grid as a full-screen Android activity. Taps
 * arrive in Pritisak as grid indices; each one updates the player's running sum in IgraStat, and
 * Provjera then compares that sum with the target number. A TickModel counter reports each tick
 * through onEventTimer to BrojacProvjera, which calls NoviRedak once enough time has passed and
 * ends the game when that call returns true. A hit shortens the remaining tick count, refreshes
 * the achievement icons, draws a new target and shortens the row interval, so play speeds up.
 * IgraStat, IgraMatrica, brojac and the pause flags are shared by all of these paths, and onCreate
 * must build them in a fixed order.
 */
package com.dralavex.mathfall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dralavex.mathfall.events.Event;
import com.dralavex.mathfall.events.EventListener;
import com.dralavex.mathfall.events.TimerEvent;
import com.dralavex.mathfall.models.TickModel;

import java.lang.reflect.Field;
import java.util.Random;

public class Igra extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    private static final String TAG = "mathfallbeta_igra";

    /**
     * Counted in timer ticks of korak milliseconds. onCreate overwrites it from the "safetytime"
     * preference, and Pritisak compares it with brojac.count.
     */
    private int safety = 4; // najmanji broj koraka brojaca prije nego se prihvati pritisak

    /**
     * 1 while the game is paused and 0 while it runs. PosaoNoviRed and PauzaKlik read it, and it
     * is mirrored into myPrikaz.pauza_flag.
     */
    private int pauza_flag = 0;
    /**
     * 0 in normal play, 1 after IgraPauza has run, 2 once GameOver has started. onPause pauses
     * only when it is not 2, and onResume puts it back to 0.
     */
    private int pauza_blok_flag = 0;

    /**
     * Bounds for the random target in ZadajBroj. minLimit is the lowest target, and TrenutniLimit
     * grows from PocetniLimit toward maxLimit as achievements add up.
     */
    int minLimit = 10;
    int maxLimit = 50;
    int PocetniLimit = 20;
    int TrenutniLimit = PocetniLimit;

    /**
     * Holds the score, the running sum, the target, the row interval and achievement counts.
     * GameOver passes it on to the next activity.
     */
    Statistika IgraStat = new Statistika();

    // elementregije
    private MatricaPrikazView myPrikaz;
    /**
     * The progress bar's maximum is the row interval in ticks, and its value is the current tick
     * count.
     */
    private ProgressBar brojacProgress;
    private TickModel brojac;
    private TextView txtZadano;
    /**
     * imgA1 to imgA9 show the per-digit achievement medals, indexed 1 to 9 to match flag_broj.
     * imgB1 to imgB3 show the overall bronze, silver and gold medals.
     */
    ImageView imgA1, imgA2, imgA3, imgA4, imgA5, imgA6, imgA7, imgA8, imgA9;
    ImageView imgB1, imgB2, imgB3;
    Drawable mySilver, myGold, myBronze;
    private ImageButton btnPauza, btnClear;

    // end elementregije

    // timer varijable
    private int korak = 100; // milisekunde, korak brojaca
    // end timer varijable

    int[] TrenutnaBoja = new int[9];
    /**
     * Copied into IgraStat.practice. When it is non-zero, GameOver does not write the high score.
     */
    private int PracticeMod = 0;
    /**
     * Milliseconds taken off the row interval for each achievement level, summed over all nine
     * digits in PosaoPogodak.
     */
    private int VrijemeAchievement = 100;

    /**
     * Both flags come from preferences. With them off, the Zvuk_ and Music_ helpers do nothing.
     */
    private boolean SoundEffects = true;
    private boolean MusicPlay = true;

    // sound - media player
    private MediaPlayer mpSoundtrack;

    // noviredan/pogodak
    private SoundPool sounds;
    /**
     * Sound IDs returned by SoundPool.load, which Zvuk_ helpers pass to play.
     */
    private int sNoviRed;
    private int sPogodak;
    private int sPogodakBig;
    private int sAchievement;
    private int sSelect;
    private int sDeselect;
    private int sWrong;
    private int sGameOver;

    // end sound - media player

    // bojekvadrata
    Drawable[][] BojaDrw = new Drawable[9][4]; // [n_kvadrata][n_achievementboja]
    // nulta je prazna

    int[] flag_broj = new int[10];

    /**
     * Created in IgraPostavke and handed to myPrikaz in onCreate. It is public so the grid view
     * can work on the same instance.
     */
    public Matrica IgraMatrica;

    // postavke flagovi
    private boolean vibrationFlag = true;
    private boolean animFlag = true;
    // end postavke flagovi

    // animflagovi
    final int anim_zadano = 1;
    /**
     * Selectors for AnimationStart: 1 bounces the target text, 2 animates the digit medals marked
     * in flag_broj.
     */
    final int anim_achievement = 2;

    // end animflagovi

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure anywhere in setup is only logged, so the activity can stay open with whatever
        // was set up before the exception.
        try {
            Log.d(TAG, "igra postavke");
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Učitamo XML layout našega sučelja
            setContentView(R.layout.activity_igra);

            SharedPreferences sharedManager = PreferenceManager
                    .getDefaultSharedPreferences(getBaseContext());

            // The preference is stored as a string, so it is parsed. With no stored value the
            // default "1" allows presses after one tick.
            safety = Integer.parseInt(sharedManager.getString("safetytime","1"));


            // postavke zvukova
            SoundEffects = sharedManager.getBoolean("soundEffects", true);
            MusicPlay = sharedManager.getBoolean("musicplay", true);
            vibrationFlag = sharedManager.getBoolean("vibrationflag", true);
            animFlag = sharedManager.getBoolean("ingameanim", true);

            // audio CORE
            sounds = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            // Each load returns an ID that play() needs later. Priority 1 has no effect on the
            // current SoundPool loader.
            sNoviRed = sounds.load(getBaseContext(), R.raw.novired, 1);
            sPogodak = sounds.load(getBaseContext(), R.raw.ocisti, 1);
            sPogodakBig = sounds.load(getBaseContext(), R.raw.ocisti_big, 1);
            sAchievement = sounds.load(getBaseContext(),
                    R.raw.achievement_bell, 1);
            sSelect = sounds.load(getBaseContext(), R.raw.select, 1);
            sDeselect = sounds.load(getBaseContext(), R.raw.deselect, 1);
            sWrong = sounds.load(getBaseContext(), R.raw.wrong, 1);
            sGameOver = sounds.load(getBaseContext(), R.raw.gameover, 1);

            // mpMusic
            mpSoundtrack = MediaPlayer.create(getApplicationContext(),
                    R.raw.vivaldi);
            // With looping on, the track restarts by itself, and Music_stop/Music_start pause and
            // resume it in place.
            mpSoundtrack.setLooping(true); // loop music
            mpSoundtrack.setOnCompletionListener(this);

            // Grid size, starting row count and the row interval in milliseconds come from the
            // launching activity. A missing extra gives -1.
            Intent intent = getIntent();
            int ri = intent.getIntExtra("redovi", -1);
            int si = intent.getIntExtra("stupci", -1);
            int ps = intent.getIntExtra("pocetnoRedova", -1);
            int vrijeme = intent.getIntExtra("vrijeme", -1);

            // Stored on IgraMatrica as EasyMod. Zero selects the progressive mode where the target
            // range widens. Any non-zero value fixes the range, scales points and hides the
            // running sum.
            int easyMod = intent.getIntExtra("easyMod", -1);

            VrijemeAchievement = intent
                    .getIntExtra("VrijemeAchievement", 100);
            PracticeMod = intent.getIntExtra("Practice", 0);

            // PostaviKontrole must come first because it creates brojac and finds the views.
            // IgraPostavke must create IgraMatrica before Pokreni starts the timer and draws.
            PostaviKontrole();
            IgraPostavke(ri, si, vrijeme, ps, easyMod);

            Pokreni();

            // The view gets the activity and the matrix only after Pokreni has run, so it can call
            // back into Pritisak and read the same grid.
            myPrikaz.SetIgra(this);
            myPrikaz.SetMatrica(IgraMatrica);

            pauza_blok_flag = 0;

        } catch (Exception e) {
            Log.d(TAG, "greska" + e.toString());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // Postavke onPause i onResume

    @Override
    protected void onPause() {
        super.onPause();
        // Music always pauses when the activity loses focus. The game itself pauses too, unless
        // GameOver has already set the block flag to 2.
        Music_stop();
        if (pauza_blok_flag != 2)
            IgraPauza();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the screen and the block flag are reset here. pauza_flag stays 1, so a game paused
        // in onPause waits for the player to tap pause before it continues.
        myPrikaz.PostaviEkran();
        if (pauza_blok_flag != 0)
            pauza_blok_flag = 0;
    }

    /**
     * brojac is stopped and both audio objects are released. Nothing may play sound or touch the
     * counter after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        brojac.Stop();
        mpSoundtrack.release();
        sounds.release();
    }

    // korisničko
    public void PauzaKlik() {
        // Toggles between the two states. The redraw at the end shows the paused or running
        // screen.
        if (pauza_flag == 0)
            IgraPauza();
        else
            IgraNastavi();

        myPrikaz.PostaviEkran();
    }

    // pauza2,0
    private void IgraPauza() {
        // BrojacStop only detaches the listener. The tick count is saved into
        // IgraStat.countTrenutno so IgraNastavi can put it back.
        BrojacStop();
        IgraStat.countTrenutno = brojac.count;
        Music_stop();
        pauza_flag = 1;
        myPrikaz.pauza_flag = 1;
        myPrikaz.PostaviEkran();
        pauza_blok_flag = 1;
    }

    private void IgraNastavi() {
        // The saved count is written back before the listener is attached again, so the row timer
        // resumes where it stopped.
        brojac.count = IgraStat.countTrenutno;
        BrojacPokreni(korak);
        Music_start();
        pauza_flag = 0;
        myPrikaz.pauza_flag = 0;
    }

    // end pauza

    private void PostaviKontrole() {

        myPrikaz = (MatricaPrikazView) findViewById(R.id.MatricaPrikazView);

        // A new counter with no listener yet. BrojacPokreni in Pokreni attaches onEventTimer.
        brojac = new TickModel();
        brojacProgress = (ProgressBar) findViewById(R.id.brojacProgress);

        btnPauza = (ImageButton) findViewById(R.id.imgbtnPauza);
        btnPauza.setOnClickListener(this);
        btnClear = (ImageButton) findViewById(R.id.imgbtnClearSelection);
        btnClear.setOnClickListener(this);
        txtZadano = (TextView) findViewById(R.id.txtZadano);
        txtZadano.setOnClickListener(this);

        // Loads the medal drawables and finds the medal views that PostaviAchievement and
        // AnimationStart use.
        PostaviAchievement_Varijable();
    }

    /**
     * The Matrica constructor takes columns first, then rows, then the starting row count. The row
     * interval is kept twice so that PosaoPogodak can rebuild the shortened value from the
     * original.
     */
    private void IgraPostavke(int redova, int stupova, int vrijeme, int poc_red,
                              int easyMod) {
        // određivanje velične matrice i postavke

        IgraMatrica = new Matrica(stupova, redova, poc_red);
        IgraMatrica.EasyMod = easyMod;
        IgraStat.brojacReset();

        IgraStat.VrijemeDoNovogRetka = vrijeme;
        IgraStat.VrijemeDoNovogRetkaPocetno = vrijeme;

        // Every medal slot starts as "no colour", so the first PostaviAchievement call counts any
        // digit with a level above zero as newly reached.
        for (int i = 0; i < 9; i++) {
            TrenutnaBoja[i] = getResources().getColor(R.color.bezboje);
        }
    }

    // end Postavke

    // klik na ikone

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgbtnPauza:
                PauzaKlik();
                break;

            // Tapping the target number forces a new row at once through PosaoNoviRed.
            case R.id.txtZadano:
                PosaoNoviRed();
                break;

            // The clear button uses the same path as an overshoot: the sum is reset, the selection
            // is cleared and the wrong sound plays.
            case R.id.imgbtnClearSelection:
                PosaoBrojVeci();
                break;

        }

    }

    // end klik na ikone

    public void Pokreni() {

        // Resets the score and records the mode before the timer starts, so the statistics match
        // the round being played.
        IgraStat.practice = PracticeMod;
        IgraStat.Bodovi = 0;
        IgraStat.ModIgre = IgraMatrica.EasyMod;

        BrojacPokreni(korak); // pokreni brojac

        // The matrix is reset and a target is drawn before PostaviMatricu fills the grid.
        // PrikazSve then shows the target and the empty sum.
        IgraMatrica.MatricaReset();

        ZadajBroj();

        IgraMatrica.PostaviMatricu();

        Music_start();

        try {
            PrikazSve();
        } catch (Exception e) {
            Log.d("matrica", e.toString());
        }

    }

    /**
     * Writes a tapped cell as text, for example "x:2 y:3 broj:7", into the running-sum field.
     */
    public void PrikaziBroj(int x, int y, int broj) {
        TextView myTrenutno = (TextView) findViewById(R.id.txtTrenutno);

        myTrenutno.setText("x:" + x + " y:" + y + " broj:" + broj);
    }

    // noviredan
    void PosaoNoviRed() {
        // Ignored while paused, so tapping the target cannot add rows then.
        if (pauza_flag == 1)
            return;

        ZadajBroj();
        // Passing the row interval in ticks plus 2 always passes the check in BrojacProvjera. For
        // example, with 10000 ms and korak 100 that gives 102 ticks, and 102 × 100 = 10200 is
        // greater than 10000, so a row is added at once or the game ends.
        BrojacProvjera(IgraStat.VrijemeDoNovogRetka / korak + 2);
        Provjera();
        PostaviTextZadano();
        AnimationStart(anim_zadano);
    }

    // manjibroj
    void PosaoBrojManji() {
        try {
            PostaviTextTrenutno();
            PostaviTextZadano();
            myPrikaz.PostaviEkran();
        } catch (Exception e) {
        }
    }

    // brojveci
    void PosaoBrojVeci() {
        // Clears the per-digit counters and the player's sum, so the next selection starts from
        // zero.
        for (int i = 0; i < 9; i++) {
            IgraStat.brojacZnamenke[i] = 0;
            IgraStat.ZbrojIgrac = 0;
        }

        Zvuk_Wrong();

        IgraMatrica.ObrisiSelect();
        myPrikaz.PostaviEkran();
        PostaviTextTrenutno();
    }

    // pogodak !!
    void PosaoPogodak() {
        // The timer is detached while the grid changes and is started again near the end with the
        // shortened interval.
        BrojacStop();
        int bodova_za_pogodak = 0;
        // The sum's tens digit sets the points: sums of 10 to 19 give 1, 20 to 29 give 2, 30 to 39
        // give 4, 40 to 49 give 8 and 50 to 59 give 16, each times EasyMod. Any other sum gives 0.
        int mnozitelj = (IgraStat.ZbrojIgrac / 10);
        switch (mnozitelj) {
            case 1:
                bodova_za_pogodak = 1 * IgraMatrica.EasyMod;
                break;
            case 2:
                bodova_za_pogodak = 2 * IgraMatrica.EasyMod;
                break;
            case 3:
                bodova_za_pogodak = 4 * IgraMatrica.EasyMod;
                break;
            case 4:
                bodova_za_pogodak = 8 * IgraMatrica.EasyMod;
                break;
            case 5:
                bodova_za_pogodak = 16 * IgraMatrica.EasyMod;
                break;
        }

        // The variable is reused for the ZnamenkeBroj result, which scales how much time the hit
        // gives back.
        mnozitelj = IgraStat.ZnamenkeBroj(); // koliko ima znamenki

        // In fixed modes the tick count drops by ZnamenkeBroj × points ÷ EasyMod. For example, a
        // sum of 34 gives 4 points with EasyMod 1, and a result of 3 removes 12 ticks, which is
        // 1.2 s. In progressive mode the count is divided by total achievements plus 2, so with
        // none it is halved.
        if (IgraMatrica.EasyMod != 0)
            brojac.count -= (mnozitelj * bodova_za_pogodak)
                    / IgraMatrica.EasyMod;
        else
            brojac.count = brojac.count
                    / (IgraStat.BrojacAchievementUkupno + 2);

        // Keeps the count from going negative after the subtraction above.
        if (brojac.count < 0)
            brojac.count = 0;

        // Any failure while clearing or collapsing the grid is silently skipped. The redraw and
        // text updates below still run.
        try {
            Zvuk_Pogodak(IgraStat.ZnamenkeBroj());
            IgraStat.PogodakOsvjezi();
            IgraMatrica.MatricaClear();
            IgraMatrica.MatricaCollapse();

            ZadajBroj();
            AnimationStart(anim_zadano);
        } catch (Exception e) {
        }
        myPrikaz.PostaviEkran();

        PostaviTextTrenutno();
        PostaviTextZadano();
        PostaviTextBodovi();

        PostaviAchievement();

        // The interval is rebuilt from the starting value on each hit. For example, 10000 ms with
        // VrijemeAchievement 100 and five medal levels in total gives 9500 ms.
        IgraStat.VrijemeDoNovogRetka = IgraStat.VrijemeDoNovogRetkaPocetno;

        // svaki achievement skracuje vrijeme do novog retka
        for (int i = 0; i < 9; i++)
            IgraStat.VrijemeDoNovogRetka -= (VrijemeAchievement * IgraStat.BrojacAchievement[i]);

        // Starts the timer again, and the progress bar's maximum is reset to the new interval in
        // ticks.
        BrojacPokreni(korak);

        PostaviBrojacProgress();
    }

    // Funkcije

    private void ZadajBroj() {
        Random rand = new Random();
        try {
            LimitPostavi();

            // nextInt(n) returns 0 to n-1, so the target ranges from minLimit up to
            // TrenutniLimit-1. With the starting limit of 20 that is 10 to 19.
            IgraStat.ZadaniBroj = rand.nextInt(TrenutniLimit - minLimit)
                    + minLimit;
        } catch (Exception e) {
            // If TrenutniLimit is not above minLimit, nextInt throws. The fallback then draws from
            // the full range 10 to 50 inclusive.
            IgraStat.ZadaniBroj = rand.nextInt(maxLimit - minLimit + 1)
                    + minLimit;
        }
    }

    private void LimitPostavi() {
        // Any non-zero mode uses the full range from the start.
        if (IgraMatrica.EasyMod != 0)
        {
            TrenutniLimit = maxLimit;
            return;
        }

        try {
            // (50 - 20) / 3 is integer division and gives 10, so the limit is 20, 30, 40 or 50 for
            // 0 to 3 achievements in total.
            float korakLimita = (maxLimit - PocetniLimit) / 3; // 3 pravila
            TrenutniLimit = PocetniLimit + (int) (korakLimita * IgraStat.BrojacAchievementUkupno);
        } catch (Exception e) {
        }
    }

    public void Pritisak(int x, int y) // x y je indeks u matrici
    {
        // Taps arriving in the first safety ticks after a reset or start are dropped.
        if (brojac.count < safety) // ovdje safetyduration
            return;

        try {
            // Odabran marks the cell as selected (1) or not (0). The cell's Broj value is taken
            // from the sum or added to it to match, before Select is called for the cell.
            if (IgraMatrica.Vrijednost(x, y, IgraMatrica.Odabran) == 1) // ako je selektiran
            {
                IgraStat.ZbrojMinus(IgraMatrica.Vrijednost(x, y, IgraMatrica.Broj));
                Zvuk_Deselect();

                VibrateShort();
            } else if (IgraMatrica.Vrijednost(x, y, IgraMatrica.Odabran) == 0) {
                IgraStat.ZbrojPlus(IgraMatrica.Vrijednost(x, y, IgraMatrica.Broj));
                Zvuk_Select();

                VibrateShort();
            }

            IgraMatrica.Select(x, y);

            // After each tap the new sum decides the outcome: equal is a hit, larger resets the
            // sum and the selection, smaller only refreshes the texts.
            Provjera();
        } catch (Exception e) {
        }
    }

    /**
     * Every exception from the three outcome handlers is swallowed here.
     */
    void Provjera() {
        try {
            if (IgraStat.ZbrojIgrac == IgraStat.ZadaniBroj)
                PosaoPogodak();
            else if (IgraStat.ZbrojIgrac > IgraStat.ZadaniBroj)
                PosaoBrojVeci();
            else
                PosaoBrojManji();
        } catch (Exception e) {
        }
    }

    void GameOver() {
        try {
            pauza_blok_flag = 2; // da ne radi onPause opet izazivanje game over

            Zvuk_GameOver();

            // The statistics are always handed to the high-score object, but they are written to
            // storage only outside practice mode.
            highscore scoreXML = new highscore(this);
            scoreXML.PostaviStat(IgraStat);

            if (PracticeMod == 0)
                scoreXML.ZapisiStorage(IgraMatrica.EasyMod);

            Intent myIntent = new Intent(this, GameoverActivity.class);
            // Statistika must be Serializable or Parcelable for this putExtra overload.
            // TrenutnaBoja passes the final medal colours.
            myIntent.putExtra("statklasa", IgraStat);
            myIntent.putExtra("statAchieve", TrenutnaBoja);

            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(myIntent);
        } catch (Exception e) {
            Log.d("gameover", e.toString());
        }
        // Runs even when the block above throws, so the activity always closes on game over.
        finish();
    }

    /**
     * Called by TickModel on each tick with the current count.
     */
    private EventListener onEventTimer = new EventListener() {
        public void onEvent(Event e) {
            TimerEvent te = (TimerEvent) e;
            BrojacProvjera(te.getCount());
        }
    };

    // brojac timer
    public void BrojacPokreni(int korak) {
        // Removing before adding means repeated calls leave onEventTimer registered only once.
        brojac.removeListener(TimerEvent.TIMER, onEventTimer);
        brojac.addListener(TimerEvent.TIMER, onEventTimer);

        brojac.Interval(korak);

    }

    public void BrojacStop() {
        brojac.removeListener(TimerEvent.TIMER, onEventTimer);
    }

    private void BrojacProvjera(int count) {
        // Elapsed time is count × korak. With 10000 ms the 101st tick passes the check. NoviRedak
        // returning true ends the game; otherwise the counter restarts from zero.
        if ((korak * count) > IgraStat.VrijemeDoNovogRetka) {
            if (IgraMatrica.NoviRedak()) {
                BrojacStop();
                GameOver();
            } else {
                brojac.Reset();
                Zvuk_noviRed();
            }
        }

        // The progress bar and grid are refreshed on every tick, including the one that reset the
        // counter.
        BrojacKorak(count);
        myPrikaz.PostaviEkran();
    }

    void BrojacKorak(int count) {
        brojacProgress.setProgress(count);
    }

    // end brojac timer

    void PrikazSve() {
        // Each step depends on views and matrix state, so one failure skips the rest of the
        // refresh without a report.
        try {
            PostaviBrojacProgress();
            myPrikaz.PostaviEkran();
            PostaviTextTrenutno();
            PostaviTextZadano();
        } catch (Exception e) {
        }
    }

    // postavke novih brojeva TEXT
    private void PostaviTextTrenutno() {
        TextView teksttrenutno = (TextView) findViewById(R.id.txtTrenutno);
        // The running sum is shown only in the progressive mode (EasyMod below 1). Fixed modes
        // leave the field empty.
        if (IgraMatrica.EasyMod < 1)
            teksttrenutno.setText("" + IgraStat.ZbrojIgrac);
        else
            teksttrenutno.setText("");
    }

    private void PostaviTextZadano() {
        TextView tekstzadano = (TextView) findViewById(R.id.txtZadano);
        tekstzadano.setText("" + IgraStat.ZadaniBroj);
    }

    private void PostaviTextBodovi() {
        TextView tekstbodovi = (TextView) findViewById(R.id.txtBodovi);
        tekstbodovi.setText("" + IgraStat.Bodovi);
    }

    private void PostaviAchievement_Varijable() {
        // Row i of BojaDrw holds the medals for digit i+1. Column 0 stays null so that level 0
        // clears the image. Columns 1 to 3 are bronze, silver and gold.
        for (int i = 0; i < 9; i++) {
            switch (i) {
                case 0:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_1);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_1);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_1);
                    break;

                case 1:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_2);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_2);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_2);
                    break;
                case 2:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_3);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_3);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_3);
                    break;
                case 3:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_4);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_4);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_4);
                    break;
                case 4:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_5);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_5);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_5);
                    break;
                case 5:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_6);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_6);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_6);
                    break;
                case 6:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_7);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_7);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_7);
                    break;
                case 7:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_8);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_8);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_8);
                    break;
                case 8:
                    BojaDrw[i][0] = null;
                    BojaDrw[i][1] = getResources().getDrawable(R.drawable.bronze_9);
                    BojaDrw[i][2] = getResources().getDrawable(R.drawable.silver_9);
                    BojaDrw[i][3] = getResources().getDrawable(R.drawable.gold_9);
                    break;

            }
        }

        // Overall medals, shown in imgB1 to imgB3 by PostaviAchievement.
        myGold = getResources().getDrawable(R.drawable.gold);
        mySilver = getResources().getDrawable(R.drawable.silver);
        myBronze = getResources().getDrawable(R.drawable.bronze);

        // postavi achievement imgview

        imgA1 = (ImageView) findViewById(R.id.imgA1);
        imgA2 = (ImageView) findViewById(R.id.imgA2);
        imgA3 = (ImageView) findViewById(R.id.imgA3);
        imgA4 = (ImageView) findViewById(R.id.imgA4);
        imgA5 = (ImageView) findViewById(R.id.imgA5);
        imgA6 = (ImageView) findViewById(R.id.imgA6);
        imgA7 = (ImageView) findViewById(R.id.imgA7);
        imgA8 = (ImageView) findViewById(R.id.imgA8);
        imgA9 = (ImageView) findViewById(R.id.imgA9);
        imgB1 = (ImageView) findViewById(R.id.imgB1);
        imgB2 = (ImageView) findViewById(R.id.imgB2);
        imgB3 = (ImageView) findViewById(R.id.imgB3);
    }

    private void PostaviAchievement() {
        // Counts the digits whose medal changed in this call. A non-zero count triggers the toast,
        // the sound and the animation.
        int zvukani = 0;
        for (int i = 0; i < 9; i++) {
            int boja = getResources().getColor(R.color.bezboje);
            // The flags are cleared on each call, so AnimationStart only animates digits that
            // changed this time.
            flag_broj[i + 1] = 0;
            // Levels 0 to 3 map to none, bronze, silver and gold. The same level then indexes a
            // column of BojaDrw, so it must stay within 0 to 3.
            switch (IgraStat.BrojacAchievement[i]) {
                case 0:
                    boja = getResources().getColor(R.color.bezboje);
                    break;
                case 1:
                    boja = getResources().getColor(R.color.bronca);
                    break;
                case 2:
                    boja = getResources().getColor(R.color.srebro);
                    break;
                case 3:
                    boja = getResources().getColor(R.color.zlato);
                    break;
            }

            switch (i + 1) {
                case 1:
                    // Any change from the stored colour counts as newly reached. The stored colour
                    // is then updated, so the same level is not reported again.
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }
                    TrenutnaBoja[i] = boja;
                    imgA1.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;

                case 2:
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }

                    TrenutnaBoja[i] = boja;
                    imgA2.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;

                case 3:
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }

                    TrenutnaBoja[i] = boja;
                    imgA3.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;
                case 4:
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }

                    TrenutnaBoja[i] = boja;
                    imgA4.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;
                case 5:
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }

                    TrenutnaBoja[i] = boja;
                    imgA5.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;
                case 6:
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }

                    TrenutnaBoja[i] = boja;
                    imgA6.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;
                case 7:
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }

                    TrenutnaBoja[i] = boja;
                    imgA7.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;
                case 8:
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }

                    TrenutnaBoja[i] = boja;
                    imgA8.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;
                case 9:
                    if (boja != TrenutnaBoja[i]) {
                        zvukani++;
                        flag_broj[i + 1] = 1;
                    }

                    TrenutnaBoja[i] = boja;
                    imgA9.setImageDrawable(BojaDrw[i][IgraStat.BrojacAchievement[i]]);
                    break;
            }

        }

        // The thresholds stack, so reaching 3 also sets silver and bronze. These images are set
        // but never cleared during a round.
        if (IgraStat.BrojacAchievementUkupno == 3) {
            imgB3.setImageDrawable(myGold);

        }

        if (IgraStat.BrojacAchievementUkupno >= 2) {
            imgB2.setImageDrawable(mySilver);
        }

        if (IgraStat.BrojacAchievementUkupno >= 1) {
            imgB1.setImageDrawable(myBronze);
        }

        // Several medals reached by one hit share a single toast, for example "x2".
        if (zvukani > 0) {
            Toast toast1 = Toast.makeText(this, "Achievement reached: x"
                    + zvukani + ", Speed up!", Toast.LENGTH_SHORT);
            toast1.show();

            Zvuk_Achievement();

            AnimationStart(anim_achievement); // animacija znamenki s novim achievementom
        }
    }

    private void PostaviBrojacProgress() {
        // Integer ticks per row. For example, 9500 ms at 100 ms per tick gives a maximum of 95.
        brojacProgress.setMax(IgraStat.VrijemeDoNovogRetka / korak);
    }

    // zvuk

    private void VibrateShort() {
        // A 50 ms buzz on each select or deselect, skipped when the preference is off.
        if (vibrationFlag) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(50);
        }
    }

    private void Zvuk_noviRed() {
        if (SoundEffects)
            sounds.play(sNoviRed, 1, 1, 0, 0, 1);
    }

    private void Zvuk_Pogodak(int velicinabroja) {
        if (SoundEffects) {
            // Picks the louder clear sound when the ZnamenkeBroj result is above 10.
            if (velicinabroja > 10)
                sounds.play(sPogodakBig, 1, 1, 0, 0, 1);
            else
                sounds.play(sPogodak, 1, 1, 0, 0, 1);
        }

    }

    private void Zvuk_Achievement() {
        if (SoundEffects)
            sounds.play(sAchievement, 1, 1, 0, 0, 1);
    }

    private void Zvuk_Select() {
        if (SoundEffects)
            sounds.play(sSelect, 1, 1, 0, 0, 1);
    }

    private void Zvuk_Deselect() {
        if (SoundEffects)
            sounds.play(sDeselect, 1, 1, 0, 0, 1);
    }

    private void Zvuk_Wrong() {
        if (SoundEffects)
            sounds.play(sWrong, 1, 1, 0, 0, 1);
    }

    private void Zvuk_GameOver() {
        if (SoundEffects)
            sounds.play(sGameOver, 1, 1, 0, 0, 1);
    }

    // end zvuk

    // music
    private void Music_start() {
        // Both helpers depend on the music preference, so with music off the player is never
        // started or paused.
        if (MusicPlay)
            mpSoundtrack.start();
    }

    private void Music_stop() {
        if (MusicPlay)
            mpSoundtrack.pause();
    }

    /**
     * Never needs to act while looping is on. It is here only because the activity registers
     * itself as the completion listener.
     */
    @Override
    public void onCompletion(MediaPlayer mpSoundtrack) {
    }

    // end music

    public static int getResId(String resName, Context ctx, Class<?> resClass) {
        // Looks up a static int resource field by name through reflection and returns -1 when the
        // field is missing or cannot be read.
        try {
            Field idField = resClass.getDeclaredField(resName);
            // For a static field the object argument to getInt is ignored, so passing the field
            // itself works.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private void AnimationStart(int identifikator) {
        // With in-game animations turned off, neither the target nor the medals animate.
        if (animFlag == false)
            return;

        switch (identifikator) {
            case anim_zadano: // ovo je za txtZadano
                try {
                    Animation tanim = AnimationUtils.loadAnimation(this,
                            R.anim.zadanibroj);
                    txtZadano.startAnimation(tanim);
                } catch (Exception e) {
                }
                break;

            case anim_achievement:
                try {
                    Animation tanimz = AnimationUtils.loadAnimation(this,
                            R.anim.achievementdigitanim);

                    // One loaded animation is started on every medal view flagged by the last
                    // PostaviAchievement call, indexed 1 to 9.
                    for (int i = 1; i < 10; i++) // i je broj achievementa [1-9]
                        if (flag_broj[i] > 0)
                            switch (i) {
                                case 1:
                                    imgA1.startAnimation(tanimz);
                                    break;
                                case 2:
                                    imgA2.startAnimation(tanimz);
                                    break;
                                case 3:
                                    imgA3.startAnimation(tanimz);
                                    break;
                                case 4:
                                    imgA4.startAnimation(tanimz);
                                    break;
                                case 5:
                                    imgA5.startAnimation(tanimz);
                                    break;
                                case 6:
                                    imgA6.startAnimation(tanimz);
                                    break;
                                case 7:
                                    imgA7.startAnimation(tanimz);
                                    break;
                                case 8:
                                    imgA8.startAnimation(tanimz);
                                    break;
                                case 9:
                                    imgA9.startAnimation(tanimz);
                                    break;
                                default:
                                    break;
                            }

                } catch (Exception e) {
                }
                break;

            default:
                // nema animacije
                break;

        }

    }
    // end animacije
}
