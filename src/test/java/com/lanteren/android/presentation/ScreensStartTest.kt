package com.lanteren.android.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Every screen the manifest declares starts with its resources on what the splash leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class ScreensStartTest {

    // The app's server on this machine serves the configs version and the app configuration; anything else is not found.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                "/api/publication/lv-app-configuration/metadata" -> MockResponse().setBody(VERSION)
                "/api/publication/lv-app-configuration/1" -> MockResponse().setBody(MainActivityStartTest.CONFIG)
                else -> MockResponse().setResponseCode(404)
            }
        }
        start()
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun everyScreenStarts() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        // On a device the manifest's Facebook init provider has run before any screen (Robolectric installs no
        // providers); the SDK's background fetches from Facebook's servers are dropped.
        FacebookSdk.setExecutor {}
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        ShadowChoreographer.setPaused(true)
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
            .map { it.name }.filter { it.startsWith(SCREENS) }
        // What a screen's coroutines throw on the main thread (a crash on a device) comes here.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, error -> uncaught += error }
        val failures = screens.mapNotNull { name ->
            uncaught.clear()
            val error = runCatching {
                seed()
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(name) as Class<Activity>
                val intent = Intent(app, type).putExtras(EXTRAS[name] ?: Bundle())
                Robolectric.buildActivity(type, intent).setup()
                // A few frames: the choreographer is paused, so endless animations don't keep the looper busy.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }.exceptionOrNull() ?: uncaught.firstOrNull()
            error?.let { it.printStackTrace(); "${name.removePrefix(SCREENS)}: $it" }
        }
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertTrue(screens.size > 50)
        assertTrue(failures.joinToString("\n", "Screens that crash on start:\n"), failures.isEmpty())
    }

    /** What the splash leaves: the configs version, the user's dispatch and the synced configuration (a screen may clear them). */
    private fun seed() {
        val component = StartApp.started(server.url("/").toString())
        runBlocking { component.bindConfigsVersionRepositoryProvider.get().getConfigsVersion().getOrThrow() }
    }

    companion object {
        private const val SCREENS = "com.lanteren.android.presentation.screen."

        private const val VERSION = """{"lvAppConfigurationRevision":1,"connectedObjectsConfigurationRevision":1,
            "connectedObjectsConfigurationUrl":"https://objects.example/"}"""

        /** Extras that the screen's only callers always pass (their createIntent functions). */
        private val EXTRAS = mapOf(
            SCREENS + "connectivity.faqcategory.FaqCategoriesActivity" to bundleOf("EXTRA_CATEGORY_TYPE" to FaqCategoryType.EARPHONES),
            SCREENS + "placesearch.PlaceSearchActivity" to bundleOf("PLACE_INFO_TYPE" to PlaceSearchActivity.PlaceInfoType.GEOCODING),
            SCREENS + "imageviewer.ImageViewerActivity" to
                Bundle().apply { putStringArrayList("IMAGE_LIST", arrayListOf("https://lv.example/a.jpg")) },
            SCREENS + "plp.activities.ExclusivePLPActivity" to bundleOf("DIM_ID" to "dim"),
            SCREENS + "connectivity.faq.FaqActivity" to bundleOf("FAQ_TYPE" to FaqType.EARPHONES),
            SCREENS + "webview.WebViewActivity" to bundleOf("URL" to "https://lv.example/page"),
        )

        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
