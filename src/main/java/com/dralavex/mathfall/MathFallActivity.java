/*
 * Main menu screen. Every button click first resets the board settings through setVrijednosti,
 * then either opens another screen or starts Igra. Igra gets rows, columns, tick time, starting
 * rows, difficulty, practice flag and achievement time as extras on one reused Intent. The easy,
 * medium and hard buttons take their values from the Vrijeme and VrijemeAchievement arrays. The
 * practice button opens a dialog whose text views hold times in seconds; its start button converts
 * them to milliseconds, saves them in the MathFall_Setting preferences and starts the game. The
 * dialog's radio and plus/minus buttons share this activity's onClick, so their clicks go through
 * the same switch.
 */
package com.dralavex.mathfall;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dralavex.mathfall.events.Event;
import com.dralavex.mathfall.events.EventListener;
import com.dralavex.mathfall.events.TimerEvent;
import com.dralavex.mathfall.models.TickModel;

import java.util.Locale;

public class MathFallActivity extends Activity implements View.OnClickListener  {
	final int EASY = 0;
	final int MEDIUM = 1;
	final int HARD = 2;
	
    static final private int SHOW_RESULT = 0;
    static final private int POST_SCORE = 1;
    int _submitStatus;
    
	private Boolean debugflag = false; 
	private TextView tvStoperica;
	private int intV; 
	private TickModel tickModel;
	
	/**
	 * Tick time per difficulty, indexed by EASY, MEDIUM and HARD; the practice dialog shows these
	 * divided by 1000 as seconds, so 6800 appears as 6.8.
	 */
	private int[] Vrijeme = {7000, 6800, 6500 };
	/**
	 * Achievement time per difficulty on the same index; shown with two decimals after dividing by
	 * 1000, so 90 appears as 0.09.
	 */
	private int[] VrijemeAchievement = {80, 90, 100};
	/**
	 * Difficulty index sent as the easyMod extra; the practice start button sets it from whichever
	 * radio button is checked.
	 */
	private int EasyMod = 0;
	/**
	 * Set to 1 when the game starts from the practice dialog and to 0 from the difficulty buttons;
	 * sent as the Practice extra.
	 */
	private int PracticeMod = 0;
	private int vrijemeAchievement = 100;
	
    /**
     * Created once in onCreate and reused by every start, so extras from an earlier start stay on
     * it unless overwritten.
     */
    Intent myIntent;
    private int vrijeme = 6500;
    private int redovi = 8;
    private int stupci = 7;
    private int startredovi = 3;
    
    //practice dialog
    RadioButton radioEasy;
    RadioButton radioMedium;
    RadioButton radioHard;
    TextView tvPeriod;
    TextView tvAchievement;
    TextView tvOpis;
    Dialog dialog;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Button btn;        
        btn = (Button)findViewById(R.id.btnIgraPractice);
        btn.setOnClickListener(this);
        btn = (Button)findViewById(R.id.btnIgraHard);
        btn.setOnClickListener(this);
        btn = (Button)findViewById(R.id.btnIgraEasy);
        btn.setOnClickListener(this);
        btn = (Button)findViewById(R.id.btnIgraMed);
        btn.setOnClickListener(this);
        btn = (Button)findViewById(R.id.btnPrefs);
        btn.setOnClickListener(this);
        btn = (Button)findViewById(R.id.btnHighScores);
        btn.setOnClickListener(this);
        btn = (Button)findViewById(R.id.btnRating);
        btn.setOnClickListener(this);
    		
        myIntent = new Intent(this, Igra.class);
        
