/*
 * Declares an abstract class that has no members and no behaviour.
 */
package com.telberia.device.devicemanagement;

public abstract class LightupDeviceTypeMapping
     {

}
