/*
 * Integer codes for the output channel: 0 is stereo, 1 is left and 2 is right.
 */
package com.android.wiimu.model;

import com.notproguard.NotProguard;

@NotProguard
public interface WiimuBoxChannel {
    /**< 立体声*/
    int wiimu_channel_stereo = 0;
    /**< 左声道*/
    int wiimu_channel_left = 1 ;
    /**< 右声道*/
    int wiimu_channel_right = 2;
}
