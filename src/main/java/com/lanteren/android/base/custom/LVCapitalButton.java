/*
 * Button that always displays its text upper-cased through MSTVString.upperCaseString. The
 * constructor reads android:text from the XML attributes, stores the context, then reapplies the
 * text through the setText override.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenbenor.utils.MSTVString;

/**
 * Button to force upper case
 * 
 * 
 */
public class LVCapitalButton extends LVButton {
	private Context mContext;
	private String mText;

	public LVCapitalButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.mContext = context;

		// A one-entry attribute array, so index 0 in getText below refers to android:text.
		int[] attrsArray = new int[] { android.R.attr.text, };

		TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
		mText = (String) array.getText(0);

		array.recycle(); // very important

		upperCase();
	}

	private void upperCase() {
		if (!MSTVString.isEmptyOrNull(this.mText)) {
			setText(MSTVString.upperCaseString(this.mContext, this.mText));
		}
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// mContext is still null while the superclass constructor sets the XML text, so that first
		// call passes unchanged; upperCase() reapplies it afterwards.
		if (mContext == null) {
			super.setText(text, type);
		} else {
			super.setText(MSTVString.upperCaseString(mContext, text), type);
		}
	}

}
