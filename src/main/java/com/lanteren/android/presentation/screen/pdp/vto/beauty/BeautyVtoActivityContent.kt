/*
 * Builds the beauty try-on screen in Compose. Camera readiness flags live here and are passed,
 * with setter lambdas, to the camera composable, while three effects push view-model state changes
 * into the single, dual-mode and stacking try-on sync calls. The navigation host gets the
 * activity's actions as callbacks, and a spinner shows until the UI is ready, the camera
 * composable is displayed and a camera view exists.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import com.renvivel.perfectlib.CameraView
import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.extensions.getScreenWidth
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.PerfectCameraComposable

@Composable
internal fun BeautyVtoActivity.Content() {
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // Falls back to false when the intent has no extras or the key is absent.
    val isSelraTia = intent.extras?.getBoolean("isSelraTia") ?: false
    val isUiReady = remember {
        mutableStateOf(false)
    }
    val isCamComposableDisplayed = remember {
        mutableStateOf(false)
    }
    val cameraView = remember {
        mutableStateOf<CameraView?>(null)
    }
    // Keyed on context, so this is computed once per context, not on every recomposition. The
    // screen width cancels out of the formula, so the stored value equals the window aspect ratio
    // times 16/9. For example, a 1080x2400 window gives ratio 0.45, and 0.45 × 16/9 = 0.8.
    val cameraViewHeight = remember(context) {
        val portraitRadio = 9f / 16f
        // Both branches produce the full window or display size as a Point of width and height,
        // with x as width and y as height. Below Android R, the real display metrics are used
        // instead.
        val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android R and later, the context must be an Activity, otherwise this cast throws.
            val windowMetrics = (context as Activity).windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            Point(bounds.width(), bounds.height())
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
        val ratio = width.x / width.y.toFloat()
        val screenWidth = context.getScreenWidth()
        mutableFloatStateOf(screenWidth / ((portraitRadio * screenWidth) / ratio))
    }
    // These flags are owned by this function, so the composable reads the current values and
    // reports changes back only through the setter lambdas.
    PerfectCameraComposable(
        context,
        isSelraTia,
        isUiReady.value,
        isCamComposableDisplayed.value,
        cameraView.value,
        makeupCam,
        selraTia,
        { isUiReady.value = it },
        { isCamComposableDisplayed.value = it },
        { cameraView.value = it },
        { makeupCam = it },
        beautyVtoViewModel::onMakeupCamDisplayed,
        this::initSelraTia,
        this::createVtoApplier,
        beautyVtoViewModel::initEffectHandler,
        { selraTia = it },
        this::configureSkinSmoothEffect
    )
    val beautyVtoViewState = beautyVtoViewModel.viewState.collectAsState()
    // Stacking type of the product selected when the screen was first composed
    val reincarnatedStackedTryonProduct = remember {
        mutableStateOf(beautyVtoViewState.value.selectedTryOnProduct?.stackingType)
    }
    // This restarts, cancelling the previous run, whenever the selected product, the simple effect
    // or the look changes by equality.
    LaunchedEffect(
        beautyVtoViewState.value.selectedTryOnProduct,
        beautyVtoViewState.value.simpleEffectToApply,
        beautyVtoViewState.value.lookToApply
    ) {
        syncSelectedTryOnProduct(beautyVtoViewState, reincarnatedStackedTryonProduct, scope)
    }
    // The mode is also a key of the next effect, so a mode change reruns both.
    LaunchedEffect(
        beautyVtoViewState.value.beautyVtoMode,
        beautyVtoViewState.value.dualEffectToApply
    ) {
        syncBeautyVtoMode(beautyVtoViewState, scope)
    }
    LaunchedEffect(
        beautyVtoViewState.value.beautyVtoMode,
        beautyVtoViewState.value.stackingEffectToApply,
        beautyVtoViewState.value.stackingLookToApply,
        beautyVtoViewState.value.selectedStackingTryOnProduct
    ) {
        syncStackingProducts(beautyVtoViewState, reincarnatedStackedTryonProduct, scope, context)
    }
    // The lambdas read beautyVtoViewState.value when they are invoked, so each action sees the
    // state at click time rather than at composition.
    BeautyVtoNavHost(
        rememberNavController(),
        beautyVtoViewModel,
        permissionsViewModel,
        ::finish,
        ::startSelraTiaQualityCheck,
        ::takePicture,
        ::startFaceAnalysis,
        ::handleWishListButtonClick,
        { beautyVtoViewModel.snackBarManager.onUpdateSnackBar(isDisplayed = false) },
        { beautyVtoViewModel.onTryOnApplied(beautyVtoViewState.value) },
        { startCaptureFromGallery() },
        { startEmailShareFlow(beautyVtoViewState.value) },
        { startWhatsAppShareFlow(beautyVtoViewState.value) },
        { cameraOptions -> updateCameraOptions(cameraOptions, cameraViewHeight.floatValue) },
        { beautyVtoViewModel.onSkinAnalysisSharedAutomatically() },
        { onBackPressedDispatcher.onBackPressed() },
        beautyVtoViewModel::onAddToCartClick,
        ::openPDP
    )
    // This stays visible while any one of the three readiness conditions is unmet. It fades out
    // only once all three are met, and reappears if any of them reverts.
    AnimatedVisibility(
        visible = !isUiReady.value || !isCamComposableDisplayed.value || cameraView.value == null,
        exit = fadeOut()
    ) {
        Box(modifier = Modifier
            .fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                modifier = Modifier.fillMaxWidth(0.5f),
                contentScale = ContentScale.FillWidth,
                painter = painterResource(R.drawable.ic_spinner),
                contentDescription = stringResource(R.string.accessibility_main_loading_spinner)
            )
        }
    }
}
