// Stand-in for FastBle's (com.clj.fastble) exception carrying a failing GATT status.
package com.clj.fastble.exception;

public class GattException extends BleException {
    public GattException(int gattStatus) {
        super(101, "Gatt Exception Occurred! status " + gattStatus);
    }
}
