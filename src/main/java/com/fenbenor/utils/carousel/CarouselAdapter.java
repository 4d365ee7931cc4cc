/*
 * Supplies a ViewPager with one fragment per data item and rescales the visible pages while the
 * user swipes. getItem builds each fragment by class name from a Bundle holding its position, a
 * starting scale and the item. instantiateItem and destroyItem keep registeredFragments in step
 * with the pages the pager holds, and onPageScrolled uses that map to reach the current and next
 * page's CarouselLinearLayout. The adapter must also be set as the pager's page-change listener,
 * or no scaling happens.
 */
package com.fenbenor.utils.carousel;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.fenbenor.utils.log.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends FragmentStatePagerAdapter implements
		ViewPager.OnPageChangeListener {

	private Context mContext;
	private FragmentManager mFragmentManager;

	private String mFragmentClassName;
	/**
	 * Maps each position to its live fragment; it only holds pages between instantiateItem and
	 * destroyItem.
	 */
	private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
	private List<?> mItems = new ArrayList<Object>();

	private CarouselLinearLayout cur = null;
	private CarouselLinearLayout next = null;
	private float scale;
	private boolean isScaled;

	public CarouselAdapter(Context context, FragmentManager fm,
			String customFragmentClassName, List<?> itemData) {
		super(fm);
		mContext = context;
		mFragmentManager = fm;
		mFragmentClassName = customFragmentClassName;
		mItems = itemData;
	}
	
	
	public void clearAll() {
		for (int i = 0; i < registeredFragments.size(); i++) {
			mFragmentManager.beginTransaction().remove(registeredFragments.valueAt(i)).commit();
		}
		registeredFragments.clear();
	}

	@Override
	public Fragment getItem(int position) {
		
		// isScaled stays false until the first scroll callback, so position 0 starts at BIG_SCALE
		// only for fragments built after that; every other page starts at SMALL_SCALE (0.7).
		if (position==0 && isScaled)
			scale = CarouselParameter.BIG_SCALE;
		else
			scale = CarouselParameter.SMALL_SCALE;
		
		Fragment itemFragment = null;
		try {
			Object data = mItems.get(position);
			
			Bundle b = new Bundle();
			b.putInt("pos", position);
			b.putFloat("scale", scale);
			// Each item must be Serializable, otherwise the cast throws and getItem fails with
			// that exception as the cause.
			b.putSerializable("data", (Serializable) data);
			
			// Any failure here, including an item that is not Serializable or a bad class name, is
			// logged and rethrown as IllegalStateException.
			itemFragment = Fragment.instantiate(mContext, mFragmentClassName, b);
			
		} catch (Exception e) {
			String message = e.getMessage();
			Log.v(message);
			throw new IllegalStateException("Cannot create page " + position, e);
		}

		return itemFragment;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		// Recorded so onPageScrolled can reach this page's layout by its position.
		registeredFragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public Fragment getRegisteredFragment(int position) {
		return registeredFragments.get(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		isScaled = true;
		
		// positionOffset runs from 0, with page position fully shown, toward 1, with the next page
		// fully shown.
		if (positionOffset >= 0.0f && positionOffset <= 1.0f) {
			
			Fragment curFrag = getRegisteredFragment(position);

			if (curFrag instanceof CarouselFragment) {

				cur = ((CarouselFragment) curFrag).carouselLayout;

				if (cur != null) {
					// Shrinks the current page linearly: an offset of 0.5 gives 1.0 - 0.5 * 0.3 =
					// 0.85.
					cur.setScaleBoth(CarouselParameter.BIG_SCALE - positionOffset * CarouselParameter.DIFF_SCALE);	
				}
				
				
			}
			
			// The last page has no neighbour to grow.
			if (position + 1 < mItems.size()) {
				
				Fragment nextFrag = getRegisteredFragment(position + 1);
	
				if (nextFrag instanceof CarouselFragment) {
	
					next = ((CarouselFragment) nextFrag).carouselLayout;
	
					if (next != null) {
						// Grows the next page by the same amount: an offset of 0.5 gives 0.7 +
						// 0.15 = 0.85, so both pages meet halfway.
						next.setScaleBoth(CarouselParameter.SMALL_SCALE + positionOffset * CarouselParameter.DIFF_SCALE);
					}
					
					
				}
			}
		}

	}

	@Override
	public void onPageSelected(int pos) {
		
	}


}
