/*
 * Store-locator screen built on the shared web-view activity. Its launch intent takes the page
 * address from the stored sync data, the footer stays hidden, and it records a screen view on
 * create and a page view on each start.
 */
package com.lanteren.android.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanteren.android.helper.DataManager;
import com.lanteren.android.webservices.data.LVSync;

import unnamed.AnalyticsTracker;
import unnamed.PrimoAnalyticsParam;
import unnamed.ScreenTracker;

public class LVStoreLocatorActivity extends LVWebViewActivity {
    /**
     * The address is read from DataManager's sync data when the intent is built, so the page
     * follows whatever sync record is stored at launch time.
     */
    public static Intent createIntent(Context context) {
        LVSync lVSync = DataManager.getLVSync(context);
        Intent intent = new Intent(context, LVStoreLocatorActivity.class);
        intent.putExtra("BASE_URL", lVSync.getStore_locator_url());
        return intent;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackPage(this, "store_locator_page", PrimoAnalyticsParam.buildParam(this).toJson());
    }

    @Override
    protected boolean isFooterEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenTracker.trackScreen("Locator_Screen");
    }
}
