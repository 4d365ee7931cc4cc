/*
 * Empty abstract base for parsed device payloads such as DeviceInfo.
 */
package com.telberia.device.feature.update;

public abstract class DeviceData {
}
