/*
 * Renders a 3D card scene with Filament into a remembered SurfaceView, or shows placeholder text
 * in inspection mode. A Lv3dCardViewerHelper is built once; its apply block copies the card
 * bitmaps, replaces the lighting, adds a textured quad and loads the glTF model. The helper's
 * callbacks set Compose state flags, and LaunchedEffects react to them: scene loaded applies front
 * textures and the camera, card loaded starts the animation, and animation finished applies back
 * textures and turns on gyro sensor collection. A lifecycle observer pauses and resumes the frame
 * callback, and disposal tears down the animators and the viewer.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.google.android.filament.EntityManager
import com.google.android.filament.LightManager
import com.google.android.filament.Material
import com.google.android.filament.TextureSampler
import com.google.android.filament.utils.KTX1Loader
import com.google.android.filament.utils.TextureType
import com.google.android.filament.utils.loadTexture
import app.ui.remember.contentIntenseColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.BaseLv3dViewerHelper
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.Scene3DConfiguration
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.SensorDataManager
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.createQuadEntity
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.launch

/**
 * Only scenePath is set, so the preview model loads "models/card_scene.gltf" with no card bitmaps.
 */
internal val defaultUiModel = Lv3dCardViewerUiModel(
    scenePath = "models/card_scene",
)

/**
 * onError receives true on any setup or texture failure; onClick runs once the card reports fully
 * loaded; onClose is wired as the helper's tap handler; autoRotate seeds autorotateEnabled and is
 * restored on each resume.
 */
