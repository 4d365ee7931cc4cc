/*
 * Shared base for screens that show store web pages. Subclasses choose whether the footer logo may
 * appear and pass the page address in the BASE_URL extra. onCreate sets the layout, binds views
 * and configures two web views; when online, the address gets tracking parameters and then loads
 * in the main view with session headers. The main view's client routes each navigation: mail and
 * phone links go to other apps, foreign hosts go to a chooser, known store paths finish the screen
 * or open home, cart or a dialog, and other store links reload through the same tracking step.
 * Page script reaches native analytics through a JavaScript bridge, and the cart view reports its
 * item count through an alert.
 */
package com.lanteren.android.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteren.android.R;
import com.lanteren.android.domain.model.Consent;
import com.lanteren.android.helper.DataManager;
import com.lanteren.android.webservices.data.LVSync;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppInjector;
import unnamed.ContextHelper;
import unnamed.EnvironmentHelper;
import unnamed.LogHelper;
import unnamed.Navigator;
import unnamed.NetworkHelper;
import unnamed.OfflineDialog;
import unnamed.ScreenHelper;
import unnamed.UserPreferences;
import unnamed.VisitorIdHelper;
import unnamed.cdw;
import unnamed.cea;
import unnamed.ceg;
import unnamed.cep;
import unnamed.ceq;
import unnamed.cke;
import unnamed.ex;
import unnamed.ki;
import unnamed.kj;
import unnamed.kk;

