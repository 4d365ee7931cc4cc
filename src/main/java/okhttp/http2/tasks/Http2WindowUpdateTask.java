/*
 * Calls z.j on an HTTP/2 connection with a stream id and a byte count captured at construction, as
 * a deferred task. If that call throws an IOException, the exception goes to a with PROTOCOL_ERROR
 * as both codes, and invoke returns Unit in every case. Unlike the stream-removal tasks in this
 * package, it takes no lock.
 */
package okhttp.http2.tasks;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2WindowUpdateTask implements Function0 {
    public final Http2Connection connection;
    public final long unacknowledgedBytesRead;
    public final int streamId;

    public Http2WindowUpdateTask(Http2Connection http2Connection, int streamId, long unacknowledgedBytesRead) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.unacknowledgedBytesRead = unacknowledgedBytesRead;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int streamId = this.streamId;
        long unacknowledgedBytesRead = this.unacknowledgedBytesRead;
        Http2Connection.Companion companion = Http2Connection.Companion;
        try {
            http2Connection.z.j(streamId, unacknowledgedBytesRead);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.a(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
