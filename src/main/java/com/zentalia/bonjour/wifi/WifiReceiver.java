/*
 * Turns Wi-Fi broadcasts into calls on the IWifiCallback passed to the constructor. onReceive
 * dispatches on the intent action, and only the network-state branch reaches the callback. A
 * DISCONNECTED state calls wifiDisconnected, and a CONNECTED state calls wifiConnected with the
 * SSID from the broadcast's Wi-Fi info extra. Other states, and broadcasts missing either extra,
 * produce no callback.
 */
package com.zentalia.bonjour.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class WifiReceiver extends BroadcastReceiver {
    private IWifiCallback iWifiCallback;
    private static final String TAG = "LPServiceManager";

    public WifiReceiver(IWifiCallback iWifiCallback) {
        this.iWifiCallback = iWifiCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tracking helper is handed every broadcast before dispatch, whatever its action.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        // Switching on a String throws NullPointerException when the intent has no action; actions
        // not listed fall through with no effect.
        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                handlerConnectivityAction(intent);
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                handlerWifiState(intent);
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                handlerWifiConnectState(intent);
                break;
        }
    }

    private void handlerConnectivityAction(Intent intent) {

    }

    private void handlerWifiConnectState(Intent intent) {
        // Without the network info extra there is no state to report, so the broadcast is dropped.
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (networkInfo == null) {
            return;
        }
        if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
            if (iWifiCallback != null) {
                iWifiCallback.wifiDisconnected();
            }
        } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
            // The SSID is read from the broadcast's own Wi-Fi info extra rather than by querying
            // WifiManager, so a CONNECTED broadcast without that extra is ignored.
            WifiInfo info = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
            if (info == null) {
                return;
            }
            String ssid = info.getSSID();
            if (iWifiCallback != null) {
                iWifiCallback.wifiConnected(ssid);
            }
        }
    }

    private void handlerWifiState(Intent intent) {
        intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
    }
}
