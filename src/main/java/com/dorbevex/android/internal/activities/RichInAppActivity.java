/*
 * Shows an in-app campaign in a CampaignView and removes it with the campaign's exit animation.
 * onCreate loads the campaign and keeps its display option, which onBackPressed, onClose and the
 * onResume timeout all check. onClose starts the exit animation, and onAnimationEnd runs when it
 * finishes, hiding the view and finishing the activity. onPause sets the paused flag and onResume
 * clears it, so a timeout that fires while the activity is paused does not close the campaign.
 */
package com.dorbevex.android.internal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.object.campaigns.InAppCampaign;
import com.dorbevex.android.internal.object.campaigns.option.DisplayOption;
import com.dorbevex.android.webview.CurrentCampaignEventListener;

import unnamed.BaseCampaignActivity;
import unnamed.CampaignContent;
import unnamed.CampaignView;
import unnamed.LogValue;
import unnamed.Logger;

public class RichInAppActivity extends BaseCampaignActivity implements Animation.AnimationListener, CurrentCampaignEventListener {
    private DisplayOption displayOption = null;
    private boolean paused;
    private String campaignId = null;
    private CampaignView campaignView;

    public static void launchCampaign(Context context, String campaignId) {
        Intent intent = new Intent(context, RichInAppActivity.class);
        intent.putExtra("com.dorbevex.android.internal.campaign.id", campaignId);
        // NEW_TASK lets a context that is not an activity start this one. NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the campaign out of the back stack and out of the recents
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);

        Logger.debug("IN_APP_CAMPAIGN", "RichInAppActivity#launchRichCampaign");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        campaignView.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        // With the close button off, or a view that cannot be closed yet, back is swallowed and
        // the campaign stays on screen.
        if (displayOption.hasCloseButtonEnabled() && campaignView.canBeClosed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClose() {
        if (displayOption.hasCloseButtonEnabled() && campaignView.canBeClosed()) {
            // Posting to the main looper lets onClose be called from any thread, because the view
            // animation has to start on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Animation animation = displayOption.createExitAnimation(RichInAppActivity.this);
                    animation.setAnimationListener(RichInAppActivity.this);
                    campaignView.startAnimation(animation);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String richId = this.getIntent().getStringExtra("com.dorbevex.android.internal.campaign.id");
        String url;
        InAppCampaign campaign;

        // With an id, the campaign comes from the database and its URL from
        // CampaignContent.getLocalUrl. Without one, both the campaign parcel and its zip URL come
        // from intent extras.
        if (richId != null) {
            campaign = (InAppCampaign) Hub.getDatabase().getCampaign(richId);
            url = CampaignContent.getLocalUrl(campaign.getIdentifier());

        } else {
            campaign = getIntent().getParcelableExtra("com.dorbevex.android.internal.campaign");
            url = getIntent().getStringExtra("com.dorbevex.android.internal.campaign.zip.url");
        }

        // The URL is stored on the campaign and read back through getExtraData when the view is
        // built.
        campaign.setExtraData(url);

        campaignId = campaign.getIdentifier();
        campaignView = new CampaignView(this, campaign.fitsDeviceDimensions(), campaign.getDisplayOption(), campaign.getExtraData(), this);
        displayOption = campaign.getDisplayOption();
        setContentView(campaignView);
        Logger.debug("IN_APP_CAMPAIGN", "RichInAppActivity#onCreate");

        Hub.getLogManager().log(3, "FALogNameInAppDisplayed", new LogValue(campaignId));
    }

    public void onDestroy() {
        Hub.getLogManager().log(3, "FALogNameInAppDismissed", new LogValue(campaignId));
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    protected void onResume() {
        super.onResume();

        // postDelayed takes milliseconds, so a timeout of 5000 calls onClose 5 seconds after
        // resume. A timeout of zero or less turns automatic closing off.
        if (this.displayOption.getTimeout() > 0L) {
            Handler timerHandler = new Handler();
            timerHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!RichInAppActivity.this.paused) {
                        RichInAppActivity.this.onClose();
                    }
                }

            }, this.displayOption.getTimeout());
        }
        this.paused = false;
    }
}
