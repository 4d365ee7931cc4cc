/*
 * Runs a fixed three-step sequence for one stream of an HTTP/2 connection as a deferred task. It
 * calls m.c with the captured buffer and byte count, then calls z.i for the stream with
 * ErrorCode.CANCEL, then removes the stream id from B while holding the connection's lock. An
 * IOException from either call skips the steps after it, and invoke returns Unit either way.
 */
package okhttp.http2.tasks;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import okio.Buffer;

public final class Http2CancelStreamTask implements Function0 {
    public final int byteCount;
    public final Http2Connection connection;
    public final Buffer source;
    public final int streamId;

    public Http2CancelStreamTask(Http2Connection http2Connection, int streamId, Buffer buffer, int byteCount, boolean flag) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.source = buffer;
        this.byteCount = byteCount;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int streamId = this.streamId;
        Buffer buffer = this.source;
        int byteCount = this.byteCount;
        Http2Connection.Companion companion = Http2Connection.Companion;
        try {
            http2Connection.m.c(buffer, byteCount);
            http2Connection.z.i(streamId, ErrorCode.CANCEL);
            // The removal alone runs under the connection's monitor, and only after z.i has
            // returned normally.
            synchronized (http2Connection) {
                http2Connection.B.remove(Integer.valueOf(streamId));
            }
        } catch (IOException ignored) {
        }
        return Unit.INSTANCE;
    }
}
