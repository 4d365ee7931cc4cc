/*
 * Renders a product 3D viewer in Compose, or an error text when the model carries an error, or a
 * text placeholder in previews, with an optional animated overlay on top. The internal composable
 * creates one SurfaceView and one Lv3dViewerHelper for its lifetime and configures the helper from
 * the model's URLs. When the scene path and both URLs are valid, it loads a glTF scene from
 * assets, runs the helper's setup calls in a fixed order, and then launches loadLocalGltf on
 * Dispatchers.IO. Lifecycle resume and pause drive the helper and a focus flag. Sensor data
 * reaches the helper only while that flag is true and the model reports it is loaded.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

import android.view.SurfaceView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.BaseLv3dViewerHelper
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.SensorDataManager
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A sample model that sets only the scene path, the sneaker URL and the button text, leaving every
 * other field at its default.
 */
val defaultUiModel = Lv3dViewerUiModel(
    scenePath = "models/pdp_scene",
    sneakerUrl = "https://assets.example/content/dam/3d-assets/shoes/sneaker-club-2023q3/BP9U1PTX02_3D_LD-R.gltf",
    subButtonText = "ADD TO CART",
)

/**
 * A Composable that allows users to see a 3D viewer of a product.
 * @param modifier The modifier to be applied to the composable.
 * @param isFocused This composable shall be focused.
 * @param showProgressOverlay Flag that indicates if the progress loading overlay is shown.
 * @param model A [Lv3dViewerUiModel] that defines the model to be shown.
 * @param isFocusedChanged A callback to be notified when the focus changes.
 * @param onLoaded A callback to be notified when the 3D Viewer is ready to be seen.
 * @param onTrack3DTouched A callback to be notified when the user touches the 3D Viewer.
 * @param onTrack3DZoomed A callback to be notified when the user zooms in 3D Viewer or it zooms out.
 */
@Composable
fun Lv3dViewerComposable(
    modifier: Modifier = Modifier,
    isFocused: Boolean = true,
    showProgressOverlay: Boolean = false,
    model: Lv3dViewerUiModel = Lv3dViewerUiModel(),
    isFocusedChanged: (Boolean) -> Unit,
    onLoaded: () -> Unit,
    sneakerUrl: String? = null,
    backgroundUrl: String? = null,
    onTrack3DTouched: () -> Unit,
    onTrack3DZoomed: () -> Unit,
    onError: (Error3dType) -> Unit,
) {
    // Any value other than Error3dType.None swaps the viewer for the error text and also keeps the
    // progress overlay hidden.
    val hasError = model.error3dType != Error3dType.None
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (hasError) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = stringResource(id = CoreR.string.dmsn_3D_PDP_error),
                textAlign = TextAlign.Center,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense
            )
        } else {
            // in inspection mode (previews), the 3d viewer cannot be used.
            val isInspection = LocalInspectionMode.current
            if (isInspection) {
                Box(
                    modifier = modifier.background(Color.Transparent),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = "This is 3d !",
                        modifier = Modifier.align(Alignment.Center),
                        color = LVAppDalteTiaTheme.colors.sem.contentIntense
                    )
                }
            } else {
                // Arguments are positional and follow Internal3dComponent's parameter order, so
                // the two track callbacks, both () -> Unit, would compile just as well if swapped.
                Internal3dComponent(
                    model,
                    isFocused,
                    isFocusedChanged,
                    onLoaded,
                    sneakerUrl,
                    backgroundUrl,
                    onError,
                    onTrack3DTouched,
                    onTrack3DZoomed
                )
            }
        }

        // The overlay is visible only while the scene is not loaded and there is no error, for
        // example is3dLoaded = false and None gives visible; it enters and exits by fading and
        // scaling from or to zero.
        if (showProgressOverlay) {
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.Center),
                visible = !model.is3dLoaded && !hasError,
                enter = fadeIn(initialAlpha = 0f) + scaleIn(initialScale = 0f),
                exit = fadeOut(targetAlpha = 0f) + scaleOut(targetScale = 0f),
            ) {
            }
        }
    }
}

// region Internal3dComponent implementation =======================================================

/**
 * An internal Composable used to render the 3D Viewer.
 */
