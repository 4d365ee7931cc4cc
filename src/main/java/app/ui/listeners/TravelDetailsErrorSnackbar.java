/*
 * Shows a short generic error snackbar on the hosting activity's content view when posted as a
 * Runnable for a TravelDetailsFragment. The variant-0 branch and the default branch build the
 * identical snackbar. As a result, variant has no visible effect on what is shown.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.android.presentation.screen.connectivity.travel.detail.TravelDetailsFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

public final class TravelDetailsErrorSnackbar implements Runnable {
    /**
     * Every value reaches one of the two branches; no value is rejected.
     */
    public final int variant;
    public final TravelDetailsFragment fragment;

    public TravelDetailsErrorSnackbar(TravelDetailsFragment travelDetailsFragment, int variant) {
        this.variant = variant;
        this.fragment = travelDetailsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Fragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                TravelDetailsFragment.Companion companion = TravelDetailsFragment.Companion;
                // requireActivity throws IllegalStateException if the fragment is detached when
                // this runs, so the post must happen while it is attached.
                Snackbar.make(fragment.requireActivity().findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT).show();
                return;
            }
            default: {
                TravelDetailsFragment.Companion companion = TravelDetailsFragment.Companion;
                // This uses the same requireActivity lookup as the branch above, so the fragment
                // must also be attached when this branch runs.
                Snackbar.make(fragment.requireActivity().findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
