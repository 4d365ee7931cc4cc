package com.lanmezo.universal.ui

import android.app.Application
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.lanmezo.universal.R
import com.lanmezo.universal.Universal
import com.lanmezo.universal.internal.provider.UniversalInitProvider
import com.lanmezo.universal.permission.Permissions
import com.lanmezo.universal.di.SDKInjectorI
import com.lanmezo.universal.di.SdkComponent
import com.lanmezo.universal.model.Config
import com.lanmezo.universal.model.Session
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.legacy.violation.data.net.EnvironmentProviderImpl
import com.lanteren.android.presentation.link.builder.WebAppLinkBuilder
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.link.parsing.LinkParser
import com.lanteren.android.presentation.link.parsing.PassAppLinkConverter
import com.lanteren.android.presentation.redirectlink.LinkViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.logger.LoggerImpl
import com.lanteren.foundation.model.domain.model.config.FeaturesConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import net.midanex.sdk.Rtcc
import net.midanex.sdk.event.Event
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
    fun theVideoCallLinkAsksTheConsentOfItsVisitOnTheLoadingScreenThenConnects() {
        val server = MockWebServer().apply { start() }
        try {
            val (activity, actions) = consentOfTheVideoCallLink(server)
            val statuses = mutableListOf<Rtcc.Status>()
            Universal.register(object { @Event fun onStatus(status: Rtcc.Status) { statuses += status } })

            // Accepted, the call connects (the engine's stand-in drops the link, which ends the call and closes the screen).
            actions.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Rtcc.Status.CONNECTING, statuses.first())
            // The engine tears the call down on a thread of its own.
            ConnectivityViewModelTest.waitUntil { activity.isFinishing }
        } finally {
            Universal.scenario().interrupt()
            server.shutdown()
        }
    }

    @Test
    fun aDeclinedConsentIsReportedUnderTheVisitsCaseReportAndEndsTheCall() {
        val server = MockWebServer().apply { start() }
        try {
            val (activity, actions) = consentOfTheVideoCallLink(server)
            server.enqueue(MockResponse().setBody(JSONObject().put("data", JSONObject().put("id", "E1")).toString()))

            actions.getChildAt(1).performClick()
            val report = server.takeRequest(10, TimeUnit.SECONDS)!!
            assertEquals("/v3/case-report-events-arrays", report.path)
            assertEquals("External token", report.getHeader("Authorization"))
            val data = JSONObject(report.body.readUtf8()).getJSONObject("data")
            assertEquals("report", data.getJSONObject("relationships").getJSONObject("caseReport").getJSONObject("data").getString("id"))
            assertEquals("consentDeclined", data.getJSONObject("attributes").getJSONArray("items").getJSONObject(0).getString("name"))
            ConnectivityViewModelTest.waitUntil { activity.isFinishing }
        } finally {
            Universal.scenario().interrupt()
            server.shutdown()
        }
    }

    /** The repairs video-call link's call up to its loading screen's consent (the visit's reference served by [server]): the screen and the dialog's actions. */
    private fun consentOfTheVideoCallLink(server: MockWebServer): Pair<UniversalLoadingActivity, ViewGroup> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The Play services version entry a device build's manifest merger adds (the SDK graph's GPS source checks it).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // What the SDK's init provider does at start, with the SDK's real graph.
        UniversalInitProvider().attachInfo(app, ProviderInfo().apply { authority = "${app.packageName}.universalinitprovider" })
        // The SDK's API base URL setting names this machine's mock.
        Universal.settings().apiBaseUrl().set(server.url("/").toString())
        shadowOf(app).grantPermissions(*Permissions.getPermissionList(app))
        val environment = EnvironmentProviderImpl(app.getSharedPreferences("links", 0))
        val classifier = LinkClassifier(environment)
        val parser = LinkParser(classifier, PassAppLinkConverter(classifier), environment,
            WebAppLinkBuilder(RequireCachedAppConfigUseCase(fake<AppConfigRepository> { _, _ -> null })))
        val linkViewModel = LinkViewModelImpl(
            LoggerImpl(object : com.lanteren.foundation.contracts.environment.Environment {}), parser, withoutConstructor(), withoutConstructor(),
            withoutConstructor(), withoutConstructor(), featureAvailability(FakeAppConfigs(appConfigWith(FeaturesConfig(isCyleTraEnabled = true)))),
            withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(),
        )

        // The visit's reference: a pin-code call that asks the guest's consent.
        server.enqueue(MockResponse().setBody(JSONObject().put("data", JSONObject().put("attributes", JSONObject(mapOf(
            "authorizationHash" to "VR7K2M9QX4", "authorizationToken" to "token", "caseReportId" to "report", "userRole" to "guest",
            "callDistribution" to "code", "rtccAppId" to "repairs", "consentRequired" to true, "consentTitle" to "Video call",
            "consentAcceptLabel" to "Accept", "consentDeclineLabel" to "Decline")))).toString()))

        // The repairs video-call link starts the call, which asks for the reference of the visit the link names.
        val link = "lvapp://repairs/videocall/VR7K2M9QX4?pin=1234"
        linkViewModel.handleDeeplink(null, Uri.parse(link), null, false)
        shadowOf(Looper.getMainLooper()).idle()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/v3/references", request.path)
        assertEquals(link, JSONObject(request.body.readUtf8()).getJSONObject("data").getJSONObject("attributes").getString("url"))

        // The call's loading screen asks the consent the reference names.
        ConnectivityViewModelTest.waitUntil { Session.get() != null }
        val activity = Robolectric.buildActivity(UniversalLoadingActivity::class.java, UniversalLoadingActivity.intent(app)).setup().get()
        val consent = ShadowDialog.getLatestDialog().findViewById<TextView>(com.lanmezo.graphik.R.id.title)
        assertEquals("Video call", consent.text.toString())
        return activity to (consent.parent as View).findViewById(com.lanmezo.graphik.R.id.actionPanel)
    }
}
