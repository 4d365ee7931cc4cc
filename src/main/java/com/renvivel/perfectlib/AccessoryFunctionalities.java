/*
 * Holds two license flags for necklace try-on, one for the live camera and one for photos, which
 * AccessoryVtoApplier.forTarget checks before building an applier for each kind of target. The
 * flags are read once at construction from preferences, and each defaults to true when absent; the
 * no-argument constructor disables both.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.google.common.base.MoreObjects;

@Keep
@KeepPublicClassMembers
public final class AccessoryFunctionalities {

    public final boolean isNecklaceLiveEnabled;
    public final boolean isNecklacePhotoEnabled;

    public AccessoryFunctionalities(MakeupPreferences preferences) {
        this.isNecklaceLiveEnabled = preferences.getBoolean("5ba67514-b41e-44ad-9f1b-ef4d16a4bef2", true);
        this.isNecklacePhotoEnabled = preferences.getBoolean("fccc5881-4bd9-41cf-b821-42a70a38c352", true);
    }

    public AccessoryFunctionalities() {
        // Both flags are false, so if PerfectLib holds this instance, forTarget throws
        // UnsupportedOperationException for camera and photo targets.
        this.isNecklaceLiveEnabled = false;
        this.isNecklacePhotoEnabled = false;
    }

    @Override public final String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("AccessoryFunctionalities");
        helper.add("isNecklaceLiveEnabled", isNecklaceLiveEnabled);
        helper.add("isNecklacePhotoEnabled", isNecklacePhotoEnabled);
        return helper.toString();
    }
}
