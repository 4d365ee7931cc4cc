/*
 * Marker interface with no methods; it defines no write callbacks.
 */
package com.lp.ble;

public interface BLEWriteListener {

}
