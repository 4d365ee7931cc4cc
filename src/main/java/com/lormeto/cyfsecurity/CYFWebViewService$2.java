/*
 * Callback for the SignalCollector. When that collector reports, it broadcasts the collector's JS
 * signals, order, enabled flag and refresh interval to CYFWebViewBroadCastReceiver, then marks the
 * DCI side ready. The WebView is torn down and the service stopped only if the DeviceCollector
 * callback has already set signalsReady. Whichever callback finishes second does the cleanup.
 */
package com.lormeto.cyfsecurity;

import challenge.SignalCollector;
import logging.AppLogger;

import android.content.Intent;

class CYFWebViewService$2 implements SignalCollector.DCIJSInterfaceCallBack {
    public final CYFWebViewService service;

    public CYFWebViewService$2(CYFWebViewService service_) {
        service = service_;
    }

    @Override
    public void onSignalsCollected() {
        synchronized (service) {
            try {
                Intent broadcastIntent = new Intent(service, CYFWebViewBroadCastReceiver.class);
                broadcastIntent.setAction(CYFWebViewService.broadcastAction);
                // JS signals are sent only while dciEnabled is true, otherwise null. Each extra
                // falls back to null or false when the collector is missing.
                broadcastIntent.putExtra(CYFWebViewService.jsSignalsKey, (service.signalCollector != null && service.signalCollector.dciEnabled.booleanValue()) ? service.signalCollector.getJsSignals() : null);
                broadcastIntent.putExtra(CYFWebViewService.orderKey, service.signalCollector != null ? service.signalCollector.getOrder() : null);
                broadcastIntent.putExtra(CYFWebViewService.dciEnabledKey, service.signalCollector != null ? service.signalCollector.dciEnabled.booleanValue() : false);
                broadcastIntent.putExtra(CYFWebViewService.refreshIntervalKey, service.signalCollector != null ? service.signalCollector.getRefreshInterval() : null);
                service.sendBroadcast(broadcastIntent);
            } catch (Exception e) {
                AppLogger.error(CYFWebViewService.logTag, CYFWebViewService.broadcastErrorPrefix + e.getMessage());
            }
        }
        // Set after the broadcast and outside the lock. The check below reads the flag that the
        // other callback writes.
        service.dciReady = true;
        if (service.signalsReady) {
            synchronized (service) {
                service.destroyWebView();
            }
            service.stopSelf();
        }
    }
}
