// Stand-in for FastBle's (com.clj.fastble) exception for any failure other than a timeout or a GATT status.
package com.clj.fastble.exception;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(102, description);
    }
}