@SuppressLint({"SetJavaScriptEnabled"})
public abstract class LVWebViewActivity extends kk implements ex.b {
    private static final String TAG = LVWebViewActivity.class.getSimpleName();
    private String baseUrl;
    private WebView cartWebView;
    // Collects the subscriptions created when tracked URLs load, tying them to this activity;
    // onDestroy calls a() on it before the web views are torn down.
    private final ceg subscriptions = new ceg();
    private ViewGroup rootscrollview;
    private ImageView loading;
    private View footer;
    private WebView mainWebView;
    // Any message, whatever its what value, reveals the main view and stops the spinner.
    // onPageFinished posts one 2000 ms after each finished page, and onDestroy drops pending ones
    // so no view is touched after teardown.
    private final Handler hideHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            mainWebView.setVisibility(View.VISIBLE);
            loading.clearAnimation();
            loading.setVisibility(View.INVISIBLE);
            return false;
        }
    });
    private final Navigator navigator = new Navigator();
    // Holds the activity only through a weak reference, so a pending delayed message does not keep
    // a destroyed activity in memory.
    private final RefreshHandler refreshHandler = new RefreshHandler(this);
    private final boolean enabled = true;

    /** Re-checks the sync data every 3 seconds while the activity is resumed. */
    static class RefreshHandler extends Handler {
        private final WeakReference<LVWebViewActivity> activityRef;

        RefreshHandler(LVWebViewActivity lVWebViewActivity) {
            activityRef = new WeakReference<>(lVWebViewActivity);
        }

        /**
         * Each message runs the sync check and queues the next 1001 message, so the single send in
         * onResume starts a loop every 3000 ms until onPause removes 1001 messages. If the
         * activity has been collected, nothing is requeued and the loop ends.
         */
        @Override
        public void handleMessage(Message message) {
            LVWebViewActivity lVWebViewActivity = activityRef.get();
            if (lVWebViewActivity == null) {
                return;
            }
            lVWebViewActivity.checkLVSyncAvailable();
            sendMessageDelayed(obtainMessage(1001), 3000L);
        }
    }

    // setFooterVisible combines this with the layout check in updateFooterVisibility, so returning
    // false keeps the footer hidden in every layout.
    protected abstract boolean isFooterEnabled();

    // The order matters: the layout must be set before bindViews looks views up, and setupWebViews
    // needs the bound fields.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        e().a(this);
        bindViews();
        setupWebViews();
    }

    // Every later method relies on these fields, so this must run after setContentView and before
    // setupWebViews.
    private void bindViews() {
        this.mainWebView = (WebView) findViewById(R.id.web_view);
        this.footer = findViewById(R.id.footer_logo_image);
        this.loading = (ImageView) findViewById(R.id.loading);
        this.cartWebView = (WebView) findViewById(R.id.cart_web_view);
        this.rootscrollview = (ViewGroup) findViewById(R.id.mainscrollview);
    }

    // Stops the three-second sync-check loop that onResume starts.
    @Override
    public void onPause() {
        super.onPause();
        refreshHandler.removeMessages(1001);
    }

    // Subscriptions are released and delayed reveal messages dropped before the web views are
    // destroyed, so no callback reaches a destroyed view. The views are taken out of the scroll
    // view first, and the fields are nulled afterwards.
    @Override
    public void onDestroy() {
        subscriptions.a();
        this.hideHandler.removeCallbacksAndMessages(null);
        if (this.rootscrollview != null) {
            this.rootscrollview.removeAllViews();
        }
        if (this.cartWebView != null) {
            resetWebView(this.cartWebView);
        }
        if (this.mainWebView != null) {
            resetWebView(this.mainWebView);
        }
        this.cartWebView = null;
        this.mainWebView = null;
        super.onDestroy();
    }

    // Clears history and cache, swaps in a blank page and pauses the view before destroy().
    // pauseTimers and resumeTimers act on every web view in the process, so calling both in turn
    // leaves timers running for other screens.
    private void resetWebView(WebView webView) {
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadUrl("about:blank");
        webView.onPause();
        webView.removeAllViews();
        webView.destroyDrawingCache();
        webView.pauseTimers();
        webView.resumeTimers();
        webView.destroy();
    }

    // Starts the refresh loop immediately and also runs the sync check once directly.
    @Override
    public void onResume() {
        super.onResume();
        refreshHandler.sendEmptyMessage(1001);
        checkLVSyncAvailable();
    }

    // Web history comes first: back steps through pages in the main view. Once there is none,
    // e().c() is called while e().e() is above zero, and otherwise the activity closes.
    @Override
    public void onBackPressed() {
        if (mainWebView.canGoBack()) {
            mainWebView.goBack();
        } else if (e().e() > 0) {
            e().c();
        } else {
            finish();
        }
    }

    // Repeats the last two steps of onBackPressed but skips web history, and always returns true.
    @Override
    public boolean g() {
        if (e().e() > 0) {
            e().c();
        } else {
            finish();
        }
        return true;
    }

    // Both views are configured before any load: JavaScript, DOM storage and app cache are on for
    // each, and both get the analytics bridge named androidPrimoTracker. The main view also allows
    // geolocation and starts fully zoomed out, through initial scale 1 with overview mode and a
    // wide viewport.
    private void setupWebViews() {
        ScreenHelper.setup(this);
        ((TextView) findViewById(R.id.intro_title)).setText(getString(R.string.oopsTitle));
        this.mainWebView.resumeTimers();
        this.mainWebView.setBackgroundColor(getResources().getColor(R.color.white));
        WebSettings settings = this.mainWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        this.mainWebView.setInitialScale(1);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        this.mainWebView.setWebViewClient(new LVWebViewClient());
        this.mainWebView.setWebChromeClient(new MainChromeClient());
        this.mainWebView.setVisibility(View.INVISIBLE);
        this.mainWebView.addJavascriptInterface(new TrackerInterface(), "androidPrimoTracker");
        // Shows the footer only for subclasses that enable it; updateFooterVisibility re-evaluates
        // this on every layout.
        this.footer.setVisibility(isFooterEnabled() ? 0 : 8);
        this.loading.setVisibility(View.INVISIBLE);
        this.cartWebView.resumeTimers();
        this.cartWebView.setWebViewClient(new LVCartWebViewClient());
        this.cartWebView.setWebChromeClient(new CartChromeClient());
        settings = this.cartWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        this.cartWebView.addJavascriptInterface(new TrackerInterface(), "androidPrimoTracker");
        this.mainWebView.setVisibility(View.INVISIBLE);
        // Without a connection, no URL loads and only the offline dialog appears; the main view
        // stays invisible.
        if (NetworkHelper.isConnected((Context) this)) {
            this.mainWebView.setVisibility(View.VISIBLE);
            this.baseUrl = getIntent().getStringExtra("BASE_URL");
            // A missing or empty BASE_URL closes the screen before any load starts or the layout
            // listener is added.
            if (this.baseUrl == null || this.baseUrl.length() <= 0) {
                LogHelper.debug(TAG, "onCreate :   baseUrl == " + this.baseUrl);
                finish();
                return;
            }
            // The page loads only once loadTrackedUrl emits the final address, and the
            // subscription is kept so onDestroy can release it.
            subscriptions.a(loadTrackedUrl(this.baseUrl).c(url -> loadUrlWithSession(url)));
            // Re-runs the footer check on every global layout, so the footer hides while the
            // scroll view is 300 or more pixels shorter than the root view.
            this.rootscrollview.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateFooterVisibility(this));
            return;
        }
        OfflineDialog.show((Context) this, true);
    }

    // When the consent switch is on, the stored consent is fetched and its analytics flag is
    // appended as consents=true or consents=false. Otherwise the builder's current URL is emitted
    // unchanged. For example, ...?lvpass=true&appvi=V becomes ...&consents=false when analytics
    // consent is off.
    private cea buildConsentUrl(final Uri.Builder builder, Boolean bool) {
        return bool.booleanValue() ? AppInjector.from((Context) this).getRepository().getConsent().b(cke.a).d(consent -> appendConsentParam(builder, consent)) : cdw.a(builder.toString());
    }

    private static String appendConsentParam(Uri.Builder builder, Consent consent) {
        builder.appendQueryParameter("consents", Boolean.toString(consent.getAnalyticsTrackersConsent()));
        return builder.toString();
    }

    // Parameter order is to, subject, body, cc: the second argument becomes SUBJECT and the third
    // becomes TEXT, matching the call in shouldOverrideUrlLoading. The rfc822 type marks the
    // content as an email message.
    private static Intent createMailIntent(String to, String string, String str, String cc) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{to});
        intent.putExtra("android.intent.extra.TEXT", str);
        intent.putExtra("android.intent.extra.SUBJECT", string);
        intent.putExtra("android.intent.extra.CC", cc);
        intent.setType("message/rfc822");
        return intent;
    }

    private static void logLoadError(Throwable th) {
        LogHelper.error(TAG, "addSpecPramaToUrl ", th);
    }

    // Addresses whose host is not a store host pass through unchanged. Store addresses get
    // lvpass=true and the visitor id as appvi, then the consents flag depending on the repository
    // switch; the chain logs a throwable through logLoadError and the produced text through
    // logInfo. For example, a store page /mobile/x_y/page becomes
    // /mobile/x_y/page?lvpass=true&appvi=ID&consents=true.
    private cdw<String> loadTrackedUrl(String str) {
        final Uri parse = Uri.parse(str);
        if (!isBrandstoreHost(parse.getHost())) {
            return cdw.a(str);
        }
        final Uri.Builder buildUpon = parse.buildUpon();
        buildUpon.appendQueryParameter("lvpass", "true");
        buildUpon.appendQueryParameter("appvi", VisitorIdHelper.getVisitorId());
        return AppInjector.from((Context) this).getRepository().isConsentParamEnabled().b(cke.a)
                .a((ceq<Boolean, cea>) bool -> buildConsentUrl(buildUpon, bool))
                .b(th -> logLoadError(th))
                .a((cep<String>) text -> logInfo(text));
    }

    // USERID_SF and TOKEN_SF are sent only when a token is stored; with no token the map stays
    // empty and the page loads without extra headers. These headers go only with this top-level
    // request.
    private void loadUrlWithSession(String str) {
        Map<String, String> hashMap = new HashMap<>();
        String token = UserPreferences.getToken(this);
        if (!TextUtils.isEmpty(token)) {
            hashMap.put("USERID_SF", UserPreferences.getUserId(this));
            hashMap.put("TOKEN_SF", token);
        }
        this.mainWebView.loadUrl(str, hashMap);
    }

    private static void dismissDialog(kj kjVar, View view) {
        kjVar.dismiss();
    }

    // The go button sends the given string to an outside viewer through an ACTION_VIEW intent, and
    // cancel only dismisses the dialog.
    private void showMylvDialog(final String url) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.remove_product_layout, null);
        ((TextView) inflate.findViewById(R.id.delete_message)).setText(getString(R.string.delete_product_dialog_mylv));
        final kj dialog = new kj.a(this).b(inflate).c();
        inflate.findViewById(R.id.btn_go_to_mylv).setOnClickListener(view -> openDialogLink(dialog, url, view));
        inflate.findViewById(R.id.btn_cancel_dialog).setOnClickListener(view -> dismissDialog(dialog, view));
    }

    // The dialog is dismissed first, so it is gone before the viewer activity starts.
    private void openDialogLink(kj kjVar, String str, View view) {
        kjVar.dismiss();
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }

    // The context from ContextHelper is installed before onCreate, so layouts and getString calls
    // in this activity resolve through it.
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ContextHelper.wrap(context));
    }

    // Calls a(true) on the object returned by f(); when f() returns null this does nothing.
    @Override
    public void a() {
        ki bar = f();
        if (bar != null) {
            bar.a(true);
        }
    }

    // Client for the main view only; the cart view uses LVCartWebViewClient.
    class LVWebViewClient extends WebViewClient {
        private LVWebViewClient() {
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
            if (!isBrandstoreHost(str)) {
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
                return;
            }
            httpAuthHandler.proceed("webuser", EnvironmentHelper.isProduction() ? "AUTH_PASSWORD_1" : "AUTH_PASSWORD_2");
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Any load error stops the view and steps back one page, or closes the screen when there
         * is no history, so the user is not left on the failed page.
         */
        @Override
        public void onReceivedError(WebView webView, int errCode, String description, String url) {
            String str = LVWebViewActivity.TAG;
            LogHelper.debug(str, "onReceivedError : " + description);
            webView.stopLoading();
            if (mainWebView.canGoBack()) {
                mainWebView.goBack();
            } else {
                finish();
            }
        }

        /**
         * The reveal comes 2000 ms after each finished page. The store locator skips the sync
         * check.
         */
        @Override
        public void onPageFinished(WebView webView, String str) {
            String str2 = LVWebViewActivity.TAG;
            LogHelper.debug(str2, "LVWebViewClient : onPageFinished url:" + str);
            super.onPageFinished(webView, str);
            hideHandler.sendEmptyMessageDelayed(0, 2000);
            if (!(LVWebViewActivity.this instanceof LVStoreLocatorActivity)) {
                LVWebViewActivity.this.checkLVSyncAvailable();
            }
        }

        /**
         * Hides the page and spins the loading image until hideHandler's delayed message reveals
         * the page again.
         */
        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            String str2 = LVWebViewActivity.TAG;
            LogHelper.debug(str2, "LVWebViewClient : onPageStarted url:" + str);
            mainWebView.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(LVWebViewActivity.this, R.anim.rotateloading);
            loading.startAnimation(loadAnimation);
        }

        /**
         * Each main-view navigation is checked in a fixed order, and the first match wins. Mail
         * and phone links go to other apps; foreign hosts and social links go to a chooser;
         * /homepage opens home natively; any mylv link opens the dialog; remaining store links go
         * through the pattern tables and finally the tracking reload. Returning true cancels the
         * view's own load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogHelper.debug(LVWebViewActivity.TAG, "LVWebViewClient shouldOverrideUrlLoading url:" + url);
            if (url == null) {
                return false;
            }
            LVSync lVSync = DataManager.getLVSync(getApplicationContext());
            // Reaching the confirmation page wipes all cookies, including the session, but the
            // checks continue below, so the page itself still loads.
            if (lVSync != null && lVSync.getConfirmation_page_url() != null && url.contains(lVSync.getConfirmation_page_url())) {
                CookieManager.getInstance().removeAllCookie();
            }
            if (url.startsWith("mailto:")) {
                MailTo parse = MailTo.parse(url);
                String to = parse.getTo();
                String subject = parse.getSubject();
                String cc = parse.getCc();
                String body = parse.getBody();
                Intent createMailIntent = LVWebViewActivity.createMailIntent(to, subject, body, cc);
                startActivity(createMailIntent);
                return true;
            } else if (url.startsWith("tel:")) {
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url)));
                return true;
            } else if (!isBrandstoreHost(Uri.parse(url).getHost()) || url.contains("twitter") || url.contains("facebook") || url.contains("pinterest") || url.contains("plus.google")) {
                LVWebViewActivity.this.openInChooser(url);
                return true;
            } else if (url.contains("/homepage")) {
                navigator.openHome((Context) LVWebViewActivity.this);
                return false;
            } else if (url.contains("mylv")) {
                showMylvDialog(url);
                return true;
            } else {
                if (LVWebViewActivity.this instanceof LVCartActivity) {
                    try {
                        String productPageUrl = lVSync.getProduct_page_url();
                        if (!(productPageUrl == null || !url.startsWith(productPageUrl.substring(0, productPageUrl.lastIndexOf("/"))))) {
                            return true;
                        }
                    } catch (Exception e) {
                        LogHelper.error(LVWebViewActivity.TAG, "shouldOverrideUrlLoading", e);
                    }
                }
                // String.matches requires the whole URL to match, so these patterns fire only for
                // exact paths, such as a locale root like /mobile/en_us/ or its Collections page,
                // and not for deeper pages or URLs with a query string.
                String[] finishPatterns = {"(http|https)://webuser:AUTH_PASSWORD_2@(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/",
                        "(http|https)://(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/",
                        "(http|https)://m.brandstore.example/mobile/(\\w+)_(\\w+)/",
                        "(http|https)://webuser:AUTH_PASSWORD_2@(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/Collections",
                        "(http|https)://(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/Collections",
                        "(http|https)://m.brandstore.example/mobile/(\\w+)_(\\w+)/Collections"};
                String[] homePatterns = {"(http|https)://webuser:AUTH_PASSWORD_2@(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/home",
                        "(http|https)://(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/home",
                        "(http|https)://m.brandstore.example/mobile/(\\w+)_(\\w+)/home"};
                String[] purchasesPatterns = {"(http|https)://(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/My-LV-section/My-purchases",
                        "(http|https)://webuser:AUTH_PASSWORD_2@(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/My-LV-section/My-purchases",
                        "(http|https)://(\\w+).brandstore.example/mobile/(\\w+)_(\\w+)/My-LV-section/My-purchases"};
                String[] cartPatterns = {"(http|https)://(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/cart",
                        "(http|https)://webuser:AUTH_PASSWORD_2@(org-secure-prp|org-m-prp).brandstore.example/mobile/(\\w+)_(\\w+)/cart",
                        "(http|https)://(\\w+).brandstore.example/mobile/(\\w+)_(\\w+)/cart"};
                String[] collectionsPatterns = {"(http|https)://org-secure-prp.brandstore.example/mobile/(\\w+)_(\\w+)/Collections",
                        "(http|https)://webuser:AUTH_PASSWORD_2@org-secure-prp.brandstore.example/mobile/(\\w+)_(\\w+)/Collections",
                        "(http|https)://secure.brandstore.example/mobile/(\\w+)_(\\w+)/Collections"};
                // A locale root or its Collections page closes the screen instead of loading.
                for (String pattern : finishPatterns) {
                    if (url.matches(pattern)) {
                        LVWebViewActivity.this.finish();
                        return true;
                    }
                }
                // Opens the native home only when the view has history; otherwise the screen
                // simply closes.
                for (String pattern : homePatterns) {
                    if (url.matches(pattern)) {
                        webView.stopLoading();
                        if (mainWebView.canGoBack()) {
                            navigator.openHome((Context) LVWebViewActivity.this);
                        } else {
                            LVWebViewActivity.this.finish();
                        }
                        return true;
                    }
                }
                // finishPatterns runs first and already covers the prp hosts' Collections pages,
                // so only the secure host reaches this branch. That branch reloads the screen's
                // base address without loadTrackedUrl or session headers.
                for (String pattern : collectionsPatterns) {
                    if (url.matches(pattern)) {
                        webView.stopLoading();
                        mainWebView.loadUrl(baseUrl);
                        return true;
                    }
                }
                // Purchases pages never load here; they open the dialog, whose button sends the
                // URL to an outside viewer.
                for (String pattern : purchasesPatterns) {
                    if (url.matches(pattern)) {
                        webView.stopLoading();
                        showMylvDialog(url);
                        return true;
                    }
                }
                // Cart pages open the native cart screen, except inside the cart screen itself,
                // where every cart pattern is skipped and the URL falls through to the reload
                // below.
                int length = cartPatterns.length;
                int i = 0;
                while (i < length) {
                    if (!url.matches(cartPatterns[i]) || LVWebViewActivity.this instanceof LVCartActivity) {
                        i++;
                    } else {
                        webView.stopLoading();
                        navigator.openCart(LVWebViewActivity.this);
                        return true;
                    }
                }
                // The original navigation is cancelled, and the tracked version loads once the
                // chain emits, so in-app store pages carry the tracking parameters.
                subscriptions.a(loadTrackedUrl(url).c(urlToLoad -> loadUrlInPage(urlToLoad)));
                LVWebViewActivity.this.checkLVSyncAvailable();
                return true;
            }
        }

        private void loadUrlInPage(String urlToLoad) {
            mainWebView.loadUrl(urlToLoad);
        }
    }

    class MainChromeClient extends WebChromeClient {
        private MainChromeClient() {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
            callback.invoke(str, isBrandstoreHost(Uri.parse(str).getHost()), false);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            String str = LVWebViewActivity.TAG;
            LogHelper.debug(str, "LVWebChromeClient : onJsAlert url:" + url);
            LogHelper.debug(LVWebViewActivity.TAG, "LVWebChromeClient : onJsAlert message:" + message);
            jsResult.confirm();
            if (message.equalsIgnoreCase("FooterOnclick")) {
                showMylvDialog(getString(R.string.dialog_footer_message));
            }
            if (message.equalsIgnoreCase("BackHomOnclick")) {
                webView.stopLoading();
                if (mainWebView.canGoBack()) {
                    mainWebView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
    }

    class CartChromeClient extends WebChromeClient {
        private CartChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
            String str3 = LVWebViewActivity.TAG;
            LogHelper.debug(str3, "LVCartWebChromeClient : onJsAlert url:" + str);
            LogHelper.debug(LVWebViewActivity.TAG, "LVCartWebChromeClient : onJsAlert message:" + str2);
            jsResult.confirm();
            if (str2 != null) {
                try {
                    DataManager.saveSkuNumber(LVWebViewActivity.this, Integer.parseInt(str2.trim()));
                    LVWebViewActivity.this.c();
                } catch (NumberFormatException e) {
                    LogHelper.error(LVWebViewActivity.TAG, "LVCartWebChromeClient : onJsAlert", e);
                }
            }
            return true;
        }
    }

    class LVCartWebViewClient extends WebViewClient {
        private LVCartWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            String str2 = LVWebViewActivity.TAG;
            LogHelper.debug(str2, "LVCartWebViewClient : onPageFinished url:" + str);
            // Reads the cart item count from the page and reports it through a JS alert
            LVWebViewActivity.this.cartWebView.loadUrl("javascript:var elements = document.getElementsByClassName(\"skuNumb tablet\");if(elements.length != 0) {\talert(elements[0].innerHTML);}else alert('0');");
        }
    }

    // Added to both web views under the name androidPrimoTracker. Methods marked
    // JavascriptInterface are called from page script on a background thread, not the UI thread.
    class TrackerInterface {
        TrackerInterface() {
        }

        @JavascriptInterface
        public void trackPage(String logicalName, String jsondata) {
            JSONObject tpm = null;
            try {
                tpm = new JSONObject(jsondata);
            } catch (JSONException e) {
            }
            AnalyticsTracker.trackPage(LVWebViewActivity.this, logicalName, tpm);
        }

        @JavascriptInterface
        public boolean hasActiveTracker() {
            return true;
        }

        @JavascriptInterface
        public void trackEvent(String name, String jsondata) {
            JSONObject tpm = null;
            try {
                tpm = new JSONObject(jsondata);
            } catch (JSONException e) {
            }
            AnalyticsTracker.trackEvent(LVWebViewActivity.this, name, tpm);
        }
    }

    private void updateFooterVisibility(LVWebViewActivity context) {
        // A gap under 300 pixels between the root view height and the scroll view height shows the
        // footer. For example, root 1920 and scroll 1700 give 220, so the footer is shown; scroll
        // 1000 gives 920, so it is hidden.
        context.setFooterVisible(context.rootscrollview.getRootView().getHeight() - context.rootscrollview.getHeight() < 300);
    }

    private void setFooterVisible(boolean show) {
        // isFooterEnabled always wins: a subclass that disables the footer keeps it hidden
        // whatever the layout.
        this.footer.setVisibility(isFooterEnabled() && show ? 0 : 8);
    }

    private void openInChooser(String url) {
        // Wrapping the intent in a chooser titled with open_mail_with makes the user pick an app
        // even when a default handler is set.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        startActivity(Intent.createChooser(intent, getString(R.string.open_mail_with)));
    }

    // Only logs when sync data is missing and changes no state, so the refresh loop and the
    // page-load calls serve only as diagnostics.
    private void checkLVSyncAvailable() {
        if (DataManager.getLVSync(this) == null) {
            LogHelper.debug(TAG, "reloadCartCheck : Attention!!! DataManager.getLVSync(this) == null");
        }
    }

    private static void logInfo(String text) {
        LogHelper.debug(TAG, "addSpecPramaToUrl :" + text);
    }

    private static boolean isBrandstoreHost(String host) {
        // Accepts the bare store domain or any subdomain, lowercased with the root locale so the
        // device language cannot change the mapping. A null host is rejected, as is a host that
        // merely ends with the domain text without the leading dot.
        if (host == null) {
            return false;
        }
        String lower = host.toLowerCase(Locale.ROOT);
        return lower.equals("brandstore.example") || lower.endsWith(".brandstore.example");
    }
}
