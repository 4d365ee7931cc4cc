/*
 * Checks that a retry callback given a 503 response schedules a new attempt on the main looper
 * instead of blocking the caller. The fake call returns itself from clone and counts its enqueue
 * calls, so the count shows when the retry is sent.
 */
package com.telberia.cloud.webAPIWrapper.utils

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.unused
import com.telberia.cloud.webAPIWrapper.webAPI.RequestListener
import java.time.Duration
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class RetryCallbackTest {

    @Test
    fun aServerErrorIsSentAgainAfterItsDelayWithoutHoldingTheCallingThread() {
        var sent = 0
        lateinit var call: Call<String>
        call = fake { name, _ -> if (name == "clone") call else null.also { if (name == "enqueue") sent++ } }
        val callback = object : RetryCallback<String>(ApplicationProvider.getApplicationContext(), call, unused<RequestListener<String>>()) {}

        val started = System.nanoTime()
        callback.onResponse(call, Response.error<String>(503, "".toResponseBody()))
        // onResponse must return within one second and must not have enqueued anything yet.
        assertTrue(System.nanoTime() - started < 1_000_000_000L)
        assertEquals(0, sent)

        // Moving the looper clock forward three seconds lets the delayed retry run exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, sent)
    }
}
