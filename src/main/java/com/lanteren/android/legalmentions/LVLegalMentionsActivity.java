/*
 * Shows the legal-mentions screen. On creation it styles the header and date labels, then picks an
 * HTML asset from the device locale with two fallbacks. It reads that asset line by line into one
 * string and loads it into the WebView, using the asset folder as the base URL. The start/stop and
 * resume/pause callbacks report the page to Pritatix, PrimoHelper and Tealium, and closeAction
 * reports the close click before finishing.
 */
package com.lanteren.android.legalmentions;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.FormatHelper;
import com.fenbenor.utils.log.Log;
import com.tealium.library.Tealium;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.tealium.TealiumUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LVLegalMentionsActivity extends LVBaseActivity {

    /**
     * Serves as this screen's Tealium tag, the category of the close-button link and the suffix of
     * the "LVPass/" page path sent in onStart.
     */
    private final static String TEALIUM_TAG_LEGAL_MENTION = "LegalMention";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTealiumTag(TEALIUM_TAG_LEGAL_MENTION);
        setContentView(R.layout.legal_mentions_activity);
        EasyTracker.getTracker().sendView(getString(R.layout.legal_mentions_activity));

        setCustomFontInHeader();

        final WebView mWebView = (WebView) findViewById(R.id.webView1);

        InputStream is = null;

        // Example: language "fr" and country "CA" give "mentions-fr-CA.html", then
        // "mentions-fr.html", then the fixed "mentions-en.html".
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();

        String langCountryFileName = "mentions-" + language + "-" + country + ".html";
        String langFileName = "mentions-" + language + ".html";
        String defaultFileName = "mentions-en.html";
        Log.v("megalol " + langCountryFileName);
        Log.v("megalol " + langFileName);
        Log.v("megalol " + defaultFileName);

        // Each later name is tried only inside the catch of the one before, so the first asset
        // that opens without an IOException wins.
        try {
            is = getResources().getAssets().open(langCountryFileName);
        } catch (IOException e) {
            Log.v(e.getMessage());

            try {
                is = getResources().getAssets().open(langFileName);
            } catch (IOException e1) {
                Log.v(e1.getMessage());

                try {
                    is = getResources().getAssets().open(defaultFileName);
                } catch (IOException e2) {
                    Log.v(e2.getMessage());
                }
            }
        }

        // A BufferedReader wraps the stream so the HTML can be pulled one line at a time until
        // readLine returns null at end of stream.
        InputStreamReader isr = new InputStreamReader(is);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(isr);
        String read = null;
        try {
            read = br.readLine();
        }
        catch (IOException e) {
            Log.v(e.getMessage());
        }

        // readLine strips line terminators, so the lines are appended one after another with no
        // separator between them.
        while (read != null) {
            sb.append(read);
            try {
                read = br.readLine();
            }
            catch (IOException e) {
            }

        }
        try {
            br.close();
        }
        catch (IOException e) {
            Log.v(e.getMessage());
        }

        String htmlData = sb.toString();
        // the encoding for WebView
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");

        mWebView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "UTF-8", null);


    }

    public void onCustomActionBar() {
        super.onCustomActionBar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Pritatix.onStartActivity(this);

        PrimoHelper.trackPage(this, "legal_mention_page", TrackingParameters.getInstance(this).getJsonObject());

        TealiumUtils.trackPage(this, "LVPass/" + TEALIUM_TAG_LEGAL_MENTION, "LegalAndPrivacy");
    }

    @Override
    protected void onStop() {
        // Pritatix is stopped before super.onStop, mirroring onStart, where it is started after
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

    /**
     * Takes the clicked View so it can serve as a click handler; it sends the "CloseButton" link
     * to Tealium and "click_close" to PrimoHelper, then finishes the screen.
     */
    public void closeAction(View target) {
        TealiumUtils.onLink(target, TEALIUM_TAG_LEGAL_MENTION, "CloseButton");

        PrimoHelper.trackEvent(this, "click_close", TrackingParameters.getInstance(this).getJsonObject());

        finish();
    }

    /**
     * The same asset typeface is created once and applied to both the title and the date label.
     */
    private void setCustomFontInHeader() {
        TextView title = (TextView) findViewById(R.id.legal_mentions_title);

        Typeface tf = Typeface.createFromAsset(getAssets(), "LouisVuitton-Regular.otf");
        title.setTypeface(tf);

        TextView date = (TextView) findViewById(R.id.legal_mentions_date);
        date.setTypeface(tf);

        getString(R.string.legal_mentions_version_date);

        Long installed = DeviceInfoHelper.getInstallDate(this, getPackageName());

        SimpleDateFormat gsdf = new SimpleDateFormat("yyyy/MM/dd");
        Date installedDate = new Date(installed);

        try {
            installedDate = gsdf.parse("2013/10/10");
        } catch (ParseException e) {
            Log.e("ParseException", e);
        }

        // The label text is the version-date resource string immediately followed by
        // FormatHelper's localized date; no separator is inserted here.
        String version = getString(R.string.legal_mentions_version_date) + FormatHelper.localizerDate(this, installedDate);
        date.setText(version);
    }
}
