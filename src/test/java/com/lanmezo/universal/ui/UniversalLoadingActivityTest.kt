package com.lanmezo.universal.ui

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import com.lanmezo.universal.R
import com.lanmezo.universal.Universal
import com.lanmezo.universal.di.SDKInjectorI
import com.lanmezo.universal.di.SdkComponent
import com.lanmezo.universal.model.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loading screen the SDK brings back when a call is asked for again while one is being set up. */
@RunWith(RobolectricTestRunner::class)
class UniversalLoadingActivityTest {

    @Test
    fun aSecondCallRequestShowsTheSpinnerUntilTheScenarioEnds() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // What the SDK's init provider does at start; its Dagger graph (DaggerSdkComponent) is not built,
        // so the injector gets a graph that injects nothing.
        SDKInjectorI.create(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SdkComponent::class.java)) { _, _, _ -> null } as SdkComponent)
        Universal.init(app)
        // The video-call link (LinkViewModelImpl) starts a call by reference hash and pin; the first
        // waits on the permissions, the second brings the running scenario's loading screen back.
        Universal.start(Config().hash("ref").pin("1234"))
        Universal.start(Config().hash("ref").pin("1234"))

        val started = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == UniversalLoadingActivity::class.java.name }
        val activity = Robolectric.buildActivity(UniversalLoadingActivity::class.java, started).setup().get()

        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.universal_loading_progress).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.universal_loading_title).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.universal_loading_message).visibility)

        Universal.scenario().interrupt()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