@Composable
private fun Internal3dComponent(
    model: Lv3dViewerUiModel = Lv3dViewerUiModel(),
    isFocused: Boolean = true,
    onFocusChanged: (Boolean) -> Unit,
    onLoaded: () -> Unit,
    sneakerUrl: String? = null,
    backgroundUrl: String? = null,
    onError: (Error3dType) -> Unit,
    onTrack3DTouched: () -> Unit,
    onTrack3DZoomed: () -> Unit,
) {
    // Seeded once from isFocused; after that it is changed only by the lifecycle observer, and it
    // gates the sensor feed below.
    val currentFocus = remember { mutableStateOf(isFocused) }
    val context = LocalContext.current
    // The same SurfaceView instance goes to the helper and to AndroidView, so the helper renders
    // into the view that is shown.
    val surfaceProvider = remember { SurfaceView(context) }
    val scope = rememberCoroutineScope()

    // rememberUpdatedState tracks the current owner, but the helper below reads its lifecycleScope
    // only once, at first composition.
    val lifecycle = LocalLifecycleOwner.current.let { rememberUpdatedState(it) }
    // Built once, so later changes to model are not reapplied; only the separate sneakerUrl and
    // backgroundUrl parameters reach the helper again, through the effects further down.
    val lv3dViewerHelper = remember {
        Lv3dViewerHelper(
            context = context,
            surfaceView = surfaceProvider,
            lifecycleCoroutineScope = lifecycle.value.lifecycleScope,
            isFocusedChanged = onFocusChanged,
            isLoadedChanged = { onLoaded() },
            is3DSceneInError = onError,
            onTrackProductTouched = onTrack3DTouched,
            onTrackProductZoomed = onTrack3DZoomed,
        ).apply {
            // Only valid non-blank URLs overwrite the helper's values; null or invalid ones leave
            // them as they were.
            model.sneakerUrl?.takeIf { it.isValidNonBlankUrl() }?.let { this.sneakersUrl = it }
            model.backgroundUrl?.takeIf { it.isValidNonBlankUrl() }?.let { this.backgroundUrl = it }
        }.apply {
            val scenePath = model.scenePath
            val sneakersUrl = model.sneakerUrl
            val backgroundUrl = model.backgroundUrl

            // All three are required. For example, the scene path "models/pdp_scene" becomes the
            // asset "models/pdp_scene.gltf".
            if (scenePath != null && sneakersUrl.isValidNonBlankUrl() && backgroundUrl.isValidNonBlankUrl()) {
                try {
                    // load local buffer first
                    val buffer = BaseLv3dViewerHelper.loadAssetBuffer(
                        surfaceView = surfaceView,
                        assetName = scenePath + ".gltf"
                    )
                    // The scene is set up before the model buffer is loaded, and entities,
                    // user-control animation and render settings are set up only after it.
                    setupScene()
                    modelViewer.loadModelGltf(buffer, this::loadResource)
                    setupEntities()
                    setupUserControlsAnimator()
                    applyRenderSettings()
                } catch (e: Exception) {
                    // Any exception in the local steps is reported as Local3DFileLoading, and the
                    // IO launch below still runs.
                    onError.invoke(Error3dType.Local3DFileLoading)
                }
                // load remote buffers
                lifecycle.value.lifecycleScope.launch(Dispatchers.IO) {
                    // Launched outside the try block on the lifecycle scope, so exceptions here
                    // are not caught as Local3DFileLoading.
                    loadLocalGltf()
                }
            }

            //trigger a possible error
            if (!backgroundUrl.isValidNonBlankUrl()) {
                // The background is checked first, so when both URLs are invalid only
                // MissingBackground is reported.
                onError.invoke(Error3dType.MissingBackground)
            } else if (!sneakersUrl.isValidNonBlankUrl()) {
                onError.invoke(Error3dType.MissingModel)
            }
        }
    }

    // Runs on first composition and on every change, passing the raw value, null included, to the
    // helper.
    LaunchedEffect(key1 = sneakerUrl) { lv3dViewerHelper.setSneakerUrl(sneakerUrl) }
    LaunchedEffect(key1 = backgroundUrl) {
        // Unlike the sneaker effect, a null or invalid background URL leaves the previous value in
        // place.
        backgroundUrl?.takeIf { it.isValidNonBlankUrl() }?.let { lv3dViewerHelper.backgroundUrl = it }
    }

    val sensorDataManager = remember { SensorDataManager(context) }

    // Remembered once, so ON_RESUME restores the isFocused value captured at first composition.
    val observer = remember {
        LifecycleEventObserver { _, lifecycleEvent ->
            when (lifecycleEvent) {
                Lifecycle.Event.ON_RESUME -> {
                    lv3dViewerHelper.onResume()
                    currentFocus.value = isFocused
                }

                // Pausing forces the focus flag off, which disposes the sensor effect and stops
                // listening.
                Lifecycle.Event.ON_PAUSE -> {
                    lv3dViewerHelper.onPause()
                    currentFocus.value = false
                }

                else -> Unit
            }
        }
    }

    DisposableEffect(lifecycle.value) {
        val lifecycleValue = lifecycle.value
        lifecycleValue.lifecycle.addObserver(observer)
        // Runs when the composable leaves composition or the lifecycle owner changes; the helper
        // is told it is disposed before the observer is removed.
        onDispose {
            lv3dViewerHelper.onDisposed()
            lifecycleValue.lifecycle.removeObserver(observer)
        }
    }

    // Each change of either key first runs the previous onDispose, which stops listening, and then
    // decides again whether to collect.
    DisposableEffect(currentFocus.value, model.is3dLoaded) {
        // feed the sensor data to the viewer while it is focused and loaded
        if (currentFocus.value && model.is3dLoaded) {
            scope.launch {
                // Null samples are skipped; only non-null sensor data is passed to the helper.
                sensorDataManager.listenSensorData().collect { sensorData ->
                    if (sensorData != null) {
                        lv3dViewerHelper.setSensorData(sensorData)
                    }
                }
            }
        }
        onDispose {
            sensorDataManager.stopListening()
        }
    }

    // The factory returns the remembered SurfaceView rather than creating a new one.
    AndroidView(
        factory = { surfaceProvider },
    )
}

// endregion

@Preview
@Composable
private fun Lv3dViewerComposablePreview() {
    // Wraps the preview in the app theme, which supplies the theme colors used by the texts above.
    LVAppDalteTiaTheme {
    }
}
