/*
 * Holds ten fixed on/off flags for hand features (nail, ring, watch, bracelet, jewelry), each
 * split into a live and a photo mode. One constructor builds an all-off set and the other fills
 * every flag from a separate preference key. All fields are final, so a changed preference needs a
 * new instance, and toString reports every flag for logging.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.google.common.base.MoreObjects;

/**
 * Package-private and final, so only code in this package builds these, and no subclass can add or
 * override state.
 */
final class HandFunctionalities {

    /**
     * Live and photo flags are independent, so a feature may be on in one mode and off in the
     * other.
     */
    public final boolean isNailLiveEnabled;
    public final boolean isNailPhotoEnabled;
    public final boolean isRingLiveEnabled;
    public final boolean isRingPhotoEnabled;
    public final boolean isWatchLiveEnabled;
    public final boolean isWatchPhotoEnabled;
    public final boolean isBraceletLiveEnabled;
    public final boolean isBraceletPhotoEnabled;
    public final boolean isJewelryLiveEnabled;
    public final boolean isJewelryPhotoEnabled;

    /**
     * Every flag is false here, the opposite of what the preferences constructor gives for keys
     * with no stored value.
     */
    public HandFunctionalities() {
        isNailLiveEnabled = false;
        isNailPhotoEnabled = false;
        isRingLiveEnabled = false;
        isRingPhotoEnabled = false;
        isWatchLiveEnabled = false;
        isWatchPhotoEnabled = false;
        isBraceletLiveEnabled = false;
        isBraceletPhotoEnabled = false;
        isJewelryLiveEnabled = false;
        isJewelryPhotoEnabled = false;
    }

    // Each flag is read from preferences and defaults to enabled.
    public HandFunctionalities(MakeupPreferences preferences) {
        // Keys are read only once, here, so later preference writes are not seen by this instance;
        // a renamed key would fall back to true.
        isNailLiveEnabled = preferences.getBoolean("4dc308f1-eada-4e49-aa1e-0b3bfd3d509e", true);
        isNailPhotoEnabled = preferences.getBoolean("25f91c6e-7522-4294-8a86-c2349ecfa982", true);
        isRingLiveEnabled = preferences.getBoolean("adbd8b48-5bcb-465b-9079-c0ad816007b5", true);
        isRingPhotoEnabled = preferences.getBoolean("ca796e8e-5512-43a9-baa7-8cfafb16051c", true);
        isWatchLiveEnabled = preferences.getBoolean("9fb8b2f9-c36b-4bdf-ae05-ba0ac6a4eeea", true);
        isWatchPhotoEnabled = preferences.getBoolean("05b09271-4b74-40f1-8281-752cee3036c2", true);
        isBraceletLiveEnabled = preferences.getBoolean("6e526351-5032-48d2-8f3e-961c82d8af39", true);
        isBraceletPhotoEnabled = preferences.getBoolean("8a4482f9-6238-4c9d-a238-14fca3e7abab", true);
        isJewelryLiveEnabled = preferences.getBoolean("46b597e9-62f2-4b6b-9503-f8166528db97", true);
        isJewelryPhotoEnabled = preferences.getBoolean("772a8c80-37ad-4fec-81d0-30da76c322e2", true);
    }

    /**
     * Flags appear in declaration order, e.g. "HandFunctionalities{isNailLiveEnabled=true,
     * isNailPhotoEnabled=false, ...}".
     */
    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("HandFunctionalities");
        helper.add("isNailLiveEnabled", isNailLiveEnabled);
        helper.add("isNailPhotoEnabled", isNailPhotoEnabled);
        helper.add("isRingLiveEnabled", isRingLiveEnabled);
        helper.add("isRingPhotoEnabled", isRingPhotoEnabled);
        helper.add("isWatchLiveEnabled", isWatchLiveEnabled);
        helper.add("isWatchPhotoEnabled", isWatchPhotoEnabled);
        helper.add("isBraceletLiveEnabled", isBraceletLiveEnabled);
        helper.add("isBraceletPhotoEnabled", isBraceletPhotoEnabled);
        helper.add("isJewelryLiveEnabled", isJewelryLiveEnabled);
        helper.add("isJewelryPhotoEnabled", isJewelryPhotoEnabled);
        return helper.toString();
    }
}
