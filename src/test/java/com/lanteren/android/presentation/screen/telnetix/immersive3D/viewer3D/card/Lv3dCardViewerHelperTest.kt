/*
 * Checks that repeated taps on the 3D card viewer's surface reuse its flip animator without
 * stacking listeners. The helper gets one-pixel back bitmaps and starts its animation, and the
 * gyro animator is ended at once. Two synthetic taps are each followed by five seconds of
 * main-looper time. After the second flip the animator must hold exactly one listener.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.Scene3DConfiguration
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Lv3dCardViewerHelperTest {

    @Test
    fun aSecondTapFlipsTheCardWithOnlyItsOwnListeners() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val surfaceView = SurfaceView(context)
        val helper = Lv3dCardViewerHelper(
            surfaceView, context, {}, {}, {}, {}, {}, {}, Scene3DConfiguration.DefaultConfiguration(),
        )
        // The back bitmaps are set before startAnimation; a 1x1 bitmap is enough here.
        helper.bitmapCardBackNormal = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        helper.bitmapCardBackBaseColor = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        helper.startAnimation()
        helper.gyroAnimator.end()

        // Down and up at the same point 10 ms apart, so the surface sees a tap with no movement.
        fun tap() {
            val time = SystemClock.uptimeMillis()
            surfaceView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            surfaceView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10f, 10f, 0))
        }
        // Each tap's 3 s flip and 0.5 s return to the gyro play out before the next one.
        tap()
        // Five seconds covers the 3 s flip plus the 0.5 s return noted above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        tap()
        // The second tap must start a new flip once the first has fully played out.
        assertTrue(helper.flipAnimator.isStarted)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // One listener after two flips: the second tap did not add to what the first left behind.
        assertEquals(1, helper.flipAnimator.listeners.size)
    }
}
