/*
 * Starts the SDK with a configuration that has a model path and preview mode but no licence, and
 * checks that it fails through the callback. The callback arrives on the main looper, so the test
 * idles the looper before asserting. The failure must be an authorization error with status 401,
 * and the SDK must stay uninitialized.
 */
package com.renvivel.perfectlib

import androidx.test.core.app.ApplicationProvider
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class PerfectLibInitTest {

    @Test
    fun initWithoutLicenceFailsAndLeavesSdkUninitialized() {
        var failure: Throwable? = null
        var initialized = false
        val configuration = Configuration.builder()
            .setModelPath(PerfectLib.ModelPath.assets("model"))
            .setPreviewMode(true)
            .build()
        PerfectLib.init(ApplicationProvider.getApplicationContext(), configuration, object : PerfectLib.InitialCallback {
            override fun onInitialized(faceModes: Set<*>?, messageMap: Map<*, *>?) {
                initialized = true
            }

            override fun onFailure(throwable: Throwable, errorMap: Map<*, *>) {
                failure = throwable
            }
        })
        // Runs the posted callback work; until this runs, neither local variable has been set.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(initialized)
        assertTrue(failure is AuthorizationFailedException)
        assertEquals(401, (failure as AuthorizationFailedException).statusCode)
        assertEquals(PerfectLib.State.UNINITIALIZED, PerfectLib.getState())
        assertFalse(PerfectLib.isInitialized())
    }
}
