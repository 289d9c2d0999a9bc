/*
 * Custom horizontal LinearLayout that, when created from a context, inflates the horizontal_picker
 * layout and attaches its views as its own children.
 */
package com.dralavex.mathfall;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class HorizontalNumberPicker extends LinearLayout {

	public HorizontalNumberPicker(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.horizontal_picker, this);
    }
	
}
