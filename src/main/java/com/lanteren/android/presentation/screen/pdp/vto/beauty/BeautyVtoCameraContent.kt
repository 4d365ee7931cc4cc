package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.renvivel.perfectlib.CameraView
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.PerfectCameraComposable

/**
 * The SDK camera under the try-on screens. PerfectCameraComposable creates the MakeupCam, its
 * applier, the SelraTia and the camera controller once PerfectLib is initialized and hands them to
 * the activity; until the camera shows, the loading screen stays over the content, so a PerfectLib
 * whose init failed (its licence refused) leaves the try-on on its loading screen. The shade, look,
 * dual comparison or stacking chosen in the view model's state goes to the camera's applier.
 */
@Composable
internal fun BeautyVtoActivity.BeautyVtoCameraContent(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // A missing extra falls back to the regular try-on flow, as the view model reads it.
    val isSelraTia = intent.extras?.getBoolean("isSelraTia") ?: false
    val isUiReady = remember { mutableStateOf(false) }
    val isCamComposableDisplayed = remember { mutableStateOf(false) }
    val cameraView = remember { mutableStateOf<CameraView?>(null) }
    // The shade, look or comparison chosen reaches the camera's applier.
    val state = BeautyVtoActivity.viewModelOf(this).viewState.collectAsState()
    val storedStackingType = remember { mutableStateOf<BeautyProductTypeUiModel?>(null) }
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(state.value.selectedTryOnProduct, state.value.simpleEffectToApply, state.value.lookToApply) {
        SyncSelectedProductEffect(this@BeautyVtoCameraContent, state, storedStackingType, coroutineScope)
    }
    LaunchedEffect(state.value.beautyVtoMode, state.value.dualEffectToApply) {
        ApplyDualEffect(this@BeautyVtoCameraContent, state, coroutineScope)
    }
    LaunchedEffect(state.value.beautyVtoMode, state.value.stackingEffectToApply, state.value.stackingLookToApply) {
        ApplyStackingEffect(this@BeautyVtoCameraContent, state, storedStackingType, coroutineScope, context)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        PerfectCameraComposable(
            context = context,
            requiresSelraTia = isSelraTia,
            makeupCamEnabled = isUiReady.value,
            cameraVisible = isCamComposableDisplayed.value,
            view = cameraView.value,
            cam = makeupCam,
            difTool = selraTia,
            updateSdkReady = { isUiReady.value = it },
            updateMakeupCamReady = { isCamComposableDisplayed.value = it },
            updateSharedCameraView = { cameraView.value = it },
            onMakeupCamSuccess = BeautyVtoCameraCallback(this@BeautyVtoCameraContent, 0),
            onMakeupCamDisplayed = BeautyVtoActivity.viewModelOf(this@BeautyVtoCameraContent)::startCamera,
            // SelraTia.create needs an initialized PerfectLib, as MakeupCam.create does.
            initSelraTia = { if (isUiReady.value) BeautyVtoSelraTiaInitAction(this@BeautyVtoCameraContent)() },
            createVtoApplier = BeautyVtoApplierAction(this@BeautyVtoCameraContent),
            // The view model loads the shades itself when it starts.
            initSkuHandler = {},
            saveCameraController = BeautyVtoCameraCallback(this@BeautyVtoCameraContent, 1),
            configureSkinSmoothEffect = BeautyVtoSkinSmoothAction(this@BeautyVtoCameraContent),
        )
        content()
        AnimatedVisibility(
            visible = !isUiReady.value || !isCamComposableDisplayed.value || cameraView.value == null,
            exit = fadeOut(),
        ) {
            BeautyVtoActivityLambda()
        }
    }
}
