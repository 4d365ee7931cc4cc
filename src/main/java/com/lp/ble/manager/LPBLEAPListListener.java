package com.lp.ble.manager;

import java.util.List;

/**
 * Hears the Wi-Fi networks the connected speaker sees (null when its reply holds none), or a failure.
 */
public interface LPBLEAPListListener {
    void onSuccess(List<ApItem> result);

    void onFailed(Exception e);
}
