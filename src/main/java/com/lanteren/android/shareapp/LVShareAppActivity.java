/*
 * Share-the-app screen: on create it prepares the social library and publishes a subject, text and
 * URL bundle in LVShareHelper.currentShareObject for the share helpers. Each share button goes
 * through shareActions, which logs a Primo event for most networks, checks tablet or network
 * preconditions, and calls the matching helper. A failed share shows an alert; otherwise a Tealium
 * "Share/<network>" event is sent. Page tracking runs on every start, and Tealium is told about
 * resume and pause.
 */
package com.lanteren.android.shareapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.mysociallib.MSTVSocial;
import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.NetworkHelper;
import com.tealium.library.Tealium;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVShareHelper;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.tracking.TwitterTagHelper;
import com.lanteren.tealium.TealiumUtils;

import java.util.HashMap;

public class LVShareAppActivity extends LVBaseActivity implements IWXAPIEventHandler
{
    /**
     * Tealium tag used both for this activity and as the category of share events.
     */
    private static final String TEALIUM_TAG_SHARE_APP = "ShareApp";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setTealiumTag(TEALIUM_TAG_SHARE_APP);

        // Init Facebook SDK
        MSTVSocial.getInstance().fkAddPermission(new String[] { "publish_stream", "read_stream", "email", "offline_access" });
        MSTVSocial.getInstance().fkInit(getPreferences(MODE_PRIVATE), "YOUR_FACEBOOK_APP_ID", LVShareAppActivity.this);

        setContentView(R.layout.share_app_activity);

        EasyTracker.getTracker().sendView(getString(R.layout.share_app_activity));

