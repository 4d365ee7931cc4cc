/*
 * Shows a short snackbar saying that a device could not be removed from the room, with the
 * device's friendly name filled into the message. It is built off the UI thread and posted through
 * runOnUiThread by RoomLaunchRunnable.
 */
package app.meltalin;

import com.google.android.material.snackbar.Snackbar;
import com.zentalia.core.device.LPDevice;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

/**
 * The device is kept rather than its name, so the name is read only when the snackbar is shown.
 */
public final class RoomSnackbarRunnable implements Runnable {
    public final int variant;
    public final RoomDetailFragment fragment;
    public final LPDevice device;

    public RoomSnackbarRunnable(RoomDetailFragment fragment, LPDevice device, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.device = device;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both variants build the same message; the variant only mirrors the caller's choice.
        switch (this.variant) {
            case 0:
                // The friendly name fills the format argument of the failure string.
                Snackbar.make(this.fragment.requireActivity().findViewById(android.R.id.content), this.fragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_room_page_remove_device_failed_error(), this.device.getDeviceStatus().getFriendlyName()), Snackbar.LENGTH_SHORT).show();
                break;
            default:
                // getDeviceStatus is called at run time, so the shown name follows the device's
                // status when the runnable executes.
                Snackbar.make(this.fragment.requireActivity().findViewById(android.R.id.content), this.fragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_room_page_remove_device_failed_error(), this.device.getDeviceStatus().getFriendlyName()), Snackbar.LENGTH_SHORT).show();
                break;
        }
    }
}
