/*
 * Runnable that CYFWebViewService.onCreate posts to the main looper so the WebView and collectors
 * are created on the main thread; if initWebView throws, the error is logged and the service stops
 * itself.
 */
package com.lormeto.cyfsecurity;

import challenge.StringDecoder;
import logging.AppLogger;

class CYFWebViewService$1 implements Runnable {
    public static String tag = StringDecoder.decode("");
    public static String errorPrefix = StringDecoder.decode("");

    public final CYFWebViewService service;
    public CYFWebViewService$1(CYFWebViewService service_) {
        service = service_;
    }

    @Override
    public void run() {
        try {
            CYFWebViewService.initWebView(service);
        } catch (Exception e) {
            AppLogger.error(tag, errorPrefix + e.getMessage());
            service.stopSelf();
        }
    }
}
