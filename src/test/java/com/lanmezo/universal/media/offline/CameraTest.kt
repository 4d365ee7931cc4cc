package com.lanmezo.universal.media.offline

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

/** The offline capture chooser. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {

    @Test
    fun theVideoCaptureIsHandedAContentUriNotAFilePath() {
        // As on a device, the public folders (Movies, ...) sit in the external storage's root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val intentUri = Camera.getCameraIntent(ApplicationProvider.getApplicationContext<Application>(), 1)

        // Another app may not be given a file:// path (the chooser would throw on launch).
        assertEquals("content", intentUri.videoUri!!.scheme)
    }
}
