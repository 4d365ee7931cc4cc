/*
 * Compresses a video with SiliCompressor to a preset resolution and bit rate chosen from a
 * maximum-size value. It then reads the dimensions of the output file back with
 * MediaMetadataRetriever. process picks the format, compresses into the target path and wraps the
 * result as a MediaRepo. A size outside 0..3840 yields an "Incorrect size" error, and any
 * exception thrown during compression or metadata reading becomes a generic ResizerLibError.
 */
package com.lanmezo.mediacapture.repo.converter

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import com.iceteck.silicompressorr.SiliCompressor
import com.lanmezo.mediacapture.repo.MediaCaptureError
import com.lanmezo.mediacapture.repo.entities.MediaRepo
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.logs.Logger
import java.io.File
import javax.inject.Inject

class VideoConverterImpl @Inject constructor(
    private val context: Context
) : VideoConverter {

    sealed class VideoFormat(val size: Size, val bitRate: Int) {
        object Ld360p : VideoFormat(Size(480, 360), 1849344)
        object Sd480p : VideoFormat(Size(720, 480), 3082240)
        object Hd720p : VideoFormat(Size(1280, 720), 6164480)
        object Fhd1080p : VideoFormat(Size(1920, 1080), 9863168)
        object Uhd4k : VideoFormat(Size(3840, 2160), 29589504)
    }

    /**
     * The ranges share their edges, and `when` takes the first match. So 480 gives Ld360p, 720
     * gives Sd480p and 1280 gives Hd720p, while 1000 gives Hd720p (1280x720 at 6164480 bps).
     * Negative values and values above 3840 give null.
     */
    private fun findBestVideoFormat(maxSize: Int): VideoFormat? {
        return when (maxSize) {
            in 0..480 -> VideoFormat.Ld360p
            in 480..720 -> VideoFormat.Sd480p
            in 720..1280 -> VideoFormat.Hd720p
            in 1280..1920 -> VideoFormat.Fhd1080p
            in 1920..3840 -> VideoFormat.Uhd4k
            else -> null
        }
    }

    /**
     * The `return` inside `let` returns from getWidth itself. A missing key throws, and
     * non-numeric text throws from toInt; process catches both.
     */
    private fun MediaMetadataRetriever.getWidth(): Int =
        extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let {
            return it.toInt()
        } ?: throw Exception("can't extract target width")

    private fun MediaMetadataRetriever.getHeight(): Int =
        extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let {
            return it.toInt()
        } ?: throw Exception("can't extract target height")

    override suspend fun process(
        source: MediaRepo,
        maxSize: Int,
        targetString: String
    ): Result<MediaRepo, MediaCaptureError> {
        return findBestVideoFormat(maxSize)?.let { videoFormat ->
            try {
                // The value returned by the compressor is used as the output file path.
                SiliCompressor.with(context).compressVideo(
                    source.uri,
                    targetString,
                    videoFormat.size.width,
                    videoFormat.size.height,
                    videoFormat.bitRate
                ).let { resizedFilePath ->
                    MediaMetadataRetriever().let { retriever ->
                        try {
                            // The output path is opened as a Uri so the retriever can read its
                            // real width and height, which may differ from the preset.
                            retriever.setDataSource(context, Uri.parse(resizedFilePath))
                            Result.Success(
                                MediaRepo(
                                    Uri.fromFile(File(resizedFilePath)),
                                    source.mimeType,
                                    Size(retriever.getWidth(), retriever.getHeight())
                                )
                            )
                        } finally {
                            // The release sits in `finally`, so the retriever is freed even when
                            // width or height extraction throws.
                            retriever.release()
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.tag
                // The original exception is discarded, and every failure in compression or
                // metadata reading becomes this one message.
                Result.Error(MediaCaptureError.ResizerLibError("Something went wrong when resizing video"))
            }
        } ?: Result.Error(MediaCaptureError.ResizerLibError("Incorrect size for video"))
    }
}
