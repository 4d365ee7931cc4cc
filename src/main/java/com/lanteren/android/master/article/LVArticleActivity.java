/*
 * Shows one text-template campaign content item passed in through the launching intent: date,
 * title, text, a screen-sized image and an optional external link button, and lets the user share
 * it. onCreate reads the content and builds the tracking parameters that each later Primo event
 * and page call reuses through mAdditionalParameters. If no content arrives, the activity finishes
 * at once. onStart and onStop pair the Pritatix calls, and onResume and onPause forward to
 * Tealium. The share button reveals the icons panel, and shareActions records each share with both
 * trackers before handing off to LVShareHelper, whose current share object onCreate sets to this
 * content.
 */
package com.lanteren.android.master.article;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.MSTVString;
import com.fenbenor.utils.NetworkHelper;
import com.fenbenor.utils.log.Log;
import com.tealium.library.Tealium;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseFullScreenActivity;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.helper.LVShareHelper;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.ChapterParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.tracking.TwitterTagHelper;
import com.lanteren.android.utils.ViewUtils;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.tealium.TealiumUtils;

import java.util.HashMap;
import java.util.Map;

public class LVArticleActivity extends LVBaseFullScreenActivity {

    /**
     * Holds the per-network share icons; it becomes visible only through
     * showShareIconsPanelAction.
     */
    private ViewGroup mShareIconsPanel;
    private ImageButton mShareBtn;
    private LVTextView mTVDate;
    private LVTextView mTVTitle;
    private LVTextView mTVText;
    private ImageView mImageView;
    /**
     * The item read from the intent extra "selected content"; it is non-null whenever onCreate
     * completes normally, and the link button and shareActions read it later.
     */
    private Content mNativeSlideShowContent;
    private Button mUrlButton;
    /**
     * Built once in onCreate from the content's chapter tag and the current campaign, so every
     * Primo event and page call sent by this activity carries the same chapter and campaign
     * fields.
     */
    private AdditionalParameters mAdditionalParameters;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity);

        mShareIconsPanel = (ViewGroup) findViewById(R.id.icons_layout);
        mShareBtn = (ImageButton) findViewById(R.id.share_button);

        mTVDate = (LVTextView) findViewById(R.id.date_textview);
        mTVTitle = (LVTextView) findViewById(R.id.title_textview);
        mTVText = (LVTextView) findViewById(R.id.description_textview);

        mImageView = (ImageView) findViewById(R.id.imageView);

        // A tap logs click_share first, then fades the share button out and the icons panel in.
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrimoHelper.trackEvent(LVArticleActivity.this, "click_share",
                        TrackingParameters.getInstance(LVArticleActivity.this).getJsonObject(mAdditionalParameters));
                showShareIconsPanelAction(mShareBtn);
            }
        });

        // check if there is any object passed for this activity
        mNativeSlideShowContent = (Content) getIntent().getSerializableExtra("selected content");
        // Without content nothing can be shown or shared. Finishing inside onCreate makes Android
        // skip onStart, onResume, onPause and onStop, so the tracking in those methods never runs
        // with mAdditionalParameters still null.
        if (mNativeSlideShowContent == null) {
            finish();
            return;
        }

        mTVDate.setText(mNativeSlideShowContent.getDate());
        mTVTitle.setText(mNativeSlideShowContent.getTitle());
        mTVText.setText(mNativeSlideShowContent.getText());

        //set up primo parameters
        Campaign campaign = LVDataManager.getCurrentCampaign();
        // The campaign id is turned into text for the builder, e.g. id 42 becomes "42". The
        // chapter type is fixed to TEXT_TEMPLATE for this screen.
        mAdditionalParameters = new ChapterParameters
                .Builder()
                .setChapterTitle(mNativeSlideShowContent.getChapter_tag())
                .setChapterType(ChapterParameters.ChapterType.TEXT_TEMPLATE)
                .setCampaignId(String.valueOf(campaign.getId()))
                .setCampaignName(campaign.getCampaign_tag()).build();


        // Image loading preparation
        int width = DeviceInfoHelper.getScreenWidth(this);
        // The screen's width and height are the size requested from LVMediaHelper.getBitmap for
        // the content image.
        int height = DeviceInfoHelper.getScreenHeight(this);

        Bitmap bm = LVMediaHelper.getBitmap(this, mNativeSlideShowContent.getImage_url(), width, height);
        // A null bitmap is only logged, and the image view keeps whatever the layout gives it.
        if (bm != null) {
            mImageView.setImageBitmap(bm);
        } else {
            // if no image display message
            Log.v("not find image " + mNativeSlideShowContent.getImage_url());
        }

        // set the object used for sharing
        LVShareHelper.currentShareObject = mNativeSlideShowContent;


        mUrlButton = (Button) findViewById(R.id.url_button);

        // Both the link text and the URL must be non-empty for the button to show; if either is
        // missing, the button is removed from the layout with GONE.
        String url_text = mNativeSlideShowContent.getExternal_url_text();
        String url = mNativeSlideShowContent.getExternal_url();

        // if url text and url are defined show button
        if (!MSTVString.isEmptyOrNull(url) && !MSTVString.isEmptyOrNull(url_text)) {

            mUrlButton.setText(url_text);

            // The button's background and font colours come from the content item itself.
            ViewUtils.customizeActionButton(mUrlButton, mNativeSlideShowContent.getExternal_url_background_color(),
                    mNativeSlideShowContent.getExternal_url_font_color());

            mUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrimoHelper.trackEvent(LVArticleActivity.this, "click_external_url_button",
                            TrackingParameters.getInstance(LVArticleActivity.this).getJsonObject(mAdditionalParameters));

                    // The URL is re-read from the content at click time and opened with
                    // ACTION_VIEW. The click event is logged before the launch, so it is recorded
                    // even if starting the activity fails.
                    Uri uri = Uri.parse(mNativeSlideShowContent.getExternal_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

        } else {
            mUrlButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is paired with the stop call in onStop, so every start reported to Pritatix has a
        // matching stop.
        Pritatix.onStartActivity(this);
        // Every visible start reports a "chapter_page" view with the same chapter parameters used
        // by the events.
        PrimoHelper.trackPage(this, "chapter_page",TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

        Map<String, String> params = new HashMap<>();
        // With campaign tag "spring", content_id is "Campaign/spring". The Tealium page name
        // appends the tag directly, giving "LVPass/CampaignContent/TextTemplatespring".
        params.put("content_id", "Campaign/" + LVDataManager.getCurrentCampaign().getCampaign_tag());

        TealiumUtils.trackPage(this, "LVPass/CampaignContent/TextTemplate" + LVDataManager.getCurrentCampaign().getCampaign_tag(), "Campaign", params);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Pritatix.onStopActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tealium.onPause here pairs with Tealium.onResume in onResume.
        Tealium.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tealium.onResume(this);
    }


    public void backAction(View target) {
        // This calls super.onBackPressed rather than this class's override, so only click_back is
        // logged, not click_devicenativebackbutton as well.
        PrimoHelper.trackEvent(this, "click_back", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
        super.onBackPressed();
    }

    /**
     * show the icons panel by making it visible and animate it, in the same time is animating share button so
     * is fading out
     */
    public void showShareIconsPanelAction(View target) {

        // The panel is made visible before its fade-in starts. setFillAfter keeps both animations
        // at their end state, but the share button's own visibility is never changed, so it stays
        // in the layout while faded.
        mShareIconsPanel.setVisibility(View.VISIBLE);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setFillAfter(true);
        target.startAnimation(fadeOut);

        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeIn.setFillAfter(true);
        mShareIconsPanel.startAnimation(fadeIn);

    }


    public void shareActions(View target) {

        HashMap<String, String> param = new HashMap<>();
        param.put("control", String.valueOf(target.getId()));

        Campaign campaign = LVDataManager.getCurrentCampaign();

        if (campaign != null) {
            param.put("campaign", "LVPASS_" + campaign.getId());
            param.put("campaign_title", campaign.getCampaign_tag());

        } else {
            param.put("campaign", "");
        }

        param.put("chapter_title", mNativeSlideShowContent.getChapter_tag());

        // Mail, message, Twitter, Facebook and any unmatched id leave this true. The closing alert
        // can therefore appear only when the Google+, Pinterest, Weibo or WeChat helper returns
        // false.
        boolean isSharingPossible = true;
        int id = target.getId();

        // These fields are shared by every network; each branch adds its own "network" value
        // before sending.
        Map<String, String> tealiumParams = new HashMap<>();
        tealiumParams.put("event_label", "Share");
        tealiumParams.put("content_type", "TextTemplate");
        tealiumParams.put("content_id", "Campaign/" + LVDataManager.getCurrentCampaign().getCampaign_tag());

        // Each branch tracks before it attempts the share, so the tap is recorded even when the
        // tablet or offline checks below stop the share.
        if (id == R.id.share_button_mail) {
            PrimoHelper.trackEvent(this, "share_email", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            tealiumParams.put("network", "Mail");
            TealiumUtils.trackEvent("Campaign", "Share/Mail", tealiumParams);
            LVShareHelper.shareByMail(this);
        } else if (id == R.id.share_button_message) {
            PrimoHelper.trackEvent(this, "share_sms", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            tealiumParams.put("network", "Sms");
            TealiumUtils.trackEvent("Campaign", "Share/Sms", tealiumParams);

            // On tablets the SMS share is replaced by an alert, and the return skips the final
            // availability check.
            if (DeviceInfoHelper.onTablet(this)) {
                LVAlertPopUpHelper.showAlert(this, getString(R.string.share_alert_title));
                return;
            }
            LVShareHelper.shareByMessage(this);

        } else if (id == R.id.share_button_twitter) {
            PrimoHelper.trackEvent(this, "share_twitter", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            tealiumParams.put("network", "Twitter");
            TealiumUtils.trackEvent("Campaign", "Share/Twitter", tealiumParams);
            // Twitter and Facebook need a network connection. When offline, an alert is shown and
            // the method returns before the share helper is called.
            if (!NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                LVAlertPopUpHelper.showAlertNet(this, false);
                return;
            }
            // The Twitter tag helper is set up with confirm and cancel tags and this chapter's
            // parameters before shareByTwitter is called, so they are in place when that share
            // starts.
            TwitterTagHelper.setShouldLog(true);
            TwitterTagHelper.setOkTag("click_go_share_twitter");
            TwitterTagHelper.setCancelTag("click_cancel_share_twitter");
            TwitterTagHelper.setParameters(mAdditionalParameters);
            LVShareHelper.shareByTwitter(this);
        } else if (id == R.id.share_button_facebook) {
            PrimoHelper.trackEvent(this, "share_facebook", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            tealiumParams.put("network", "Facebook");
            TealiumUtils.trackEvent("Campaign", "Share/Facebook", tealiumParams);
            if (!NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                LVAlertPopUpHelper.showAlertNet(this, false);
                return;
            }

            // Facebook takes two listeners, which log whether the user goes ahead with the share
            // or cancels it.
            LVShareHelper.shareByFb(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrimoHelper.trackEvent(LVArticleActivity.this, "click_go_share_facebook",
                            TrackingParameters.getInstance(LVArticleActivity.this).getJsonObject(mAdditionalParameters));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrimoHelper.trackEvent(LVArticleActivity.this, "click_cancel_share_facebook",
                            TrackingParameters.getInstance(LVArticleActivity.this).getJsonObject(mAdditionalParameters));
                }
            });


        } else if (id == R.id.share_button_googleplus) {
            PrimoHelper.trackEvent(this, "share_googleplus", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            tealiumParams.put("network", "GooglePlus");
            TealiumUtils.trackEvent("Campaign", "Share/GooglePlus", tealiumParams);

            isSharingPossible = LVShareHelper.shareByGooglePlus(this);


        } else if (id == R.id.share_button_pinterest) {
            PrimoHelper.trackEvent(this, "share_pinterest", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            tealiumParams.put("network", "Pinterest");
            TealiumUtils.trackEvent("Campaign", "Share/Pinterest", tealiumParams);
            isSharingPossible = LVShareHelper.shareByPinterest(this);

        } else if (id == R.id.share_button_weibo) {
            // Weibo and WeChat send only a Tealium event; no Primo event is logged for them.
            tealiumParams.put("network", "Weibo");
            TealiumUtils.trackEvent("Campaign", "Share/Weibo", tealiumParams);
            isSharingPossible = LVShareHelper.shareByWeibo(this);

        } else if (id == R.id.share_button_wechat) {
            tealiumParams.put("network", "Wechat");
            TealiumUtils.trackEvent("Campaign", "Share/Wechat", tealiumParams);
            isSharingPossible = LVShareHelper.shareByWechat(this);
        }


        // This alert tells the user that the chosen network's share could not be started.
        if (!isSharingPossible) {
            LVAlertPopUpHelper.showAlert(this, getString(R.string.share_app_alert_context));
        }

    }

    @Override
    public void onBackPressed() {
        // super runs first, and the click_devicenativebackbutton event is sent afterwards with the
        // same chapter parameters.
        super.onBackPressed();
        PrimoHelper.trackEvent(this, "click_devicenativebackbutton", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
    }



}
