/*
 * Compares two counters of an HTTP/2 connection under its lock, then either hands a protocol error
 * to the connection or bumps a counter and calls z.h. If o is below n, a receives PROTOCOL_ERROR
 * for both codes and invoke returns -1. Otherwise n grows by one, z.h(1, 0, false) runs, and the
 * captured payload is returned as a boxed Long.
 */
package okhttp.http2.tasks;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2PingTask implements Function0 {
    public final Http2Connection connection;
    public final long payload;

    public Http2PingTask(Http2Connection http2Connection, long payload) {
        this.connection = http2Connection;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Long result;
        boolean shouldFail;
        Http2Connection http2Connection = this.connection;
        long payload = this.payload;
        Http2Connection.Companion companion = Http2Connection.Companion;
        // The check and the increment happen in one synchronized block, so two tasks cannot both
        // read the same n and both pass.
        synchronized (http2Connection) {
            long current = http2Connection.o;
            long counter = http2Connection.n;
            if (current < counter) {
                shouldFail = true;
            } else {
                http2Connection.n = counter + 1;
                shouldFail = false;
            }
        }
        // a is called after the lock has been released.
        if (shouldFail) {
            http2Connection.a(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, null);
            result = -1L;
        } else {
            try {
                http2Connection.z.h(1, 0, false);
            } catch (IOException e) {
                http2Connection.a(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
            }
            result = Long.valueOf(payload);
        }
        return result;
    }
}