        ShowAd();
    }
    
	private void ShowAd() 
    {//show and load ad
    	AdView mAdview;
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mAdview = (AdView)findViewById(R.id.adViewmain);
    	mAdview.loadAd(adRequest);
    }    


	@Override
	public void onClick(View v) {
        // Runs before the switch on every click, so each difficulty case starts from the default
        // and then overwrites vrijeme, while the board size is reset each time.
        setVrijednosti();
        // Any exception from a handler, such as a NumberFormatException when a practice text view
        // holds no number, is only logged, so a failed click leaves the screen unchanged.
        try 
       {
			switch (v.getId())
				{
				case R.id.btnRating:
					startMarket();
					break;
				case R.id.btnHighScores:
					StartHS();
					break;
				case R.id.btnIgraPractice:
					IgraPractice();
					break;
				case R.id.btnIgraEasy:
					EasyMod = EASY;
					vrijeme = Vrijeme[EASY];
					vrijemeAchievement = VrijemeAchievement[EASY];
					PracticeMod = 0;
					IgraStart();
					break;
				case R.id.btnIgraMed:
					EasyMod = MEDIUM;
					vrijeme = Vrijeme[MEDIUM];
					vrijemeAchievement = VrijemeAchievement[MEDIUM];
					PracticeMod = 0;
					IgraStart();
					break;
				case R.id.btnIgraHard:
					EasyMod = HARD;
					vrijeme = Vrijeme[HARD];
					vrijemeAchievement = VrijemeAchievement[HARD];
					PracticeMod = 0;
					IgraStart();
					break;
				case R.id.btnPrefs:
					StartPrefs();
					break;
				//Practice box
				case R.id.radioEasy:
					PracticeOpis(EASY);
					break;
				case R.id.radioMedium:
					PracticeOpis(MEDIUM);
					break;
				case R.id.radioHard:
					PracticeOpis(HARD);
					break;
				case R.id.btnPracticePeriodPlus:
					PeriodTimePlus();
					break;
				case R.id.btnPracticePeriodMinus:
					PeriodTimeMinus();
					break;
				case R.id.btnPracticeAchievementPlus:
					PeriodAchievementPlus();
					break;
				case R.id.btnPracticeAchievementMinus:
					PeriodAchievementMinus();
					break;
					
				//end Practice box				
				default:
					break;
				}	
       }
    catch (Exception ex)
    {
    	Log.d("Pocetak", "greska" + ex.toString());
    }
    
        
	}
private boolean isConnected() {
    ConnectivityManager cm =
        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    // True when the system reports any active network.
    return cm.getActiveNetworkInfo() != null;
}
	
private void PrikaziLeaderBoard()
	{
	isConnected();
}
private void IgraPractice()
	{
	  // Builds a new dialog on each press and rebinds the radio buttons and text views to it, so
	  // those fields always point at the latest dialog.
	  dialog = new Dialog(this);
      dialog.setContentView(R.layout.practice_dialog);
      dialog.setTitle("Practice game setup");

      radioEasy = (RadioButton) dialog.findViewById(R.id.radioEasy);
      radioEasy.setOnClickListener(this);
      radioMedium = (RadioButton) dialog.findViewById(R.id.radioMedium);
      radioMedium.setOnClickListener(this);
      radioHard = (RadioButton) dialog.findViewById(R.id.radioHard);
      radioHard.setOnClickListener(this);
      tvPeriod = (TextView) dialog.findViewById(R.id.tvPracticePeriodTime);
      tvAchievement = (TextView) dialog.findViewById(R.id.tvPracticeAchievementTime);
      tvOpis = (TextView) dialog.findViewById(R.id.tvPracticeOpis);
      
      Button btn;
        btn = (Button) dialog.findViewById(R.id.btnPracticePeriodPlus);
        btn.setOnClickListener(this);
        btn = (Button) dialog.findViewById(R.id.btnPracticePeriodMinus);
        btn.setOnClickListener(this);
        btn = (Button) dialog.findViewById(R.id.btnPracticeAchievementPlus);
        btn.setOnClickListener(this);
        btn = (Button) dialog.findViewById(R.id.btnPracticeAchievementMinus);
        btn.setOnClickListener(this);
      // cancel button closes the dialog
      btn = (Button) dialog.findViewById(R.id.btnPracticeCancel);
      btn.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              dialog.dismiss();
          }
      });
      
      // start button saves the practice setup and starts the game
      btn = (Button) dialog.findViewById(R.id.btnPracticeStart);
      btn.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {               
        	  // Text views hold seconds; multiplying by 1000 and truncating gives milliseconds,
        	  // e.g. 6.5 gives 6500 and 0.10 gives 100.
        	  int p = (int)(Float.valueOf(tvPeriod.getText().toString()) *1000);
        	  int a = (int)(Float.valueOf(tvAchievement.getText().toString()) *1000);
        	  vrijeme = p;
        	  vrijemeAchievement = a;
        	  // If no radio button is checked, EasyMod keeps its previous value.
        	  if(radioEasy.isChecked()) { EasyMod=EASY;}        	
        	  if(radioMedium.isChecked()) { EasyMod=MEDIUM;}
        	  if(radioHard.isChecked()) { EasyMod=HARD;}
        	  // Saved before starting so the next dialog opens with this setup.
        	  PracticeSave(p,a,EasyMod);
        	  PracticeMod = 1;
        	  IgraStart();
        	  dialog.dismiss();
          }
      });
      
    // PracticeLoad runs before show so the dialog appears already filled; if it throws, the
    // exception is logged and the dialog is not shown.
    try{
      PracticeLoad();
      dialog.show();
          }catch (Exception ex){
               Log.d("dialog", ex.getMessage());
          }	
	}

