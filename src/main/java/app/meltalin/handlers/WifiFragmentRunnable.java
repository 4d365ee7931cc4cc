/*
 * Performs one UI step of the Wi-Fi connect fragment, chosen by actionId. Ids 0, 2, 4 and every id
 * outside 0 to 5 show a short toast for a missing password, a missing network, a failed connection
 * or an unavailable list. Ids 1 and 3 show and hide progress, and id 5 finishes the connection.
 * WifiFragmentAction queues id 5 through runOnUiThread, so that branch's view calls run on the
 * main thread.
 */
package app.meltalin.handlers;

import android.app.Activity;
import android.widget.Toast;

import app.scan.ScanMainBottomSheetRunnable;

import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanConnectWifiListener;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

/** Runs one of several UI actions of a {@link ConnectToWifiFragment}, selected by {@code actionId}. */
public final class WifiFragmentRunnable implements Runnable {
    public final int actionId;
    public final ConnectToWifiFragment fragment;

    public WifiFragmentRunnable(ConnectToWifiFragment connectToWifiFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = connectToWifiFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectToWifiFragment connectToWifiFragment = this.fragment;
        switch (this.actionId) {
            case 0: {
                // getActivity() may be null once the fragment
                // is detached, which Toast.makeText does not guard against here.
                Toast.makeText(connectToWifiFragment.getActivity(), connectToWifiFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_password_necessary()), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1:
                connectToWifiFragment.showProgress();
                return;
            case 2: {
                Toast.makeText(connectToWifiFragment.getActivity(), connectToWifiFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_network_necessary()), Toast.LENGTH_SHORT).show();
                return;
            }
            case 3:
                connectToWifiFragment.hideProgress();
                return;
            case 4:
                Toast.makeText(connectToWifiFragment.getActivity(), connectToWifiFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_tutorial_wifi_connection_failed_error()), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                // The companion's connect-finished step runs before the listener check, so it
                // happens even when no listener is set.
                ConnectToWifiFragment.Companion.onConnectFinished$app_jvm(connectToWifiFragment);
                ScanConnectWifiListener listener = connectToWifiFragment.getConnectWifiListener();
                if (listener != null) {
                    ScanMainBottomSheet bottomSheet = listener.getBottomSheet();
                    Activity activity = bottomSheet.getActivity();
                    if (activity != null) {
                        // The bottom sheet's follow-up runs with id 0 and the listener's device,
                        // posted to that sheet's activity thread. A missing listener or a sheet
                        // without an activity skips it silently.
                        activity.runOnUiThread(new ScanMainBottomSheetRunnable(bottomSheet, listener.getDevice(), 0));
                    }
                }
                return;
            default:
                // The default branch covers every id not matched above, from 6 upward and any
                // negative id.
                Toast.makeText(connectToWifiFragment.getActivity(), connectToWifiFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_tutorial_wifi_list_unavailable_error()), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
