package com.lanteren.android.presentation.screen.scan.camera;

import unnamed.Checks;
import unnamed.DefaultConstructorMarker;

/**
 * State of the camera screen.
 * @property mode The active scan mode.
 * @property result The current scan result, may be `null`.
 * @property displayTutorial true if the tutorial should be displayed.
 */
public final class CameraViewModel {
    private final CameraViewModel.Mode mode;

    /**
     * May be null when no scan result exists yet.
     */
    private final CameraViewModel.Result result;

    private final boolean displayTutorial;

    /**
     * The scan mode: picture or QR code.
     */
    public enum Mode {
        // Picture mode
        PICTURE,
        // QR Code mode
        QR_CODE;

        Mode() {
        }
    }

    /**
     * The scan result.
     */
    public abstract static class Result {
        /**
         * The private constructor keeps subclasses inside this class.
         */
        private Result() {
        }
    }

    /**
     * Only mode is null-checked; result may be null.
     */
    public CameraViewModel(CameraViewModel.Mode mode, Result result, boolean displayTutorial) {
        Checks.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        this.result = result;
        this.displayTutorial = displayTutorial;
    }

    public final CameraViewModel.Mode getMode() {
        return this.mode;
    }

    public final boolean getDisplayTutorial() {
        return this.displayTutorial;
    }

    // Bit 2 of the mask defaults result to null, bit 4 defaults displayTutorial to false.
    public CameraViewModel(CameraViewModel.Mode mode, Result result, boolean displayTutorial, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 forces result to null and bit 4 forces displayTutorial to false, whatever
        // values were passed.
        this(mode, (mask & 2) != 0 ? null : result, (mask & 4) != 0 ? false : displayTutorial);
    }


    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(obj instanceof CameraViewModel){
            CameraViewModel other = (CameraViewModel) obj;
            // All three fields must match; a null result equals only another null result.
            if(!Checks.areEqual(mode,other.mode) || !Checks.areEqual(result, other.result) || displayTutorial != other.displayTutorial)
            return false;
        return true;
    }
        else return false;
    }

    public int hashCode() {
        CameraViewModel.Mode modeValue = this.mode;
        // Each field is folded in as hash * 31 + next. For example, mode hash 5, result null and
        // tutorial true give (5*31 + 0)*31 + 1 = 4806.
        int hash = (modeValue != null ? modeValue.hashCode() : 0) * 31;
        Result resultValue = this.result;
        hash = (hash + (resultValue != null ? resultValue.hashCode() : 0)) * 31;
        boolean tutorial = this.displayTutorial;
        int tutorialHash = tutorial ? 1 : 0;
        // This repeats the assignment above, so tutorialHash is 1 if true and 0 if false either
        // way.
        if (tutorial) {
            tutorialHash = 1;
        }

        return hash + tutorialHash;
    }

    public String toString() {
        return "CameraViewModel(mode=" + this.mode + ", result=" + this.result + ", displayTutorial=" + this.displayTutorial + ")";
    }
}
