/*
 * Supplies one LVXmasSlidePageFragment per image to a state-saving pager and hands every page the
 * same click listener. It recycles a page's bitmap when the pager destroys that page.
 */
package com.lanteren.android.master.christmasslideshow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.lanteren.android.webservices.data.Image;

import java.util.ArrayList;
import java.util.List;

public class LVXmasSlidePagerAdapter extends FragmentStatePagerAdapter {
private List<Image> mImages = new ArrayList<Image>();
private LVXmasSlidePageFragment.LVXmasSlidePageFragmentListener mListener;
	public LVXmasSlidePagerAdapter(FragmentManager fm, List<Image>images, LVXmasSlidePageFragment.LVXmasSlidePageFragmentListener listener) {
		super(fm);

		// The caller's list is kept by reference, so getCount follows its current size.
		mImages = images;
		mListener = listener;
	}

	@Override
	public Fragment getItem(int position) {
		// A fresh fragment is built for each request; the listener is not kept in its arguments,
		// so it is set on every new instance.
		LVXmasSlidePageFragment item = LVXmasSlidePageFragment.newInstance(mImages.get(position), position);
		item.setListener(mListener);
		return item;
	}

	@Override
	public int getCount() {
		return mImages.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		Log.d("adapter", "destroyItem");
		((LVXmasSlidePageFragment)object).cleanUp();
	}
}
