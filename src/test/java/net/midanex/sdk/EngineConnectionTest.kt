/*
 * Initializes the engine under Robolectric with internet permission, registers an error receiver
 * on its bus, and starts a connection that the engine reports as dropped. The test then expects
 * the status back at IDLE, the user cleared, and exactly one NETWORK_ERROR.
 */
package net.midanex.sdk

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.midanex.sdk.event.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The engine made on the JVM (native engine stand-in: ShadowJni) and a connection it cannot complete. */
@RunWith(RobolectricTestRunner::class)
class EngineConnectionTest {

    class Errors {
        val got = mutableListOf<Rtcc.Error>()

        @Event
        fun onError(error: Rtcc.Error) {
            got += error
        }
    }

    @Test
    fun aDropWhileConnectingEndsTheSessionWithNetworkError() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        Rtcc.init(app)
        val rtcc = Rtcc.instance()
        val errors = Errors()
        rtcc.bus().register(errors)

        val user = rtcc.connect(User.external("app", "alice"), null)
        assertEquals(Rtcc.Status.CONNECTING, rtcc.status())
        assertEquals(user, rtcc.user())

        // A bounded wait: the drop arrives through posted main-looper work, so the loop idles the
        // looper and sleeps until the status is IDLE or five seconds pass.
        val until = System.currentTimeMillis() + 5000
        while (rtcc.status() != Rtcc.Status.IDLE && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Rtcc.Status.IDLE, rtcc.status())
        assertEquals(null, rtcc.user())
        assertEquals(listOf(Rtcc.Error.NETWORK_ERROR), errors.got)
    }

    @Test
    fun aFrameIsConvertedWhenTheJpegSizeIsBelowTheWidth() {
        // A 4x4 frame of 4*4*3/2 = 24 bytes is converted with a JPEG size of 2, below the width;
        // the test passes if the call returns without throwing.
        Rtcc.jni_convertYuvToJpeg(ByteArray(4 * 4 * 3 / 2), 4, 4, 2)
    }
}
