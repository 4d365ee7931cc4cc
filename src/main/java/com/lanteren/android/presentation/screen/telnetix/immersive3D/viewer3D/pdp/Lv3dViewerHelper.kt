/*
 * Downloads a glTF sneaker model and shows it over a background image. It turns the model with
 * one-finger drags, zooms it with pinches and tilts a gyro entity from sensor data. setupEntities
 * must run on the loaded scene asset first, because loadAssetAndAddSneaker parents the sneaker
 * under the user-controls entity it resolves. setupScene starts the background download and builds
 * the material the background quad uses. A Choreographer callback, posted by onResume and removed
 * by onPause or onDisposed, re-posts itself each frame. Each frame it eases the rotations toward
 * their targets and renders, but only once backgroundReady is true. Touch handling writes
 * targetEuler and the zoom scale, and the frame loop and animators read them.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.view.Choreographer
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.filament.EntityManager
import com.google.android.filament.Material
import com.google.android.filament.MaterialInstance
import com.google.android.filament.Renderer
import com.google.android.filament.TextureSampler
import com.google.android.filament.View
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.gltfio.ResourceLoader
import com.google.android.filament.gltfio.UbershaderProvider
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.KTX1Loader
import com.google.android.filament.utils.Quaternion
import com.google.android.filament.utils.TextureType
import com.google.android.filament.utils.dot
import com.google.android.filament.utils.length
import com.google.android.filament.utils.lerp
import com.google.android.filament.utils.slerp
import com.google.android.filament.utils.xyz
import com.lanteren.android.presentation.ar.readAssetToBuffer
import com.lanteren.android.presentation.imageloading.ImageDownloader
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.BaseLv3dViewerHelper
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.Scene3DConfiguration
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.SensorDataManager
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.createQuadEntity
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.createTexture
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * File-level rather than per instance, so a second helper's setupScene replaces these for every
 * instance in the file; both are unset until setupScene runs.
 */
private lateinit var material: Material
private lateinit var backgroundMaterialInstance: MaterialInstance

