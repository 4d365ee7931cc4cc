/*
 * Short-lived service that loads a generated HTML page in a headless WebView, where page scripts
 * pass signals to two Java bridges: a SignalCollector and a DeviceCollector. onCreate posts
 * creation of the WebView and collectors to the main thread, and onStartCommand posts a p_2 task
 * carrying this service and the intent. setupWebView configures the WebView, and loadHtmlPage
 * builds the page from buildUrl and buildExtraUrl. Progress goes out as broadcasts to
 * CYFWebViewBroadCastReceiver. The dciReady and signalsReady flags, set by the collector callbacks
 * or by markReady on load errors, decide when the WebView is destroyed: the service stops itself
 * once both flags are true.
 */
package com.lormeto.cyfsecurity;

import challenge.DeviceCollector;
import app.challenge.ErrorLogger;
import challenge.SignalCollector;
import challenge.StringDecoder;
import logging.AppLogger;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.batch.android.dispatch.p_2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class CYFWebViewService extends Service {
    /**
     * Query keys, message texts and page fragments, all decoded by StringDecoder when the class
     * loads. The code below uses them only as keys and text pieces.
     */
    public static String reservedKeyZ = StringDecoder.decode("");
    public static String separator = StringDecoder.decode("");
    public static String hardwareKey = StringDecoder.decode("");
    public static String androidIdKey = StringDecoder.decode("");
    public static String dciSignalsKey = StringDecoder.decode("");
    public static String jsSignalsKey = StringDecoder.decode("");
    public static String appIdentifierKey = StringDecoder.decode("");
    public static String refreshIntervalKey = StringDecoder.decode("");
    public static String deviceInterfaceName = StringDecoder.decode("");
    public static String stopBroadcastKey = StringDecoder.decode("");
    public static String orderKey = StringDecoder.decode("");
    public static String extraKey = StringDecoder.decode("");
    public static String systemVersionKey = StringDecoder.decode("");
    public static String sessionKey = StringDecoder.decode("");
    public static String modelKey = StringDecoder.decode("");
    public static String reservedKeyT0 = StringDecoder.decode("");
    public static String reservedKeyU = StringDecoder.decode("");
    public static String errorFlagKey = StringDecoder.decode("");
    public static String dciEnabledKey = StringDecoder.decode("");
    public static String startKey = StringDecoder.decode("");
    public static String encoding = StringDecoder.decode("");

    public static String destroyErrorMsg = StringDecoder.decode("");
    public static String settingsErrorMsg = StringDecoder.decode("");
    public static String stopErrorMsg = StringDecoder.decode("");
    public static String broadcastErrorPrefix = StringDecoder.decode("");
    public static String loadErrorPrefix = StringDecoder.decode("");
    public static String initErrorPrefix = StringDecoder.decode("");
    public static String webViewErrorPrefix = StringDecoder.decode("");
    public static String createErrorMsg = StringDecoder.decode("");


    /**
     * Page pieces: loadHtmlPage writes htmlHeader, then htmlSeparator, the URL and separator for
     * each URL present, then htmlTail.
     */
    public static String htmlSeparator = StringDecoder.decode("");
    public static String htmlTail = StringDecoder.decode("");
    public static String htmlHeader = StringDecoder.decode("");


    public static String logTag = StringDecoder.decode("");

    /**
     * Inputs for the two URLs, null until set. buildExtraUrl returns null while baseUrl,
     * pathSuffix or sessionValue is null, and buildUrl uses the collector's start time while
     * startTimeValue is null.
     */
    public String sessionValue;
    public String baseUrl;
    public String startTimeValue;
    public String pathSuffix;
    public String extraValue;
    public SignalCollector signalCollector;
    public DeviceCollector deviceCollector;
    public WebView webView;

    /**
     * Done flags for the SignalCollector side (dciReady) and the DeviceCollector side
     * (signalsReady). The collector callbacks and markReady set them, and the WebView is torn down
     * once both are true.
     */
    public Boolean dciReady = false;
    public Boolean signalsReady = false;

    public static String appIdKey = StringDecoder.decode("");
    public static String reservedKeyV = StringDecoder.decode("");
    public static String startTimeKey = StringDecoder.decode("");
    public static String jsInterfaceName = StringDecoder.decode("");

    public static String mimeType = StringDecoder.decode("");
    public static String pathSegment = StringDecoder.decode("");
    public static String dciKey = StringDecoder.decode("");
    public static String deviceIdKey = StringDecoder.decode("");
    public static String pathPrefix = StringDecoder.decode("");
    public static String broadcastAction = StringDecoder.decode("");
    public static String appIdValue = StringDecoder.decode("");

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A WebView must be built on the UI thread, so creation is posted to the main looper.
            // mainHandler is a field initializer, so it already exists here even though it is
            // declared further down.
            mainHandler.post(new CYFWebViewService$1(this));
        } catch (Exception e) {
            AppLogger.error(logTag, createErrorMsg + e.getMessage());
            stopSelf();
        }
    }

    /**
     * Turns on JavaScript and DOM storage while turning off file access, caching, debugging and
     * mixed content, registers both collectors as JS interfaces, installs the console and error
     * clients, and loads the page. It needs initWebView to have run first; with a null webView it
     * throws, and the error is only logged.
     */
    public final void setupWebView() {
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowFileAccess(false);
            settings.setDomStorageEnabled(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);

            // Registered before the page loads so both objects are available to the page's
            // scripts.
            webView.addJavascriptInterface(signalCollector, jsInterfaceName);
            webView.addJavascriptInterface(deviceCollector, deviceInterfaceName);

            WebView.setWebContentsDebuggingEnabled(false);

            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            webView.setWebChromeClient(new CYFWebViewService$4());

            webView.setWebViewClient(new CYFWebViewService$5(this));

            loadHtmlPage();
        } catch (Exception e) {
            AppLogger.error(logTag, settingsErrorMsg + e.getMessage());
            ErrorLogger.log(e);
        }
    }

    /**
     * Bound to the main looper. WebView creation and teardown are posted through it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // Handles the start intent on the main thread through p_2, passing 3, this service and the
        // intent.
        mainHandler.post(new p_2(3, this, intent));
        // START_NOT_STICKY: if the system kills the service, it is not recreated unless new start
        // requests are pending.
        return START_NOT_STICKY;
    }

    /**
     * Builds baseUrl/pathPrefix/pathSegment with the app id, the start time and five device values
     * from signalCollector as query parameters, plus extraValue when set, in that order.
     * Uri.Builder encodes each value. A null baseUrl or signalCollector makes this throw, and
     * loadHtmlPage catches that.
     */
    public final String buildUrl() {
        Uri.Builder urlBuilder = Uri.parse(baseUrl).buildUpon();
        urlBuilder.appendPath(pathPrefix);
        urlBuilder.appendPath(pathSegment);
        urlBuilder.appendQueryParameter(appIdKey, appIdValue);

        // An explicit startTimeValue wins; otherwise the collector supplies the start time.
        String startTime = (startTimeValue == null) ? signalCollector.startTime() : startTimeValue;
        urlBuilder.appendQueryParameter(startTimeKey, startTime);

        urlBuilder.appendQueryParameter(systemVersionKey, signalCollector.systemVersion());
        urlBuilder.appendQueryParameter(modelKey, signalCollector.model());
        urlBuilder.appendQueryParameter(hardwareKey, signalCollector.hardWareType());
        urlBuilder.appendQueryParameter(appIdentifierKey, signalCollector.appIdentifier());
        urlBuilder.appendQueryParameter(androidIdKey, signalCollector.androidId());

        if (extraValue != null) {
            urlBuilder.appendQueryParameter(extraKey, extraValue);
        }

        return urlBuilder.toString();
    }

    /**
     * Second URL, made by joining baseUrl and pathSuffix as plain strings, not as path segments.
     * It carries the app id, the session, the device collector's android id and dciKey. It returns
     * null when any of its three inputs is null, and loadHtmlPage then leaves it out of the page.
     */
    public final String buildExtraUrl() {
        if (baseUrl == null || pathSuffix == null || sessionValue == null) {
            return null;
        }

        Uri.Builder urlBuilder = Uri.parse(baseUrl + pathSuffix).buildUpon();
        urlBuilder.appendQueryParameter(appIdKey, appIdValue);
        urlBuilder.appendQueryParameter(sessionKey, sessionValue);
        urlBuilder.appendQueryParameter(androidIdKey, deviceCollector.androidId());
        urlBuilder.appendQueryParameter(deviceIdKey, dciKey);
        return urlBuilder.toString();
    }

    /**
     * Synchronized on the service, the same lock that the broadcast helpers, the collector
     * callbacks and markReady use.
     */
    public final synchronized void loadHtmlPage() {
        try {
            String collectUrl = buildUrl();
            String extraUrl = buildExtraUrl();

            StringBuilder htmlBuilder = new StringBuilder();
            htmlBuilder.append(htmlHeader);

            // A URL that is null or empty is skipped. With only collectUrl present, the page is
            // htmlHeader + htmlSeparator + collectUrl + separator + htmlTail; with both skipped,
            // it is just header and tail.
            if (collectUrl != null && !collectUrl.isEmpty()) {
                htmlBuilder.append(htmlSeparator).append(collectUrl).append(separator);
            }

            if (extraUrl != null && !extraUrl.isEmpty()) {
                htmlBuilder.append(htmlSeparator).append(extraUrl).append(separator);
            }

            htmlBuilder.append(htmlTail);
            String finalHtml = htmlBuilder.toString();

            // The analytics hook is told about the load first. The real load uses baseUrl as the
            // page's base, so relative references and same-origin checks resolve against it.
            JSHookAop.loadDataWithBaseURL(webView, baseUrl, finalHtml, mimeType, encoding, null);
            webView.loadDataWithBaseURL(baseUrl, finalHtml, mimeType, encoding, null);

            // Event 14 is tracked only when extraValue was added to the first URL.
            if (extraValue != null) {
                CYFMonitor.getManager().trackEvent(14);
            }
        } catch (Exception e) {
            AppLogger.error(logTag, loadErrorPrefix + e.getMessage());
            ErrorLogger.log(e);
        }
    }

    /**
     * Broadcasts the start flag; markReady sends it when the device side finishes.
     */
    public final synchronized void sendStartBroadcast() {
        try {
            Intent broadcastIntent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            broadcastIntent.setAction(broadcastAction);
            broadcastIntent.putExtra(startKey, true);
            sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            AppLogger.error(logTag, broadcastErrorPrefix + e.getMessage());
        }
    }

    /**
     * Broadcasts the stop flag; markReady sends it when a load error ends the SignalCollector
     * side.
     */
    public final synchronized void sendStopBroadcast() {
        try {
            Intent broadcastIntent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            broadcastIntent.setAction(broadcastAction);
            broadcastIntent.putExtra(stopBroadcastKey, true);
            sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            AppLogger.error(logTag, broadcastErrorPrefix + e.getMessage());
        }
    }

    /**
     * Run on the main thread by $1. Creates the WebView from the application context and keeps any
     * collector that already exists, so each collector is built at most once per service instance.
     * The callbacks ($2 and $3) hold the service so they can report completion. On failure it
     * broadcasts errorFlagKey and records the exception with ErrorLogger.
     */
    public static void initWebView(CYFWebViewService service) {
        try {
            service.webView = new WebView(service.getApplicationContext());
            service.webView.setAccessibilityDelegate(null);
            service.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            if (service.signalCollector == null) {
                service.signalCollector = new SignalCollector(service.getApplication(), new CYFWebViewService$2(service));
            }

            if (service.deviceCollector == null) {
                service.deviceCollector = new DeviceCollector(service.getApplication(), new CYFWebViewService$3(service));
            }
        } catch (Exception e) {
            AppLogger.error(logTag, initErrorPrefix + e.getMessage());

            // Uses the same lock as the other broadcasts, so it cannot interleave with a
            // callback's broadcast.
            synchronized (service) {
                try {
                    Intent broadcastIntent = new Intent(service, CYFWebViewBroadCastReceiver.class);
                    broadcastIntent.setAction(broadcastAction);
                    broadcastIntent.putExtra(errorFlagKey, true);
                    service.sendBroadcast(broadcastIntent);
                } catch (Exception ex) {
                    AppLogger.error(logTag, broadcastErrorPrefix + ex.getMessage());
                }
            }

            ErrorLogger.log(e);
        }
    }

    /**
     * Only posts the $6 teardown to the main thread, so it returns before the WebView is cleared.
     * destroy() runs 50 ms after that task runs.
     */
    public final synchronized void destroyWebView() {
        try {
            mainHandler.post(new CYFWebViewService$6(this));
        } catch (Exception e) {
            AppLogger.error(logTag, stopErrorMsg + e.getMessage());
            ErrorLogger.log(e);
        }
    }

    // Called on a failed page load; once both signal sources are finished the WebView is torn down.
    public static void markReady(CYFWebViewService service, boolean isDeviceSignals) {
        // When isDeviceSignals is true, the device side is marked done and start is broadcast.
        // When it is false, the SignalCollector side is marked done, its listener and callback are
        // dropped and stop is broadcast. For example, a first error with true sets only
        // signalsReady; a later call with false sets dciReady, and then both flags trigger
        // teardown.
        synchronized (service) {
            if (isDeviceSignals) {
                service.signalsReady = true;
                service.sendStartBroadcast();
            } else {
                service.dciReady = true;
                // A null signalCollector throws here. The $5 caller swallows it, and then neither
                // broadcast nor teardown happens.
                SignalCollector collector = service.signalCollector;
                collector.listener = null;
                collector.callback = null;
                service.sendStopBroadcast();
            }
            // Repeated marks can reach this again. The extra teardown finds webView null in $6 and
            // skips destroy().
            if (service.signalsReady && service.dciReady) {
                service.destroyWebView();
                service.stopSelf();
            }
        }
    }

    /**
     * Covers a service stopped before both flags were set; if teardown already ran, $6 finds
     * webView null and does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            destroyWebView();
            stopSelf();
        } catch (Exception e) {
            AppLogger.error(logTag, destroyErrorMsg + e.getMessage());
        }
    }

}
