package com.lanteren.android.presentation

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.facebook.FacebookSdk
import com.lanteren.android.presentation.legacy.violation.data.net.EnvironmentProviderImpl
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.standin.StandInServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class AppStartTest {

    // The stand-in for the app's servers, on a port of its own; the app is pointed at it.
    private val server = StandInServer().start(0)
    private val app = RuntimeEnvironment.getApplication() as LVApplication
    private val component = (app.generatedComponent() as DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl).also {
        it.sharedPreferencesProvider.get().edit().putString(EnvironmentProviderImpl.KEY_API_BASE_URL, server.baseUrl).commit()
    }

    private lateinit var activity: Activity

    // The Facebook SDK the start initialises fetches its settings from Facebook's servers in the background: dropped.
    init {
        FacebookSdk.setExecutor {}
    }

    // Compose's dispatcher outlives the test: the welcome carousel's timer, left running, would post
    // to it after the main looper is reset and stall every later screen. Taking the content down ends it.
    @After
    fun stopServer() {
        if (::activity.isInitialized) activity.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stop()
    }

    @Test
    fun theStartShowsTheConsentBannerWithTheServersAnswersAndItsAcceptGoesOnToTheShell() {
        activity = StartApp.launch()

        // The device's locale (en-US) picks its location from the dispatch list by itself, and the
        // configuration revision the metadata names is synced.
        assertEquals("en_US", component.inAppDispatchRepositoryProvider.get().getDispatch().id.value)
        assertEquals(server.baseUrl + "api/", component.appConfigRepositoryProvider.get().getAppConfigOrNullFromCache()?.bffBaseUrl)
        // No consent given yet (a US dispatch: CCPA).
        assertEquals(PrivacyActivity::class.java, activity.javaClass)

        StartApp.tapText(activity.window.decorView, app.getString(CoreR.string.consent_accept_all_cta))

        assertEquals(MainActivity::class.java.name, StartApp.awaitNextActivity(activity)?.component?.className)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
