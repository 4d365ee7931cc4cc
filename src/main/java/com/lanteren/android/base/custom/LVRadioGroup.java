/*
 * Radio group that enables a child radio button only when its label equals the category label of
 * some given product.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanteren.android.webservices.data.Product;

import java.util.List;

public class LVRadioGroup extends RadioGroup {

	public LVRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * from a product list disable unused button radio
	 * 
	 * @param productList
	 *            product list
	 */
	public void setEnableRadio(List<Product> productList) {
		// Children that are not RadioButtons are left untouched. Each button starts disabled, so
		// an empty product list disables every radio button.
		for (int i = 0, count = this.getChildCount(); i < count; i++) {
			View view = this.getChildAt(i);
			boolean isEnable = false;
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				for (Product product : productList) {
					// The first matching product stops the inner scan.
					if (radioButton.getText().equals(product.getCategory_Label())) {
						isEnable = true;
						break;
					}

				}
				radioButton.setEnabled(isEnable);
			}
		}
	}
}
