/*
 * WebViewClient that turns load failures into readiness marks. If the failing URL contains
 * errorUrlPart, it calls markReady with false, which ends the SignalCollector side and drops its
 * listener. Any other failing URL calls markReady with true, which ends the device side. Each
 * override then calls the default WebViewClient handling, which for SSL errors cancels the load.
 */
package com.lormeto.cyfsecurity;

import challenge.StringDecoder;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CYFWebViewService$5 extends WebViewClient {
    public static String errorUrlPart = StringDecoder.decode("");

    public final CYFWebViewService service;
    public CYFWebViewService$5(CYFWebViewService service_) {
        service = service_;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            String url = request.getUrl().toString();
            // A URL error and an HTTP error follow the same rule, so both kinds of failure count
            // toward readiness.
            boolean isError = url.contains(errorUrlPart);
            CYFWebViewService.markReady(service, !isError);
        } catch (Exception ignore) {
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            request.isForMainFrame();
            String url = request.getUrl().toString();
            boolean isError = url.contains(errorUrlPart);
            CYFWebViewService.markReady(service, !isError);
        } catch (Exception ignore) {
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            // SSL callbacks carry no request, so the WebView's current URL is used. A null URL
            // throws here and is swallowed, and then no mark is made.
            String url = view.getUrl();
            boolean isError = url.contains(errorUrlPart);
            CYFWebViewService.markReady(service, !isError);
        } catch (Exception ignore) {
        }
        super.onReceivedSslError(view, handler, error);
    }
}
