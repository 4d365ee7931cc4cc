/*
 * Sets up and animates a 3D card rendered with Filament. It finds named entities in the loaded
 * asset, binds bitmap textures and PBR factors to the front and back materials, sets the occlusion
 * mask and camera exposure, then plays an intro spin and renders each Choreographer frame.
 * cacheEntities must run before startAnimation and startRendering, because those read
 * animationEntity, gyroEntity and baseTransform. The isAnimating flag is shared by the intro, the
 * tap-flip chain and the frame callback. While it is true, the gyro tilt is skipped and taps are
 * ignored. After the intro, device pitch and roll from sensorData tilt the card, and a tap plays a
 * flip sequence.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.Choreographer
import android.view.SurfaceView
import android.view.animation.PathInterpolator
import app.immersive.viewer3d.ViewerRotationListener
import com.google.android.filament.Material
import com.google.android.filament.MaterialInstance
import com.google.android.filament.TextureSampler
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.Mat4
import com.google.android.filament.utils.Quaternion
import com.google.android.filament.utils.TextureType
import com.lanteren.android.presentation.extensions.setOnTapListener
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.BaseLv3dViewerHelper
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.Scene3DConfiguration
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.SensorDataManager
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.createTexture
import java.util.concurrent.TimeUnit

/**
 * Reports progress through the constructor callbacks. isFrontCardLoaded fires from
 * applyCardFrontTextures, isStartAnimationFinished fires when the intro ends, and onCardTap fires
 * on the first accepted tap.
 */
