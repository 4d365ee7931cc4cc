/*
 * Hosts a web page inside a fragment and decides, link by link, whether the embedded view loads
 * it, another app handles it, or native navigation takes over. onCreate reads the start URL,
 * onCreateView binds the views and configures the view, and prepareUrl turns brand-domain URLs
 * into an asynchronous task that adds query parameters before loadUrl posts them to the UI thread.
 * A spinner image covers the page from each page start until two seconds after it finishes. A
 * self-repeating handler runs a cart-sync check every three seconds between onResume and onPause,
 * and a layout listener registered from onStart to onStop shows or hides the footer. Subclasses
 * decide only whether the footer may appear.
 */
package com.lanteren.android.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildEnvironment;
import unnamed.DisposableBag;
import unnamed.HomeNavigator;
import unnamed.Injector;
import unnamed.LegalWebFragment;
import unnamed.LogHelper;
import unnamed.NetworkErrorDialog;
import unnamed.NetworkUtils;
import unnamed.OnBackPressedListener;
import unnamed.PopupDialog;
import unnamed.SingleTask;
import unnamed.SingleTaskSource;
import unnamed.ToolbarHelper;
import unnamed.TrackingHelper;
import unnamed.TransactionCommitter;
import unnamed.VisitorIdProvider;
import unnamed.WorkerSchedulers;

public abstract class LVWebViewFragment extends Fragment implements OnBackPressedListener {

    private static final String TAG    = LVWebViewFragment.class.getSimpleName();

    /**
     * Used by shouldOverrideUrlLoading for the two cases that route to the native home screen.
     */
    private final HomeNavigator   navigator        = new HomeNavigator();
    /**
     * Drives the periodic cart check; onResume starts the loop and onPause stops it by removing
     * message 1001.
     */
    private final FragmentHandler fragmentHandler = new FragmentHandler(this);
    /**
     * Start URL taken from the "BASE_URL" argument; also reloaded when a collection link is
     * intercepted. Null or empty means nothing is loaded.
     */
    private String              baseUrl;

    private ViewGroup           rootContainer;
    private WebView             webView;
    private ImageView           delvoyImage;
    private TextView            title;
    private View                footer;

