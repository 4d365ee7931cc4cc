/*
 * Shows a full-screen front-camera preview for beauty try-on by tying together a CameraView, a
 * MakeupCam built on it and a CameraController that runs while the view's surface exists. The
 * caller holds all the state: view, cam and difTool come in as parameters and go back out through
 * callbacks, so setup takes several recompositions. First SharedCameraView makes a view and passes
 * it up. Once the view comes back and makeupCamEnabled is true, MakeupCam.create runs and its
 * result is reported and given a VTO applier. SharedCameraView draws nothing and only creates and
 * reports the view.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import android.content.Context
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.renvivel.perfectlib.CameraView
import com.renvivel.perfectlib.MakeupCam
import com.renvivel.perfectlib.PerfectLib
import com.renvivel.perfectlib.SelraTia
import app.ui.remember.invertSurfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.screen.pdp.vto.beauty.utils.CameraController
import com.lanteren.core.infrastructure.renvivel.CameraFacing
import com.lanteren.core.infrastructure.renvivel.CameraLibrary

@Composable
fun PerfectCameraComposable(
    context: Context,
    requiresSelraTia: Boolean,
    makeupCamEnabled: Boolean,
    cameraVisible: Boolean,
    view: CameraView?,
    cam: MakeupCam?,
    difTool: SelraTia?,
    updateSdkReady: (Boolean) -> Unit,
    updateMakeupCamReady: (Boolean) -> Unit,
    updateSharedCameraView: (CameraView?) -> Unit,
    onMakeupCamSuccess: (MakeupCam) -> Unit,
    onMakeupCamDisplayed: () -> Unit,
    initSelraTia: () -> Unit,
    createVtoApplier: (MakeupCam, (Boolean) -> Unit) -> Unit,
    initSkuHandler: () -> Unit,
    saveCameraController: (CameraController) -> Unit,
    configureSkinSmoothEffect: () -> Unit
) {
    val theme = LVAppDalteTiaTheme

    // This theme-coloured backdrop is composed before the early return below, so the screen shows
    // it while the camera is still being set up.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.invertSurfaceExtraLightColor())
    )

    // Keyed on Unit, this runs once on first composition and reports whether PerfectLib is already
    // INITIALIZED; later state changes are not reported from here.
    LaunchedEffect(Unit) {
        updateSdkReady(PerfectLib.getState() == PerfectLib.State.INITIALIZED)
    }

    // SharedCameraView is composed only while the caller has no view, and it leaves composition
    // once the caller stores the reported view.
    if (view == null) {
        SharedCameraView { cameraView ->
            updateSharedCameraView(cameraView)
        }
    }

    // The effect restarts when makeupCamEnabled or view changes, but not when cam changes. The cam
    // == null check stops a rerun from creating a second MakeupCam when the caller already holds
    // one.
    LaunchedEffect(makeupCamEnabled, view) {
        if (makeupCamEnabled) {
            if (view != null && cam == null) {
                MakeupCam.create(view, object : MakeupCam.CreateCallback {
                    override fun onFailure(throwable: Throwable) {
                        // On failure only a toast appears, and updateMakeupCamReady is not called.
                        Toast.makeText(context, "MakeupCam init failed", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(newCam: MakeupCam) {
                        // The new cam gets onCreated before it reaches the caller; readiness is
                        // reported later through the applier's callback.
                        newCam.onCreated()
                        onMakeupCamSuccess.invoke(newCam)
                        createVtoApplier(newCam) { ready -> updateMakeupCamReady(ready) }
                    }
                })
            }
        }

        // initSelraTia runs on every run of this effect whenever requiresSelraTia is true,
        // whatever happened to MakeupCam creation.
        if (requiresSelraTia) initSelraTia()
    }

    // Until a CameraView exists, the composable is visible and a SelraTia is present whenever
    // one is required, nothing below is composed: no camera preview, no surface callback and no
    // controller. A later recomposition that meets all three conditions composes the rest then.
    if (view == null || !cameraVisible || (difTool == null && requiresSelraTia)) return

    // This effect restarts each time the early return stops applying, because it leaves
    // composition while the return applies. Every run calls configureSkinSmoothEffect and then
    // onMakeupCamDisplayed; initSkuHandler runs only when no SelraTia is required.
    LaunchedEffect(Unit) {
        if (!requiresSelraTia) {
            initSkuHandler()
        }

        configureSkinSmoothEffect()

        onMakeupCamDisplayed.invoke()
    }

    // Surface callback registered by the camera view factory, removed again on dispose.
    var surfaceCallbackRef: SurfaceHolder.Callback? = remember<SurfaceHolder.Callback?> { null }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The factory reuses the caller's view instead of building a new one, so the CameraView
        // itself outlives this AndroidView.
        AndroidView(
            modifier = Modifier.wrapContentSize(align = Alignment.Center),
            factory = { ctx ->
                view.apply {
                    // The controller feeds the camera frames to the MakeupCam, or to the SelraTia
                    // when no MakeupCam is given; for the SelraTia that is only when
                    // requiresSelraTia is true.
                    val cameraController = CameraController(ctx, cam, difTool)
                    // The camera follows the surface's lifetime: it starts with CAMERA_2 facing
                    // FRONT when the surface is created and stops when the surface is destroyed.
                    // Size changes are ignored.
                    val surfaceCallback = object : SurfaceHolder.Callback {
                        override fun surfaceCreated(holder: SurfaceHolder) {
                            cameraController.startCamera(CameraLibrary.CAMERA_2, CameraFacing.FRONT)
                        }

                        override fun surfaceChanged(
                            holder: SurfaceHolder, format: Int, width: Int, height: Int
                        ) {

                        }

                        override fun surfaceDestroyed(holder: SurfaceHolder) {
                            cameraController.stopCamera()
                        }
                    }
                    // The callback is kept so dispose can detach it from the retained view's
                    // holder.
                    surfaceCallbackRef = surfaceCallback
                    holder.addCallback(surfaceCallback)

                    // The caller receives the controller only after its surface callback is
                    // attached.
                    saveCameraController.invoke(cameraController)
                }
            }
        )

        // Without removing the callback, a later surface on the kept view would still start this
        // controller after the composable is gone.
        DisposableEffect(Unit) {
            onDispose {
                surfaceCallbackRef?.also {
                    view.holder.removeCallback(it)
                }
                surfaceCallbackRef = null
            }
        }

        // Only in the non-SelraTia mode, a bottom gradient of dimens128 height sits above the
        // navigation bar and CAMERA_BUTTON_SIZE. It fades from transparent to the theme colour.
        if (!requiresSelraTia) {
            Box(modifier = Modifier
                .withDefaults()
                .fillMaxWidth()
                .height(
                    theme.dimens.dimens128
                )
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(
                    bottom = CAMERA_BUTTON_SIZE
                )
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            theme.invertSurfaceExtraLightColor()
                                .copy(alpha = 0.3f),
                            theme.colors.sem.invertSurfaceExtraLight
                        )
                    )
                )
            )
        }
    }
}

@Composable
fun SharedCameraView(
    onViewCreated: (CameraView) -> Unit
) {
    val context = LocalContext.current
    // remember keeps one CameraView per composition, so recompositions do not recreate it.
    val view = remember { CameraView(context) }
    // Keyed on the view, the callback fires once for the remembered instance, after composition.
    LaunchedEffect(view) {
        onViewCreated(view)
    }
}
