/*
 * Runs one of two near-identical sequences for a stream of an HTTP/2 connection; which one depends
 * on the constructor that built the task. Both hand the captured header list to a call on m, m.d
 * for kind 0 and m.b for kind 1. Both then call z.i with ErrorCode.CANCEL for the stream and
 * remove the stream id from B under the connection's lock. An IOException from z.i ends the task
 * before the removal, and every path returns Unit.
 */
package okhttp.http2.tasks;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2HeadersResetTask implements Function0 {
    // Selects which observer callback receives the header block
    public final int kind;
    public final List headerBlock;
    public final Http2Connection connection;
    public final int streamId;

    /**
     * Builds a kind 0 task, whose header list goes to m.d.
     */
    public Http2HeadersResetTask(Http2Connection http2Connection, int streamId, List headerBlock) {
        this.kind = 0;
        this.connection = http2Connection;
        this.streamId = streamId;
        this.headerBlock = headerBlock;
    }

    /**
     * Passing any boolean selects this constructor and kind 1, whose header list goes to m.b.
     */
    public Http2HeadersResetTask(Http2Connection http2Connection, int streamId, List headerBlock, boolean flag) {
        this.kind = 1;
        this.connection = http2Connection;
        this.streamId = streamId;
        this.headerBlock = headerBlock;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 takes the default branch; the constructors only ever set 0 or 1.
        switch (this.kind) {
            case 0:
                Http2Connection http2Connection = this.connection;
                int streamId = this.streamId;
                List headerBlock = this.headerBlock;
                http2Connection.m.d(headerBlock);
                try {
                    // Keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    http2Connection.z.i(streamId, ErrorCode.CANCEL);
                    // Only the removal holds the connection's monitor; the calls on m and z run
                    // without it.
                    synchronized (http2Connection) {
                        http2Connection.B.remove(Integer.valueOf(streamId));
                    }
                    return Unit.INSTANCE;
                } catch (IOException ignored) {
                    return Unit.INSTANCE;
                }
            default:
                Http2Connection http2Connection2 = this.connection;
                int streamId2 = this.streamId;
                List headerBlock2 = this.headerBlock;
                http2Connection2.m.b(headerBlock2);
                try {
                    // Keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    http2Connection2.z.i(streamId2, ErrorCode.CANCEL);
                    synchronized (http2Connection2) {
                        http2Connection2.B.remove(Integer.valueOf(streamId2));
                    }
                    return Unit.INSTANCE;
                } catch (IOException ignored2) {
                    return Unit.INSTANCE;
                }
        }
    }
}
