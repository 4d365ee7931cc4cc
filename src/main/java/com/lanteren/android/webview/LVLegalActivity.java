package com.lanteren.android.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.MSTVString;
import com.lanteren.android.R;
import com.lanteren.android.dialog.LVDialog;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.webservices.data.LVCampaign;

/**
 * Legal page web view, opened from the chapter and legal screens with the campaign's privacy URL
 * as BASE_URL. It shows the control bar, finishes on the back action, and brackets its visible
 * lifetime with Pritatix start and stop calls. Its site and legal handlers work like those of
 * LVChapterWebPageActivity, reading the stored campaign from LVDataManager on each click.
 */
public class LVLegalActivity extends LVWebViewActivity {

	private ViewGroup mBackLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EasyTracker.getTracker().sendView(getString(R.layout.legal_activity));

		mBackLayout = (ViewGroup) findViewById(R.id.control_bar_include);
		mBackLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void backAction(View target) {
		finish();
	}

	/**
	 * Pritatix starts after super.onStart and stops before super.onStop, so the calls pair up
	 * inside the activity's visible period.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		Pritatix.onStartActivity(this);
	}

	@Override
	protected void onStop() {

		Pritatix.onStopActivity(this);

		super.onStop();
	}

	/**
	 * Falls back to the open_url string resource when no campaign is stored or its go-back URL is
	 * empty.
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
	 * Starts a new LVLegalActivity on top of this one, loading the privacy URL again; nothing
	 * happens without a campaign or privacy URL.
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
	 * Only the positive listener is set here, so the negative button does whatever LVDialog does
	 * by default.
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
		dialog.show();
	}
}