@SuppressLint("ClickableViewAccessibility")
class Lv3dCardViewerHelper(
    surfaceView: SurfaceView,
    internal val context: Context,
    val isSceneLoaded: (Boolean) -> Unit,
    val isFrontCardLoaded: (Boolean) -> Unit,
    val isCardLoaded: (Boolean) -> Unit,
    val isStartAnimationFinished: (Boolean) -> Unit,
    val is3DSceneInError: (Boolean) -> Unit,
    val onCardTap: () -> Unit,
    scene3DConfiguration: Scene3DConfiguration
) : BaseLv3dViewerHelper(surfaceView, scene3DConfiguration) {
    /**
     * Rest pose of the gyro entity, captured once by cacheEntities. It stays null if the asset was
     * absent then, and in that case the frame callback never moves the card.
     */
    internal var baseTransform: Mat4? = null
    /**
     * Set only by startRendering. Until then doFrame neither applies the tilt nor renders.
     */
    private var gyroEnabled = false
    /**
     * Integer division gives 1,000,000,000 / 60 = 16,666,666 ns between rendered frames.
     */
    val frameIntervalNanos = TimeUnit.SECONDS.toNanos(1L) / 60 // 60 FPS
    /**
     * Read by the frame callback only after it has been assigned. A new value takes effect on the
     * next rendered frame.
     */
    internal lateinit var sensorData: SensorDataManager.SensorData
    /**
     * Starts true so the gyro cannot fight the intro spin. It is cleared when the intro ends and
     * again after the last step of each tap flip.
     */
    private var isAnimating: Boolean = true
    /**
     * Makes onCardTap fire only for the first accepted tap, although every accepted tap still
     * flips the card.
     */
    private var hasNotifiedTap: Boolean = false

    // Start animation entities
    internal var animationEntity: Int = 0
    /**
     * Runs the intro spin. It is kept as a field so the same animator can be reached after
     * startAnimation returns.
     */
    internal val gyroAnimator = ValueAnimator()
    /**
     * Reused for every flip, which is why the tap handler clears its listeners before it
     * configures the animator again.
     */
    internal val flipAnimator = ValueAnimator()

    // Fill light entities of the scene (0 until created) and whether they were made.
    internal var fillLightEntity = 0
    internal var fillLightBottomEntity = 0
    internal var lightsCreated = false

    // Textures
    internal lateinit var bitmapCardBackNormal: Bitmap
    /**
     * These lateinit bitmaps must be assigned before the matching apply method runs, or reading
     * them throws UninitializedPropertyAccessException.
     */
    internal lateinit var bitmapCardFrontNormal: Bitmap
    internal lateinit var bitmapCardFrontBaseColor: Bitmap
    internal lateinit var bitmapCardBackBaseColor: Bitmap

    /**
     * Looks up entities by name in the current asset. If the asset is null, nothing is cached and
     * gyroEntity, animationEntity and baseTransform keep their old values.
     */
    fun cacheEntities() {
        modelViewer.asset?.let { asset ->
            // Get entity
            gyroEntity = asset.getFirstEntityByName(gyroEntityName)
            // The frame callback rebuilds the tilt from this pose every frame, so rotations never
            // pile up from one frame to the next.
            baseTransform = getEntityTransform(gyroEntity)
            val occlusionMaskEntity = asset.getFirstEntityByName(occlusionMaskEntityName)
            val cardFrontEntity = asset.getFirstEntityByName(cardFrontEntityName)
            val cardBackEntity = asset.getFirstEntityByName(cardBackEntityName)

            animationEntity = asset.getFirstEntityByName(animationEntityName)
            val userControlsEntity = asset.getFirstEntityByName(userControlsEntityName)
            bgEntity = asset.getFirstEntityByName(backgroundCardEntityName)
        }
    }

    /**
     * Sets textures and the metallic and roughness factors on material slot 0 of the card-back
     * renderable. It does nothing if the engine is invalid or no asset is loaded. The parameters
     * are skipped if the entity has no renderable component.
     */
    fun applyCardBackTextures() {
        if (modelViewer.engine.isValid) {
            modelViewer.asset?.let { asset ->
                // Create textures
                val normalTexture =
                    createTexture(
                        modelViewer.engine,
                        bitmapCardBackNormal,
                        TextureType.NORMAL
                    )
                val baseColorTexture =
                    createTexture(
                        modelViewer.engine,
                        bitmapCardBackBaseColor,
                        TextureType.NORMAL
                    )

                val cardBackEntity = asset.getFirstEntityByName(cardBackEntityName)

                var sharedMaterialFront: MaterialInstance? = null

                // getInstance is only valid for an entity that has a renderable, so this check
                // guards it. Without one, sharedMaterialFront stays null and every setParameter
                // below is skipped.
                if (renderableManager.hasComponent(cardBackEntity)) {
                    val renderableFront = renderableManager.getInstance(cardBackEntity)
                    sharedMaterialFront = renderableManager.getMaterialInstanceAt(renderableFront, 0)
                }

                val sampler = TextureSampler().apply {

                }
                sharedMaterialFront?.setParameter("normalMap", normalTexture, sampler)
                sharedMaterialFront?.setParameter("baseColorMap", baseColorTexture, sampler)
                sharedMaterialFront?.setParameter("metallicFactor", 1.5F)
                sharedMaterialFront?.setParameter("roughnessFactor", 0.8F)
            }
        }
    }

    /**
     * Does the same for the card front and also sets normalScale. isFrontCardLoaded(true) fires
     * whenever the engine is valid and an asset exists, whether or not a material was found.
     */
    fun applyCardFrontTextures() {
        if (modelViewer.engine.isValid) {
            modelViewer.asset?.let { asset ->
                // Create textures
                val normalTexture =
                    createTexture(
                        modelViewer.engine,
                        bitmapCardFrontNormal,
                        TextureType.NORMAL
                    )
                val baseColorTexture =
                    createTexture(
                        modelViewer.engine,
                        bitmapCardFrontBaseColor,
                        TextureType.NORMAL
                    )

                val cardFrontEntity = asset.getFirstEntityByName(cardFrontEntityName)

                var sharedMaterialFront: MaterialInstance? = null

                if (renderableManager.hasComponent(cardFrontEntity)) {
                    val renderableFront = renderableManager.getInstance(cardFrontEntity)
                    sharedMaterialFront = renderableManager.getMaterialInstanceAt(renderableFront, 0)
                }

                // Trilinear minification with 8x anisotropic filtering keeps the front texture
                // sharp when the card is seen at a steep angle.
                val sampler = TextureSampler().apply {
                    minFilter = TextureSampler.MinFilter.LINEAR_MIPMAP_LINEAR
                    magFilter = TextureSampler.MagFilter.LINEAR
                    anisotropy = 8.0F
                }
                sharedMaterialFront?.setParameter("normalMap", normalTexture, sampler)
                sharedMaterialFront?.setParameter("baseColorMap", baseColorTexture, sampler)
                sharedMaterialFront?.setParameter("metallicFactor", 1.5F)
                sharedMaterialFront?.setParameter("roughnessFactor", 0.8F)
                sharedMaterialFront?.setParameter("normalScale", 1.0F)
                isFrontCardLoaded.invoke(true)
            }
        }
    }

    /**
     * Makes the occlusion mask hide geometry without being seen itself, and applies the configured
     * camera exposure. The exposure is set even when no asset is loaded.
     */
    fun configureOcclusionAndCamera() {
        modelViewer.asset?.let { asset ->
            val occlusionMaskEntity = asset.getFirstEntityByName(occlusionMaskEntityName)
            val renderable = if (renderableManager.hasComponent(occlusionMaskEntity)) {
                renderableManager.getInstance(occlusionMaskEntity)
            } else {
                null
            }
            val occlusionMatInstance = renderable?.let {
                renderableManager.getMaterialInstanceAt(it, 0)
            }

            // Writing depth but no color lets the mask block what lies behind it while staying
            // invisible. Double-sided material with no culling lets both faces occlude.
            occlusionMatInstance?.apply {
                setDoubleSided(true)
                setColorWrite(false)
                setDepthWrite(true)
                setDepthCulling(true)
                setCullingMode(Material.CullingMode.NONE)
            }
        }
        modelViewer.camera.setExposure(
            scene3DConfiguration.cameraAperture,
            scene3DConfiguration.cameraShutterSpeed,
            scene3DConfiguration.cameraSensitivity
        )
    }

    // Frames are rendered from now on, the gyro driving the card.
    fun startRendering() {
        gyroEnabled = true
        choreographer.postFrameCallback(frameCallback)
    }

    /**
     * Intro spin of the card (one turn over 3 s, with the flip's curve); when it ends the end
     * listener hands the card over to the gyro and enables tap-to-flip.
     */
    fun startAnimation() {
        // Spins the animation entity from 0 to 360 degrees, starting from the rotation that entity
        // has at call time.
        gyroAnimator.apply {
            duration = 3000L
            interpolator = PathInterpolator(0.1666f, 0.0f, 0.0f, 1.0f)
            setObjectValues(0.0f, 360.0f)
            addUpdateListener(ViewerRotationListener(getEntityTransform(animationEntity).toQuaternion(), this@Lv3dCardViewerHelper))
            addListener(StartAnimationEndListener(this@Lv3dCardViewerHelper))
            start()
        }
    }

    /**
     * Runs when the intro spin ends. It installs the tap-to-flip handler, then releases the card
     * to the gyro.
     */
    private inner class StartAnimationEndListener(
        private val viewerHelper: Lv3dCardViewerHelper
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // The tap handler is installed only if both back bitmaps exist. Either way, the code
            // below still clears isAnimating and reports the intro as finished.
            if (viewerHelper::bitmapCardBackNormal.isInitialized && viewerHelper::bitmapCardBackBaseColor.isInitialized) {
                viewerHelper.surfaceView.setOnTapListener {
                    // Ignores a tap while a flip is running or while the fade steps around it are
                    // still active.
                    if (flipAnimator.isRunning || isAnimating) {
                        return@setOnTapListener
                    }

                    if (!hasNotifiedTap) {
                        hasNotifiedTap = true
                        onCardTap()
                    }

                    flipAnimator.apply {
                        // The shared animator drops the previous flip's listeners, so only this
                        // flip's listeners drive the card.
                        removeAllUpdateListeners()
                        removeAllListeners()
                        duration = 3000L
                        interpolator = PathInterpolator(0.1666f, 0.0f, 0.0f, 1.0f)
                        setObjectValues(0.0f, 180.0f)
                        addUpdateListener(
                            ViewerRotationListener(
                                viewerHelper,
                                viewerHelper.getEntityTransform(viewerHelper.animationEntity).toQuaternion(),
                                1
                            )
                        )
                    }

                    // This 500 ms step starts in the same tap as the flip and is built from the
                    // gyro entity's current rotation. Setting isAnimating here stops doFrame from
                    // writing the tilt during the flip.
                    val fadeAnimator = ValueAnimator().apply {
                        duration = 500L
                        interpolator = PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f)
                        setObjectValues(0.0f, 1.0f)
                        isAnimating = true
                        addUpdateListener(
                            ViewerRotationListener(
                                viewerHelper,
                                viewerHelper.getEntityTransform(viewerHelper.gyroEntity).toQuaternion(),
                                2
                            )
                        )
                    }

                    fadeAnimator.start()

                    flipAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // When the 180-degree flip ends, a further 500 ms step built from the
                        // identity rotation runs. Only its end clears isAnimating, so taps and the
                        // gyro come back after the full sequence.
                        override fun onAnimationEnd(animation: Animator) {
                            ValueAnimator().apply {
                                duration = 500L
                                interpolator = PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f)
                                setObjectValues(0.0f, 1.0f)
                                addUpdateListener(
                                    ViewerRotationListener(
                                        viewerHelper,
                                        Mat4.identity().toQuaternion(),
                                        3
                                    )
                                )
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationCancel(animation: Animator) {}

                                    override fun onAnimationEnd(animation: Animator) {
                                        isAnimating = false
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {}
                                    override fun onAnimationStart(animation: Animator) {}
                                })
                                start()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })

                    flipAnimator.start()
                }
            }

            isAnimating = false
            isStartAnimationFinished.invoke(true)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Throttles rendering to about 60 FPS. With a 16,666,666 ns interval, a frame arriving 8 ms
     * after the last rendered one is reposted with a delay of 8 ms, since toMillis truncates 8.67
     * ms. If less than 1 ms remains, the delay is 0 and the frame renders at once.
     */
    val frameCallback: Choreographer.FrameCallback =
        object : Choreographer.FrameCallback {
            private var lastFrameTimeNanos = 0L

            override fun doFrame(frameTimeNanos: Long) {
                // The first frame has nothing to compare against, so it always renders.
                if (lastFrameTimeNanos != 0L) {
                    val frameDelta = frameTimeNanos - lastFrameTimeNanos
                    if (frameDelta < frameIntervalNanos) {
                        val postDelay = TimeUnit.NANOSECONDS.toMillis(frameIntervalNanos - frameDelta)
                        if (postDelay > 0) {
                            // Returns without updating lastFrameTimeNanos, so the next delta is
                            // still measured from the last rendered frame.
                            choreographer.postFrameCallbackDelayed(this, postDelay)
                            return
                        }
                    }
                }

                if (gyroEnabled) {
                    if (this@Lv3dCardViewerHelper::sensorData.isInitialized && !isAnimating) {
                        val sensorMapped = sensorData
                        baseTransform?.let {
                            // Copies the pose so the cached rest pose is never changed by the
                            // multiply below.
                            val copiedTransform = it.copy()
                            val qPitch = Quaternion.fromAxisAngle(Float3(1f, 0f, 0f), sensorMapped.pitch)
                            val qRoll = Quaternion.fromAxisAngle(Float3(0f, 1f, 0f), sensorMapped.roll)
                            val qGyro = qPitch * qRoll
                            // The pitch (X-axis) and roll (Y-axis) rotation is multiplied onto the
                            // right of the rest pose, so the tilt applies in the entity's own
                            // frame.
                            val finalTransform = copiedTransform * qGyro.toMatrix()

                            setEntityTransform(gyroEntity, finalTransform)
                        }
                    }

                    // Renders even while an animation holds isAnimating, so the animated
                    // transforms still reach the screen.
                    modelViewer.render(frameTimeNanos)
                }
                lastFrameTimeNanos = frameTimeNanos
                // Reposts itself unconditionally, keeping the loop alive every frame after
                // startRendering.
                choreographer.postFrameCallback(this)
            }
        }
}

/**
 * These top-level values exist once per process and are shared by every helper instance. Reading
 * materialInstance before it is assigned throws.
 */
lateinit var materialInstance: MaterialInstance
val primaryItems = ArrayList<Any>()
val secondaryItems = ArrayList<Any>()
