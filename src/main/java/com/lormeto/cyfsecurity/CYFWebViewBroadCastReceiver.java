/*
 * Applies broadcasts, such as the ones CYFWebViewService sends to this class, to the SignalMonitor
 * returned by CYFMonitor.getManager().getDCIManager(). Each extra is checked on its own, in a
 * fixed order, so one intent can carry several updates. For example, if a stop flag arrives with
 * new JS signals, the signals are set first and then cleared. Any exception is swallowed, so a bad
 * intent ends processing silently at the step that failed and keeps the updates made before it.
 */
package com.lormeto.cyfsecurity;

import app.challenge.SignalMonitor;
import challenge.StringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CYFWebViewBroadCastReceiver extends BroadcastReceiver {
    /**
     * Extra names read in onReceive. Each value comes from StringDecoder when the class loads.
     */
    public static String FIELD_STOP = StringDecoder.decode("");
    public static String FIELD_JS_SIGNALS = StringDecoder.decode("");
    public static String FIELD_STOP_DEVICE_MONITOR = StringDecoder.decode("");
    public static String FIELD_ORDER = StringDecoder.decode("");
    public static String FIELD_CPR_SIGNAL = StringDecoder.decode("");
    public static String FIELD_ENABLED = StringDecoder.decode("");
    public static String FIELD_INTERVAL = StringDecoder.decode("");
    public static String FIELD_STP_JS = StringDecoder.decode("");


    @Override
    public final void onReceive(Context context, Intent intent) {
        // Reports the broadcast to the analytics helper before any extra is read.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        try {
            String js = intent.getStringExtra(FIELD_JS_SIGNALS);
            if (js != null) {
                CYFMonitor.getManager().getDCIManager().setJsSignals(js);
            }

            // A CPR token also promotes monitor.currentToken into token, then updates signal 22
            // and sends signals, so both tokens are in place before the send.
            String token = intent.getStringExtra(FIELD_CPR_SIGNAL);
            if (token != null) {
                SignalMonitor monitor = CYFMonitor.getManager().getDCIManager();
                monitor.cprToken = token;
                monitor.token = monitor.currentToken;
                CYFMonitor.getManager().updateSignal(22);
                CYFMonitor.getManager().sendSignals();
            }

            String[] order = intent.getStringArrayExtra(FIELD_ORDER);
            if (order != null) {
                CYFMonitor.getManager().getDCIManager().order = order;
            }

            // hasExtra guards these two reads, so a missing key keeps the monitor's current value
            // instead of writing the default true or 0.
            if (intent.hasExtra(FIELD_ENABLED)) {
                Boolean enable = intent.getBooleanExtra(FIELD_ENABLED, true);
                CYFMonitor.getManager().getDCIManager().jsSignalsEnabled = enable;
            }

            if (intent.hasExtra(FIELD_INTERVAL)) {
                int interval = intent.getIntExtra(FIELD_INTERVAL, 0);
                CYFMonitor.getManager().getDCIManager().refreshInterval = interval;
            }

            // Both stop flags default to false, so an intent without them never stops anything.
            if (intent.getBooleanExtra(FIELD_STOP_DEVICE_MONITOR, false)) {
                CYFMonitor.getManager().getDCIManager().stop();
            }

            // Clears both tokens and updates signal 20, and leaves the JS signals, order and
            // interval as they are.
            if (intent.getBooleanExtra(FIELD_STP_JS, false)) {
                SignalMonitor monitor = CYFMonitor.getManager().getDCIManager();
                monitor.cprToken = null;
                monitor.token = null;
                CYFMonitor.getManager().updateSignal(20);
            }

            // Pushes the server-side signal and tracks event 23 while the state is still set, then
            // resets the JS signals, tokens and order to null and the interval to 0.
            if (intent.getBooleanExtra(FIELD_STOP, false)) {
                SignalMonitor monitor = CYFMonitor.getManager().getDCIManager();
                monitor.pushServerSideSignal();
                CYFMonitor.getManager().trackEvent(23);
                monitor.jsSignals = null;
                monitor.cprToken = null;
                monitor.token = null;
                monitor.order = null;
                monitor.refreshInterval = 0;
            }
        } catch (Exception ignore) {
        }
    }
}
