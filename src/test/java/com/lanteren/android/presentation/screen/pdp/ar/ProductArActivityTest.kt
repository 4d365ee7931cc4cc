package com.lanteren.android.presentation.screen.pdp.ar

import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.google.ar.core.InstallActivity
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.start.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class ProductArActivityTest {

    /** The AR view as the product page opens it, not yet created. */
    private fun page(): ActivityController<ProductArActivity> {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        app.markAppInitialized()
        return Robolectric.buildActivity(ProductArActivity::class.java, PdpDestinations.ToArPage(SkuIdUiModel("M2")).toIntent(app))
    }

    /**
     * ARCore cannot run on this device: asked to install itself, it opens its install prompt, which
     * can only send the user to the Play Store; left, ARCore refuses and the page logs it and closes.
     */
    @Test
    fun aDeviceArCoreDoesNotSupportClosesThePage() {
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += "$tag: $message"
            }
        }
        Timber.plant(tree)
        try {
            val page = page().setup()
            shadowOf(Looper.getMainLooper()).idle()
            val prompt = shadowOf(page.get()).nextStartedActivity
            assertEquals(InstallActivity::class.java.name, prompt.component?.className)
            Robolectric.buildActivity(InstallActivity::class.java, prompt).setup().get().finish()
            page.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(page.get().isFinishing)
            assertTrue(logged.toString(), logged.any { it.startsWith("ProductArActivity: AR error") })
        } finally {
            Timber.uproot(tree)
        }
    }

    /**
     * Two fingers spreading apart scale the model by one plus the inches they spread, from the slop
     * the pinch needs to start; lifting a finger changes nothing.
     */
    @Test
    fun aPinchScalesTheModelByTheInchesTheFingersSpread() {
        // Created, not resumed: ARCore, which keeps its install request for the whole process, is not asked.
        val activity = page().create().get()
        val scales = mutableListOf<Float>()
        activity.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) { activity.scaleFlow.toList(scales) }
        val inch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1f, activity.resources.displayMetrics)
        val secondPointer = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        fun touch(action: Int, vararg xs: Float) {
            val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it } }
            val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 300f } }
            activity.binding.surfaceView.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0),
            )
        }

        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_POINTER_DOWN or secondPointer, 100f, 100f + inch)
        touch(MotionEvent.ACTION_MOVE, 100f - inch / 10, 100f + inch * 1.1f)
        touch(MotionEvent.ACTION_MOVE, 100f - inch * 0.6f, 100f + inch * 1.6f)
        touch(MotionEvent.ACTION_POINTER_UP or secondPointer, 100f - inch * 0.6f, 100f + inch * 1.6f)
        shadowOf(Looper.getMainLooper()).idle()

        assertArrayEquals(floatArrayOf(1.2f, 2f, 1f), scales.toFloatArray(), 1e-4f)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
