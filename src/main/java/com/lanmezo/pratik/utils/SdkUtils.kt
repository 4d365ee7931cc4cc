/*
 * Each check compares the running API level from sdkVersion against one version code and returns
 * true when the device is at or above it. The ChecksSdkIntAtLeast annotations let Android lint
 * treat a true result as a version guard, so newer API calls inside such a branch are not flagged.
 */
package com.lanmezo.pratik.utils

import android.os.Build
import android.os.Build.VERSION_CODES

import androidx.annotation.ChecksSdkIntAtLeast

@ChecksSdkIntAtLeast(api = VERSION_CODES.LOLLIPOP_MR1)
fun isAtLeastSdk22(): Boolean {
    return sdkVersion() >= VERSION_CODES.LOLLIPOP_MR1
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.M)
fun isAtLeastSdk23(): Boolean {
    return sdkVersion() >= VERSION_CODES.M
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.O)
fun isAtLeastSdk26(): Boolean {
    return sdkVersion() >= VERSION_CODES.O
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.O_MR1)
fun isAtLeastSdk27(): Boolean {
    return sdkVersion() >= VERSION_CODES.O_MR1
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.P)
fun isAtLeastSdk28(): Boolean {
    return sdkVersion() >= VERSION_CODES.P
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.Q)
fun isAtLeastSdk29(): Boolean {
    return sdkVersion() >= VERSION_CODES.Q
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.R)
fun isAtLeastSdk30(): Boolean {
    return sdkVersion() >= VERSION_CODES.R
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.S)
fun isAtLeastSdk31(): Boolean {
    return sdkVersion() >= VERSION_CODES.S
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.S_V2)
fun isAtLeastSdk32(): Boolean {
    return sdkVersion() >= VERSION_CODES.S_V2
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.TIRAMISU)
fun isAtLeastSdk33(): Boolean {
    return sdkVersion() >= VERSION_CODES.TIRAMISU
}

@ChecksSdkIntAtLeast(api = VERSION_CODES.UPSIDE_DOWN_CAKE)
fun isAtLeastSdk34(): Boolean {
    return sdkVersion() >= VERSION_CODES.UPSIDE_DOWN_CAKE
}

/**
 * Every check reads the level through this one function, so a change here affects all of them at
 * once.
 */
fun sdkVersion(): Int {
    return Build.VERSION.SDK_INT
}