/**
 * Fills the dialog with a difficulty's description and default times; i must be EASY, MEDIUM or
 * HARD because it indexes the time arrays.
 */
private void PracticeOpis(int i)
	{		
		String mytext = "";
		switch (i)
			{			
			case EASY:
				mytext = getResources().getString(R.string.PracticeTextModeEasy);
				break;
			case MEDIUM:
				mytext = getResources().getString(R.string.PracticeTextModeMedium);
				break;
			case HARD:
				mytext = getResources().getString(R.string.PracticeTextModeHard);
				break;	
			}
		// Locale.US keeps a dot as the decimal separator, which Float.valueOf needs when the text
		// is read back.
		String tpperiod = String.format(Locale.US, "%.1f",Vrijeme[i]/1000.0f);
		String tachievement = String.format(Locale.US, "%.2f",VrijemeAchievement[i]/1000.0f);
		
		tvPeriod.setText(tpperiod);
		tvAchievement.setText(tachievement);
		tvOpis.setText(mytext);
		
	}

/**
 * Stores the text views' values in milliseconds, a settings version and the mode under
 * MathFall_Setting; commit writes them before returning.
 */
private void PracticeSave(int period, int achievement, int mod)
	{
	int verzija = 1;
	SharedPreferences myPrefs;
	SharedPreferences.Editor Edit;
    myPrefs = this.getSharedPreferences(
    "MathFall_Setting", 
     MODE_PRIVATE);
    Edit  = myPrefs.edit();
    
    Edit.putInt("period", (int)(Float.valueOf(tvPeriod.getText().toString()) *1000));
    Edit.putInt("achievement", (int)(Float.valueOf(tvAchievement.getText().toString()) *1000));
    Edit.putInt("VerzijaSetting", verzija);
    Edit.putInt("ModIgre",mod);    
    Edit.commit();
	}
/**
 * Restores the last saved practice setup into the dialog; with nothing saved it falls back to the
 * easy defaults, 7000 and 80.
 */
private void PracticeLoad()
	{
	SharedPreferences settings;
    settings = this.getSharedPreferences("MathFall_Setting", MODE_PRIVATE);
    
    int MyMod = settings.getInt("ModIgre", EASY);
    float MyPeriod = settings.getInt("period", Vrijeme[EASY]);
    float MyAchievement = settings.getInt("achievement", VrijemeAchievement[EASY]);
    
    
    // A stored -1 is treated as easy.
    if (MyMod  == -1) {
		radioEasy.setChecked(true);
		MyMod = EASY;
	} 
    switch (MyMod)
		{
		case EASY:
			radioEasy.setChecked(true);	
			break;
		case MEDIUM:
			radioMedium.setChecked(true);
			break;
		case HARD:
			radioHard.setChecked(true);
			break;
		default:
			break;
		}	
    // PracticeOpis sets the description and the mode's default times, and the lines after it
    // overwrite those times with the saved ones, so this order must stay.
    PracticeOpis(MyMod);
    tvPeriod.setText(String.format(Locale.US, "%.1f",MyPeriod/1000.0f));
    
    MyAchievement = MyAchievement/1000.0f;
    tvAchievement.setText(String.format(Locale.US, "%.2f",MyAchievement));
	}
/**
 * Adds 0.1 s to the period and clamps it to 0–20; e.g. 6.5 becomes 6.6, while 20.0 stays 20.0.
 */
private void PeriodTimePlus()
	{
		float t = Float.valueOf(tvPeriod.getText().toString());
		t+=0.1;
		
		if(t<0.0f) t=0.0f;
		else if (t>20.0f) t=20.0f;
				
		tvPeriod.setText(String.format(Locale.US, "%.1f",t));
	}
/**
 * Subtracts 0.1 s with the same clamp, so 0.0 stays 0.0.
 */
private void PeriodTimeMinus()
	{
		float t = Float.valueOf(tvPeriod.getText().toString());
		t-=0.1;
		
		if(t<0.0f) t=0.0f;
		else if (t>20.0f) t=20.0f;
				
		tvPeriod.setText(String.format(Locale.US, "%.1f",t));
	}
