/*
 * Reads picked or captured media through the content resolver. Each call opens its own stream or
 * descriptor from the URI and closes it, so nothing is held between calls. Pictures are either
 * decoded whole or only measured, and video sizes come from the media metadata retriever.
 */
package com.lanmezo.getmedia

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import com.lanmezo.pratik.utils.getSizeFromOrientation
import java.io.FileNotFoundException
import java.io.InputStream

/** [MediaRepository] over the content resolver. */
internal class MediaRepositoryImpl(
    private val contentResolver: ContentResolver
) : MediaRepository {

    /**
     * A null stream from the resolver becomes a FileNotFoundException, so callers get one failure
     * type for a URI with no media.
     */
    private fun open(uri: Uri): InputStream =
        contentResolver.openInputStream(uri) ?: throw FileNotFoundException("No media at $uri")

    override fun getBitmap(uri: Uri): Bitmap =
        open(uri).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Not a picture: $uri")

    override fun getPhotoSize(uri: Uri): Size {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode fills outWidth and outHeight without decoding pixels; that stream
        // is then used up, so the EXIF read opens the URI again.
        open(uri).use { BitmapFactory.decodeStream(it, null, options) }
        val orientation = open(uri).use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        }
        return getSizeFromOrientation(options.outWidth, options.outHeight, orientation)
    }

    override fun getVideoSize(uri: Uri): Size {
        val retriever = MediaMetadataRetriever()
        try {
            contentResolver.openFileDescriptor(uri, "r")?.use { retriever.setDataSource(it.fileDescriptor) }
                ?: throw FileNotFoundException("No media at $uri")
            // A missing width or height entry gives 0 for that side rather than an error.
            return Size(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0,
            )
        } finally {
            retriever.release()
        }
    }
}
