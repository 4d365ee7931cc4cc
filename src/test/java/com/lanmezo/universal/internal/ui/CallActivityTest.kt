package com.lanmezo.universal.internal.ui

import android.app.Application
import android.content.pm.ProviderInfo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.common.DataChannelAction
import com.lanmezo.common.IgnoreAndFilterInBandDataChannel
import com.lanmezo.httpclient.di.HttpClientModule
import com.lanmezo.universal.di.SDKInjector
import com.lanmezo.universal.internal.provider.UniversalInitProvider
import com.lanmezo.universal.model.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The call screen the call step opens. */
@RunWith(RobolectricTestRunner::class)
class CallActivityTest {

    @Test
    fun theCallScreenTakesItsViewModelFromTheCallGraphAndHandsItTheAgentsLocationRequest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The Play services version entry a device build's manifest merger adds (the GPS data source checks it).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            android.os.Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
        // What the SDK's init provider does at start (Robolectric installs no providers).
        UniversalInitProvider().attachInfo(app, ProviderInfo().apply { authority = "${app.packageName}.universalinitprovider" })
        // The call's start sets the environment's server (DeeplinkParser); this machine here.
        HttpClientModule.initBaseUrl("http://localhost:8080/")
        // The call step of a guest builds the call's component when the call becomes active.
        IgnoreAndFilterInBandDataChannel.value = false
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
        val activity = Robolectric.buildActivity(CallActivity::class.java).create().get()
        // The screen's own view model: the graph's factory made it (the default factory can't).
        val viewModel = ViewModelProvider(activity)[CallViewModel::class.java]

        // The call step forwards the agent's geolocation request to the listening call screen.
        activity.onForwardInbandDataChannel(DataChannelAction.GEOLOCATION_REQUEST, """{"id":"req-1","expirationTimeout":30000}""")

        assertEquals("req-1", viewModel.dataInBandRequestId)
        assertEquals(30000L, viewModel.dataInBandRequestTimeout)
    }
}
