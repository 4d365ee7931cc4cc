package com.lanmezo.universal.media

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The uploader's answer to failed uploads. */
@RunWith(RobolectricTestRunner::class)
class UploaderClientTest {

    @Test
    fun anUploadThatKeepsFailingIsHandedBackToTheService() {
        val service = Robolectric.buildService(UploaderService::class.java).create().get()
        val media = Media(File(service.cacheDir, "p.jpg"), File(service.cacheDir, "p.json"))
        val metadata = Metadata.fromJson("""{"uploadUrl":"https://upload.test/pictures"}""")
        val callback = UploaderClient.UploaderCallback(service, media, metadata)

        // Every attempt fails (server error or no network).
        repeat(10) { callback.onMediaUploadFailure() }

        // The service hears of the failure and stops; the media stays for a later run.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
