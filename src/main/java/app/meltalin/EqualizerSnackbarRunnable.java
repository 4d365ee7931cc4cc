/*
 * Runs one UI update for the speaker equalizer fragment, chosen by the variant passed to the
 * constructor. Some variants ask the fragment to redraw play progress, song info, player controls
 * or the play/pause icon. The rest show a short Snackbar on the activity's content view. Callers
 * such as EqualizerLambda post it with runOnUiThread, because these updates touch views.
 */
package app.meltalin;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

/**
 * Variants: 0 progress, 1 song info, 2 controls, 6 play/pause icon, 3 a fixed "No media present"
 * snackbar; 4, 5, 7 and default show the generic error snackbar.
 */
public final class EqualizerSnackbarRunnable implements Runnable {
    public final int variant;
    public final SpeakerTrunkEqualizerFragment fragment;

    public EqualizerSnackbarRunnable(int variant, SpeakerTrunkEqualizerFragment speakerTrunkEqualizerFragment) {
        this.variant = variant;
        this.fragment = speakerTrunkEqualizerFragment;
    }

    /**
     * Holds no state of its own beyond the fragment, so one instance can be posted many times.
     */
    @Override // java.lang.Runnable
    public final void run() {
        SpeakerTrunkEqualizerFragment speakerTrunkEqualizerFragment = this.fragment;
        switch (this.variant) {
            case 0:
                speakerTrunkEqualizerFragment.updatePlayProgress();
                break;
            case 1:
                speakerTrunkEqualizerFragment.updateSongInfo();
                break;
            case 2:
                speakerTrunkEqualizerFragment.updatePlayerControls();
                break;
            case 3: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                // android.R.id.content is the activity's root content view, so the snackbar
                // appears over the whole screen whatever fragment layout is showing.
                Snackbar.make(speakerTrunkEqualizerFragment.requireActivity().findViewById(android.R.id.content), "No media present", Snackbar.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                // The generic error text is fetched from resources at run time, so it follows the
                // current locale.
                Snackbar.make(speakerTrunkEqualizerFragment.requireActivity().findViewById(android.R.id.content), speakerTrunkEqualizerFragment.getString(CoreR.string.INSTANCE.getError_generic()), Snackbar.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                Snackbar.make(speakerTrunkEqualizerFragment.requireActivity().findViewById(android.R.id.content), speakerTrunkEqualizerFragment.getString(CoreR.string.INSTANCE.getError_generic()), Snackbar.LENGTH_SHORT).show();
                break;
            }
            case 6:
                speakerTrunkEqualizerFragment.updatePlayPauseIcon();
                break;
            case 7:
                // Variant 7 shows the same generic error snackbar as variants 4, 5 and default.
                Snackbar.make(speakerTrunkEqualizerFragment.requireActivity().findViewById(android.R.id.content), speakerTrunkEqualizerFragment.getString(CoreR.string.INSTANCE.getError_generic()), Snackbar.LENGTH_SHORT).show();
                break;
            default:
                Snackbar.make(speakerTrunkEqualizerFragment.requireActivity().findViewById(android.R.id.content), speakerTrunkEqualizerFragment.getString(CoreR.string.INSTANCE.getError_generic()), Snackbar.LENGTH_SHORT).show();
                break;
        }
    }
}