@SuppressLint("ClickableViewAccessibility")
class Lv3dViewerHelper(
    private val context: Context,
    surfaceView: SurfaceView,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val isFocusedChanged: (Boolean) -> Unit,
    private val isLoadedChanged: (Boolean) -> Unit,
    private val is3DSceneInError: (Error3dType) -> Unit,
    private val onTrackProductTouched: () -> Unit,
    private val onTrackProductZoomed: () -> Unit,
) :
    BaseLv3dViewerHelper(surfaceView, Scene3DConfiguration.PDPConfiguration()) {

    /**
     * Entity handles stay 0 until setupEntities resolves them by name. Rotation is written to
     * userControlsEntity and pinch zoom to parentUserControlsEntity.
     */
    private var userControlsEntity: Int = 0
    private var parentUserControlsEntity: Int = 0
    /**
     * Latest sample pushed by setSensorData; the frame loop reads it and skips the gyro update
     * while it is null.
     */
    private var sensorData: SensorDataManager.SensorData? = null
    private var dampingFactor = 0.0f
    private var smoothingFactor = 0.0f
    private var minScale = 0.0f
    private var maxScale = 0.0f
    /**
     * Running average of the sensor rotation that is carried across frames, so the gyro entity
     * drifts toward each new sample rather than jumping.
     */
    private var smoothedRotation: Quaternion = Quaternion()
    private var spinEuler: Float3 = Float3(0f, 0f, 0f)
    /**
     * Target orientation built from drag deltas; the frame loop and userControlsAnimator both
     * rotate userControlsEntity toward Quaternion.fromEuler of this value.
     */
    private var targetEuler: Float3 = Float3(0f, 0f, 0f)
    /**
     * currentZoom is the live pinch factor; lastZoom snapshots it when a pinch starts, so each
     * pinch scales relative to where the previous one ended.
     */
    private var currentZoom = 1.0f
    private var lastZoom = 1.0f
    /**
     * Multiplied into the pinch factor to give the matrix scale; with baseZoom 1 the matrix scale
     * equals currentZoom, from 1.0 to 1.4.
     */
    private var baseZoom = 1f
    private val minZoom = 1.0f
    private val maxZoom = 1.4f
    /**
     * Set only after the background texture is bound; until then the frame loop skips all scene
     * updates and rendering.
     */
    private var backgroundReady = false
    /**
     * Gates both the gyro update and the idle animator's self-restart in onAnimationEnd.
     */
    private var sensorEnabled = true
    private var shoeAsset: FilamentAsset? = null
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, each frame cancels the
     * three animators.
     */
    private var interacting = false
    internal lateinit var backgroundUrl: String
    internal lateinit var sneakersUrl: String

    private val spinAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 180.0f)
    private val userControlsAnimator: ValueAnimator = ValueAnimator()
    private val pendingAnimator: ValueAnimator = ValueAnimator()
    /**
     * Holds 20 separate quadratic contours for the idle motion; pathMeasure walks them one contour
     * at a time.
     */
    private val idlePath = android.graphics.Path()
    private val random = Random(System.currentTimeMillis())
    private val idleAnimator: ValueAnimator = ValueAnimator()
    private val pathMeasure = PathMeasure()

    private lateinit var assetLoader: AssetLoader

    private var hasModel: Boolean = false
    private var isSetUp: Boolean = false

    /**
     * Euclidean distance between the first two pointers, so the event must carry at least two;
     * pointers at (0,0) and (300,400) give 500.
     */
    fun getPinchDistance(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    // Resolve the control entities from the loaded asset and drop the empty cube
    fun setupEntities() {
        // Only the scene asset held by modelViewer is searched. If it is null, nothing is resolved
        // and the entity fields keep their old values.
        val asset = modelViewer.asset
        if (asset != null) {
            userControlsEntity = asset.getFirstEntityByName(userControlsEntityName)
            parentUserControlsEntity = asset.getFirstEntityByName(parentUserControlsEntityName)
            gyroEntity = asset.getFirstEntityByName(gyroEntityName)
            EntityManager.get().destroy(asset.getFirstEntityByName(emptyCubeEntityName))
        }
    }

    /**
     * Any exception from the download or from the Filament work, including the null check on the
     * created asset, is caught and reported as Error3dType.MissingModel.
     */
    private suspend fun loadAssetAndAddSneaker(sneakersUrl: String) {
        try {
            // Reads the whole response into memory on the IO dispatcher. This is done first so
            // that only the Filament calls run on the main thread.
            withContext(Dispatchers.IO) {
                // 1. Download the raw model ByteBuffer
                val byteBuffer = URL(sneakersUrl).openStream().use { input ->
                    BufferedInputStream(input).use { stream ->
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        stream.copyTo(byteArrayOutputStream)
                        ByteBuffer.wrap(byteArrayOutputStream.toByteArray())
                    }
                }

                // 2. Switch back to Main thread to touch Filament
                withContext(Dispatchers.Main) {
                    // Create loader and load asset
                    val materialProvider = UbershaderProvider(modelViewer.engine)
                    assetLoader = AssetLoader(modelViewer.engine, materialProvider, EntityManager.get())
                    val resourceLoader = ResourceLoader(modelViewer.engine)

                    // createAsset returns null when the bytes cannot be parsed. The resources are
                    // loaded before the source data is released, since loadResources reads from
                    // it.
                    val asset = assetLoader.createAsset(byteBuffer)
                    asset?.apply {
                        resourceLoader.loadResources(asset)
                        releaseSourceData()
                    }

                    // A null asset throws here, and the outer catch reports a missing model.
                    // Keeping the asset lets setSneakerUrl later remove all of its entities from
                    // the scene.
                    shoeAsset = asset!!

                    // Assign the main entity
                    sneakerEntity = asset.getFirstEntityByName(sneakersEntityName)

                    // Set the w components of the sneaker transform
                    val scale = getEntityTransform(sneakerEntity)
                    scale.x.w = 1.0f
                    scale.y.w = -1.0f
                    scale.z.w = 1.0f
                    setEntityTransform(sneakerEntity, scale)

                    // Reorient
                    val orientationFixAngle = 30f
                    val idleRotationAngle = 40f
                    // Composes a rotation about Z by orientationFixAngle with one about Y by
                    // idleRotationAngle. In this product the Y rotation is applied first, then the
                    // Z one.
                    val orientationFixQuaternion = Quaternion.fromAxisAngle(Float3(0f, 0f, 1f), orientationFixAngle)
                    val idleRotationQuaternion = Quaternion.fromAxisAngle(Float3(0f, 1f, 0f), idleRotationAngle)
                    val newTransform = orientationFixQuaternion * idleRotationQuaternion
                    setEntityTransform(sneakerEntity, newTransform.toMatrix())
                    modelViewer.scene.addEntity(sneakerEntity)
                    val e = getEntityTransform(sneakerEntity)

                    // Now reparent sneakers to user controls entity
                    val childTransform = transformManager.getInstance(sneakerEntity)
                    val parentTransform = transformManager.getInstance(userControlsEntity)
                    // After this call the sneaker inherits the transforms written to
                    // userControlsEntity, so the drags and easing in the frame loop turn the
                    // model.
                    transformManager.setParent(childTransform, parentTransform)

                    // Add all entities to the scene
                    if (renderableManager.hasComponent(sneakerEntity)) {
                        val parentTransformProxy = transformManager.getInstance(sneakerEntity)

                        val children = transformManager.getChildren(parentTransformProxy, null)
                        for (child in children) {
                            modelViewer.scene.addEntity(child)
                        }
                    }
                    // The touch listener is attached only after a model is in place. Drags made
                    // before that are not handled by this listener.
                    isLoadedChanged(true)
                    surfaceView.setOnTouchListener(touchListener)
                    // Start the idle animation
                    startIdleAnimation(false)
                }
            }
        } catch (e: Exception) {
            is3DSceneInError(
                Error3dType.MissingModel
            )
        }
    }

    /**
     * With fromCurrentPos true, the animator restarts with its existing configuration and
     * listeners. With false, a duration, interpolator and listeners are added on each call.
     */
    private fun startIdleAnimation(
            fromCurrentPos: Boolean
    ) {

        // The path is rebuilt on every call, so each start gets new random control and end points.
        idlePath.reset()
        val startX = getEntityTransform(sneakerEntity).x.w
        val startY = getEntityTransform(sneakerEntity).y.w
        var currentX = startX
        var currentY = startY

        // Build gentle Bézier contours
        repeat(20) {
            // Each iteration starts a new contour with moveTo. That makes 20 one-segment contours,
            // each beginning where the previous one ended.
            idlePath.moveTo(currentX, currentY)
            val cx = random.nextDouble().toFloat()
            val cy = random.nextDouble().toFloat()
            // Intermediate points are random in [0,1). The 20th segment (it == 19) returns to the
            // start point, so the chain ends where it began.
            currentX = (if (it == 19) startX else random.nextDouble().toFloat())
            currentY = (
                if (it == 19) startY else random.nextDouble().toFloat()
            )
            idlePath.quadTo(cx, cy, currentX, currentY)
        }

        // forceClosed is false, so the contours stay open; pathMeasure now covers only the first
        // contour until nextContour is called.
        pathMeasure.setPath(idlePath, false)

        idleAnimator.apply {
            if (fromCurrentPos) {
                start()
            } else {
                duration = 4000L
                interpolator = LinearInterpolator()
                setObjectValues(0f, 1f)
                var posTmp = floatArrayOf(0f, 0f)
                var tanTmp = floatArrayOf(0f, 0f)
                // Maps the linear fraction onto the current contour's length. For example, a
                // fraction of 0.5 on a contour 0.8 long samples position and tangent at 0.4.
                addUpdateListener {
                    val t = it.animatedFraction * pathMeasure.length
                    pathMeasure.getPosTan(t, posTmp, tanTmp)
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    // Chains contours back to back: each 4000 ms run covers one contour, and the
                    // loop stops once sensorEnabled is false.
                    override fun onAnimationEnd(animator: Animator) {
                        if (sensorEnabled) {
                            // nextContour returns false after the last of the 20 contours.
                            // Resetting the path then starts the cycle again from the first
                            // contour.
                            if (!pathMeasure.nextContour()) {
                                pathMeasure.setPath(idlePath, false)
                            }
                            idleAnimator.start()
                        }
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })

                start()
            }
        }
    }

    /**
     * Reads the scale from the length of the x column of the transform. The pinch writes uniform
     * scale matrices, so x stands for all axes; a 1.4 zoom gives 1.4 and returns true.
     */
    private fun hasNonUnitScale(): Boolean {
        val transform = getEntityTransform(parentUserControlsEntity)
        val currentScale = Float3(
            length(transform.x.xyz),
            length(transform.y.xyz),
            length(transform.z.xyz)
        )
        return currentScale.x != 1f
    }

    /**
     * Integer nanoseconds: 1,000,000,000 / 60 = 16,666,666, about 16.67 ms per frame.
     */
    val frameIntervalNanos = TimeUnit.SECONDS.toNanos(1) / 60 // ~16.67 ms

    private val frameCallback = object : Choreographer.FrameCallback {
        private var lastFrameTime: Long = 0

        // lastFrameTime starts at 0, so the first frame never waits, and it is updated only on
        // frames that pass the throttle.
        override fun doFrame(frameTimeNanos: Long) {
            // Throttle: Skip if too fast
            if (lastFrameTime != 0L) {
                val delta = frameTimeNanos - lastFrameTime
                if (delta < frameIntervalNanos) {
                    val waitMillis =
                        TimeUnit.NANOSECONDS.toMillis(frameIntervalNanos - delta)
                    // toMillis truncates. A frame 8 ms after the last one leaves 8.67 ms, so the
                    // callback waits 8 ms. A frame 16.2 ms after leaves 0.47 ms, which truncates
                    // to 0, so it renders now.
                    if (waitMillis > 0) {
                        choreographer.postFrameCallbackDelayed(this, waitMillis)
                        return
                    }
                }
            }

            // Actual rendering
            if (backgroundReady) {

                // Update gyro entity
                val sensorData = sensorData
                // Pitch turns about X (negated) and roll about Y; yaw from the sensor is not used.
                if (sensorData != null && sensorEnabled) {
                    val pitchQuat = Quaternion.fromAxisAngle(Float3(1f, 0f, 0f), -sensorData.pitch)
                    val rollQuat = Quaternion.fromAxisAngle(Float3(0f, 1f, 0f), sensorData.roll)
                    val sensorRotation =
                            pitchQuat * rollQuat
                    // Moves 12% of the way toward the sensor rotation each frame. About 1 -
                    // 0.88^10 ≈ 72% of a sudden change is absorbed after ten frames.
                    smoothedRotation = lerp(smoothedRotation, sensorRotation, 0.12f)
                    setEntityTransform(gyroEntity, smoothedRotation.toMatrix())
                }

                // Interpolate user controls
                val currentRotation = getEntityTransform(userControlsEntity).toQuaternion()
                val target = Quaternion.fromEuler(targetEuler)
                // A dot product near ±1 means the two rotations match (q and -q are the same
                // orientation), so the write is skipped once userControlsEntity has reached the
                // target.
                if (abs(dot(currentRotation, target)) <= 0.99999f) {
                    // Closes 12% of the remaining angle per frame. A 90 degree gap shrinks to
                    // about 79 degrees after one frame and to about 25 degrees after ten frames.
                    val newRotation = slerp(currentRotation, target, 0.12f)
                    setEntityTransform(userControlsEntity, newRotation.toMatrix())
                }

                // Cancel running animations if interacting
                if (interacting) {
                    // Disable previous user controls animation
                    if (userControlsAnimator.isRunning) {
                        // Stops the animators from also writing the transforms during a touch; the
                        // drag then drives rotation only through targetEuler and the per-frame
                        // slerp.
                        userControlsAnimator.cancel()
                    }
                    // Disable pending animation
                    if (pendingAnimator.isRunning) {
                        pendingAnimator.cancel()
                    }
                    // Disable idle animation
                    if (idleAnimator.isRunning) {
                        idleAnimator.cancel()
                    }
                } else {
                    // Called on every rendered frame in which no touch is active, not only when a
                    // touch ends.
                    isFocusedChanged(false)
                }

                // Important: Render the view
                modelViewer.render(frameTimeNanos)
            }

            // Save state
            lastFrameTime = frameTimeNanos
            choreographer.postFrameCallback(this)
        }
    }

    /**
     * Must run after backgroundUrl is assigned, or reading it inside the coroutine throws
     * UninitializedPropertyAccessException.
     */
    fun setupScene() {
        // Destroy the default light
        EntityManager.get().destroy(modelViewer.light)

        // Load HDR light
        val indirectLight = KTX1Loader.createIndirectLight(
            modelViewer.engine, loadAssetBuffer(surfaceView, "models/sneakers_ibl.ktx")
        )
        // The image-based light replaces the destroyed default light, so the lighting comes from
        // the KTX environment scaled by the configured intensity.
        indirectLight.intensity = scene3DConfiguration.hdrIntensity
        modelViewer.scene.indirectLight = indirectLight

        val mat = context.readAssetToBuffer("materials/lit.filamat")

        material = Material.Builder().payload(mat, mat.remaining()).build(modelViewer.engine)
        backgroundMaterialInstance = material.createInstance()

        // Load background image
        lifecycleCoroutineScope.launch(Dispatchers.Main) {
            // A null bitmap skips the block without reporting an error, so backgroundReady stays
            // false and no frame is rendered.
            val imageBitmap = ImageDownloader.getBitmapFor3d(context,backgroundUrl)
            imageBitmap?.let {
                try {
                    var texture = createTexture(modelViewer.engine,  imageBitmap, TextureType.COLOR)
                    val sampler = TextureSampler() // Default sampler settings
                    backgroundMaterialInstance.setParameter("texture", texture, sampler)
                    // Set only after the texture parameter is bound, so the quad created below is
                    // not drawn by the frame loop before it has its image.
                    backgroundReady = true
                } catch (e: Exception) {
                    // Background image failed
                    is3DSceneInError(
                        Error3dType.MissingBackground
                    )
                }

            }
        }
        // Runs straight away with the material instance, while the texture arrives later from the
        // coroutine above.
        createQuadEntity(modelViewer, backgroundMaterialInstance)

        // Configure the surface view transparency
        surfaceView.setBackgroundColor(Color.TRANSPARENT)
        // The translucent surface format, the transparent view background and the translucent
        // blend mode together let pixels the scene leaves uncovered show whatever lies behind the
        // SurfaceView.
        surfaceView.holder.setFormat(PixelFormat.TRANSLUCENT)

        // Disable skybox
        modelViewer.scene.skybox = null
        // With the skybox removed, clearing each frame stops the previous frame from remaining
        // where nothing is drawn.
        modelViewer.renderer.clearOptions = Renderer.ClearOptions().apply {
            clear = true
        }
        modelViewer.view.blendMode = View.BlendMode.TRANSLUCENT
    }

    /** Resources named by the scene's glTF (buffers, textures) are read from the app's models assets. */
    fun loadResource(uri: String): Buffer = loadAssetBuffer(surfaceView, "models/$uri")

    /** Downloads the sneaker model from sneakersUrl and adds it to the scene. */
    suspend fun loadLocalGltf() = loadAssetAndAddSneaker(sneakersUrl)

    /**
     * Posting starts the self-reposting frame loop.
     */
    fun onResume() {
        choreographer.postFrameCallback(frameCallback)
    }

    /**
     * Removing the callback breaks that loop, so scene updates and rendering stop until onResume
     * posts it again.
     */
    fun onPause() {
        choreographer.removeFrameCallback(frameCallback)
    }

    // Stops rendering and the animators before the viewer is destroyed, so nothing touches it
    // afterwards.
    fun onDisposed() {
        // The frame callback is removed first, so no later doFrame renders with the viewer
        // destroyed on the last line.
        choreographer.removeFrameCallback(frameCallback)
        spinAnimator.cancel()
        idleAnimator.cancel()
        userControlsAnimator.cancel()
        pendingAnimator.cancel()
        modelViewer.destroy()
    }

    fun setSensorData(sensorData: SensorDataManager.SensorData) {
        this.sensorData = sensorData
    }

    /**
     * Touch state that is kept between events: the last pointer position for drag deltas, and the
     * finger distance when a pinch starts. A value of 0 means no pinch is in progress.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var pinchStartDistance = 0f

    // One finger turns the model, two fingers zoom it between minZoom and maxZoom. The first
    // touch and the end of each pinch are tracked.
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = android.view.View.OnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The next frame sees this flag and cancels the running animators.
                interacting = true
                lastTouchX = event.x
                lastTouchY = event.y
                onTrackProductTouched()
            }
            // Snapshots both the distance and the zoom, so the pinch ratio is measured from this
            // moment.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount >= 2) {
                pinchStartDistance = getPinchDistance(event)
                lastZoom = currentZoom
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount >= 2 && pinchStartDistance > 0f) {
                // The scale follows the ratio of the current to the starting distance. For
                // example, lastZoom 1.0 with a distance going from 200 to 300 gives 1.5, which is
                // clamped to maxZoom 1.4.
                currentZoom = (lastZoom * getPinchDistance(event) / pinchStartDistance).coerceIn(minZoom, maxZoom)
                // The matrix has no translation or rotation, so it replaces anything else on
                // parentUserControlsEntity with a pure uniform scale.
                val scale = currentZoom * baseZoom
                setEntityTransform(
                    parentUserControlsEntity,
                    com.google.android.filament.utils.Mat4.of(
                        scale, 0f, 0f, 0f,
                        0f, scale, 0f, 0f,
                        0f, 0f, scale, 0f,
                        0f, 0f, 0f, 1f,
                    ),
                )
            } else if (pinchStartDistance == 0f) {
                // A full drag across the view turns the model by 180 degrees.
                val degreesPerPixel = 180f / surfaceView.width.coerceAtLeast(1)
                // Vertical movement changes rotation about X and horizontal movement about Y. On a
                // 1080 px wide view, 540 px to the right adds 90 degrees to targetEuler.y.
                targetEuler = Float3(
                    targetEuler.x + (event.y - lastTouchY) * degreesPerPixel,
                    targetEuler.y + (event.x - lastTouchX) * degreesPerPixel,
                    targetEuler.z,
                )
                lastTouchX = event.x
                lastTouchY = event.y
            }
            // Ends the pinch as soon as any non-last finger lifts. Resetting to 0 lets
            // single-finger drags resume.
            MotionEvent.ACTION_POINTER_UP -> if (pinchStartDistance > 0f) {
                pinchStartDistance = 0f
                onTrackProductZoomed()
            }
            // Clearing the flags lets the frame loop stop cancelling animators. It also resets the
            // pinch state in case a pointer-up was missed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                interacting = false
                pinchStartDistance = 0f
            }
        }
        // Every event is consumed; a false on ACTION_DOWN would stop later MOVE events from
        // reaching this listener.
        true
    }

    /**
     * A null URL returns early and leaves the current model and state untouched. Otherwise the
     * visible model is removed and a new load starts in the lifecycle scope.
     */
    fun setSneakerUrl(sneakerUrl: String?) {
        try {
            if (sneakerUrl == null) return
            isLoadedChanged(false)
            spinAnimator.cancel()
        } catch (t: Throwable) {
            return
        }
        try {
            // remove Idle listener
            idleAnimator.removeAllListeners()
            // The listeners are removed before cancelling, because cancel ends with
            // onAnimationEnd, which would restart the idle loop.
            idleAnimator.cancel()
            // Removes the previous model's entities from the scene before the new one is loaded.
            if (shoeAsset != null) {
                modelViewer.scene.removeEntities(shoeAsset!!.entities);
            }
            lifecycleCoroutineScope.launch(Dispatchers.Main) {
                loadAssetAndAddSneaker(sneakerUrl);
            }
        } catch (t: Throwable) {
            return
        }
    }

    /**
     * The update listener slerps from the current rotation rather than a fixed start, so it keeps
     * pulling toward targetEuler even if the target changes mid-run.
     */
    internal fun setupUserControlsAnimator() {
        userControlsAnimator.apply {
            duration = 1000L
            interpolator = AccelerateDecelerateInterpolator()
            setObjectValues(0f, 1f)
            addUpdateListener { animator ->
                val start = getEntityTransform(userControlsEntity).toQuaternion()
                val end = Quaternion.fromEuler(targetEuler)
                setEntityTransform(
                    userControlsEntity,
                    slerp(start, end, animator.animatedFraction).toMatrix()
                )
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // Reset zoom when the scale is back to one
                    if (!hasNonUnitScale()) {
                        lastZoom = 1.0f
                        currentZoom = lastZoom
                    }
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
    }
}
