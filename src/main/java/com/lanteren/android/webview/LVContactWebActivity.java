package com.lanteren.android.webview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanteren.android.R;
import com.lanteren.android.tracking.TrackInfo;

/**
 * Contact page web view. onCreate records an analytics view and shows the control bar, and the
 * back action finishes the screen. The tracking hooks give contact-page event names, with separate
 * shopping bag tags for the mco and non-mco cases and no close-contact tag.
 */
public class LVContactWebActivity extends LVWebViewActivity {

	private ViewGroup mBackLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EasyTracker.getTracker().sendView(getString(R.layout.contact_activity));

		mBackLayout = (ViewGroup) findViewById(R.id.control_bar_include);
		mBackLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Replaces the inherited back action so that it only closes this screen.
	 */
	@Override
	public void backAction(View target) {
		finish();
	}

	@Override
	public TrackInfo getMenuClickTag() {
		return new TrackInfo("click_menu_from_contact_page");
	}

	@Override
	public TrackInfo getBagClickTag() {
		return new TrackInfo("click_shopping_bag_from_contact_page_mco");

	}

	@Override
	public TrackInfo getBagClickTagNonMco() {
		return new TrackInfo("click_shopping_bag_from_contact_page_nonmco");

	}

	@Override
	public TrackInfo getNativeBackTag() {
		return new TrackInfo("click_devicenativebackbutton_from_contact_page");
	}
	
	/**
	 * No event name is given for closing the contact page here.
	 */
	@Override
	public TrackInfo getCloseContactTag() {
		return null;
	}

}
