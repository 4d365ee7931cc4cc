package com.lanteren.android.presentation.screen.pdp.ar

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.Choreographer
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.predicates.DispatchingLambda
import com.google.android.filament.Material
import com.google.ar.core.ArCoreApk
import com.lanteren.android.R
import com.lanteren.android.presentation.ar.PermissionResultEvent
import com.lanteren.android.presentation.ar.UserCanceledException
import com.lanteren.android.presentation.ar.arcore.ArCore
import com.lanteren.android.presentation.ar.arcore.TouchEvent
import com.lanteren.android.presentation.ar.arcore.ViewRect
import com.lanteren.android.presentation.ar.filament.Filament
import com.lanteren.android.presentation.ar.gesture.DragGestureRecognizer
import com.lanteren.android.presentation.ar.gesture.GesturePointersUtility
import com.lanteren.android.presentation.ar.gesture.PinchGestureRecognizer
import com.lanteren.android.presentation.ar.gesture.TwistGestureRecognizer
import com.lanteren.android.presentation.ar.readAssetToBuffer
import com.lanteren.android.presentation.ar.renderer.FrameCallback
import com.lanteren.android.presentation.ar.renderer.LightRenderer
import com.lanteren.android.presentation.ar.renderer.ModelRenderer
import com.lanteren.android.presentation.ar.renderer.PlaneRenderer
import com.lanteren.android.presentation.databinding.ActivityProductDetailArBinding
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityHomeLambda
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * AR view of a product, opened from the product page with the product's SKU under "SKU". It makes
 * sure ARCore is installed (ARCore's own prompt asks for it; on a device ARCore does not support,
 * or when the install is declined, the page closes) and that the camera may be used, then places
 * the product's model on the planes ARCore tracks: drag moves it, pinch scales it, twist turns it.
 */
@AndroidEntryPoint
class ProductArActivity : Hilt_ProductArActivity() {

    /** The product shown, as the product page passed it. */
    internal var sku: SkuIdUiModel? = null

    /** Posted on each AR frame in which a tracked plane was updated. */
    internal val planeTrackedEvent = MutableLiveData<Unit>()

    internal lateinit var binding: ActivityProductDetailArBinding

    internal val logger: Logger = LegacyLogger

    /** Drag positions on the surface, each with the surface's rect at that time. */
    internal val touchEventFlow = MutableSharedFlow<Pair<ViewRect, TouchEvent>>(extraBufferCapacity = 16)

    /** Twist rotations, in radians. */
    internal val rotationFlow = MutableSharedFlow<Float>(extraBufferCapacity = 16)

    /** Pinch scale factors. */
    internal val scaleFlow = MutableSharedFlow<Float>(extraBufferCapacity = 16)

    internal val configurationFlow = MutableSharedFlow<Configuration>(extraBufferCapacity = 1)

    internal val permissionResultFlow = MutableSharedFlow<PermissionResultEvent>(extraBufferCapacity = 1)

    /** Unit once the page is resumed; the ARCore install check sets it back to null while it waits. */
    internal val resumedFlow = MutableStateFlow<Unit?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        sku = intent.getParcelableExtra("SKU")
        binding = with(layoutInflater.inflate(R.layout.activity_product_detail_ar, null) as FrameLayout) {
            ActivityProductDetailArBinding(
                this, findViewById(R.id.close_button), findViewById(R.id.overlay_layout), findViewById(R.id.surfaceView),
            )
        }
        setContentView(binding.root)
        binding.floatingButton.setOnClickListener { DispatchingLambda(this, 23).invoke(it) }
        // Every touch of the surface reaches the three recognizers: drag, pinch and twist.
        val gesturePointersUtility = GesturePointersUtility(resources.displayMetrics)
        val recognizers = listOf(
            DragGestureRecognizer(gesturePointersUtility).apply { addListener(DragStartedListener(this@ProductArActivity)) },
            PinchGestureRecognizer(gesturePointersUtility)
                .apply { addListener(PinchStartedListener(this@ProductArActivity)) },
            TwistGestureRecognizer(gesturePointersUtility)
                .apply { addListener(TwistStartedListener(this@ProductArActivity)) },
        )
        binding.surfaceView.setOnTouchListener { _, motionEvent ->
            recognizers.forEach { it.onTouch(motionEvent) }
            true
        }
        lifecycleScope.launch { runAr() }
    }

    override fun onResume() {
        super.onResume()
        resumedFlow.value = Unit
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationFlow.tryEmit(newConfig)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionResultFlow.tryEmit(PermissionResultEvent(requestCode, grantResults))
    }

    /**
     * ARCore installed and the camera allowed (a refusal throws UserCanceledException), the
     * hand-motion hint is scheduled and the AR session runs.
     */
    internal suspend fun startUx(): Unit = coroutineScope {
        ensureArCoreInstalled()
        val camera = Manifest.permission.CAMERA
        if (ContextCompat.checkSelfPermission(this@ProductArActivity, camera) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this@ProductArActivity, arrayOf(camera), 1121)
            val result = PermissionRequestFlow(permissionResultFlow).first()
            if (PackageManager.PERMISSION_GRANTED !in result.grantResults) {
                throw UserCanceledException()
            }
        }
        launchHandMotion(this@ProductArActivity)
        runArSession()
    }

    /**
     * Asks ARCore to install itself where it is missing (its own prompt) and asks again each time
     * the page comes back; ARCore throws on a device it does not support or once the user declined.
     */
    private suspend fun ensureArCoreInstalled() {
        var userRequestedInstall = true
        while (true) {
            resumedFlow.first(arCoreInstallResultReceived)
            val status = ArCoreApk.getInstance().requestInstall(this, userRequestedInstall)
            if (status != ArCoreApk.InstallStatus.INSTALL_REQUESTED) return
            userRequestedInstall = false
            resumedFlow.value = null
        }
    }

    /**
     * The AR scene on the surface: ARCore's session, the light, the tracked planes and the model,
     * drawn on each frame while the page is resumed; the gestures reach the model until it closes.
     */
    internal suspend fun session(): Unit = coroutineScope {
        val filament = Filament(this@ProductArActivity, binding.surfaceView)
        val arCore = ArCore(this@ProductArActivity, filament)
        val lightRenderer = LightRenderer(this@ProductArActivity, filament)
        val planeRenderer =
            PlaneRenderer(filament, material(filament, "plane"), material(filament, "plane_horizontal"))
        val modelRenderer = ModelRenderer(this@ProductArActivity, filament, sku.toString())
        val onFrame = ConnectivityHomeLambda(this@ProductArActivity, lightRenderer, planeRenderer, modelRenderer::doFrame, 1)
        val frameCallback = FrameCallback(arCore) { frame -> onFrame.invoke(frame) }
        launch { collectConfiguration(this@ProductArActivity, arCore) }
        launch { collectMoveEvents(this@ProductArActivity, modelRenderer) }
        launch { collectScaleEvents(rotationFlow, modelRenderer) }
        launch { collectUpdateEvents(this@ProductArActivity, modelRenderer) }
        try {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                arCore.session.resume()
                arCore.refresh()
                Choreographer.getInstance().postFrameCallback(frameCallback)
                try {
                    awaitCancellation()
                } finally {
                    Choreographer.getInstance().removeFrameCallback(frameCallback)
                    arCore.session.pause()
                }
            }
        } finally {
            arCore.session.close()
        }
    }

    /** A material compiled into the asset materials/<name>.filamat. */
    private fun material(filament: Filament, name: String): Material =
        readAssetToBuffer("materials/$name.filamat")
            .let { Material.Builder().payload(it, it.remaining()).build(filament.engine) }
}
