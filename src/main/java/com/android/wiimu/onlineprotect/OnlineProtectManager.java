package com.android.wiimu.onlineprotect;

/**
 * Keeps devices online between searches; the device manager only holds a reference to it.
 */
public class OnlineProtectManager {
}
