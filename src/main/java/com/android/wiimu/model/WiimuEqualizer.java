/*
 * Integer codes for equalizer presets, from 0 for no preset up to 4 for vocal.
 */
package com.android.wiimu.model;

import com.notproguard.NotProguard;

@NotProguard
public interface WiimuEqualizer {
    /**< none*/
    int wiimu_eq_mode_null = 0;
    /**< classic */
    int wiimu_eq_mode_classic = 1 ;
    /**< popular*/
    int wiimu_eq_mode_popular = 2;
    /**< jazzy*/
    int wiimu_eq_mode_jazzy = 3;
    /**< vocal*/
    int wiimu_eq_mode_vocal = 4;
}
