/*
 * Turns a device removal failure into a snackbar. Invoking it posts a RoomSnackbarRunnable for the
 * stored device to the fragment's activity UI thread. It implements Function0, not Runnable, so it
 * can be passed as a Kotlin callback.
 */
package app.meltalin;

import com.zentalia.core.device.LPDevice;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoomLaunchRunnable implements Function0 {
    public final int variant;
    public final LPDevice device;
    public final RoomDetailFragment fragment;

    public RoomLaunchRunnable(RoomDetailFragment roomDetailFragment, LPDevice device, int variant) {
        this.variant = variant;
        this.fragment = roomDetailFragment;
        this.device = device;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 posts snackbar variant 0 and any other posts variant 1; both show the same
        // removal failure message.
        switch (this.variant) {
            case 0: {
                RoomDetailFragment roomDetailFragment = this.fragment;
                // requireActivity throws IllegalStateException if the fragment has left its
                // activity before the callback fires.
                roomDetailFragment.requireActivity().runOnUiThread(new RoomSnackbarRunnable(roomDetailFragment, this.device, 0));
                return Unit.INSTANCE;
            }
            default: {
                RoomDetailFragment roomDetailFragment = this.fragment;
                roomDetailFragment.requireActivity().runOnUiThread(new RoomSnackbarRunnable(roomDetailFragment, this.device, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
