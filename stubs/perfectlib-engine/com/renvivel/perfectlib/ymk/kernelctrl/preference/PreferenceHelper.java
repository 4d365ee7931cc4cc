// Stand-in for the try-on SDK's PreferenceHelper, which the tree does not hold: the SDK's shared preferences (the
// preview-mode flag and the testbed/production domains are read and written through it), one instance.
package com.renvivel.perfectlib.ymk.kernelctrl.preference;

import com.renvivel.common.utility.BasicPreferences;

public class PreferenceHelper extends BasicPreferences {
    private static final class Holder {
        static final PreferenceHelper instance = new PreferenceHelper();
    }

    public static PreferenceHelper getInstance() { return Holder.instance; }

    private PreferenceHelper() {
        super("PreferenceHelper");
    }
}
