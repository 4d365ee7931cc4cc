/*
 * Bundles several no-argument callbacks for the speaker equalizer fragment into one class,
 * choosing the action by the variant passed to the constructor. One variant reads the device
 * argument from the fragment's arguments. Others show the bottom sheet or refresh the current
 * song. Two post an EqualizerSnackbarRunnable to the activity's UI thread to show a generic error
 * snackbar.
 */
package app.meltalin;

import android.os.BaseBundle;

import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action variants: 0 reads the device argument, 1 and default show the bottom sheet, 2 and 4
 * refresh the song, 3 and 5 post an error snackbar.
 */
public final class EqualizerLambda implements Function0 {
    public final int variant;
    public final SpeakerTrunkEqualizerFragment fragment;

    public EqualizerLambda(int variant, SpeakerTrunkEqualizerFragment speakerTrunkEqualizerFragment) {
        this.variant = variant;
        this.fragment = speakerTrunkEqualizerFragment;
    }

    /**
     * Variant 0 returns a String or null; every other variant returns Unit.INSTANCE, as Kotlin
     * callers expect of a Unit-returning lambda.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        SpeakerTrunkEqualizerFragment speakerTrunkEqualizerFragment = this.fragment;
        switch (variant) {
            case 0: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                // A fragment created without arguments has a null bundle, so the result is null
                // rather than an exception; a bundle without the key also gives null.
                BaseBundle arguments = speakerTrunkEqualizerFragment.getArguments();
                return arguments != null ? arguments.getString("DEVICE") : null;
            }
            case 1: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                speakerTrunkEqualizerFragment.showBottomSheet();
                return Unit.INSTANCE;
            }
            case 2: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                speakerTrunkEqualizerFragment.refreshCurrentSong();
                return Unit.INSTANCE;
            }
            case 3: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                // requireActivity throws IllegalStateException if the fragment is detached;
                // runOnUiThread runs the snackbar directly when already on the UI thread and posts
                // it otherwise.
                speakerTrunkEqualizerFragment.requireActivity().runOnUiThread(new EqualizerSnackbarRunnable(4, speakerTrunkEqualizerFragment));
                return Unit.INSTANCE;
            }
            case 4: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                speakerTrunkEqualizerFragment.refreshCurrentSong();
                return Unit.INSTANCE;
            }
            case 5: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                // Runnable variant 5 shows the same generic error snackbar as variant 4 used
                // above.
                speakerTrunkEqualizerFragment.requireActivity().runOnUiThread(new EqualizerSnackbarRunnable(5, speakerTrunkEqualizerFragment));
                return Unit.INSTANCE;
            }
            default: {
                SpeakerTrunkEqualizerFragment.Companion companion = SpeakerTrunkEqualizerFragment.Companion;
                speakerTrunkEqualizerFragment.showBottomSheet();
                return Unit.INSTANCE;
            }
        }
    }
}
