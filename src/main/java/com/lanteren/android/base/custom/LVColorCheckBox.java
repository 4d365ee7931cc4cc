/*
 * Check box that carries a color string. Enabling resets the custom button drawable and fades
 * alpha to 1 over 300 ms; disabling only fades alpha to 0.5, leaving the drawable as it is.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.nineoldandroids.animation.ObjectAnimator;
import com.lanteren.android.R;

public class LVColorCheckBox extends CheckBox {

	/**
	 * Color identifier, null until setColor is called.
	 */
	private String mColor;

	public LVColorCheckBox(Context context) {
		super(context);
	}

	public LVColorCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// reset drawable
		if (enabled) {
			// change the button background icon
			setButtonDrawable(R.drawable.product_color_button_custom);
			// transparency
			ObjectAnimator.ofFloat(this, "alpha", 1).setDuration(300).start();
		} else {
			ObjectAnimator.ofFloat(this, "alpha", (float) 0.5).setDuration(300).start();
		}
	}

	public String getColor() {
		return mColor;
	}

	public void setColor(String color) {
		this.mColor = color;
	}

}
