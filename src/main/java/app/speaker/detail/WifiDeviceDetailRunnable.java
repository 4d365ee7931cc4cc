/*
 * One UI follow-up for a device detail fragment, picked by kind. Kind 0 dismisses the loading
 * dialog if one is set. Kinds 1 to 4 show a short toast with the rename-failed, rename-succeeded,
 * reset-succeeded or reset-failed message. Kind 5 and any other value refresh the fragment's UI
 * and then show a short snackbar with the update success or failure message.
 * WifiDeviceDetailAction2 posts it through Activity.runOnUiThread, so these view and toast calls
 * run on the main thread.
 */
package app.speaker.detail;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

public final class WifiDeviceDetailRunnable implements Runnable {
    public final int kind;
    public final WifiDeviceDetailFragment fragment;

    public WifiDeviceDetailRunnable(WifiDeviceDetailFragment wifiDeviceDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = wifiDeviceDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogFragment dialogFragment;
        WifiDeviceDetailFragment wifiDeviceDetailFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // dismissAllowingStateLoss closes the dialog even after the fragment's state has
                // been saved, where a plain dismiss would throw. When loadingDialog is null
                // nothing happens.
                if ((dialogFragment = wifiDeviceDetailFragment.loadingDialog) != null) {
                    dialogFragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 1:
                WifiDeviceDetailFragment.Companion companion2 = WifiDeviceDetailFragment.companion;
                // The duration 0 is Toast.LENGTH_SHORT. Kinds 1 to 4 differ only in which string
                // resource supplies the text.
                Toast.makeText(wifiDeviceDetailFragment.getActivity(), wifiDeviceDetailFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_detail_update_name_failed_error()), 0).show();
                return;
            case 2:
                WifiDeviceDetailFragment.Companion companion3 = WifiDeviceDetailFragment.companion;
                Toast.makeText(wifiDeviceDetailFragment.getActivity(), wifiDeviceDetailFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_detail_update_name_success()), 0).show();
                return;
            case 3:
                Toast.makeText(wifiDeviceDetailFragment.getActivity(), wifiDeviceDetailFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_detail_reset_device_success()), 0).show();
                return;
            case 4:
                Toast.makeText(wifiDeviceDetailFragment.getActivity(), wifiDeviceDetailFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_detail_reset_device_failed_error()), 0).show();
                return;
            case 5:
                WifiDeviceDetailFragment.Companion companion4 = WifiDeviceDetailFragment.companion;
                // The UI is refreshed before the snackbar appears. The snackbar attaches to the
                // activity's android.R.id.content view, and requireActivity throws if the fragment
                // is no longer attached.
                wifiDeviceDetailFragment.refreshUi();
                // The duration -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(wifiDeviceDetailFragment.requireActivity().findViewById(android.R.id.content), wifiDeviceDetailFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_detail_update_device_success()), -1).k();
                return;
            // Covers 6 and every unlisted value, including negatives such as -1, so an unexpected
            // kind shows the update-failed snackbar.
            default:
                WifiDeviceDetailFragment.Companion companion5 = WifiDeviceDetailFragment.companion;
                wifiDeviceDetailFragment.refreshUi();
                Snackbar.make(wifiDeviceDetailFragment.requireActivity().findViewById(android.R.id.content), wifiDeviceDetailFragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_detail_update_device_failed_error()), -1).k();
                return;
        }
    }
}
