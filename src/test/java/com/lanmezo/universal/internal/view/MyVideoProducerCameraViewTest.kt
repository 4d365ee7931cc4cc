/*
 * Builds the SDK and a call component the way a guest call does, then drives
 * MyVideoProducerCameraView on a fake back camera through surface and producer callbacks. The
 * view's work runs on a HandlerThread named SenderHandlerThread, and the test idles that thread's
 * looper by hand. The case checked is a resume followed at once by the surface being destroyed.
 * After that the camera must be stopped and previewSize cleared.
 */
package com.lanmezo.universal.internal.view

import android.app.Application
import android.content.pm.ProviderInfo
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.HandlerThread
import androidx.test.core.app.ApplicationProvider
import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.common.IgnoreAndFilterInBandDataChannel
import com.lanmezo.httpclient.di.HttpClientModule
import com.lanmezo.universal.di.SDKInjector
import com.lanmezo.universal.internal.provider.UniversalInitProvider
import com.lanmezo.universal.model.Config
import net.midanex.sdk.VideoModule
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** The camera view that feeds the call's video. */
@RunWith(RobolectricTestRunner::class)
class MyVideoProducerCameraViewTest {

    @Test
    fun aSurfaceGoneRightAfterAResumeStillStopsTheCamera() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // What the SDK's init provider does at start (Robolectric installs no providers).
        UniversalInitProvider().attachInfo(app, ProviderInfo().apply { authority = "${app.packageName}.universalinitprovider" })
        // Gives the HTTP client module a base URL before the call component is created.
        HttpClientModule.initBaseUrl("http://localhost:8080/")
        // The call step of a guest builds the call's component when the call becomes active.
        IgnoreAndFilterInBandDataChannel.value = false
        // The call component gets user id 0, a start colour of #FF0000, a message sender and a
        // state handler that do nothing, and a Config built with a hash and a pin.
        SDKInjector.getSdkInjector().createCallComponent(
            object : AdvancedAnnotationsAPI.SenderIdGetter { override fun getUserId() = 0 },
            AdvancedAnnotationsAPI.InitialSenderColor("#FF0000"),
            object : AdvancedAnnotationsAPI.MessageSender {
                override fun processMessage(messageAnnotation: AdvancedAnnotationsAPI.InbandMessageAnnotation) = Unit
            },
            object : AdvancedAnnotationsAPI.StateHandler {
                override fun onReady() = Unit
                override fun onError(throwable: Throwable) = Unit
            },
            null,
            Config().hash("ref").pin("1234"),
        )
        // Registers camera 0 as back-facing with orientation 90, which matches the CameraSource
        // given to the view.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val view = MyVideoProducerCameraView(app)
        view.setSource(VideoModule.CameraSource(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90))
        val surface = SurfaceTexture(0)
        // The surface becomes available at 1080 by 1920 before the producer starts.
        view.onSurfaceTextureAvailable(surface, 1080, 1920)
        // A snapshot of the live threads, so that the worker thread which onStartProducer creates
        // can be told apart from the threads already running.
        val before = Thread.getAllStackTraces().keys
        view.onStartProducer()
        val worker = Thread.getAllStackTraces().keys.first { it !in before && it.name == "SenderHandlerThread" } as HandlerThread
        // Runs the queued start on the worker's looper, and a non-null previewSize shows that the
        // preview began.
        shadowOf(worker.looper).idle()
        assertNotNull(view.previewSize)

        // The worker takes RESUME while the surface's STOP is queued behind it.
        synchronized(view) {
            // Both calls run while the test holds the view's lock, and before the worker's looper
            // is idled again.
            view.resume()
            view.onSurfaceTextureDestroyed(surface)
        }
        // The worker now processes the queued messages in order.
        shadowOf(worker.looper).idle()

        // The camera was stopped and released with the surface.
        assertNull(view.previewSize)
        view.onStopProducer()
    }
}
