// Stand-in for FastBle's (com.clj.fastble) callback base: the key and the handler a callback's replies run on.
package com.clj.fastble.callback;

import android.os.Handler;

public abstract class BleBaseCallback {
    private String key;
    private Handler handler;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
