/*
 * Shows images in Compose by building a Coil `ImageRequest`, remembered for each `data`, and
 * wrapping it in `Zoomable.Model` with a description and content scale. `ImageLoader` watches the
 * `AsyncImagePainter` state and draws the placeholder, error or success image itself.
 * `ImageLoaderSubCompose` passes the caller's slot lambdas to `SubcomposeAsyncImage`. Both add
 * `makeItZoomable` only when `zoomable` is true, and they report zoom changes through
 * `onZoomState`.
 */
package com.lanteren.android.presentation.imageloading.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.asPainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.lanteren.android.R
import com.lanteren.android.presentation.imageloading.PredefinedImageRequestOptions
import com.lanteren.android.presentation.imageloading.compose.ImageLoader.Zoomable
import com.lanteren.foundation.logger.LegacyLogger

/**
 * Has no members besides `Zoomable`, so it serves only to group those types. The top-level
 * `ImageLoader` composable shares its name.
 */
class ImageLoader {

    object Zoomable {

        /**
         * Holds the built `ImageRequest` in `data` along with its display settings, so the zoom
         * modifier receives the same image and scaling.
         */
        data class Model(
            val data: Any,
            val contentDescription: String?,
            val contentScale: ContentScale
        )

        /**
         * `Idle` or `Zooming`, with the zoomed model's size, position, scale and translation; this
         * type is what `onZoomState` receives.
         */
        sealed interface State {

            data object Idle : State

            data class Zooming(
                val model: Model,
                val size: IntSize,
                val position: Offset,
                val scaleX: Float,
                val scaleY: Float,
                val translationX: Float,
                val translationY: Float
            ) : State

        }
    }
}

/**
 * Fills its space and crops the drawable; used for the placeholder and error images.
 */
@Composable
fun DefaultImage(@DrawableRes drawableRes: Int, contentDescription: String? = null) {
    Image(
        painter = painterResource(drawableRes),
        contentDescription = contentDescription,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun ImageLoader(
    modifier: Modifier = Modifier,
    data: ImageData? = null,
    scale: ContentScale = ContentScale.FillHeight,
    contentDescription: String? = null,
    @DrawableRes placeholder: Int? = R.drawable.placeholder,
    @DrawableRes errorRes: Int = R.drawable.placeholder,
    zoomable: Boolean = false,
    crossfade: Boolean = true,
    @Suppress("SameParameterValue")
    onZoomState: ((Zoomable.State) -> Unit)? = {

    },
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = {

    },
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = {

    },
) {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    // Keyed only on `data`, so a later change to `contentDescription` or `scale` keeps the values
    // captured when the model was first built.
    val model = remember(data) {
        ImageRequest.Builder(context).apply {
            // In the preview, the default options are skipped, so no data or headers are set on
            // the request.
            if (!isPreview) {
                with(PredefinedImageRequestOptions) { applyDefaultOptions(context, data) }
            }
            this.crossfade(200)
        }
            .build().run {
                Zoomable.Model(
                    data = this,
                    contentDescription = contentDescription,
                    contentScale = scale
                )
            }
    }

    Box(modifier = modifier) {

        val result = rememberAsyncImagePainter(model = model.data, onSuccess = onSuccess, onError = onError)
        // Collecting the painter's state flow recomposes on every state change, which picks the
        // branch below.
        val state = result.state.collectAsState().value

        when (state) {
            is AsyncImagePainter.State.Empty,
            is AsyncImagePainter.State.Loading -> {
                // A null placeholder draws nothing while the image is empty or loading.
                placeholder?.let {
                    DefaultImage(it, contentDescription)
                }
            }

            is AsyncImagePainter.State.Error -> {
                DefaultImage(errorRes, contentDescription)
            }

            is AsyncImagePainter.State.Success -> {

                // A null `onZoomState` is replaced by a no-op lambda so `makeItZoomable` always
                // gets a callback.
                val zoomableModifier = if (zoomable) Modifier.makeItZoomable(onZoomState ?: {}, model) else Modifier

                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .then(zoomableModifier),
                    painter = state.painter,
                    contentDescription = model.contentDescription,
                    contentScale = model.contentScale
                )
            }
        }
    }
}

@Composable
fun ImageLoaderSubCompose(
    modifier: Modifier = Modifier,
    data: ImageData? = null,
    scale: ContentScale = ContentScale.FillHeight,
    contentDescription: String? = null,
    size: Int = 200,
    loading: @Composable (BoxScope.() -> Unit)? = null,
    error: @Composable (BoxScope.() -> Unit)? = null,
    success: @Composable (BoxScope.(Painter) -> Unit)? = null,
    zoomable: Boolean = false,
    crossfade: Boolean = true,
    @Suppress("SameParameterValue")
    onZoomState: ((Zoomable.State) -> Unit)? = {

    },
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = {

    },
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = {

    },
) {
    // In inspection mode, only the placeholder is drawn and no request is built.
    if (LocalInspectionMode.current) {
        Box(modifier = modifier) {
            DefaultImage(R.drawable.placeholder)
        }
    } else {
        val context = LocalContext.current
        // As in `ImageLoader`, this is remembered per `data` only, so later description or scale
        // changes are not applied.
        val model = remember(data) {
            ImageRequest.Builder(context).apply {
                with(PredefinedImageRequestOptions) { applyDefaultOptions(context, data) }
                // `size` is used as the crossfade duration in milliseconds; the default of 200
                // gives a 200 ms fade.
                this.crossfade(size)
            }
                .build().run {
                    Zoomable.Model(
                        data = this,
                        contentDescription = contentDescription,
                        contentScale = scale
                    )
                }
        }

        // Always apply full size
        val modifierFillSize = modifier.fillMaxSize()

        val zoomableModifier = if (zoomable) Modifier.makeItZoomable(onZoomState ?: {}, model) else Modifier

        // This local `modifier` shadows the parameter. The zoom modifier comes after the caller's
        // modifiers and `fillMaxSize`.
        val modifier = modifierFillSize.then(zoomableModifier)

        SubcomposeAsyncImage(
            modifier = modifier,
            model = model.data,
            contentDescription = model.contentDescription,
            loading = loading?.let { content -> { _ -> content() } },
            success = success?.let { content ->
                { state ->
                    val image = state.result.image
                    // Turns Coil's `Image` into a Compose `Painter` with the default filter
                    // quality, because the caller's success slot takes a `Painter`.
                    val painter = image.asPainter(context = context, filterQuality = DrawScope.DefaultFilterQuality)
                    content(painter)
                }
            },
            error = error?.let { content -> {
                // This log runs only when an `error` slot was supplied, since a null slot produces
                // no lambda; the message shows `data` through `ImageData`'s `toString`.
                LegacyLogger.logSafeE("ImageLoading", "Unable to load image from data=${data}", it.result.throwable)
                content()
            } },
            onSuccess = onSuccess,
            onError = onError,
            contentScale = model.contentScale
        )
    }
}

/**
 * Preview with empty string data; inspection mode skips the default request options in
 * `ImageLoader`.
 */
@Preview
@Composable
private fun ImageLoaderPreview() {
    ImageLoader(
        data = ImageData(""),
        onError = { }
    )
}
