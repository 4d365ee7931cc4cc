package com.zentalia.wifisetup;

import java.util.List;

/**
 * Stand-in for the speaker SDK's access-point list listener, which is not in the tree; the list is
 * null when the device gave none.
 */
public interface LPApListListener {
    void LPApList(List<LPApItem> list);
}
