/*
 * Hosts the contact screen inside LVWebViewActivity, shows its control bar, and pairs each
 * lifecycle step with the matching analytics call. On stop it also tracks a Primo event when the
 * launching intent carried a TrackInfo. Both click handlers read the current campaign from
 * LVDataManager. One opens the go-back URL in an external app after an exit confirmation; the
 * other opens the privacy URL in LVLegalActivity.
 */
package com.lanteren.android.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.MSTVString;
import com.tealium.library.Tealium;
import com.lanteren.android.R;
import com.lanteren.android.dialog.LVDialog;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.android.webview.LVLegalActivity;
import com.lanteren.android.webview.LVWebViewActivity;
import com.lanteren.tealium.TealiumUtils;

/**
 * Web-view variant of the contact screen. Its tracking uses Pritatix, Primo and Tealium hooks
 * across the lifecycle.
 */
public class LVContactActivityDebug extends LVWebViewActivity {

    /**
     * Intent extra key for a serialized TrackInfo, which onStop reads to build a Primo event.
     */
    public static final String PRIMO_TAG = "primo_class_name";

    private static final String TEALIUM_TAG_CONTACT_FORM = "ContactForm";

    private WebView webView1;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTealiumTag(TEALIUM_TAG_CONTACT_FORM);
        
        // The included control bar is made visible for this screen.
        View interior = findViewById(R.id.control_bar_include);
        interior.setVisibility(View.VISIBLE);

        EasyTracker.getTracker().sendView(getString(R.layout.contact_activity_debug));

    }
    
    @Override

    protected void onStart() {

        super.onStart();

        Pritatix.onStartActivity(this);

        PrimoHelper.trackPage(LVContactActivityDebug.this, "contact_page", TrackingParameters.getInstance(this).getJsonObject());
        TealiumUtils.trackPage(this, "LVPass/ContactForm", "EmailForm");
    }

    

    @Override

    protected void onStop() {

        // This runs on every stop, so the same event is tracked again each time the screen leaves
        // the foreground. If the TrackInfo has no parameters, an empty AdditionalParameters is
        // sent.
        TrackInfo trackInfo = (TrackInfo) getIntent().getSerializableExtra(PRIMO_TAG);

        if (trackInfo != null) {

            String tag = trackInfo.getTag();

            AdditionalParameters params = new AdditionalParameters();

            if (trackInfo.getParameters() != null) {

                params = trackInfo.getParameters();

            }

            PrimoHelper.trackEvent(LVContactActivityDebug.this, tag, TrackingParameters.getInstance(this).getJsonObject(params));

        }

        // Pritatix is stopped before super.onStop, mirroring onStart, where it starts after
        // super.onStart.
        Pritatix.onStopActivity(this);

        super.onStop();

    }
    
    @Override
    public void onResume() {
        super.onResume();

        Tealium.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        Tealium.onPause(this);
    }

    @Override

    public TrackInfo getCloseContactTag() {

        return null;

    }
    
    public void onClickLVSite(View v) {
    
        LVCampaign currentCampaign = LVDataManager.getCampaigns(this);
        
        // Falls back to the open_url string when there is no campaign or its go-back URL is null
        // or empty.
        String url = currentCampaign != null ? currentCampaign.getGo_back_url() : null;
        
        if (MSTVString.isEmptyOrNull(url)) {
            
            url = getString(R.string.open_url);
            
        }
        
        showExitDialog(url);
        
    }
    
    public void onClickLegal(View v) {
        
        LVCampaign currentCampaign = LVDataManager.getCampaigns(this);
        
        // Without a campaign or a privacy URL, the tap does nothing.
        if (currentCampaign != null && !MSTVString.isEmptyOrNull(currentCampaign.getLegal_privacy_url())) {
            
            Intent intent = new Intent(this, LVLegalActivity.class);
            intent.putExtra(LVWebViewActivity.BASE_URL, currentCampaign.getLegal_privacy_url());
            startActivity(intent);
            
        }
        
    }
    
    /**
     * Only the positive button gets a listener; it dismisses the dialog and then opens url with
     * whichever app handles ACTION_VIEW.
     */
    private void showExitDialog(final String url) {
        LVDialog dialog = new LVDialog(this);
        dialog.setMessage(getString(R.string.exit_app));
        dialog.positiveButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));        
                startActivity(browserIntent); 
            }
        };
        dialog.show();
    }
    
    @Override
    public void backAction(View v) {
        // Replaces the base back handler; it just closes this screen, with no tracking.
        finish();
    }
    
}
