package com.lanteren.android.horizon.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanteren.android.R;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.CacheFiles;
import unnamed.CustomDialog;
import unnamed.LocaleHelper;
import unnamed.LogUtils;
import unnamed.ToolbarHelper;

public class CityGuideActivity extends BaseActivity {
    private static final String TAG = CityGuideActivity.class.getSimpleName();
    /**
     * Completed in onCreate before the page is loaded, so it is ready when the page asks for it.
     */
    private String query;
    private WebView webView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492894);

        webView = (WebView) findViewById(R.id.c_webView);
        ToolbarHelper.setup(this);

        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(2131689913));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Runs before the index file is looked up below, so a first launch can load the freshly
        // copied files.
        copyAssets(); // copy asset files

        Analytics.track(new Analytics.Page("LVPass/CityGuide/FeaturedCityGuide", "IoT").withFeature("city_guide_sheet").withValue(getIntent().getStringExtra("city")));

        // A missing city extra becomes the text "null" through string concatenation.
        query = "platform=android&id=" + getIntent().getStringExtra("city");
        // getDisplayLanguage names the language in the default locale itself, so only a French
        // default matches: fr_FR gives lang=fr, while de_DE yields "Deutsch" and lang=en.
        if (Locale.getDefault().getDisplayLanguage().equals("fran\u00e7ais")) {
            query += "&lang=fr";
        } else {
            query += "&lang=en";
        }

        // Java always supports UTF-8, so the catch only satisfies the checked exception; encoding
        // keeps each URL's colons and slashes inside one parameter value.
        try {
            query += "&root=" + URLEncoder.encode("https://data.cityguide.example/", "UTF-8");
            query += "&path=" + URLEncoder.encode("https://pass.cityguide.example/lugg/cityguide", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.log(TAG, "CityGuideActivity : onCreate", e);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String title;
                String content;

                // Returning true stops the WebView from loading the URL; the dialog's buttons
                // decide what happens next.
                if (url != null && url.startsWith("external")) {
                    title = CityGuideActivity.this.getString(2131689911);
                    View dialogView = LayoutInflater.from(CityGuideActivity.this).inflate(2131493054, null);
                    ((TextView) dialogView.findViewById(R.id.enterprise)).setText(title);
                    final CustomDialog enterpriseDialog = new CustomDialog.Builder(CityGuideActivity.this).setView(dialogView).show();

                    dialogView.findViewById(R.id.ok).setOnClickListener(v -> openExternal(enterpriseDialog,view,url,v));
                    dialogView.findViewById(R.id.cancel).setOnClickListener(v -> cancelDialog(enterpriseDialog,v));

                    return true;
                } else if (url != null && url.startsWith("tel:")) {
                    title = CityGuideActivity.this.getString(2131689911);
                    View dialogView = LayoutInflater.from(CityGuideActivity.this).inflate(2131493054, null);
                    ((TextView) dialogView.findViewById(R.id.enterprise)).setText(title);
                    final CustomDialog enterpriseDialog = new CustomDialog.Builder(CityGuideActivity.this).setView(dialogView).show();

                    dialogView.findViewById(R.id.ok).setOnClickListener(v -> callNumber(enterpriseDialog, url, v));
                    dialogView.findViewById(R.id.cancel).setOnClickListener(v -> closeDialog(enterpriseDialog,v));

                    return true;
                } else if (TextUtils.equals(url, "params://init")) {
                    // the page asks for its start parameters
                    webView.loadUrl("javascript:initCityGuide(" + JSONObject.quote(query) + ")");
                    // JSONObject.quote escapes the query into one double-quoted JavaScript string
                    // argument, and the init navigation itself is dropped.
                    return true;
                }

                // Any other URL, including a null one, is loaded by the WebView itself.
                return false;
            }

            private void callNumber(CustomDialog enterpriseDialog, String url, View v) {
                enterpriseDialog.dismiss();
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the tel: number filled in; the user still
                // places the call.
                dialIntent.setData(Uri.parse(url));
                startActivity(dialIntent);
            }

            // Cancelling just dismisses the dialog, leaving the WebView on its current page.
            private void cancelDialog(final CustomDialog enterpriseDialog, final View v) {
                enterpriseDialog.dismiss();
            }

            private void closeDialog(final CustomDialog enterpriseDialog, final View v) {
                enterpriseDialog.dismiss();
            }

            private void openExternal(final CustomDialog enterpriseDialog, final WebView view, final String url, final View v) {
                    enterpriseDialog.dismiss();
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "http" + url.substring("external".length()))));
            }
        });
        String fileLocation = CacheFiles.getFilePath(this, "cityguide/index.html");

        File file = new File(fileLocation);
        // If no cached index exists, for example after a failed copy, nothing is loaded and the
        // WebView stays blank.
        if (file.exists()) {
            webView.loadUrl("file:///" + fileLocation);
        }
    }

    /**
     * The value becomes the city extra, used as the id query parameter and as the analytics value.
     */
    public static Intent newIntent(final Context context, String value) {
        Intent intent = new Intent(context, CityGuideActivity.class);
        intent.putExtra("city", value);
        return intent;
    }


    /**
     * Each file is copied only when absent from the cache, so an existing cached copy is kept as
     * is; asset paths use city_guide/ while cached paths use cityguide/. One catch covers all
     * seven copies, so a failure skips the ones after it.
     */
    private void copyAssets() {
        // copy the city guide web files out of the assets
        try {
            AssetManager assetManager = getAssets();
            String fileName = "cityguide/index.html";
            if (!CacheFiles.exists(this, fileName)) {
                InputStream open = assetManager.open("city_guide/index.html");
                CacheFiles.copyAsset(this, open, fileName);
                LogUtils.log(TAG, "copyNeededFilesAcross: index");
            }
            fileName = "cityguide/scripts/bundle.js";
            if (!CacheFiles.exists(this, fileName)) {
                InputStream open = assetManager.open("city_guide/scripts/bundle.js");
                CacheFiles.copyAsset(this, open, fileName);
                LogUtils.log(TAG, "copyNeededFilesAcross: bundle");
            }
            fileName = "cityguide/scripts/colorstyles.js";
            if (!CacheFiles.exists(this, fileName)) {
                InputStream open = assetManager.open("city_guide/scripts/colorstyles.js");
                CacheFiles.copyAsset(this, open, fileName);
                LogUtils.log(TAG, "copyNeededFilesAcross: colorstyles");
            }
            fileName = "cityguide/scripts/homeslider.js";
            if (!CacheFiles.exists(this, fileName)) {
                InputStream open = assetManager.open("city_guide/scripts/homeslider.js");
                CacheFiles.copyAsset(this, open, fileName);
                LogUtils.log(TAG, "copyNeededFilesAcross: homeslider");
            }
            fileName = "cityguide/scripts/listguides.js";
            if (!CacheFiles.exists(this, fileName)) {
                InputStream open = assetManager.open("city_guide/scripts/listguides.js");
                CacheFiles.copyAsset(this, open, fileName);
                LogUtils.log(TAG, "copyNeededFilesAcross: listguides");
            }
            fileName = "cityguide/scripts/cityslider.js";
            if (!CacheFiles.exists(this, fileName)) {
                InputStream open = assetManager.open("city_guide/scripts/cityslider.js");
                CacheFiles.copyAsset(this, open, fileName);
                LogUtils.log(TAG, "copyNeededFilesAcross: cityslider");
            }
            fileName = "cityguide/styles/styles.css";
            if (!CacheFiles.exists(this, fileName)) {
                InputStream open = assetManager.open("city_guide/styles/styles.css");
                CacheFiles.copyAsset(this, open, fileName);
                LogUtils.log(TAG, "copyNeededFilesAcross: styles");
            }

        } catch (Exception e) {
            LogUtils.log(TAG, "copyNeededFilesAcross", e);
        }
    }
}
