/*
 * Callbacks for a device being added, updated or removed, each receiving a DeviceInfo.
 */
package com.android.wiimu.upnp;

import bean.DeviceInfo;

public interface WiimuUpnpBrowseListener
{
    void deviceUpdate(final DeviceInfo device);

    void deviceAdded(final DeviceInfo device);

    void deviceRemoved(final DeviceInfo device);
}
