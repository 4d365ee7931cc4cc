package com.lanteren.android.webview;

import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanteren.android.R;
import com.lanteren.android.tracking.TrackInfo;

/**
 * Product selection web view that only adds an analytics screen view when it is created. All of
 * its tracking-tag hooks return null, so this screen supplies no event names for menu, bag, close
 * or back actions.
 */
public class LVProduitSelectionActivity extends LVWebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EasyTracker.getTracker().sendView(getString(R.layout.activity_produit));

	}

	/**
	 * Returns null, like every other tracking hook in this class.
	 */
	@Override
	public TrackInfo getMenuClickTag() {
		return null;
	}

	@Override
	public TrackInfo getBagClickTag() {
		return null;
	}

	@Override
	public TrackInfo getBagClickTagNonMco() {
		return null;
	}

	@Override
	public TrackInfo getCloseTutorialTag() {
		return null;
	}

	@Override
	public TrackInfo getCloseMenuTag() {
		return null;
	}

	@Override
	public TrackInfo getNativeBackTag() {
		return null;
	}

	@Override
	public TrackInfo getCloseContactTag() {
		return null;
	}

}
