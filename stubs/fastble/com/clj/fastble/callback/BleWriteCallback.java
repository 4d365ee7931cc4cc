// Stand-in for FastBle's (com.clj.fastble) write callback; onWriteFinished tells that the data's last packet was written.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback extends BleBaseCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);

    public void onWriteFinished(int result) {
    }
}
