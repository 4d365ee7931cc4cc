/*
 * Builds an image request for an ImageView from the given data and hands it to the app-wide Coil
 * loader, which runs it asynchronously. The shared default options come first, then the per-call
 * placeholder and error drawables and a listener; cancellation and error both log and call
 * onFailure.
 */
package com.lanteren.android.presentation.imageloading.xmlui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.lanteren.android.R
import com.lanteren.android.presentation.imageloading.PredefinedImageRequestOptions
import com.lanteren.foundation.logger.LegacyLogger

/**
 * Extensions used for loading image in xml view holder.
 */

fun ImageView.loadImage(
    data: String,
    @DrawableRes placeholder: Int = R.drawable.placeholder,
    @DrawableRes error: Int = R.drawable.placeholder,
    onFailure: () -> Unit = {},
    onSuccess: (Drawable) -> Unit = {}
) {
    val imageLoader = SingletonImageLoader.get(context)
    val request = ImageRequest.Builder(context).apply {
        // With the view as target, the loader itself sets the placeholder, the loaded image or the
        // error drawable on it.
        target(this@loadImage)
        with(PredefinedImageRequestOptions) { applyDefaultOptions(context, data) }
        // Set after the defaults, so these drawables win over any placeholder or error those
        // options set.
        placeholder(placeholder)
        error(error)
        // Success turns Coil's image into a Drawable with the view's resources before calling
        // onSuccess.
        listener(
            onSuccess = { _, result ->
                onSuccess(result.image.asDrawable(context.resources))
            },
            onError = { _, result ->
                LegacyLogger.logSafeE("ImageLoading", "Unable to load image from data=$data", result.throwable)
                onFailure()
            },
            onCancel = {
                LegacyLogger.logSafeE("ImageLoading", "Image loading canceled for data=$data")
                onFailure()
            }
        )
    }.build()

    // Returns at once, so the callbacks fire only after loadImage has returned.
    imageLoader.enqueue(request)
}
