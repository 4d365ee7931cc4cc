/*
 * Text view that always shows its text upper-cased with MSTVString.upperCaseString. The
 * constructor reads android:text and keeps the context, then pushes the text back through the
 * setText override.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenbenor.utils.MSTVString;

public class LVCapitalTextView extends LVTextView {
	private Context mContext;
	private String mText;

	public LVCapitalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.mContext = context;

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
		// During the superclass constructor mContext is not yet assigned, so that text goes
		// through unchanged until upperCase() runs.
		if (mContext == null) {
			super.setText(text, type);
		} else {
			super.setText(MSTVString.upperCaseString(mContext, text), type);
		}
	}

}
