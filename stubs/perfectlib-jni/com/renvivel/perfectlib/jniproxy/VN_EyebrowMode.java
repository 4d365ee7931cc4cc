// Stand-in for the native makeup engine's eyebrow-mode constant (a jniproxy enum of the AR SDK's
// renderer, not in the tree). Only the two modes the SDK names are declared.
package com.renvivel.perfectlib.jniproxy;

public enum VN_EyebrowMode {
    EYEBROW_ORIGINAL_MODE,
    EYEBROW_ART_DESIGN_MODE;

    /** The engine's value of the mode: its position in this list. */
    public final int swigValue() {
        return ordinal();
    }
}
