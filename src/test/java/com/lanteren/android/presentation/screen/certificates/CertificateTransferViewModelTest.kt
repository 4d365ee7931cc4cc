/*
 * Checks that the certificate transfer view model sends nothing until a certificate is chosen.
 * Once one is, it builds the request body from the chosen diamond and the form values. The
 * repository proxy copies every CertificateBffBody passed to transferCertificate into bodies, and
 * answers true to every member. viewModel starts collecting viewState in viewModelScope.
 * ShadowLooper.idleMainLooper then drains queued main-looper work, so a submit has finished before
 * the asserts run.
 */
package com.lanteren.android.presentation.screen.certificates

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CertificateRepository
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.certificate.TransferCertificateUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModelImpl
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.certificate.CertificateBffBody
import com.lanteren.foundation.model.domain.model.certificate.CertificateDiamond
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CertificateTransferViewModelTest {

    private val bodies = mutableListOf<CertificateBffBody>()

    /**
     * Analytics and logging calls answer null, and the monitor always returns a new
     * DynatraceMonitorAction.
     */
    private fun viewModel(): CertificateTransferViewModelImpl {
        val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
        val analytics = fake<AnalyticsWrapperRepository> { _, _ -> null }
        // Members that return a Result have mangled JVM names (transferCertificate-gIAlu-s) and answer the bare value.
        val repository = fake<CertificateRepository> { name, args ->
            if (name.substringBefore('-') == "transferCertificate") bodies += args!![0] as CertificateBffBody
            // True is the answer for every member, not only transferCertificate.
            true
        }
        return CertificateTransferViewModelImpl(
            ApplicationProvider.getApplicationContext<Application>(),
            fake<Logger> { _, _ -> null },
            Json,
            AnalyticsTracker(SetUserPropertyUseCase { analytics }, SendHitUseCase(dispatch, { analytics })),
            fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            dispatch,
            TransferCertificateUseCase(repository),
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
        ).also { vm -> vm.viewModelScope.launch { vm.viewState.collect {} } }
    }

    @Test
    fun aChosenDiamondIsTransferredToTheEmailWithTheKeyword() = runBlocking {
        val viewModel = viewModel()
        // Nothing is sent before a certificate is chosen.
        viewModel.setFormValues(mapOf("email" to "new@owner.com", "keyword" to "ruby"))
        // Runs whatever the form update queued on the main looper, so any send would already have
        // been recorded.
        ShadowLooper.idleMainLooper()
        // The first form update, made before startTransfer, produced no body.
        assertTrue(bodies.isEmpty())

        // startTransfer picks the diamond. The same form values sent again should now produce
        // exactly one body, and single fails on zero or on more than one.
        viewModel.startTransfer(CertificateDiamondUiModel(identifier = "D1", sku = SkuIdUiModel("Q1"), engravingIdentifier = "E-7"))
        viewModel.setFormValues(mapOf("email" to "new@owner.com", "keyword" to "ruby"))
        ShadowLooper.idleMainLooper()

        val body = bodies.single()
        // The UI model is mapped back to the domain model field by field: SkuIdUiModel("Q1")
        // becomes SkuId("Q1").
        assertEquals(CertificateDiamond(identifier = "D1", sku = SkuId("Q1"), engravingIdentifier = "E-7"), body.certificate)
        assertEquals("new@owner.com" to "ruby", body.email to body.keyword)
        // The form held only email and keyword, so the phone number goes out as an empty string.
        assertEquals("", body.phoneNumber)
        // transferred pairs a done flag with the email and keyword; first waits for the state
        // whose flag is true.
        assertEquals(true to ("new@owner.com" to "ruby"), viewModel.viewState.first { it.transferred.first }.transferred)
    }
}
