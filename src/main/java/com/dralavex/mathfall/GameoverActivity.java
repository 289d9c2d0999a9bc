/*
 * Shows the end-of-game results passed in the launching Intent: a Statistika object and a
 * per-digit color array. onCreate reads both extras, wires the OK button to this activity, then
 * fills nine digit-usage labels, the score and up to three medal images. Pressing OK finishes the
 * activity.
 */
package com.dralavex.mathfall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameoverActivity extends Activity implements View.OnClickListener {

	private Statistika IgraStat;
	private int[] TrenutnaBoja; // boja achievementa po znamenki

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover_activity);

		IgraStat = (Statistika) getIntent().getSerializableExtra("statklasa");
		TrenutnaBoja = getIntent().getIntArrayExtra("statAchieve");

		Button b = (Button) findViewById(R.id.btnOK);
		b.setOnClickListener(this);

		PrikaziStat();
	}

	private void PrikaziStat() {
		int[] tvZnamenke = { R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5,
				R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9 };
		// BrojeviUpotreba must yield at least nine newline-separated lines, and TrenutnaBoja nine
		// colors, or the loop indexes past the arrays.
		String[] upotreba = IgraStat.BrojeviUpotreba().split("\n");

		for(int i=0;i<9;i++) {
			TextView tv = (TextView) findViewById(tvZnamenke[i]);
			tv.setText(upotreba[i]);
			tv.setTextColor(TrenutnaBoja[i]);
		}

		TextView txtBodovi = (TextView) findViewById(R.id.tv10_u);
		txtBodovi.setText("Score: "+IgraStat.Bodovi);

		// Medals add up: a total of 2 shows bronze and silver, and 3 or more shows all three.
		if(IgraStat.BrojacAchievementUkupno>0) {
			findViewById(R.id.imgBronze).setVisibility(View.VISIBLE);
		}
		if(IgraStat.BrojacAchievementUkupno>1) {
			findViewById(R.id.imgSilver).setVisibility(View.VISIBLE);
		}
		if(IgraStat.BrojacAchievementUkupno>2) {
			findViewById(R.id.imgGold).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOK:
			finish();
			break;
		default:
			break;
		}
	}
}
