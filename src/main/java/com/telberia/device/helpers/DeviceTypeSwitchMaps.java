/*
 * Abstract and empty, so it cannot be instantiated and declares no members.
 */
package com.telberia.device.helpers;

public abstract class DeviceTypeSwitchMaps {
}
