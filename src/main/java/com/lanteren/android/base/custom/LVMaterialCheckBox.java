/*
 * Check box that carries a material string. Its setEnabled matches the color check box: enabling
 * resets the color button drawable and fades alpha to 1 over 300 ms. Disabling fades alpha to 0.5.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.nineoldandroids.animation.ObjectAnimator;
import com.lanteren.android.R;

public class LVMaterialCheckBox extends CheckBox {

	/**
	 * Material value, null until setMaterail is called.
	 */
	private String mMaterail;

	public LVMaterialCheckBox(Context context) {
		super(context);
	}

	public LVMaterialCheckBox(Context context, AttributeSet attrs) {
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
			// The drawable is not changed here, so the disabled look comes from transparency
			// alone.
			ObjectAnimator.ofFloat(this, "alpha", (float) 0.5).setDuration(300).start();
		}
	}

	public String getMaterail() {
		return mMaterail;
	}

	public void setMaterail(String materail) {
		this.mMaterail = materail;
	}

}
