/*
 * WebView that acts as the screenshare producer for co-browsing. Its content is streamed by a
 * ScreenshareProducerHandler that onStart builds from the sink given to onBind and onStop tears
 * down, so onBind must come before onStart, and onStop must follow onStart. Every load, link
 * navigation, back step and scroll clears all annotations, and the session's screenshareWebUrl is
 * kept in step with the page. configure supplies that session and must run before restore for
 * restore to reload the page; restore also applies the web settings and clients.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.model.Session;

import javax.inject.Inject;

import net.midanex.sdk.Call;
import net.midanex.sdk.ScreenshareModule;
import net.midanex.sdk.ScreenshareProducer;
import net.midanex.sdk.Sink;
import net.midanex.sdk.internal.util.ScreenshareProducerHandler;
import net.midanex.sdk.util.OldLogger;

@Keep
public class MyScreenshareProducerWebView extends WebView implements ScreenshareProducer {

    /**
     * Page loaded by unloadUrl; compared case-insensitively when a navigation to blank is
     * detected.
     */
    public static final String BLANK = "about:blank";

    private static final OldLogger log = OldLogger.get(OldLogger.Internal.SCREENSHARE_PRODUCER);

    @Inject
    CapabilitiesRepository capabilitiesRepository;

    @Inject
    AdvancedAnnotationsWrapper advancedAnnotationsWrapper;

    private ScreenshareProducerHandler handler;
    private String who;
    private ScreenshareModule screenshare;
    private Sink.Screenshare sink;
    private boolean isStarted;
    /**
     * Set by unloadUrl so that doUpdateVisitedHistory clears history once, when the blank page is
     * recorded.
     */
    private boolean clearHistoryOnBlank;
    @Nullable
    private View progressBar;

    @Nullable private Session session;

    public MyScreenshareProducerWebView(Context context) {
        super(context);
        init();
    }

    public MyScreenshareProducerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyScreenshareProducerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * In edit mode neither who nor the injected fields are set.
     */
    private void init() {
        if (isInEditMode()) return;
        who = net.midanex.sdk.util.ViewUtils.whoami(this);
        SDKInjector.getSdkInjector().getCallComponent().inject(this);
    }

    public void configure(@NonNull Session session) {
        this.session = session;
    }

    @AnyThread
    public void erase() {
        advancedAnnotationsWrapper.processDeleteAll();
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public void loadUrl(String url) {
        // Annotations and the stored URL are updated before the load is handed to WebView.
        erase();
        updateUrl(url);
        super.loadUrl(url);
    }

    /**
     * Does nothing without a session; null and empty URLs are both stored as null.
     */
    private void updateUrl(@Nullable String url) {
        if (session != null) {
            if (TextUtils.isEmpty(url)) session.parameters.screenshareWebUrl = null;
            else session.parameters.screenshareWebUrl = url;
        }
    }

    /**
     * When there is history, stores the previous entry's URL and clears annotations before going
     * back; any exception while reading the history is ignored, so goBack still runs.
     */
    public void onBackPressed() {
        if (canGoBack()) {
            try {
                WebBackForwardList history = copyBackForwardList();
                int prevIndex = history.getCurrentIndex() - 1;
                if (prevIndex < history.getSize()) {
                    updateUrl(history.getItemAtIndex(prevIndex).getUrl());
                    erase();
                }
            } catch (Exception e) { }
            goBack();
        }
    }

    @Override
    public void onBind(@NonNull Call call, @NonNull Sink.Screenshare sink) {
        if (log.d()) log.d("onBind() %s", who);
        screenshare = call.screenshare();
        this.sink = sink;
    }

    /**
     * Keeps the annotation overlay matched to the view's new size.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        advancedAnnotationsWrapper.layoutOver(this, this);
    }

    @Override
    public void onStart() {
        if (log.d()) log.d("onStart() %s", who);
        isStarted = true;
        // The annotation overlay is anchored, put into DrawDrop standalone mode, laid over this
        // view and resumed before co-browsing is activated and the capture handler is created;
        // STARTED_SHARE is sent last.
        advancedAnnotationsWrapper.setAnchor(this);
        advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.DrawDrop);
        advancedAnnotationsWrapper.layoutOver(this, this);
        advancedAnnotationsWrapper.resumeAnnotations(this);
        capabilitiesRepository.activateCoBrowsing();
        handler = new ScreenshareProducerHandler(this, sink);
        DataChannelAction.STARTED_SHARE.send();
    }

    @Override
    public void onStop() {
        if (log.d()) log.d("onStop() %s", who);
        isStarted = false;
        capabilitiesRepository.stopCoBrowsing();
        // handler is created only in onStart, so calling onStop without a preceding onStart fails
        // here.
        handler.teardown();
        handler = null;
        DataChannelAction.STOPPED_SHARE.send();
        postInvalidate();
    }

    @Override
    public void onUnbind() {
        if (log.d()) log.d("onUnbind() %s", who);
        sink = null;
        screenshare = null;
        postInvalidate();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void restore(@Nullable Bundle savedInstanceState) {
        // Saved state is restored before the settings and clients are installed.
        if (savedInstanceState != null) restoreState(savedInstanceState);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = getSettings();
        // JavaScript and DOM storage are on; file and content access and script-opened or multiple
        // windows are off; pinch zoom works without on-screen controls; pages use a wide viewport
        // at overview scale.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The progress bar shows while progress is below 100 and this view is visible, and
                // is hidden otherwise.
                if (progressBar != null) {
                    if (getVisibility() == VISIBLE) {
                        progressBar.setVisibility(progress != 100 ? View.VISIBLE : View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                erase();
                if (BLANK.equalsIgnoreCase(url)) {
                    updateUrl(null);
                    clearHistory();
                } else {
                    updateUrl(url);
                }
                return false;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (clearHistoryOnBlank && BLANK.equalsIgnoreCase(url)) {
                    clearHistoryOnBlank = false;
                    clearHistory();
                }
            }
        });

        // Any scroll in the view tree clears all annotations.
        getViewTreeObserver().addOnScrollChangedListener(() -> {
            erase();
            advancedAnnotationsWrapper.processDeleteAll();
        });

        // Reloads the URL kept in the session, if any; the loadUrl override then clears
        // annotations and writes the same URL back.
        String url = session != null ? session.parameters.screenshareWebUrl : null;
        if (!TextUtils.isEmpty(url)) {
            JSHookAop.loadUrl(this, url);
            loadUrl(url);
        }

    }

    public void setProgressBar(@Nullable View progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE hides the progress bar; INVISIBLE leaves it to onProgressChanged.
        if (visibility == GONE) {
            if (progressBar != null) {
                progressBar.setVisibility(GONE);
            }
        }
    }

    @Nullable
    public Bitmap snapshot() {
        return SnapshotKt.getSnapshot(this);
    }

    /**
     * Clears annotations, flags the history for clearing and loads the blank page. The stored URL
     * is cleared afterwards because loadUrl has just stored BLANK as the URL.
     */
    public void unloadUrl() {
        erase();
        clearHistoryOnBlank = true;
        JSHookAop.loadUrl(this, BLANK);
        loadUrl(BLANK);
        // History is cleared once the blank page commits so back cannot return to the
        // unloaded page.
        updateUrl(null);
    }

}
