package com.lanmezo.universal.media.offline

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

/** The files [OfflineMediaService] sends: a picked media as a file, and its MIME type. */
internal object FileUtils {

    /** A `file:` URI as its file; any other (content) URI copied to the cache under its display name. */
    fun getFile(context: Context, uri: Uri): File {
        val path = uri.path
        if (uri.scheme == null || uri.scheme == "file") {
            return File(path ?: uri.toString())
        }
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            ?: uri.lastPathSegment ?: "media"
        val safeName = File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "media"
        val file = File(File(context.cacheDir, "offline-media").apply { mkdirs() }, safeName)
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file
    }

    /** The MIME type from the file's extension, `application/octet-stream` when unknown. */
    fun getMimeType(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
}
