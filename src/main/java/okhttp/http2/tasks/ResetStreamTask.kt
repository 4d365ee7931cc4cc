/*
 * Task that acts on an HTTP/2 connection for one stream id and error code, with kind selecting the
 * action.
 */
package okhttp.http2.tasks

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

internal class ResetStreamTask(
    private val connection: Http2Connection,
    private val streamId: Int,
    private val errorCode: ErrorCode,
    private val kind: Int
) : () -> Unit {

    // Kind 0 writes a stream reset; any other kind reports the reset of a pushed stream.
    override fun invoke() {
        when (kind) {
            0 -> try {
                connection.writer.rstStream(streamId, errorCode)
            } catch (e: IOException) {
                // A failed write closes the connection, using PROTOCOL_ERROR for both codes and
                // the IOException as the cause.
                connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
            }
            else -> {
                connection.m.a(errorCode)
                // Removal from B runs under the connection's monitor, after m.a has already run
                // outside it.
                synchronized(connection) {
                    connection.B.remove(streamId)
                }
            }
        }
    }
}
