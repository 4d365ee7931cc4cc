/*
 * Callback for the DeviceCollector and the mirror of $2. It sets signalsReady and broadcasts the
 * collector's JS signals, which are null unless its DCI flag is on. If dciReady is already set, it
 * destroys the WebView and stops the service.
 */
package com.lormeto.cyfsecurity;

import challenge.DeviceCollector;
import logging.AppLogger;

import android.content.Intent;

class CYFWebViewService$3 implements DeviceCollector.DCIJSInterfaceCallBack {
    public final CYFWebViewService service;

    public CYFWebViewService$3(CYFWebViewService service_) {
        service = service_;
    }

    @Override
    public void onSignalsCollected() {
        // Set before broadcasting, whereas $2 sets dciReady after its broadcast.
        service.signalsReady = true;
        synchronized (service) {
            try {
                Intent broadcastIntent = new Intent(service, CYFWebViewBroadCastReceiver.class);
                broadcastIntent.setAction(CYFWebViewService.broadcastAction);
                broadcastIntent.putExtra(CYFWebViewService.dciSignalsKey, (service.deviceCollector != null && service.deviceCollector.getDCIEnabled().booleanValue()) ? service.deviceCollector.getJsSignals() : null);
                service.sendBroadcast(broadcastIntent);
            } catch (Exception e) {
                AppLogger.error(CYFWebViewService.logTag, CYFWebViewService.broadcastErrorPrefix + e.getMessage());
            }
        }
        if (service.dciReady) {
            synchronized (service) {
                service.destroyWebView();
            }
            service.stopSelf();
        }
    }
}
