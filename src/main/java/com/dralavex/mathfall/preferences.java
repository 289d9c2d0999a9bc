/*
 * Shows a settings screen whose entries come from the prefs XML resource, saved by
 * PreferenceActivity.
 */
package com.dralavex.mathfall;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class preferences extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
