/*
 * Shows a short generic error snackbar over the activity content view of a watch settings fragment
 * when run.
 */
package app.ui.actions3;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

public final class ErrorSnackbarRunnable implements Runnable {
    public final int variant;
    public final WatchSettingsFragment fragment;

    public ErrorSnackbarRunnable(WatchSettingsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches do the same thing, so every variant value shows the same message.
        int variant = this.variant;
        WatchSettingsFragment watchSettingsFragment = this.fragment;
        switch (variant) {
            case 0:
                WatchSettingsFragment.Companion companion = WatchSettingsFragment.Companion;
                // requireActivity throws if the fragment is detached, so this must run while it is
                // attached.
                Snackbar snackbar = Snackbar.make(watchSettingsFragment.requireActivity().findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT);
                // Nothing appears until show is called; make only builds the snackbar.
                snackbar.show();
                return;
            default:
                WatchSettingsFragment.Companion companion2 = WatchSettingsFragment.Companion;
                // Anchoring to android.R.id.content places the snackbar in the activity's root
                // content frame rather than inside a fragment view.
                Snackbar snackbar2 = Snackbar.make(watchSettingsFragment.requireActivity().findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT);
                snackbar2.show();
                return;
        }
    }
}
