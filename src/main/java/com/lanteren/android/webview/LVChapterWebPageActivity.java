/*
 * Web view screen for one campaign chapter, started through getIntent, which puts the base URL and
 * the chapter Content into the intent. onCreate reads the content back, and onStart reports a page
 * view built from the chapter tag and the current campaign tag. The site button asks for
 * confirmation before opening the campaign's go-back URL outside the app, and the legal button
 * opens LVLegalActivity when a privacy URL exists. Each tracking-tag hook returns null.
 */
package com.lanteren.android.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.MSTVString;
import com.lanteren.android.R;
import com.lanteren.android.dialog.LVDialog;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.tealium.TealiumUtils;

import java.util.HashMap;
import java.util.Map;

public class LVChapterWebPageActivity extends LVWebViewActivity {

	private Content mContent ;

	/**
	 * The "CONTENT" key must match the one onCreate reads with getSerializableExtra, or mContent
	 * stays null and onStart fails on it.
	 */
	public static Intent getIntent(Context ctx, String url, Content content) {
		Intent intent = new Intent(ctx, LVChapterWebPageActivity.class);
		intent.putExtra(BASE_URL, url);
		intent.putExtra("CONTENT", content);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		openNonLvLinksExternal = false;

		mContent = (Content) getIntent().getSerializableExtra("CONTENT");

		EasyTracker.getTracker().sendView(getString(R.layout.store_activity));

		View backLayout = findViewById(R.id.control_bar_include);
		backLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Uses the go-back URL of the stored campaign, falling back to the open_url string when there
	 * is no campaign or the URL is empty.
	 */
	public void onClickLVSite(View target) {
		LVCampaign campaign = LVDataManager.getCampaigns(this);

		String url = campaign != null ? campaign.getGo_back_url() : null ;

		if (MSTVString.isEmptyOrNull(url)) {
			url = getString(R.string.open_url) ;
		}

		showExitDialog(url);
	}
	
	/**
	 * Back finishes the activity directly instead of using the superclass handling.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Pritatix.onStartActivity(this);
		// content_id becomes "Campaign/" plus the campaign tag, so a tag "abc" gives
		// "Campaign/abc"; getCurrentCampaign must not return null here.
		Map<String, String> params = new HashMap<String, String>();
		params.put("content_id",
				"Campaign/"
						+ LVDataManager.getCurrentCampaign().getCampaign_tag());
		// The chapter tag is appended with no separator, so a tag "ch1" gives
		// "LVPass/CampaignContent/WebPagech1"; mContent is already set because onCreate runs
		// before onStart.
		TealiumUtils.trackPage(this,
				"LVPass/CampaignContent/WebPage" + mContent.getChapter_tag(),
				"Campaign", params);
	}

	@Override
	protected void onStop() {

		// Pritatix is stopped before super.onStop, the reverse of onStart, where it starts after
		// super.onStart.
		Pritatix.onStopActivity(this);
		super.onStop();
	}

	/**
	 * Does nothing when there is no stored campaign or its privacy URL is empty.
	 */
	public void onClickLegal(View target) {
		
		LVCampaign campaign = LVDataManager.getCampaigns(this);
		
		if (campaign != null && !MSTVString.isEmptyOrNull(campaign.getLegal_privacy_url())) {
			Intent intent = new Intent(this, LVLegalActivity.class);
			intent.putExtra(BASE_URL, campaign.getLegal_privacy_url());
			startActivity(intent);
		}
	}
	
	/**
	 * The positive button dismisses the dialog and sends an ACTION_VIEW intent for the URL; the
	 * negative button only dismisses it.
	 */
	private void showExitDialog(final String url) {
		LVDialog dialog = new LVDialog(this);
		dialog.setMessage(getString(R.string.exit_app));
		dialog.positiveButtonClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				startActivity(browserIntent);
			}
		};
		dialog.negativeButtonClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		dialog.show();
	}

	@Override
	public TrackInfo getMenuClickTag() {
		return null;
	}

	@Override
	public TrackInfo getNativeBackTag() {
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
	public TrackInfo getCloseContactTag() {
		return null;
	}

}