        // Init attribute for sharing
        Bundle obj = new Bundle();
        obj.putString("share subject", getString(R.string.share_app_label));
        obj.putString("share text", getString(R.string.share_app_sharing_text));
        obj.putString("share url", getString(R.string.share_app_sharing_url));
        // Replaces the process-wide share object before any button can be pressed. The share
        // helpers read these three keys from it.
        LVShareHelper.currentShareObject = obj;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only this request code is handed to the social library's authorization callback; any
        // other result is ignored here.
        switch (requestCode)
        {
            // Facebook authorization result
            case 64206:
                MSTVSocial.getInstance().fkAuthorizeCallback(this, requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Pritatix starting
        Pritatix.onStartActivity(this);

        // Runs on every start, so returning to this screen records the page again in Primo and
        // Tealium.
        PrimoHelper.trackPage(this, "share_the_app_page", TrackingParameters.getInstance(this).getJsonObject());

        TealiumUtils.trackPage(this, "LVPass/ShareApp", "SocialNetworks");
    }

    @Override
    protected void onStop()
    {
        // Pritatix stopping
        Pritatix.onStopActivity(this);

        super.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Tealium.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Tealium.onPause(this);
    }

    public void onCloseShareActivity(View view)
    {
        PrimoHelper.trackEvent(this, "click_close", TrackingParameters.getInstance(this).getJsonObject());

        finish();
    }

    /** WeChat callback */
    @Override
    public void onReq(BaseReq req)
    {
    }

    /** WeChat callback */
    @Override
    public void onResp(BaseResp resp)
    {
        // No result code is handled; every WeChat response is ignored.
        switch (resp.errCode)
        {
            default:
                break;
        }
    }

    public void shareActions(View v)
    {
        // Defaults to success, so mail, SMS, Twitter and Facebook always count as shared once
        // their helper is called. Only the Google+, Pinterest, Weibo and WeChat helpers can report
        // failure.
        boolean shareSucceed = true;
        // Stays null for an id that matches no button, so no share event is sent below.
        String networkName = null;

        int id = v.getId();

        if (id == R.id.share_button_mail)
        {
            networkName = getString(R.string.network_mail);

            PrimoHelper.trackEvent(this, "share_email", TrackingParameters.getInstance(this).getJsonObject());

            LVShareHelper.shareByMail(this);
        }
        else if (id == R.id.share_button_message)
        {
            networkName = "Sms";

            PrimoHelper.trackEvent(this, "share_sms", TrackingParameters.getInstance(this).getJsonObject());

            // SMS is refused on tablets; the early return skips the share and the Tealium event,
            // though the Primo event is already sent.
            if (DeviceInfoHelper.onTablet(this) == true)
            {
                LVAlertPopUpHelper.showAlert(this, getString(R.string.share_alert_title));
                return;
            }

            LVShareHelper.shareByMessage(this);
        }
        else if (id == R.id.share_button_twitter)
        {
            networkName = getString(R.string.network_twitter);

            PrimoHelper.trackEvent(this, "share_twitter", TrackingParameters.getInstance(this).getJsonObject());

            // Twitter and Facebook need a network. When offline they show the network alert and
            // return before the share event.
            if (!NetworkHelper.isNetworkAvailable(getApplicationContext()))
            {
                LVAlertPopUpHelper.showAlertNet(this, false);
                return;
            }

            // The tag helper is set up before sharing so the Twitter dialog can log its page and
            // its OK or cancel clicks with these names.
            TwitterTagHelper.setShouldLog(true);
            TwitterTagHelper.setOkTag("click_go_share_twitter");
            TwitterTagHelper.setCancelTag("click_cancel_share_twitter");

            TwitterTagHelper.setShouldLogPage(true);
            TwitterTagHelper.setPageTag("popup_share_twitter");

            LVShareHelper.shareByTwitter(this);
        }
        else if (id == R.id.share_button_facebook)
        {
            networkName = getString(R.string.network_facebook);

            PrimoHelper.trackEvent(this, "share_facebook", TrackingParameters.getInstance(this).getJsonObject());

            if (!NetworkHelper.isNetworkAvailable(getApplicationContext()))
            {
                LVAlertPopUpHelper.showAlertNet(this, false);
                return;
            }

            // The two listeners only record whether the user confirmed or cancelled the Facebook
            // share; the share itself is done by the helper.
            LVShareHelper.shareByFb(this, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PrimoHelper.trackEvent(LVShareAppActivity.this, "click_go_share_facebook", TrackingParameters
                            .getInstance(LVShareAppActivity.this).getJsonObject());
                }
            }, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PrimoHelper.trackEvent(LVShareAppActivity.this, "click_cancel_share_facebook", TrackingParameters
                            .getInstance(LVShareAppActivity.this).getJsonObject());
                }
            });
        }
        else if (id == R.id.share_button_googleplus)
        {
            networkName = "GooglePlus";

            PrimoHelper.trackEvent(this, "share_googleplus", TrackingParameters.getInstance(this).getJsonObject());

            shareSucceed = LVShareHelper.shareByGooglePlus(this);
        }
        else if (id == R.id.share_button_pinterest)
        {
            networkName = getString(R.string.network_pinterest);

            PrimoHelper.trackEvent(this, "share_pinterest", TrackingParameters.getInstance(this).getJsonObject());

            shareSucceed = LVShareHelper.shareByPinterest(this);
        }
        else if (id == R.id.share_button_weibo)
        {
            // Weibo and WeChat send no Primo event, only the final Tealium event.
            networkName = getString(R.string.network_weibo);

            shareSucceed = LVShareHelper.shareByWeibo(this);
        }
        else if (id == R.id.share_button_wechat)
        {
            networkName = getString(R.string.network_webchat);

            shareSucceed = LVShareHelper.shareByWechat(this);
        }

        // For example, if shareByPinterest returns false, the alert is shown and nothing is sent
        // to Tealium. If it returns true, the event "Share/" plus the Pinterest network name is
        // sent with label Share and content type App.
        if (!shareSucceed)
        {
            LVAlertPopUpHelper.showAlert(this, getString(R.string.share_app_alert_context));
        }
        else if (networkName != null)
        {
            HashMap<String, String> events = new HashMap<String, String>();
            events.put("event_label", "Share");
            events.put("network", networkName);
            events.put("content_type", "App");
            TealiumUtils.trackEvent(TEALIUM_TAG_SHARE_APP, "Share/" + networkName, events);
        }
    }

}
