/*
 * Loads an image into a `Bitmap` on the IO dispatcher through Coil's singleton loader. It returns
 * null, after logging, when the request ends in an error or its drawable is not a
 * `BitmapDrawable`. `getBitmap` takes the shared defaults from `applyDefaultOptions`, which allow
 * RGB565. `getBitmapFor3d` sets its options inline, with RGB565 and hardware bitmaps both turned
 * off. Both turn each failure into an `IllegalStateException` through `error()`, so one catch
 * block covers them.
 */
package com.lanteren.android.presentation.imageloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.allowRgb565
import coil3.request.crossfade
import coil3.size.Precision
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.PredefinedImageRequestOptions.addDefaultHeaders
import com.lanteren.android.presentation.imageloading.PredefinedImageRequestOptions.applyDefaultOptions
import com.lanteren.foundation.logger.LegacyLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageDownloader {

    suspend fun getBitmap(context: Context, url: String?): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val request = ImageRequest.Builder(context)
                    .applyDefaultOptions(context, url)
                    .build()
                // `execute` suspends until the request finishes and returns either a success or an
                // error result instead of throwing for a failed load.
                val imageResult = SingletonImageLoader.get(context).execute(request)
                if (imageResult is SuccessResult) {
                    val drawable = imageResult.image.asDrawable(context.resources)
                    // `error()` throws `IllegalStateException`, which the catch below turns into a
                    // null return, so callers never get a non-bitmap image.
                    if (drawable !is BitmapDrawable) error("Incompatible drawable type, use a Bitmap")
                    drawable.bitmap
                } else {
                    // Coil's `ImageResult` has only success and error forms, so after the success
                    // check this cast holds; the throwable text becomes the exception message.
                    error((imageResult as ErrorResult).throwable.toString())
                }
            } catch (e: IllegalStateException) {
                // `orEmpty` makes a null url log as an empty value instead of the word null.
                LegacyLogger.logSafeE("ImageLoading", "Unable to download bitmap from url=${url.orEmpty()}", e)
                null
            }
        }
    }

    suspend fun getBitmapFor3d(context: Context, url: String?): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val request = ImageRequest.Builder(context)
                    .data(url.takeIf { it?.isValidNonBlankUrl() == true }.orEmpty())
                    .addDefaultHeaders(context)
                    .crossfade(true)
                    .allowRgb565(false)
                    .precision(Precision.INEXACT)
                    .allowHardware(false)
                    .build()
                val imageResult = SingletonImageLoader.get(context).execute(request)
                if (imageResult is SuccessResult) {
                    val drawable = imageResult.image.asDrawable(context.resources)
                    if (drawable !is BitmapDrawable) error("Incompatible drawable type, use a Bitmap")
                    drawable.bitmap
                } else {
                    error((imageResult as ErrorResult).throwable.toString())
                }
            } catch (e: IllegalStateException) {
                LegacyLogger.logSafeE("ImageLoading", "Unable to download bitmap from url=${url.orEmpty()}", e)
                null
            }
        }
    }

}
