/*
 * Stand-in for the engine's native library libRtcc (the media engine behind net.midanex.sdk.Jni:
 * camera, microphone, network peer and the real-time platform that commands calls). Under
 * Robolectric, robolectric.properties instruments Jni and Rtcc (not the whole engine package: the
 * event bus would find the @Event methods of instrumented receivers twice), which makes Rtcc's
 * System.loadLibrary("Rtcc") a no-op and sends Jni's native methods here; those not written here
 * answer their default value. This engine has no platform it can reach: a connection attempt is
 * answered, on the next main-looper turn, with the "disconnected" event the engine sends when the
 * link drops, and a disconnect is confirmed the same way. Nothing is captured, played or sent.
 */
package net.midanex.sdk;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Jni.class)
public class ShadowJni {
    /** The engine's connection event and its "disconnected" parameter, as Rtcc.jni_eventCB reads them. */
    private static final int EVENT_CONNECTION = 4352;
    private static final int CONNECTION_DISCONNECTED = 4368;

    private static void reportDisconnected() {
        new Handler(Looper.getMainLooper()).post(() -> {
            final Rtcc rtcc = Rtcc.getInstance();
            if (rtcc != null) rtcc.jni_eventCB(EVENT_CONNECTION, CONNECTION_DISCONNECTED, null);
        });
    }

    @Implementation
    protected static void nConnect(Rtcc rtcc, int assertion, int ice_selection, int ipv6, boolean cancel_flag,
                                   boolean async, boolean optimus, boolean batch, String batch_id,
                                   String batch_size, String batch_timeout, String pubkey, String host,
                                   String jwt_token, String uid, String sid, String jwt_display_name, int port) {
        reportDisconnected();
    }

    @Implementation
    protected static void nDisconnect() {
        reportDisconnected();
    }

    @Implementation
    protected static ByteBuffer nDumpAnalyticsChunk() {
        return ByteBuffer.allocate(0);
    }
}
