// Stand-in for the try-on SDK's live eye-contact control/state, which the tree does not hold: keeps the contact index
// that DeferredActionTask resets to 0 after the eye models are set up.
package com.renvivel.perfectlib;

public final class EyeContactState {
    public volatile int contactIndex;

    public void setContactIndex(int index) {
        contactIndex = index;
    }
}
