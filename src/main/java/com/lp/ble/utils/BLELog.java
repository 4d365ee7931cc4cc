package com.lp.ble.utils;

import java.util.HashMap;

/**
 * Shared log record of the SDK: the BLE code reads this map at each step it traces.
 */
public class BLELog {
    public static final HashMap<String, String> logMap = new HashMap<>();
}
