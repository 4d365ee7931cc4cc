package com.renvivel.perfectlib.makeupcam.utility

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraUtilsPictureTakenTest {
    @Test
    fun oddSizedFrameKeepsRowsOnTheEvenStride() {
        val bitmap = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val nv21 = `CameraUtils$PictureTaken`.toNv21(bitmap)
        // 3x3 is packed as 4x4: each Y row starts at a multiple of 4, the padding column stays 0
        assertEquals(24, nv21.size)
        assertEquals(0, nv21[3].toInt())
        assertEquals(nv21[0], nv21[4])
        assertEquals(0, nv21[15].toInt())
    }
}
