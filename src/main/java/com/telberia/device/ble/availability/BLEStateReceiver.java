/*
 * Relays Bluetooth adapter state broadcasts. The constructor registers this receiver at once, so
 * it is live before handler is assigned. Each broadcast goes first to the optional device manager
 * in handler, then fully-off and fully-on states reach the listener in listenerRef. Callers must
 * call unregister to detach it from the same context.
 */
package com.telberia.device.ble.availability;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telberia.device.devicemanagement.BleDeviceManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.concurrent.atomic.AtomicReference;

public class BLEStateReceiver<M extends BleDeviceManager> extends BroadcastReceiver {
    public final Context context;
    public BleDeviceManager handler;

    /**
     * Read without a null check on every off or on broadcast, so it must hold a listener while
     * registered.
     */
    public final AtomicReference<BLEAvailabilityListener> listenerRef = new AtomicReference<>();


    public BLEStateReceiver(Context context, BLEAvailabilityListener listener) {
        this.context = context;
        this.listenerRef.set(listener);

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(this, filter);
    }

    public final void unregister() {
        this.context.unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // Intermediate states, and ERROR when the extra is missing, reach the handler but fire
            // no listener callback.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Read once into a local so a concurrent reassignment cannot change it between the
            // check and the call.
            BleDeviceManager handler = this.handler;
            if (handler != null) {
                handler.onNewBluetoothState(state);
            }
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    listenerRef.get().onUnavailable();
                    break;
                case BluetoothAdapter.STATE_ON:
                    listenerRef.get().onAvailable();
                    break;
            }

        }
    }
}
