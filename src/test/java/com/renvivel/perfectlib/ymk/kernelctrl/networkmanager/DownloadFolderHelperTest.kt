/*
 * Installs a Globals instance on the Robolectric context and checks the paths that the download
 * helper builds under the files folder. A download's file and folder names come from its extra
 * string, id, guid and the last URL path segment without the query. Temporary files go into a
 * separate temp tree and are created on disk.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager

import androidx.test.core.app.ApplicationProvider
import com.renvivel.perfectlib.ymk.Globals
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadMetadata
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadFolderHelperTest {
    @Test
    fun downloadsGoUnderTheFilesFolderAndTempFilesAreNamedByTheUrl() {
        Globals.instance = Globals(ApplicationProvider.getApplicationContext())
        val files = Globals.getFilesFolderPath()
        assertEquals("$files/mcsdk/download/image", DownloadFolderHelper.getImagePath())

        val meta = object : DownloadMetadata {
            override fun getExtraString() = "look"
            override fun getDownloadId() = 7L
            override fun getGuid() = "g1"
            override fun getDownloadUrl() = "https://cdn.example/a/b.zip?v=2"
        }
        // Id 7, guid g1 and b.zip from the URL path make 7_g1_b.zip under the look folder; the
        // directory path leaves out the file name.
        assertEquals("$files/mcsdk/download/look/7_g1_b.zip", DownloadFolderHelper.getDownloadFilePath(meta))
        assertEquals("$files/mcsdk/download/look/7_g1", DownloadFolderHelper.getDownloadDirectoryPath(meta))

        val temp = DownloadFolderHelper.createDownloadFile("look", URI("https://cdn.example/a/b.zip?v=2"))!!
        assertEquals("$files/temp/mcsdk/download/look/b.zip", temp.path)
        assertTrue(temp.exists())
        // An empty folder name yields no file.
        assertNull(DownloadFolderHelper.createDownloadFile("", URI("https://cdn.example/a/b.zip")))
    }
}
