/*
 * Shopping-bag screen built on the shared web-view activity: it is started with a page address in
 * the BASE_URL extra, shows the footer logo, and records a page view each time it starts. Tapping
 * the footer opens the privacy page from the stored sync data in a fragment. Cookies are flushed
 * to storage when the screen stops.
 */
package com.lanteren.android.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;

import com.lanteren.android.R;
import com.lanteren.android.helper.DataManager;
import com.lanteren.android.webservices.data.LVSync;

import unnamed.AnalyticsTracker;
import unnamed.LegalWebFragment;
import unnamed.PrimoAnalyticsParam;
import unnamed.TransactionHelper;

public class LVCartActivity extends LVWebViewActivity {

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    /**
     * The base activity reads BASE_URL in onCreate and finishes at once if the value is null or
     * empty, so callers must pass a real address.
     */
    public static Intent createIntent(Context context, String str) {
        Intent intent = new Intent(context, LVCartActivity.class);
        intent.putExtra("BASE_URL", str);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The footer view exists only after super.onCreate has set the layout and bound views, so
        // the listener has to be attached after that call.
        findViewById(R.id.footer_logo_image).setOnClickListener(view -> onFooterClick(view));
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackPage(this, "shopping_bag_page", PrimoAnalyticsParam.buildParam(this).toJson());
    }

    private void showLegalMentions() {
        LVSync lVSync = DataManager.getLVSync(this);
        // With no stored sync data, or a sync record without a privacy address, a tap does
        // nothing: no event is tracked and no fragment is added.
        if (!(lVSync == null || TextUtils.isEmpty(lVSync.getLegal_privacy_url()))) {
            AnalyticsTracker.trackEvent(this, "click_legal_mention_footer", PrimoAnalyticsParam.buildParam(this).toJson());
            TransactionHelper.wrap(e().a().a(2130771991, 2130771992, 2130771991, 2130771992).a(16908290, LegalWebFragment.newInstance(lVSync.getLegal_privacy_url()), LegalWebFragment.TAG).a(LegalWebFragment.TAG), (Context) this).commit();
        }
    }

    private void onFooterClick(View view) {
        showLegalMentions();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes cookies gathered by the web views to storage, so the shopping session survives
        // this screen going away.
        CookieSyncManager.getInstance().sync();
    }
}
