/*
 * Copies the content behind a Uri into a given file and builds timestamped .jpg File objects under
 * the app's private files directory. createCyleTraFile only builds the path and creates nothing on
 * disk. The copy writes the file.
 */
package com.lanteren.android.presentation.utils

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    @Throws(IOException::class)
    fun copyUriToFile(activity: FragmentActivity, uri: Uri, destFile: File) {
        // The output file is created or truncated before the source is opened. If openInputStream
        // returns null, an empty file is left and no error is raised.
        FileOutputStream(destFile.absolutePath).use { fileOutputStream ->
            activity.contentResolver.openInputStream(uri)?.use { inputStream ->
                val bytes = inputStream.readBytes()
                fileOutputStream.write(bytes)
            }
        }
    }

    fun createCyleTraFile(context: Context): File {
        return File(
            context.filesDir,
            "distant_repairs_${System.currentTimeMillis()}.jpg"
        )
    }
}
