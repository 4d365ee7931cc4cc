/*
 * Runs one UI action on a BLE device list fragment, picked by an integer code fixed at
 * construction: start scanning for new devices, stop the BLE scan, hide or show the progress bar,
 * or show a connection-failure toast. The instance holds no other state, so a given fragment and
 * code always repeat the same action.
 */
package app.blescan;

import android.widget.Toast;

import com.lp.ble.manager.LPBLEManager;
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkBLEHelper;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceListFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

public final class BleDeviceListActionRunnable implements Runnable {
    /**
     * Action code: 0 starts scanning, 1 stops scanning, 2 hides and 3 shows the progress bar, and
     * any other value, negative ones included, falls through to the toast.
     */
    public final int action;
    public final LVBLEDeviceListFragment fragment;

    public BleDeviceListActionRunnable(LVBLEDeviceListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Runs the fragment action selected by action.
    @Override
    public final void run() {
        LVBLEDeviceListFragment lVBLEDeviceListFragment = this.fragment;
        switch (action) {
            case 0: {
                LVBLEDeviceListFragment.access$startScanningNewDevices(lVBLEDeviceListFragment);
                return;
            }
            case 1: {
                LVBLEDeviceListFragment.Companion companion = LVBLEDeviceListFragment.Companion;
                lVBLEDeviceListFragment.getClass();
                int stable = TrunkBLEHelper.$stable;
                // The scan is stopped through the manager singleton rather than through the
                // fragment.
                LPBLEManager.getInstance().stopScan();
                return;
            }
            case 2: {
                LVBLEDeviceListFragment.access$hideProgressBar(lVBLEDeviceListFragment);
                return;
            }
            case 3: {
                LVBLEDeviceListFragment.access$showProgressBar(lVBLEDeviceListFragment);
                return;
            }
            default: {
                // Duration 1 is Toast.LENGTH_LONG, and the text is read from the fragment's string
                // resources.
                Toast toast = Toast.makeText(lVBLEDeviceListFragment.getActivity(), lVBLEDeviceListFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_tutorial_ble_connection_failed_error()), 1);
                toast.show();
                return;
            }
        }
    }
}
