/*
 * A TextView that adds no behaviour; its constructors pass their arguments to TextView for
 * creation in code and for XML inflation, with or without a style.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's text view, the base of LVCapitalTextView. */
public class LVTextView extends TextView {

	public LVTextView(Context context) {
		super(context);
	}

	public LVTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LVTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
