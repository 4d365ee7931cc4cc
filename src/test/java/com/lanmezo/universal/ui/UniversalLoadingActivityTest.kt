package com.lanmezo.universal.ui

import android.app.Application
import android.content.ComponentName
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.lanmezo.universal.R
import com.lanmezo.universal.Universal
import com.lanmezo.universal.api.Environment
import com.lanmezo.universal.internal.provider.UniversalInitProvider
import com.lanmezo.universal.permission.Permissions
import com.lanmezo.universal.scenario.ScenarioService
import com.lanmezo.universal.di.SDKInjectorI
import com.lanmezo.universal.di.SdkComponent
import com.lanmezo.universal.model.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import okhttp3.mockwebserver.MockWebServer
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

    @Test
    fun aCallStartedFromItsConfigurationFetchesTheReferenceFromItsEnvironment() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = MockWebServer().apply { start() }
        // The production environment's server is this machine's mock.
        Environment.PROD.overrideBaseUrl(server.url("/").toString())
        try {
            // The Play services version entry a device build's manifest merger adds (the SDK graph's GPS source checks it).
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
                Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
            // What the SDK's init provider does at start, with the SDK's real graph.
            UniversalInitProvider().attachInfo(app, ProviderInfo().apply { authority = "${app.packageName}.universalinitprovider" })
            shadowOf(app).grantPermissions(*Permissions.getPermissionList(app))
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, ScenarioService::class.java),
                Robolectric.setupService(ScenarioService::class.java).onBind(null),
            )

            // A call started from its configuration (as the video-call link does) asks the configuration's
            // environment for the visit's reference.
            Universal.start(Config().uri(Uri.parse("https://visit.test/v/P123456789")))
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("/v3/references", server.takeRequest(10, TimeUnit.SECONDS)?.path)
        } finally {
            Universal.scenario().interrupt()
            Environment.PROD.overrideBaseUrl("")
            server.shutdown()
        }
    }
}
