/*
 * Radio button that restyles itself whenever its enabled or checked state changes. Enabled and
 * disabled states get their own radio drawable and text color. Checked state gets a brun
 * background, white text and a reset_blanc icon on the right; unchecked clears the background,
 * sets filter gray text and removes the icon.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lanteren.android.R;

public class LVRadioButton extends RadioButton {

	private Context mContext;

	public LVRadioButton(Context context) {
		super(context);
		mContext = context;
	}

	public LVRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// reset drawable
		if (enabled) {
			// change the button background icon
			setButtonDrawable(R.drawable.product_category_radio_custom);
			// set color text
			setTextColor(getResources().getColor(R.color.product_filters_gray));

			// Reapplies the checked styling. Without it the gray text color set just above would
			// replace the white text of a checked button.
			setChecked(isChecked());
		} else {
			setButtonDrawable(R.drawable.product_category_radio_unenabled);
			// set color text
			setTextColor(getResources().getColor(R.color.button_bg_light_gray));
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setChecked(boolean checked) {
		// The override runs on every check change, including a RadioGroup unchecking this button,
		// so styling always tracks the state.
		super.setChecked(checked);

		if (checked) {
			// change bg color
			setBackgroundColor(getResources().getColor(R.color.brun));
			// set color text
			setTextColor(getResources().getColor(R.color.white));
			// set drawable
			Drawable img = getResources().getDrawable(R.drawable.reset_blanc);
			// Only the right slot gets the icon, sized to its intrinsic bounds; the other slots
			// are cleared.
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
		} else {
			// change bg color
			setBackgroundColor(getResources().getColor(R.color.clear));
			// set color text
			setTextColor(getResources().getColor(R.color.product_filters_gray));
			// set drawable
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

	}
}
