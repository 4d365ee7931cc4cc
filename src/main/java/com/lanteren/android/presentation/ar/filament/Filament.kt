/*
 * Sets up Filament rendering on its own EGL context and binds it to a SurfaceView. The constructor
 * makes an OpenGL ES 3 context current on a 1x1 pbuffer and creates the engine on it. It then
 * builds the renderer, a scene, a camera, a view joining camera and scene, and the glTF loaders.
 * UiHelper then follows the SurfaceView's lifecycle: a new native window replaces the swap chain,
 * detaching destroys it, and resizing resets the viewport. swapChain is null while no surface is
 * attached, so a frame can only be drawn while it is set.
 */
package com.lanteren.android.presentation.ar.filament

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.view.Surface
import android.view.SurfaceView

import arrow.core.Either

import com.google.android.filament.Camera
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import com.google.android.filament.SwapChain
import com.google.android.filament.View
import com.google.android.filament.Viewport
import com.google.android.filament.android.DisplayHelper
import com.google.android.filament.android.UiHelper
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.ResourceLoader
import com.google.android.filament.gltfio.UbershaderProvider

@SuppressLint("StaticFieldLeak")
@Suppress("MemberVisibilityCanBePrivate", "unused")
class Filament(context: Context, val surfaceView: SurfaceView) {

    private val eglContext: EGLContext
    val engine: Engine
    val renderer: Renderer
    val scene: Scene
    val camera: Camera
    val view: View
    val assetLoader: AssetLoader
    val resourceLoader: ResourceLoader
    val displayHelper: DisplayHelper
    val uiHelper: UiHelper

    var swapChain: SwapChain? = null
        private set
    var timestamp: Long = 0

    init {
        val eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        // The null out-arrays mean the EGL version numbers are not read back.
        EGL14.eglInitialize(eglDisplay, null, 0, null, 0)

        val EGL_OPENGL_ES3_BIT = 0x40
        val configAttribs = intArrayOf(
                EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES3_BIT,
                EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = intArrayOf(0)
        // The array has a single slot, so only the first matching config is kept; the context and
        // the pbuffer both use it.
        EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, configs.size, numConfigs, 0)

        val contextAttribs = intArrayOf(
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                EGL14.EGL_NONE
        )
        val glContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)

        val pbufferAttribs = intArrayOf(
                EGL14.EGL_WIDTH, 1,
                EGL14.EGL_HEIGHT, 1,
                EGL14.EGL_NONE
        )
        // A context has to be current on some surface; this 1x1 pbuffer serves only that, since
        // drawing goes to the swap chain made later.
        val dummySurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], pbufferAttribs, 0)

        // If the context cannot be made current, orNull turns the Left into null and the !! makes
        // the constructor throw.
        eglContext = (if (EGL14.eglMakeCurrent(eglDisplay, dummySurface, dummySurface, glContext)) {
            Either.Right(glContext)
        } else {
            Either.Left(Exception("Error creating EGL Context"))
        }).orNull()!!

        // initialize engine
        engine = Engine.create(eglContext)
        renderer = engine.createRenderer()
        scene = engine.createScene()
        // Exposure is set as aperture f/16, shutter 1/125 s and ISO 100.
        camera = engine.createCamera(engine.entityManager.create()).apply { setExposure(16.0F, 1.0F / 125.0F, 100.0F) }
        view = engine.createView().apply {
            camera = this@Filament.camera
            scene = this@Filament.scene
        }
        // Loads glTF assets with ubershader materials, creating their entities in the global
        // entity manager.
        assetLoader = AssetLoader(engine, UbershaderProvider(engine), EntityManager.get())
        resourceLoader = ResourceLoader(engine)

        // initialize display
        displayHelper = DisplayHelper(context)

        uiHelper = UiHelper(UiHelper.ContextErrorPolicy.DONT_CHECK).apply {
            setRenderCallback(object : UiHelper.RendererCallback {

                override fun onNativeWindowChanged(surface: Surface) {
                    // The previous swap chain is destroyed first, so each window change leaves
                    // exactly one.
                    swapChain?.let { engine.destroySwapChain(it) }
                    swapChain = engine.createSwapChain(surface)
                    displayHelper.attach(renderer, surfaceView.display)
                }

                override fun onDetachedFromSurface() {
                    displayHelper.detach()
                    swapChain?.let {
                        engine.destroySwapChain(it)
                        // Wait until the engine has executed the destroy command.
                        engine.flushAndWait()
                        swapChain = null
                    }
                }

                override fun onResized(width: Int, height: Int) {
                    // The viewport spans the whole surface, starting at 0,0.
                    view.viewport = Viewport(0, 0, width, height)
                }
            })
            // Attaching comes last, so the callbacks above find the renderer, view and helpers
            // already set.
            attachTo(surfaceView)
        }
    }
}
