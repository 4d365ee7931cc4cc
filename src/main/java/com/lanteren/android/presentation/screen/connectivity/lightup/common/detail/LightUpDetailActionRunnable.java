/*
 * Runs one of nine fixed UI actions against a LightUpDetailFragment, chosen by an integer code set
 * at construction, so callers can post the action as a plain Runnable. Most codes show a Snackbar
 * with a string resource from CoreR$string on the view found by a fixed id in the fragment's
 * activity. Codes 2, 4 and 5 instead call static helpers on LightUpDetailFragment.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.foundation.resources.phrase.CoreR$string;

public final class LightUpDetailActionRunnable implements Runnable {
    /**
     * Selects the case in run. Values 0 to 8 pick a specific case, and any other value, including
     * negatives, falls to the default device-update error message.
     */
    public final int action;
    public final LightUpDetailFragment fragment;

    public LightUpDetailActionRunnable(LightUpDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CoreR$string coreR = CoreR$string.INSTANCE;
        LightUpDetailFragment fragment = this.fragment;
        // Snackbar durations follow the library constants: codes 0 and 1 pass 0 (LENGTH_LONG), and
        // the error cases pass -1 (LENGTH_SHORT).
        switch (this.action) {
            case 0:
                LightUpDetailFragment.Companion companion = LightUpDetailFragment.Companion;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so the runnable must execute while the fragment is still attached to
                // its activity.
                Snackbar.make(fragment.requireActivity().findViewById(16908290), fragment.getString(coreR.getLight_up_presets_not_available_message()), 0).show();
                return;
            case 1:
                LightUpDetailFragment.Companion companion2 = LightUpDetailFragment.Companion;
                Snackbar.make(fragment.requireActivity().findViewById(16908290), fragment.getString(coreR.getLight_up_update_animation_required_notification()), 0).show();
                return;
            case 2:
                LightUpDetailFragment.dismissProgressDialog(fragment);
                return;
            case 3:
                LightUpDetailFragment.Companion companion3 = LightUpDetailFragment.Companion;
                // Codes 3, 6 and 8 all show the same unpairing error text.
                Snackbar.make(fragment.requireActivity().findViewById(16908290), fragment.getString(coreR.getError_unpairing_light_up()), -1).show();
                return;
            case 4:
                LightUpDetailFragment.highlightCurrentPreset(fragment);
                return;
            case 5:
                LightUpDetailFragment.refreshConnectedDevice(fragment);
                return;
            case 6:
                LightUpDetailFragment.Companion companion4 = LightUpDetailFragment.Companion;
                Snackbar.make(fragment.requireActivity().findViewById(16908290), fragment.getString(coreR.getError_unpairing_light_up()), -1).show();
                return;
            case 7:
                Snackbar.make(fragment.requireActivity().findViewById(16908290), fragment.getString(coreR.getError_animation_cannot_play()), -1).show();
                return;
            case 8:
                Snackbar.make(fragment.requireActivity().findViewById(16908290), fragment.getString(coreR.getError_unpairing_light_up()), -1).show();
                return;
            default:
                Snackbar.make(fragment.requireActivity().findViewById(16908290), fragment.getString(coreR.getError_light_up_device_update()), -1).show();
                return;
        }
    }
}
