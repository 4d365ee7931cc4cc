/*
 * Lays out material swatches as checkboxes in the rows of a TableLayout and makes them behave as a
 * single-choice group. setMaterials builds one box per LVFilterImage through
 * createMaterialCheckBox and spreads the boxes over TableRow children the layout already holds.
 * Each box sends its clicks to onClick, which unchecks the previous active box, checks the new one
 * and tells the listener. setEnableMaterials and clearChecked control which boxes can be chosen.
 * Boxes whose bitmap was null are kept in notLoadedImages by URL, so refreshImage or refreshImages
 * can set their background later.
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

public class LVToggleMaterialCheckBoxGroupTableLayout extends TableLayout implements View.OnClickListener {

	/**
	 * Called after every click with the box that has just become active; while it is null, clicks
	 * only update the selection.
	 */
	private LVToggleMaterialCheckBoxGroupTableLayoutListener radioListener;
	/**
	 * The checked box, or null when nothing is chosen; onClick and clearChecked use it to keep at
	 * most one box checked.
	 */
	private CheckBox activeCheckBoxButton;
	/**
	 * Every box created by setMaterials, in creation order, including any that were added to no
	 * row; used to enable or disable all boxes at once.
	 */
	private List<LVMaterialCheckBox> mChilds;
	private Context mContext;
	/**
	 * Boxes still showing the fallback colour, keyed by image URL; a second box with the same URL
	 * replaces the first entry, so only the later box gets refreshed.
	 */
	Map<String, LVMaterialCheckBox> notLoadedImages = new HashMap<String, LVMaterialCheckBox>();

	public LVToggleMaterialCheckBoxGroupTableLayout(Context c, AttributeSet b) {
		super(c, b);
		mChilds = new ArrayList<LVMaterialCheckBox>();
		mContext = c;
	}

	@Override
	public void onClick(View v) {
		// Only boxes made in createMaterialCheckBox register this listener, so the view is cast to
		// CheckBox.
		CheckBox rb = (CheckBox) v;
		// CompoundButton toggles itself before it calls this listener, so unchecking the old box
		// first and then forcing the clicked one checked keeps a second tap on the active box from
		// leaving it unchecked.
		if (activeCheckBoxButton != null) {
			activeCheckBoxButton.setChecked(false);
		}

		rb.setChecked(true);

		// set the active checkbox
		activeCheckBoxButton = rb;

		if (radioListener != null) {
			radioListener.onMaterialCheckedChange(activeCheckBoxButton);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// I add the view to the tablelayout
		super.addView(child, index, params);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		// I add the view to the tablelayout
		super.addView(child, params);
	}

	public String getCheckedRadioButton() {
		// This cast assumes the active box is an LVMaterialCheckBox made by createMaterialCheckBox.
		return (activeCheckBoxButton != null) ? ((LVMaterialCheckBox) activeCheckBoxButton).getMaterail() : null;
	}

	/**
	 * Besides clearing the selection, this re-enables every box and so undoes any limits set by
	 * setEnableMaterials.
	 */
	public void clearChecked() {
		if (activeCheckBoxButton != null) {
			activeCheckBoxButton.setChecked(false);
			activeCheckBoxButton = null;
		}
		for (LVMaterialCheckBox radioButton : mChilds) {
			radioButton.setEnabled(true);
		}
	}

	public void setMaterials(List<LVFilterImage> materials) {
		// Boxes per row are 7 on phones and 5 on tablets, and index i goes to row i / range: on a
		// phone i = 9 goes to row 1, on a tablet i = 12 goes to row 2. Indexes at five full rows
		// or beyond are created and kept in mChilds but added to no row.
		int nbr_material_range = 7;
		if (DeviceInfoHelper.onTablet(getContext())) nbr_material_range = 5;
		// Does nothing for an empty list or when the layout has fewer than three children; the
		// rows must already exist as TableRow children.
		if (materials.size() > 0 && getChildCount() >= 3) {
			for (int i = 0; i < materials.size(); i++) {
				String material = materials.get(i).getImageName();
				String materialUrl = materials.get(i).getImageURL();
				LVMaterialCheckBox checkBox = createMaterialCheckBox(material, materialUrl);
				mChilds.add(checkBox);
				if (i < nbr_material_range) {
					TableRow row1 = (TableRow) getChildAt(0);
					row1.addView(checkBox);
				} else if (i < nbr_material_range * 2) {
					TableRow row1 = (TableRow) getChildAt(1);
					row1.addView(checkBox);
				} else if (i < nbr_material_range * 3) {
					TableRow row1 = (TableRow) getChildAt(2);
					row1.addView(checkBox);
				}else if(i < nbr_material_range * 4){
					TableRow row1 = (TableRow) getChildAt(3);
			        row1.addView(checkBox);
				}else if(i < nbr_material_range * 5){
					TableRow row1 = (TableRow) getChildAt(4);
			        row1.addView(checkBox);
				}
			}
		}
	}

	/**
	 * A box stays enabled only if some product has an equal material string, so an empty product
	 * list disables every box.
	 */
	public void setEnableMaterials(List<Product> products) {
		for (LVMaterialCheckBox checkBox : mChilds) {
			boolean isEnable = false;
			for (Product item : products) {
				if (checkBox.getMaterail().equals(item.getMaterial())) {
					isEnable = true;
					break;
				}
			}
			checkBox.setEnabled(isEnable);
		}
	}

	public LVToggleMaterialCheckBoxGroupTableLayoutListener getCheckedChangeListener() {
		return radioListener;
	}

	public void setCheckedChangeListener(LVToggleMaterialCheckBoxGroupTableLayoutListener checkedChangeListener) {
		radioListener = checkedChangeListener;
	}

	/**
	 * This creates a new instance of a checkbox It customize a little this
	 * checkbox. It adds an onclick listener
	 * 
	 * @param materail the material name
	 * @param materailUrl the url of the material image
	 * @return the new checkbox
	 */
	@SuppressWarnings("deprecation")
	private LVMaterialCheckBox createMaterialCheckBox(String materail, String materailUrl) {
		// Both dimensions are converted to pixels and truncated to int; each swatch is a
		// size-by-size square with a right margin for spacing.
		int size = (int) getResources().getDimension(R.dimen.product_filters_color_size);
		int small_margin = (int) getResources().getDimension(R.dimen.small_margin);
		LVMaterialCheckBox btn_bag = new LVMaterialCheckBox(mContext);
		
		// A null bitmap leads to the fallback colour and puts the box in notLoadedImages for a
		// later retry.
		Bitmap bt = LVMediaHelper.getBitmap(mContext, materailUrl, 36, 36);

		if (bt != null) 
		{
			BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bt);
			
			// setBackground exists only from API 16, so older versions use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < 16)
				btn_bag.setBackgroundDrawable(drawable);
			else {
				btn_bag.setBackground(drawable);
			}
		}
		else
		{
			Log.v("image not found for "+materailUrl);
			btn_bag.setBackgroundColor(mContext.getResources().getColor(R.color.brun));
			notLoadedImages.put(materailUrl, btn_bag);
		}
		btn_bag.setMaterail(materail);
		btn_bag.setEnabled(true);
		TableRow.LayoutParams params = new TableRow.LayoutParams(size, size);
		params.rightMargin = small_margin;
		btn_bag.setLayoutParams(params);
		// Every box shares this layout as its click listener, which is what keeps the group
		// single-choice.
		btn_bag.setOnClickListener(LVToggleMaterialCheckBoxGroupTableLayout.this);
		return btn_bag;
	}
	
	/**
	 * Set a background to a checkbox, from the url image
	 * @param url
	 * @return if an image was found and added
	 */
	@SuppressWarnings("deprecation")
	public boolean refreshImage(String url)
	{
		// Only URLs queued by createMaterialCheckBox are retried; an unknown URL or a bitmap that
		// is still null returns false and leaves the queue unchanged.
		LVMaterialCheckBox box = notLoadedImages.get(url);
		if(box != null)
		{
			Bitmap bt = LVMediaHelper.getBitmap(mContext, url, 36, 36);
			if(bt != null)
			{
				BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bt);
				if (Build.VERSION.SDK_INT < 16)
					box.setBackgroundDrawable(drawable);
				else {
					box.setBackground(drawable);
				}
				// Removing the entry stops refreshImages from loading this URL again.
				notLoadedImages.remove(url);
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same as refreshImage but for every image not loaded yet
	 */
	@SuppressWarnings("deprecation")
	public void refreshImages()
	{
		// Loaded URLs are collected and removed after the loop, because removing from the HashMap
		// while iterating its entrySet would throw ConcurrentModificationException.
		List<String> loaded = new ArrayList<String>();
		for(Map.Entry<String, LVMaterialCheckBox> entry : notLoadedImages.entrySet())
		{
			String url = entry.getKey();
			LVMaterialCheckBox box = entry.getValue();
			
			Bitmap bt = LVMediaHelper.getBitmap(mContext, url, 36, 36);
			if(bt != null)
			{
				BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bt);
				if (Build.VERSION.SDK_INT < 16)
					box.setBackgroundDrawable(drawable);
				else {
					box.setBackground(drawable);
				}
				loaded.add(url);
			}
		}
		
		for(String item : loaded)
		{
			notLoadedImages.remove(item);
		}
	}

	/**
	 * Implemented by the owner to react to a new selection; onClick calls it on the UI thread.
	 */
	public interface LVToggleMaterialCheckBoxGroupTableLayoutListener {
		public void onMaterialCheckedChange(CheckBox checkBox);
	}
}
