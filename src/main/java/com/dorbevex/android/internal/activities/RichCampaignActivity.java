/*
 * Displays a stored rich campaign in a CampaignView and logs when it is displayed and when it is
 * dismissed. createIntent builds the launch intent, and its campaign id extra lets onCreate reload
 * the campaign from the Hub database. onDestroy logs the id that onCreate saved, and both the back
 * key and onClose end in finish.
 */
package com.dorbevex.android.internal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.object.campaigns.RichCampaign;
import com.dorbevex.android.webview.CurrentCampaignEventListener;

import unnamed.BaseCampaignActivity;
import unnamed.CampaignView;
import unnamed.LogValue;
import unnamed.Logger;

public class RichCampaignActivity extends BaseCampaignActivity implements CurrentCampaignEventListener {

    private CampaignView campaignView;
    /**
     * Copied in onCreate so that onDestroy can log the dismissal without loading the campaign
     * again.
     */
    private String campaignId = null;

    public static Intent createIntent(Context context, RichCampaign campaign) {
        // The intent names the action the campaign returns for this context, not this class, so
        // which activity opens depends on intent-filter matching.
        Intent intent = new Intent(campaign.getViewAction(context));
        putCampaignExtras(intent, campaign);
        return intent;
    }

    public static void putCampaignExtras(Intent intent, RichCampaign campaign) {
        intent.putExtra("EXTRA_FA_URL", campaign.getContentUrl());
        intent.putExtra("EXTRA_FA_TITLE", campaign.getContentTitle());
        // onCreate reads only this id back. The URL extra uses the same key that FaWebViewActivity
        // loads.
        intent.putExtra("com.dorbevex.internal.CAMPAIGN_ID", campaign.getIdentifier());
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        String rcId = intent.getStringExtra("com.dorbevex.internal.CAMPAIGN_ID");
        // The cast assumes the campaign stored under this id is a RichCampaign.
        RichCampaign campaign = (RichCampaign) Hub.getDatabase().getCampaign(rcId);
        campaignId = campaign.getIdentifier();
        // Where RichInAppActivity passes campaign.fitsDeviceDimensions() in this slot, this class
        // always passes true.
        campaignView = new CampaignView(this, true, campaign.getDisplayOption(), campaign.getContentUrl(), this);
        setContentView(campaignView);
        Logger.debug("IN_APP_CAMPAIGN", "RichCampaignActivity#onCreate");
        Hub.getLogManager().log(3, "FALogNameInAppDisplayed", new LogValue(campaign.getIdentifier()));
    }

    public void onDestroy() {
        super.onDestroy();
        Hub.getLogManager().log(3, "FALogNameInAppDismissed", new LogValue(campaignId));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 0 and 4 are KeyEvent.ACTION_DOWN and KEYCODE_BACK, so back walks web history first, as
        // in FaWebViewActivity.
        if ((event.getAction() == 0) && (keyCode == 4)) {
            if (campaignView.getWebView().canGoBack()) {
                campaignView.getWebView().goBack();
            }
            else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
