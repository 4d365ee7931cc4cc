/*
 * Shows the room detail fragment's feedback messages: toasts for room-name updates and room
 * deletion, and a snackbar for a successful device removal. The variant picks the message, and
 * callers post it to the UI thread, as RoomDetailLambda does for the name failure.
 */
package app.meltalin;

import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

/**
 * Variants: 0 name update failed, 1 room destroyed, 2 device removed, default name updated.
 */
public final class RoomToastRunnable implements Runnable {
    public final int variant;
    public final RoomDetailFragment fragment;

    public RoomToastRunnable(RoomDetailFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0: {
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                // The toast uses the fragment's current activity as its context and LENGTH_LONG,
                // so failures stay visible longer than the snackbar.
                Toast.makeText(this.fragment.getActivity(), this.fragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_room_page_update_name_failed_error()), Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                Toast.makeText(this.fragment.getActivity(), this.fragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_room_destroyed()), Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                // Removal success uses a snackbar on the content root, matching the removal
                // failure message in RoomSnackbarRunnable, while name updates use toasts.
                Snackbar.make(this.fragment.requireActivity().findViewById(android.R.id.content), this.fragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_room_page_remove_device_success()), Snackbar.LENGTH_SHORT).show();
                break;
            }
            default: {
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                Toast.makeText(this.fragment.getActivity(), this.fragment.getString(CoreR.string.INSTANCE.getSpeaker_trunk_room_page_update_name_success()), Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