/**
 * Raises the achievement time by 0.01 s, shown with two decimals and clamped to 0–20; e.g. 0.08
 * becomes 0.09.
 */
private void PeriodAchievementPlus()
	{
	float t = Float.valueOf(tvAchievement.getText().toString());
	t+=0.01;
	
	if(t<0.0f) t=0.0f;
	else if (t>20.0f) t=20.0f;
			
	tvAchievement.setText(String.format(Locale.US, "%.2f",t));
	}
/**
 * Lowers the achievement time by 0.01 s with the same clamp.
 */
private void PeriodAchievementMinus()
	{
	float t = Float.valueOf(tvAchievement.getText().toString());
	t-=0.01;
	
	if(t<0.0f) t=0.0f;
	else if (t>20.0f) t=20.0f;
			
	tvAchievement.setText(String.format(Locale.US, "%.2f",t));
	}


/**
 * Board defaults for each start: 7000 ms tick, 8 rows, 7 columns and 3 rows filled at start.
 */
private void setVrijednosti()
{
	try
	{
		vrijeme = 7000;
		redovi = 8;
		stupci = 7;
		startredovi = 3;	
	}
	catch (Exception ex)
	{
	}
}
private void StartHS()
	{
	try
		{
		Intent i = new Intent(this, HighScoreActivity.class);
		startActivity(i);
		}	
	catch (Exception ex)
	{	Log.d("Pocetak", "greska" + ex.toString());
	}
	}
/**
 * Copies the current fields into the shared Intent as extras and opens Igra.
 */
public void IgraStart(){
   try{   
    	  	myIntent.putExtra("redovi", redovi);
    	  	myIntent.putExtra("stupci", stupci);
    	  	myIntent.putExtra("vrijeme", vrijeme);
    	  	myIntent.putExtra("pocetnoRedova", startredovi);
    	  	myIntent.putExtra("easyMod", EasyMod);
    	  	myIntent.putExtra("Practice", PracticeMod);
    	  	myIntent.putExtra("VrijemeAchievement",vrijemeAchievement);
    	  	startActivity(myIntent);

   	}
          catch (Exception ex)
          {
        	  Log.d("Pocetak", "greska" + ex.toString());
        	  
          }
        }  

/**
 * Starts Igra with a fixed 7 by 7 board, 7000 ms and 3 starting rows; it sets no Practice or
 * VrijemeAchievement extra, so those keep whatever the reused Intent last held.
 */
public void IgraStartHard(){
    try{   //setting intente extra data
    	  	myIntent.putExtra("redovi", 7);
    	  	myIntent.putExtra("stupci", 7);
    	  	myIntent.putExtra("vrijeme", 7000);
    	  	myIntent.putExtra("pocetnoRedova", 3);
    	  	myIntent.putExtra("easyMod", EasyMod);
    	  	startActivity(myIntent);	
    	}
          catch (Exception ex)
          {
        	  Log.d("Pocetak", "greska" + ex.toString());
          }
        }  

public void StartPrefs()
	{
	try
		{
		Intent i = new Intent(this, preferences.class);
		startActivity(i);
		}
	catch (Exception ex)
	{	Log.d("Pocetak", "greska" + ex.toString());
	}
	}

/**
 * Opens this app's page through a market: link; when no installed app handles that scheme,
 * startActivity throws ActivityNotFoundException and a toast is shown instead.
 */
private void startMarket() {

String myPackageName = getPackageName();

	// uri je uri od OVE aplikacije
	Uri uri = Uri.parse("market://details?id=" + myPackageName);

    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
        startActivity(myAppLinkToMarket);
    } catch (ActivityNotFoundException e) {
        Toast.makeText(this, "Could not start Google Play (Market)", Toast.LENGTH_LONG).show();
    } // try
   
}


// stoperica
public void Stoperica()
	{
	tickModel.removeListener(TimerEvent.TIMER,onEventTimer);
   	tickModel.addListener(TimerEvent.TIMER,onEventTimer);
   	intV = intV / 2;
   	tickModel.Interval(intV);
   	tickModel.Reset();
	
	}	
/**
 * Shows each timer event's elapsed time and tick count in tvStoperica.
 */
private EventListener onEventTimer = new EventListener(){
		@Override
		public void onEvent(Event evt) {
			TimerEvent te = (TimerEvent) evt;
			tvStoperica.setText("passed: "+te.getTimePassed()+", count: "+te.getCount());
		}
};


public void onScoreSubmit(int submitStatus, Exception exception) {
	
}

 }