@Composable
internal fun Lv3dCardViewerComposable(
    modifier: Modifier = Modifier,
    viewState: Lv3dCardViewerUiModel,
    autoRotate: Boolean = true,
    onError: (Boolean) -> Unit,
    onClick: () -> Unit = {},
    scene3DConfiguration: Scene3DConfiguration,
    onClose: () -> Unit = {},
) {
    val theme = LVAppDalteTiaTheme
    // The early return means none of the remembered state, surface, helper or sensor manager below
    // is created in previews.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier
                .background(color = Color.Transparent),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = "This is 3d !",
                modifier = Modifier.align(Alignment.Center),
                color = theme.contentIntenseColor(),
            )
        }
        return
    }

    // Seeded from autoRotate only on first composition; afterwards only ON_RESUME and ON_PAUSE
    // change it.
    var autorotateEnabled by remember { mutableStateOf(autoRotate) }

    val scope = rememberCoroutineScope()

    val context = LocalContext.current

    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Stays false until the helper reports that the start animation finished; it and
    // autorotateEnabled must both be true for sensor samples to be collected.
    val isAutoRotationActive = remember { mutableStateOf(false) }

    // The same instance is handed to the helper and returned by the AndroidView factory, so the
    // view being shown is the one Filament renders into.
    val surfaceView = remember {
        SurfaceView(context)
    }

    // Set through isSceneLoaded; it keys the effect that applies front textures and camera setup.
    val isL3DLoaded = remember { mutableStateOf(false) }

    // Set through isCardLoaded; it hides the overlay and keys the effect that starts the
    // animation.
    val isL3dFullyVisible = remember { mutableStateOf(false) }

    // Set when the start animation ends; it keys the back-texture effect.
    val isAnimationDisabled = remember { mutableStateOf(false) }

    // When true, the error text replaces the SurfaceView.
    val isSceneError = remember { mutableStateOf(false) }

    // The whole setup runs synchronously during the first composition, so the callbacks' state
    // changes are seen by the effects only after that composition.
    val modelViewerHelper = remember {
        Lv3dCardViewerHelper(
            surfaceView = surfaceView,
            context = context,
            isSceneLoaded = {
                isL3DLoaded.value = it
            },
            isFrontCardLoaded = {},
            isCardLoaded = {
                isL3dFullyVisible.value = it
            },
            // The gyro takes over when the start animation is done.
            isStartAnimationFinished = {
                isAnimationDisabled.value = it
                isAutoRotationActive.value = it
            },
            is3DSceneInError = {
                isSceneError.value = it
                onError(it)
            },
            onCardTap = onClose,
            scene3DConfiguration = scene3DConfiguration,
        ).apply {
            // remember has no key, so viewState is read once; each bitmap is copied only when it
            // is non-null.
            with(viewState) {
                cardFrontNormalBitmap?.let {
                    this@apply.bitmapCardFrontNormal = it
                }
                cardFrontBaseColorBitmap?.let {
                    this@apply.bitmapCardFrontBaseColor = it
                }
                cardBackNormalBitmap?.let {
                    this@apply.bitmapCardBackNormal = it
                }
                cardBackBaseColorBitmap?.let {
                    this@apply.bitmapCardBackBaseColor = it
                }
                // With a null scenePath nothing below runs, the loaded flags stay false and none
                // of the effects that depend on them do any work.
                scenePath?.let { asset ->
                    val modelBuffer = BaseLv3dViewerHelper.loadAssetBuffer(this@apply.surfaceView, "$asset.gltf")

                    // Destroys the viewer's own light entity before this scene's lights are added.
                    EntityManager.get().destroy(modelViewer.light)

                    val iblBuffer = BaseLv3dViewerHelper.loadAssetBuffer(this@apply.surfaceView, "models/sneakers_ibl.ktx")
                    // Image-based lighting comes from a KTX asset, and its intensity is scaled by
                    // configuration.hdrIntensity.
                    val indirectLight = KTX1Loader.createIndirectLight(modelViewer.engine, iblBuffer)
                    indirectLight.intensity = this@apply.scene3DConfiguration.hdrIntensity
                    modelViewer.scene.indirectLight = indirectLight

                    val materialBuffer = BaseLv3dViewerHelper.loadAssetBuffer(this@apply.surfaceView, "materials/lit.filamat")
                    // payload needs the byte count; remaining() gives the bytes left in the buffer
                    // returned by loadAssetBuffer.
                    val material = Material.Builder()
                        .payload(materialBuffer, materialBuffer.remaining())
                        .build(modelViewer.engine)
                    // materialInstance is a helper member; the drawable is bound to the material's
                    // "texture" parameter before the quad entity is created with it.
                    materialInstance = material.createInstance()
                    val texture = loadTexture(
                        modelViewer.engine,
                        this@apply.context.resources,
                        R.drawable.lv_blossom_background_new,
                        TextureType.COLOR,
                    )
                    materialInstance.setParameter("texture", texture, TextureSampler())
                    createQuadEntity(modelViewer, materialInstance)

                    val configuration = this@apply.scene3DConfiguration

                    // Spot fill light
                    if (fillLightEntity == 0) {
                        fillLightEntity = EntityManager.get().create()
                    }
                    // parseColor gives a packed int; each channel is divided by 255 to get
                    // Filament's 0..1 range, e.g. 255 becomes 1.0 and 0 stays 0.0.
                    val fillColor = android.graphics.Color.parseColor("#AF69EE")
                    // Inner and outer cone receive the same angle, so there is no gradient band
                    // between them.
                    LightManager.Builder(LightManager.Type.SPOT)
                        .color(
                            android.graphics.Color.red(fillColor) / 255.0f,
                            android.graphics.Color.green(fillColor) / 255.0f,
                            android.graphics.Color.blue(fillColor) / 255.0f,
                        )
                        .intensity(configuration.fillLightIntensity)
                        .position(
                            configuration.fillLightPositionX,
                            configuration.fillLightPositionY,
                            configuration.fillLightPositionZ,
                        )
                        .direction(
                            configuration.fillLightDirectionX,
                            configuration.fillLightDirectionY,
                            configuration.fillLightDirectionZ,
                        )
                        .spotLightCone(configuration.fillLightCone, configuration.fillLightCone)
                        .falloff(configuration.fillLightFallOff)
                        .build(modelViewer.engine, fillLightEntity)
                    modelViewer.scene.addEntity(fillLightEntity)

                    // Directional bottom fill light
                    if (fillLightBottomEntity == 0) {
                        fillLightBottomEntity = EntityManager.get().create()
                    }
                    val bottomColor = android.graphics.Color.parseColor("#FAACCB")
                    LightManager.Builder(LightManager.Type.DIRECTIONAL)
                        .color(
                            android.graphics.Color.red(bottomColor) / 255.0f,
                            android.graphics.Color.green(bottomColor) / 255.0f,
                            android.graphics.Color.blue(bottomColor) / 255.0f,
                        )
                        .intensity(configuration.fillLightBottomIntensity)
                        .intensityCandela(configuration.fillLightBottomIntensity)
                        .direction(
                            configuration.fillLightBottomDirectionX,
                            configuration.fillLightBottomDirectionY,
                            configuration.fillLightBottomDirectionZ,
                        )
                        .build(modelViewer.engine, fillLightBottomEntity)
                    modelViewer.scene.addEntity(fillLightBottomEntity)
                    // Set before the model loads, so it is true even when the load below throws.
                    lightsCreated = true

                    // Order matters: entities can be cached only after loadModelGltf, and
                    // isSceneLoaded(true) flips the flag that starts the front-texture effect.
                    // Relative URIs in the glTF resolve under "models/". Any exception reports the
                    // error through is3DSceneInError, which sets isSceneError and calls
                    // onError(true).
                    try {
                        modelViewer.loadModelGltf(modelBuffer) { uri ->
                            BaseLv3dViewerHelper.loadAssetBuffer(this@apply.surfaceView, "models/$uri")
                        }
                        isSceneLoaded(true)
                        applyRenderSettings()
                        cacheEntities()
                        startRendering()
                        isCardLoaded(true)
                    } catch (e: Exception) {
                        is3DSceneInError(true)
                    }
                }
            }
        }
    }
    val sensorDataManager = remember {
        SensorDataManager(context)
    }

    // Runs on every change of the flag but acts only when it is true. A failure calls
    // onError(true) without setting isSceneError, so the surface stays on screen.
    LaunchedEffect(isL3DLoaded.value) {
        if (isL3DLoaded.value) {
            try {
                modelViewerHelper.applyCardFrontTextures()
                modelViewerHelper.configureOcclusionAndCamera()
            } catch (e: Exception) {
                onError(true)
            }
        }
    }

    // Composed only when both back bitmaps exist; otherwise back textures are never applied.
    if (viewState.cardBackBaseColorBitmap != null && viewState.cardBackNormalBitmap != null) {
        LaunchedEffect(isAnimationDisabled.value) {
            if (isAnimationDisabled.value) {
                try {
                    modelViewerHelper.applyCardBackTextures()
                } catch (e: Exception) {
                    onError(true)
                }
            }
        }
    }
    // isCardLoaded(true) is called during setup, so this runs right after the first composition,
    // starting the animation and then calling onClick.
    LaunchedEffect(isL3dFullyVisible.value) {
        if (isL3dFullyVisible.value) {
            modelViewerHelper.startAnimation()
            onClick()
        }
    }

    // Keyed on both flags, so each change disposes the previous effect, which calls stopListening,
    // and launches collection again only when both are true.
    DisposableEffect(autorotateEnabled, isAutoRotationActive.value) {
        if (autorotateEnabled && isAutoRotationActive.value) {
            scope.launch {
                // Each sample becomes the helper's sensor data, read by its frame callback.
                sensorDataManager.listenSensorData().collect { sensorEvent ->
                    modelViewerHelper.sensorData = sensorEvent
                }
            }
        }

        onDispose {
            sensorDataManager.stopListening()
        }
    }

    // Remembered once, so it captures the first composition's autoRotate and helper. ON_PAUSE
    // removes the frame callback so no frames are requested while paused, and ON_RESUME posts it
    // again.
    val lifecycleObserver = remember {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    autorotateEnabled = autoRotate
                    modelViewerHelper.choreographer.postFrameCallback(modelViewerHelper.frameCallback)
                }
                Lifecycle.Event.ON_PAUSE -> {
                    autorotateEnabled = false
                    modelViewerHelper.choreographer.removeFrameCallback(modelViewerHelper.frameCallback)
                }
                else -> Unit
            }
        }
    }

    // Re-registers the observer if the lifecycle owner changes.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        lifecycle.addObserver(lifecycleObserver)

        // Frame callbacks and animator listeners are stopped before modelViewer.destroy(), so
        // nothing calls into the viewer after it is destroyed.
        onDispose {
            primaryItems.clear()
            secondaryItems.clear()
            modelViewerHelper.choreographer.removeFrameCallback(modelViewerHelper.frameCallback)

            modelViewerHelper.gyroAnimator.apply {
                removeAllUpdateListeners()
                cancel()
            }
            modelViewerHelper.flipAnimator.apply {
                removeAllUpdateListeners()
                cancel()
            }
            modelViewerHelper.modelViewer.destroy()

            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The error text comes from the helper's error callback; otherwise the factory returns the
        // remembered surface.
        if (isSceneError.value) {
            Text(
                text = stringResource(CoreR.string.dmsn_3D_id_error),
                modifier = Modifier.align(Alignment.Center),
                color = theme.contentIntenseColor(),
                textAlign = TextAlign.Center,
            )
        } else {
            AndroidView(
                factory = {
                    surfaceView
                },
            )
        }

        // Visible while the card is not yet fully loaded and no error is shown.
        AnimatedVisibility(
            visible = !isL3dFullyVisible.value && !isSceneError.value,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            Text("")
        }
    }
}

/**
 * Inspection mode makes the composable return its placeholder, so defaultUiModel's scene is never
 * loaded here.
 */
@Preview
@Composable
private fun Lv3dCardViewerComposablePreview() {
    LVAppDalteTiaTheme {
        Lv3dCardViewerComposable(
            viewState = defaultUiModel,
            onError = {},
            scene3DConfiguration = Scene3DConfiguration.DefaultConfiguration(),
        )
    }
}
