/*
 * Turns a stream into a Bitmap on the IO dispatcher. It reads every byte into memory first, so the
 * same array can be checked and then decoded twice. The bytes pass a size check, an 8-byte PNG
 * signature comparison and a bounds-only decode before the full decode. Each failed step logs and
 * yields null, and any exception is logged and turned into null.
 */
package com.lanteren.android.presentation.screen.account.lvpass

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.lanteren.foundation.logger.LegacyLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.BufferedInputStream
import java.io.InputStream

object BitmapUtils {

    /**
     * Decodes a PNG bitmap from the given stream, returning null when the data is empty,
     * not a PNG, has invalid bounds or cannot be decoded. The stream is always closed.
     */
    suspend fun fromInputStream(stream: InputStream): Bitmap? = withContext(Dispatchers.IO) {
        // This outer try exists so that its finally runs on every exit, including the early
        // returns from the inner block.
        try {
            try {
                // The whole stream is held in memory here, and both decode passes below reuse this
                // array.
                val byteArray = stream.buffered().readBytes().also { stream.close() }

                // check that we have the bytes from the stream
                if (byteArray.size == 0) {
                    LegacyLogger.logSafeD("BitmapConverter", "Empty byte array")
                    return@withContext null
                }

                // check PNG header
                val isPNG = byteArray.size >= 8 && byteArray.copyOfRange(0, 8).contentEquals(
                    byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)
                )

                // Data shorter than 8 bytes also ends here, because the size test runs before
                // copyOfRange, so the copy cannot throw.
                if (!isPNG) {
                    LegacyLogger.logSafeD("BitmapConverter", "Invalid PNG header")
                    return@withContext null
                }

                // check bounds
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                    // With this flag set, decodeByteArray allocates no pixels and only fills
                    // outWidth and outHeight.
                    inJustDecodeBounds = true
                }

                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                LegacyLogger.logSafeD("BitmapConverter", "Image bounds: ${options.outWidth}x${options.outHeight}")

                // A zero or negative size, such as 0x0 when the header cannot be parsed, stops
                // here before any pixel memory is allocated.
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    LegacyLogger.logSafeD("BitmapConverter", "Invalid image bounds")
                    return@withContext null
                }

                // decode Bitmap
                options.apply {
                    // The same options object is reused, so the ARGB_8888 preference still applies
                    // to the real decode.
                    inJustDecodeBounds = false
                }

                // This expression is the block's result: the decoded bitmap, or null after the
                // failure is logged.
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)?.also {}
                    ?: run {
                        LegacyLogger.logSafeD("BitmapConverter", "Failed to decode bitmap")
                        null
                    }

            } catch (e: Exception) {
                // Any Exception raised while reading or decoding, for example an IOException, is
                // logged here and the result becomes null.
                LegacyLogger.logSafeE("BitmapConverter", e.message, e)
                null
            }
        } finally {
            try {
                // This close also runs when reading threw before the earlier close. Its own
                // exception is only logged, so it cannot replace the result.
                stream.close()
            } catch (e: Exception) {
                LegacyLogger.logSafeE("BitmapConverter", e.message, e)
            }
        }
    }
}
