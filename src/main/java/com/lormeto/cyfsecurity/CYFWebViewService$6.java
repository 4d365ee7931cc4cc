/*
 * Runnable that dismantles the service's WebView on the main thread and is posted by
 * destroyWebView. It stops loading, removes the JS interface, clears history, cache and both
 * clients, and loads blankUrl. It then clears form data, SSL choices, focus, child views and
 * animation, and schedules destroy() 50 ms later. Because webView is set to null only in that
 * delayed step, a second teardown posted before then repeats the clearing. The null check in the
 * delayed step keeps destroy() from running twice.
 */
package com.lormeto.cyfsecurity;

import challenge.StringDecoder;
import logging.AppLogger;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

class CYFWebViewService$6 implements Runnable {
    public static String dciInterfaceName = StringDecoder.decode("");
    public static String blankUrl = StringDecoder.decode("");

    public final CYFWebViewService service;
    public CYFWebViewService$6(CYFWebViewService service_) {
        service = service_;
    }

    @Override
    public void run() {
        try {
            if (service.webView != null) {
                service.webView.stopLoading();
                service.webView.removeJavascriptInterface(dciInterfaceName);
                service.webView.clearHistory();
                service.webView.clearCache(true);
                service.webView.setWebViewClient(null);
                service.webView.setWebChromeClient(null);
                // Tells the analytics JS hook about the navigation before the real loadUrl call.
                JSHookAop.loadUrl(service.webView, blankUrl);
                service.webView.loadUrl(blankUrl);
                service.webView.clearFormData();
                service.webView.clearSslPreferences();
                service.webView.clearFocus();
                service.webView.clearView();
                service.webView.removeAllViewsInLayout();
                service.webView.removeAllViews();
                service.webView.clearAnimation();
                // The delay leaves time for the queued blank load and clear calls before
                // destroy(). After that, the field is set to null so later teardowns skip the
                // WebView.
                service.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (service.webView != null) {
                                service.webView.destroy();
                                service.webView = null;
                            }
                        } catch (Exception e) {
                            AppLogger.error(CYFWebViewService.logTag, CYFWebViewService.webViewErrorPrefix + e.getMessage());
                        }
                    }
                }, 50L);
            }
        } catch (Exception ignore) {
        }
    }
}
