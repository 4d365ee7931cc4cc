/*
 * Table layout that builds a grid of color check boxes from filter images and acts as a
 * single-choice group. setColors creates each box through createColorCheckBox, which records it in
 * mChilds and sets this layout as its click listener. onClick unchecks the previously active box,
 * checks the clicked one and notifies the listener. Boxes whose image failed to load get a brun
 * background and wait in notLoadedImages until refreshImage or refreshImages loads them.
 * setEnableColors and clearChecked enable or disable the boxes in mChilds.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.webservices.data.LVFilterImage;
import com.lanteren.android.webservices.data.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LVToggleColorCheckBoxGroupTableLayout extends TableLayout implements View.OnClickListener {

	/**
	 * Receives the box that has just become the active one.
	 */
	public interface LVToggleColorCheckBoxGroupTableLayoutListener {
		void onColorCheckedChange(CheckBox value);
	}

	/**
	 * Boxes whose background image failed to load, keyed by image URL. A second box with the same
	 * URL replaces the earlier entry, so only the latest one is refreshed.
	 */
	Map<String, LVColorCheckBox> notLoadedImages = new HashMap<String, LVColorCheckBox>();

	/**
	 * Every box created by createColorCheckBox, in creation order; nothing in this class removes
	 * entries, so repeated setColors calls add to it.
	 */
	private List<LVColorCheckBox> mChilds = new ArrayList<LVColorCheckBox>();

	/** the active button */
	private CheckBox activeCheckBoxButton;

	/** the listener */
	private LVToggleColorCheckBoxGroupTableLayoutListener mListener;

	/**
	 * Used to build boxes and to load their bitmaps.
	 */
	private Context mContext;

	/***************************************** CONSTRUCTOR **************************************************************************/
	public LVToggleColorCheckBoxGroupTableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
	}

	/*****************************************
	 * EVENT
	 **************************************************************************/
	/**
	 * Checks the clicked box, unchecks the previously active one and notifies the listener
	 */
	@Override
	public void onClick(View v) {
		// The cast relies on this listener being set only on check boxes, as createColorCheckBox
		// does.
		CheckBox cb = (CheckBox) v;

		if (activeCheckBoxButton != null)
			activeCheckBoxButton.setChecked(false);

		// The platform click has already toggled the box, so forcing true keeps a second click on
		// the active box from leaving it unchecked.
		cb.setChecked(true);
		activeCheckBoxButton = cb;

		// listener logic
		if (mListener != null) {
			mListener.onColorCheckedChange(LVToggleColorCheckBoxGroupTableLayout.this.activeCheckBoxButton);
		}

	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
	}

	/*****************************************
	 * PUBLIC METHOD
	 **************************************************************************/

	public String getCheckedRadioButton() {
		// Returns the active box's color string, or null when no box is active; the cast expects
		// the active box to be an LVColorCheckBox.
		return activeCheckBoxButton != null ? ((LVColorCheckBox) activeCheckBoxButton).getColor() : null;
	}

	/**
	 * Unchecks and forgets the active box without notifying the listener, then re-enables every
	 * created box, undoing setEnableColors.
	 */
	public void clearChecked() {
		if (activeCheckBoxButton != null) {
			activeCheckBoxButton.setChecked(false);
			activeCheckBoxButton = null;
		}

		for (LVColorCheckBox childView : mChilds) {
			childView.setEnabled(true);
		}
	}

	public void setColors(List<LVFilterImage> list) {
		// Boxes per row: 5 on tablets, 7 on other devices.
		int nbr_color_range;
		// Detection tablet
		if (DeviceInfoHelper.onTablet(this.getContext()))
		{
			nbr_color_range = 5;
		} else
		{
			nbr_color_range = 7;
		}

		// add a color box per image to the table rows
		if (list.size() > 0 && this.getChildCount() >= 3) {

			// The guard requires a non-empty list and at least three children, which are cast to
			// TableRow by index.
			for (int i = 0; i < list.size(); i++) {
				String color = list.get(i).getImageName();
				String colorUrl = list.get(i).getImageURL();
				LVColorCheckBox colorCheckBox = createColorCheckBox(color, colorUrl);

				// Row index is i divided by nbr_color_range. On a phone, indices 0 to 6 go to row
				// 0, 7 to 13 to row 1 and 14 to 20 to row 2. From index 35 on a phone (25 on a
				// tablet), boxes are still created and kept in mChilds but added to no row.
				if (i < nbr_color_range) {
					((TableRow) this.getChildAt(0)).addView(colorCheckBox);
				} else if (i < nbr_color_range * 2) {
					((TableRow) this.getChildAt(1)).addView(colorCheckBox);
				} else if (i < nbr_color_range * 3) {
					((TableRow) this.getChildAt(2)).addView(colorCheckBox);
				} else if (i < nbr_color_range * 4) {
					((TableRow) this.getChildAt(3)).addView(colorCheckBox);
				} else if (i < nbr_color_range * 5) {
					((TableRow) this.getChildAt(4)).addView(colorCheckBox);
				}

			}

		}
	}

	/**
	 * from a product list disable unused color
	 * 
	 * @param list
	 *            product list
	 */
	public void setEnableColors(List<Product> list) {
		// A box stays enabled only if some product has exactly the same color string; an empty
		// list disables every box. Enabling also resets the drawable and alpha in
		// LVColorCheckBox.setEnabled.
		for (LVColorCheckBox childView : mChilds) {
			boolean isEnable = false;
			for (Product item : list) {
				if (childView.getColor().equals(item.getColor())) {
					isEnable = true;
					break;
				}
			}
			childView.setEnabled(isEnable);

		}
	}

	public LVToggleColorCheckBoxGroupTableLayoutListener getCheckedChangeListener() {
		return mListener;
	}

	/**
	 * Register a callback to be invoked when the checked radio button changes
	 * 
	 * @param listener
	 *            the callback to call on checked state change
	 */
	public void setCheckedChangeListener(LVToggleColorCheckBoxGroupTableLayoutListener listener) {
		mListener = listener;
	}

	private LVColorCheckBox createColorCheckBox(String color, String colorUrl) {

		// Boxes are square at product_filters_color_size, with small_margin as the right margin.
		int dim = (int) this.getResources().getDimension(R.dimen.product_filters_color_size);
		int leftdim = (int) this.getResources().getDimension(R.dimen.small_margin);

		// create object
		LVColorCheckBox colorCheckBox = new LVColorCheckBox(mContext);
		// Added before the image load, so boxes without a picture still take part in enabling and
		// clearing.
		mChilds.add(colorCheckBox);

		// create background
		Bitmap scaledImage = LVMediaHelper.getBitmap(mContext, colorUrl, 36, 36);
		// The bitmap is requested at 36 by 36. On null the box gets a plain brun background and is
		// queued by URL for a later retry.
		if (scaledImage != null) {
			BitmapDrawable backdrawable = new BitmapDrawable(mContext.getResources(), scaledImage);
			// add background to cb
			if (Build.VERSION.SDK_INT < 16) {
				// setBackground exists only from API 16, so older devices use
				// setBackgroundDrawable.
				colorCheckBox.setBackgroundDrawable(backdrawable);
			} else {
				colorCheckBox.setBackground(backdrawable);
			}

		} else {
			Log.v("image not found for " + colorUrl);

			colorCheckBox.setBackgroundColor(mContext.getResources().getColor(R.color.brun));
			notLoadedImages.put(colorUrl, colorCheckBox);
		}

		// store the color
		colorCheckBox.setColor(color);
		// Triggers LVColorCheckBox.setEnabled, which installs the custom button drawable and full
		// alpha.
		colorCheckBox.setEnabled(true);
		// LayoutParams
		TableRow.LayoutParams layout = new TableRow.LayoutParams(dim, dim);
		layout.rightMargin = leftdim;
		colorCheckBox.setLayoutParams(layout);
		// set listener
		colorCheckBox.setOnClickListener(this);
		return colorCheckBox;
	}

	public boolean refreshImage(String colorUri) {
		// Only URLs queued by createColorCheckBox are retried; an unknown URL returns false
		// without loading anything.
		LVColorCheckBox button = notLoadedImages.get(colorUri);
		if (button == null) {
			return false;
		}

		Bitmap scaledImage = LVMediaHelper.getBitmap(mContext, colorUri, 36, 36);
		if (scaledImage != null) {
			BitmapDrawable backdrawable = new BitmapDrawable(mContext.getResources(), scaledImage);
			// add background to cb
			if (Build.VERSION.SDK_INT < 16) {
				button.setBackgroundDrawable(backdrawable);
			} else {
				button.setBackground(backdrawable);
			}
			// The entry is removed only after a successful load, so a failed retry keeps the box
			// queued and returns false.
			notLoadedImages.remove(colorUri);
			return true;
		}

		return false;
	}

	public void refreshImages() {
		// Removals are applied after the loop, because removing from the HashMap while iterating
		// its entry set would throw ConcurrentModificationException.
		List<String> toRemove = new ArrayList<String>();
		for (Map.Entry<String, LVColorCheckBox> value : notLoadedImages.entrySet()) {
			String colorUri = value.getKey();
			LVColorCheckBox button = value.getValue();
			Bitmap scaledImage = LVMediaHelper.getBitmap(mContext, colorUri, 36, 36);
			if (scaledImage != null) {
				BitmapDrawable backdrawable = new BitmapDrawable(mContext.getResources(), scaledImage);
				// add background to cb
				if (Build.VERSION.SDK_INT < 16) {
					button.setBackgroundDrawable(backdrawable);
				} else {
					button.setBackground(backdrawable);
				}
				toRemove.add(colorUri);
			}
		}
		for (String uri : toRemove) {
			notLoadedImages.remove(uri);
		}
	}
}
