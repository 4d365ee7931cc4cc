/*
 * Declares no methods, so it serves only as a type.
 */
package com.lp.ble.ota;

public interface OTAListener  {
}
