/*
 * A runner that asserts nothing: it resolves the package's launch intent, builds the activity the
 * manifest names for it, and prints the text of every visible Button in that activity's window.
 */
package com.dralavex.mathfall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start: launches the manifest's launcher activity, as Android's launcher would, and prints the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MathFallStart {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dralavex.mathfall");
		// The class comes from the manifest's launcher entry; asSubclass throws ClassCastException
		// if that class is not an Activity.
		Class<? extends Activity> pocetna = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(pocetna, launcher).setup().get();
		System.out.println("MathFall main menu (" + menu.getClass().getSimpleName() + "):");
		ispisi(menu.getWindow().getDecorView());
	}

	/**
	 * Depth-first walk over the view tree. Only the button's own visibility is checked, so a
	 * visible button inside a hidden parent is still printed.
	 */
	private void ispisi(View v) {
		if (v instanceof Button && v.getVisibility() == View.VISIBLE)
			System.out.println("  [" + ((Button) v).getText() + "]");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				ispisi(((ViewGroup) v).getChildAt(i));
	}
}