    /**
     * Ends the loading state: onPageFinished posts message 0 here with a two-second delay, so the
     * page appears and the spinner stops that long after loading completes. Returning false lets
     * the handler's own handleMessage run too.
     */
    private final Handler revealHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            webView.setVisibility(View.VISIBLE);
            delvoyImage.clearAnimation();
            delvoyImage.setVisibility(View.INVISIBLE);
            return false;
        };
    });
    /**
     * Holds the URL-preparation subscriptions so onDestroy can dispose any still pending before
     * the view is destroyed.
     */
    private final DisposableBag disposables         = new DisposableBag();

    /**
     * Appends the consent to the url when it is needed.
     */
    private SingleTaskSource<String> buildConsentUrl(Uri.Builder url, Boolean isConsentNeeded) {
        // When consent is needed, the consent lookup runs on the background scheduler and its flag
        // is appended; otherwise the builder's current URL is emitted at once.
        if (isConsentNeeded) {
            return Injector.get(this).getConsentRepository()
                    .getConsent()
                    .subscribeOn(WorkerSchedulers.BACKGROUND)
                    .map(consent -> appendConsent(url, consent));
        } else {
            return SingleTask.of(url.toString());
        }
    }

    /**
     * @param url
     *          to append consent
     * @param consent
     *          to append
     * @return full appended url
     */
    private static String appendConsent(Uri.Builder url, Consent consent) {
        // Mutates the shared builder, so the consent parameter follows the lvpass and appvi
        // parameters added by prepareUrl; a false consent gives "consents=false".
        url.appendQueryParameter("consents", Boolean.toString(consent.getAnalyticsTrackersConsent()));
        return url.toString();
    }

    /**
     * Must run before setupWebView and before onStart, since both dereference these fields.
     */
    private void bindViews(View v) {
        title       = (TextView)v.findViewById(R.id.fragment_webview_title);
        webView     = (WebView)v.findViewById(R.id.fragment_webview_content);
        delvoyImage = (ImageView)v.findViewById(R.id.fragment_webview_delvoyimage);
        footer      = v.findViewById(R.id.fragment_webview_footer);
        rootContainer = (ViewGroup)v.findViewById(R.id.fragment_webview_mainlayout);
    }

    /**
     * Clears state and loads a blank page before destroying. pauseTimers and resumeTimers act on
     * all WebViews in the process, so pausing then resuming leaves other instances running.
     */
    private void destroyWebView(WebView v) {
        v.clearHistory();
        v.clearCache(true);
        v.loadUrl("about:blank");
        v.onPause();
        v.removeAllViews();
        v.destroyDrawingCache();
        v.pauseTimers();
        v.resumeTimers();
        v.destroy();
    }

    /**
     * Asks before leaving the app: Continue dismisses the popup and opens the URL with
     * ACTION_VIEW, Cancel only dismisses it.
     */
    private void showExternalLinkDialog(final String url) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView         = inflater.inflate(R.layout.fragment_popup_mylv_external_link, null);
        TextView messageView = (TextView) dialogView.findViewById(R.id.popup_my_lv_external_link);
        messageView.setText(getString(R.string.myPurchase_message_popup));

        final PopupDialog dialog = new PopupDialog.Builder(getContext())
                .setView(dialogView)
                .show();

        View continueBtn = dialogView.findViewById(R.id.popup_continue_movemylv);
        continueBtn.setOnClickListener(v -> openUrlAndDismiss(dialog, url, v));

        View dismissBtn = dialogView.findViewById(R.id.popup_cancel_movemylv);
        dismissBtn.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private static void logError(Throwable e) {
        LogHelper.error(TAG, "addSpecPramaToUrl ", e);
    }

    private static void dismissDialog(PopupDialog dialog, View v) {
        dialog.dismiss();
    }

    private void openUrlAndDismiss(PopupDialog dialog, String url, View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    private void updateFooterVisibility(boolean isKeyBoardExpanded) {
        // The footer shows only when the subclass allows it and the caller passes true; the
        // keyboard listener passes true when the measured height gap is under 100 dp.
        footer.setVisibility(shouldShowFooter() && isKeyBoardExpanded
                ? View.VISIBLE
                : View.GONE);
    }

    protected abstract boolean shouldShowFooter();

    protected void setTitle(String t) {
        title.setText(t);
    }

    /**
     * Static so it holds no implicit reference to the fragment; every message, whatever its what
     * value, runs one check and queues the next one three seconds later, forming a loop until
     * onPause removes message 1001.
     */
    static class FragmentHandler extends Handler {

        // use weak ref to avoid fragment leak
        private final WeakReference<LVWebViewFragment> fragment;

        FragmentHandler(LVWebViewFragment frag) {
            fragment = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {

            LVWebViewFragment currFrag = fragment.get();
            // The fragment may already be collected, in which case the loop simply ends.
            if(currFrag == null) {
                return;
            }

            currFrag.checkCartSync();
            sendMessageDelayed(obtainMessage(1001), 3 * 1000);

        }
    }

    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Gap in pixels between the full root view height and the bottom of the visible window
            // frame, which grows when a soft keyboard covers the window.
            int heightDiff = rootContainer.getRootView().getHeight() - getHeightWithoutKeyboard();
            // Converts pixels to dp: on a 480 dpi screen, a 900 px gap gives 900 * 160 / 480 = 300
            // dp, so the footer hides; a 72 px gap gives 24 dp, so it may show.
            float dp = heightDiff * 160.f / getResources().getDisplayMetrics().densityDpi;

            // in case of heightDiff < 100 does not cover statusbar or other drawers
            updateFooterVisibility(dp < 100.f);
        }

        private int getHeightWithoutKeyboard() {
            Rect r = new Rect();
            rootContainer.getRootView().getWindowVisibleDisplayFrame(r);
            return r.bottom;
        }
    };

    @Override
    public boolean onBackPressed() {

        // Returns true only when the page history absorbed the back press, so the host handles it
        // otherwise.
        if(webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            baseUrl = args.getString("BASE_URL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must precede setupWebView, which reads the bound view fields.
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        bindViews(view);
        setupWebView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Pending URL tasks are disposed and the reveal message removed first, so neither can
        // touch the view after destroyWebView.
        disposables.clear();
        revealHandler.removeCallbacksAndMessages(null);
        if(rootContainer != null) {
            // Detaching the view from its parent before destroying it.
            rootContainer.removeAllViews();
        }
        if(webView != null) {
            destroyWebView(webView);
        }
        // Cleared so later null checks see the view as gone.
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentHandler.removeMessages(1001);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the three-second loop; the direct call runs a check immediately instead of
        // waiting for the first message.
        fragmentHandler.sendEmptyMessage(1001);
        checkCartSync();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop so the keyboard listener is attached only while the fragment is
        // started; rootContainer is set in onCreateView, which runs earlier.
        rootContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        rootContainer.getViewTreeObserver()
                .removeOnGlobalLayoutListener(keyboardListener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View v) {

        ToolbarHelper.setup(this,
                (Toolbar) v.findViewById(R.id.fragment_webview_toolbar));

        // set background
        webView.resumeTimers();
        // Initial scale 1 with overview mode and wide viewport makes pages open zoomed out to
        // their full width.
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // always enable JavaScript on WebView
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setAppCacheEnabled(true);
        webView.setInitialScale(1);

        // Zoom
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new LVWebViewClient());
        webView.setWebChromeClient(new LVWebChromeClient());

        // Kept hidden until the reveal handler fires after the first page finishes.
        webView.setVisibility(View.INVISIBLE);

        // Pages reach JsTrackerBridge through the JavaScript global androidPrimoTracker.
        webView.addJavascriptInterface(new JsTrackerBridge(), "androidPrimoTracker");

        delvoyImage.setVisibility(View.INVISIBLE);

        // A null context skips the connectivity check and is handled as if online; offline shows
        // the network error dialog and loads nothing.
        if((getContext() == null) || NetworkUtils.isConnected(getContext())) {
            webView.setVisibility(View.VISIBLE);
            if (baseUrl == null || baseUrl.length() <= 0) {
                if(getActivity() != null) {
                    LogHelper.debug(TAG, "onCreate :   content.getUrl() == null ");
                    getActivity().e().c();
                }
            }
            else {
                // prepareUrl may finish on a background thread, so its result goes through
                // loadUrl, which posts to the view's thread.
                disposables.add(prepareUrl(baseUrl)
                                .subscribe(this::loadUrl)
                );

            }
            // The footer view opens the privacy page when tapped.
            View btnConsommateurContainer = v.findViewById(R.id.fragment_webview_footer);
            btnConsommateurContainer.setOnClickListener(LVWebViewFragment.this::onLegalClick);
        }
        else {
            NetworkErrorDialog.show(getContext(),true);
        }
    }

    /**
     * Adds app specific parameters to brand urls
     *
     * @param url
     *            Base url to parse
     * @return task emitting the modified url
     */
    private SingleTask<String> prepareUrl(String url) {
        // Only hosts containing "brand" get parameters; e.g. a page on m.brand.example gets
        // lvpass=true, appvi=<visitor id> and, when consent is needed, consents=true or false. Any
        // other URL is emitted unchanged.
        Uri uri = Uri.parse(url);

        if (uri.getHost().contains("brand")) {
            final Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("lvpass", "true");
            builder.appendQueryParameter("appvi", VisitorIdProvider.getVisitorId());

            // Two lookups chained: the consent-needed flag, then optionally the consent itself,
            // both on the background scheduler; failures are logged and successes log the final
            // URL.
            return Injector.get(this).getConsentRepository()
                            .isConsentNeeded()
                            .subscribeOn(WorkerSchedulers.BACKGROUND)
                            .flatMap(isConsentNeeded -> buildConsentUrl(builder, isConsentNeeded))
                            .doOnError(LVWebViewFragment::logError)
                            .doOnSuccess((String spUrl) -> logUrl(spUrl));
        } else {
            return SingleTask.of(url);
        }
    }

    private void loadUrl(String url) {
        // Posting to the view's queue keeps loadUrl on the thread that owns the view, whichever
        // scheduler emitted the URL.
        webView.post(() -> webView.loadUrl(url));
    }

    private void checkCartSync() {
        // Has no effect besides a debug log when no sync data is stored; called from the handler
        // loop, onResume, page finish and intercepted brand links.
        if(DataManager.getLVSync(getContext()) == null) {
            LogHelper.debug(TAG, "reloadCartCheck : Attention!!! DataManager.getLVSync(getContext()) == null");
        }
    }


    private void onLegalClick(View v) {
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {

        LVSync sync = DataManager.getLVSync(getContext());
        // The privacy page opens only when sync data exists, its privacy URL is not empty and the
        // fragment is attached to an activity.
        if (((sync != null)) && (!TextUtils.isEmpty(sync.getLegal_privacy_url())) && (getActivity() != null)) {
            // Passes four slide animations, the main container id, a LegalWebFragment for the
            // privacy URL and its tag, then commits through TransactionCommitter.
            TransactionCommitter.wrap(getActivity().e().a()
                            .a(R.anim.lvmh_slide_in_top, R.anim.lvmh_slide_out_top, R.anim.lvmh_slide_in_top, R.anim.lvmh_slide_out_top)
                            .a(
                                    R.id.activity_main_container,
                                    LegalWebFragment.newInstance(sync.getLegal_privacy_url()),
                                    LegalWebFragment.TAG
                            )
                            .a(LegalWebFragment.TAG),
                    getActivity())
                    .commit();
        }
    }

    /**
     * This function overrides the behavior of the WebviewClient function called when loading a new URL
     */
    class LVWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            LogHelper.debug(TAG, "LVWebViewClient : onPageFinished url:" + url);
            super.onPageFinished(view, url);
            // Each finished page schedules the reveal two seconds later.
            revealHandler.sendEmptyMessageDelayed(0, 2000);
            // Inside LVStoreLocatorActivity the cart check is skipped.
            if (getContext() instanceof LVStoreLocatorActivity) {
            } else {
                checkCartSync();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogHelper.debug(TAG, "LVWebViewClient : onPageStarted url:" + url);
            // enable rotate delvoy image and hide webview layout
            // while loading the url.
            webView.setVisibility(View.INVISIBLE);
            // Every page start hides the content and restarts the spinner, so each navigation
            // shows the loading state again until its reveal message.
            delvoyImage.setVisibility(View.VISIBLE);
            Animation delvoyAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lvmh_loading);
            delvoyImage.startAnimation(delvoyAnimation);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogHelper.debug(TAG, "onReceivedError : " + description);
            // On a load error the view steps back in history if it can; otherwise, when attached,
            // it calls into the activity.
            view.stopLoading();
            // We open the previous page in available
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (getActivity() != null) {
                    getActivity().e().c();
                }
            }
        }

        /**
         * Help to authorize Host to display webpage.
         *
         * @param view
         *            The web view.
         * @param handler
         *            The HTTP authority request handler.
         * @param host
         *            The host.
         * @param realm
         *            The realm.
         */
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

            // The bare host is prefixed with a scheme so isBrandHost can parse it; non-brand hosts
            // and null hosts are refused without credentials.
            if (host == null || !isBrandHost("https://" + host)) {
                handler.cancel();
                return;
            }
            // Which of the two passwords is sent depends on BuildEnvironment.isDev().
            handler.proceed("webuser", (BuildEnvironment.isDev()) ? "PASSWORD_PLACEHOLDER_1" : "PASSWORD_PLACEHOLDER_2");
        }

        /**
         * Manages the opening of a new url.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogHelper.debug(TAG, "LVWebViewClient shouldOverrideUrlLoading url:" + url);
            // Returning false for null lets the view handle the load itself.
            if (url == null) {
                return false;
            }
            LVSync sync = DataManager.getLVSync(getActivity().getApplicationContext());
            // Reaching the configured confirmation page removes all cookies, then routing
            // continues with the checks below.
            if (sync != null && !TextUtils.isEmpty(sync.getConfirmation_page_url())
                    && url.contains(sync.getConfirmation_page_url())) {
                CookieManager.getInstance().removeAllCookie();
            }

            // Checks run in order and the first match wins: mailto, tel, brand links, then
            // everything else goes to an external app.
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                Intent intent = createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                startActivity(intent);
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (isBrandHost(url) && !url.contains("twitter") && !url.contains("facebook") && !url.contains("pinterest") && !url.contains("plus.google")) {
                if(url.contains("/homepage")) {

                    // Returns false after navigating, so the view also loads the homepage URL.
                    navigator.goHome(getContext());
                    return false;
                }

                // A case-sensitive "mylv" anywhere in the URL asks before leaving the app.
                if (url.contains("mylv")) {
                    showExternalLinkDialog(url);
                    return true;
                }

                // URL patterns of the home page, any http scheme is possible.
                String[] patternHomes = new String[]{
                        "(http|https)://webuser:PASSWORD_PLACEHOLDER_2@(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/",
                        "(http|https)://(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/",
                        "(http|https)://m.brand.example/mobile/(\\w+)_(\\w+)/",
                        "(http|https)://webuser:PASSWORD_PLACEHOLDER_2@(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/Collections",
                        "(http|https)://(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/Collections",
                        "(http|https)://m.brand.example/mobile/(\\w+)_(\\w+)/Collections"
                };

                // URLs ending in /home, with or without user-info, on the listed hosts.
                String[] patternGoToHome = new String[]{
                        "(http|https)://webuser:PASSWORD_PLACEHOLDER_2@(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/home",
                        "(http|https)://(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/home",
                        "(http|https)://m.brand.example/mobile/(\\w+)_(\\w+)/home",
                };

                String[] patternMyPurchases = new String[]{
                        "(http|https)://(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/My-LV-section/My-purchases",
                        "(http|https)://webuser:PASSWORD_PLACEHOLDER_2@(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/My-LV-section/My-purchases",
                        "(http|https)://(\\w+).brand.example/mobile/(\\w+)_(\\w+)/My-LV-section/My-purchases"
                };

                String[] patternReturnCart = new String[]{
                        "(http|https)://(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/cart",
                        "(http|https)://webuser:PASSWORD_PLACEHOLDER_2@(org-secure-prp|org-m-prp).brand.example/mobile/(\\w+)_(\\w+)/cart",
                        "(http|https)://(\\w+).brand.example/mobile/(\\w+)_(\\w+)/cart"
                };

                String[] patternFowllowCollection = new String[]{
                    "(http|https)://org-secure-prp.brand.example/mobile/(\\w+)_(\\w+)/Collections",
                        "(http|https)://webuser:PASSWORD_PLACEHOLDER_2@org-secure-prp.brand.example/mobile/(\\w+)_(\\w+)/Collections",
                        "(http|https)://secure.brand.example/mobile/(\\w+)_(\\w+)/Collections"
            };
                // The lists are tried in the order home, go-home, follow-collection, my-purchases;
                // a URL matching more than one list is handled by the first.
                for (String patternHome : patternHomes) {

                    if (url.matches(patternHome)) {
                        getActivity().e().c();
                        return true;
                    }


                }

                for (String aPatternHome : patternGoToHome) {
                    if (url.matches(aPatternHome)) {
                        view.stopLoading();
                        // With history available the native home screen opens; otherwise the
                        // activity is called directly.
                        if (webView.canGoBack()) {

                            navigator.goHome(getContext());
                        } else {
                            getActivity().e().c();
                        }
                        return true;
                    }
                }

                for (String aPatternFowllowCollection : patternFowllowCollection)    {
                    if(url.matches(aPatternFowllowCollection)) {

                        view.stopLoading();
                        // Collection links reload the fragment's start URL rather than the clicked
                        // one.
                        webView.loadUrl(baseUrl);
                        return true;
                    }
                }

                for (String aPatternMyPurchases : patternMyPurchases) {
                    if (url.matches(aPatternMyPurchases)) {
                        view.stopLoading();
                        showExternalLinkDialog(url);
                        return true;
                    }
                }

                // Any other brand link is rewritten by prepareUrl and loaded by the view; loadUrl
                // calls do not come back through this method, so the rewritten URL is not routed
                // again.
                disposables.add(prepareUrl(url)
                                .subscribe(this::loadUrl)
                );


                checkCartSync();
                return true;
            } else {
                // We must open the URL in the correct application.
                openExternal(url);
                return true;
            }
        }

        private void loadUrl(String url) {
            webView.post(() -> webView.loadUrl(url));
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }
    }

    /**
     * This method create an email Intent
     *
     * @return intent
     */
    private static Intent createEmailIntent(String address, String subject, String body, String cc) {
        // The message/rfc822 type limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A missing CC becomes a null extra instead of an array holding null.
        intent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
        intent.setType("message/rfc822");
        return intent;
    }

    /**
     * This method open the url in another application
     *
     * @param url
     *            The url
     */
    private void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            // With no app able to open the URL, the error is only logged and the link does
            // nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.error(TAG, "openExternal ", e);
        }
    }

    private static void logUrl(String url) {
        LogHelper.debug(TAG, "addSpecPramaToUrl :" + url);
    }

    private static boolean isBrandHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device language; only the exact domain
        // or a subdomain passes, so "M.Brand.Example" is accepted and "xbrand.example" is not.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("brand.example") || host.endsWith(".brand.example");
    }


    class LVWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only to brand origins, and the false retain flag means the
            // answer is not remembered.
            callback.invoke(origin, isBrandHost(origin), false);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
            LogHelper.debug(TAG, "LVWebChromeClient : onJsAlert url:" + url);
            LogHelper.debug(TAG, "LVWebChromeClient : onJsAlert message:" + message);
            // The alert is confirmed before the message is inspected, and returning true
            // suppresses the system dialog, so alerts act as commands from the page.
            result.confirm();
            if (message.equalsIgnoreCase("FooterOnclick")) {
                // "FooterOnclick" asks before opening the terms URL from resources.
                LVWebViewFragment.this.showExternalLinkDialog(LVWebViewFragment.this.getString(R.string.cgu_url));
            }
            // "BackHomOnclick" stops loading and goes back in history, or calls into the activity
            // when there is no history.
            if (message.equalsIgnoreCase("BackHomOnclick")) {
                view.stopLoading();
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (getActivity() != null) {
                        getActivity().e().c();
                    }
                }

            }

            return true;
        };
    }

    /**
     * Its methods are callable from page JavaScript and run on the view's own JavaScript thread,
     * not the UI thread.
     */
    class JsTrackerBridge {
        @JavascriptInterface
        public boolean hasActiveTracker() {
            // Always reports a tracker so pages route their events through this bridge.
            return true;
        }

        @JavascriptInterface
        public void trackEvent(String name, String payload) {
            JSONObject json = null;
            // An invalid JSON payload leaves json null, and the event is still forwarded with its
            // name.
            try {
                json = new JSONObject(payload);
            } catch (JSONException ignored) {
            }

            TrackingHelper.trackEvent(getContext(), name, json);
        }

        @JavascriptInterface
        public void trackPage(String name, String payload) {
            JSONObject json = null;
            // Same parsing as trackEvent: malformed JSON gives a null object, not an error.
            try {
                json = new JSONObject(payload);
            } catch (JSONException ignored) {
            }

            TrackingHelper.trackPage(getContext(), name, json);
        }
    }
}
