/*
 * Tests the distant repair form view model that does not use the BFF. It covers step gating by
 * contact method and then sending an email request through CreateCareServiceUseCase. The
 * care-services repository is hand-written and records each creation param, while every other
 * repository member and the appointment repository throw. The email path therefore fails the test
 * if it updates a care service or confirms an appointment. Profile, country list and main-address
 * form use cases are passed through withoutConstructor.
 */
package com.lanteren.android.presentation.screen.cyletra

import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.android.domain.repository.CareServicesRepository
import com.lanteren.android.domain.usecase.account.GetLocaleCountryListUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.appointment.ConfirmAppointmentUseCase
import com.lanteren.android.domain.usecase.careservices.CreateCareServiceUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetMainAddressFormUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.careservices.CareService
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DistantRepairFormViewModelImplTest {

    /**
     * Each CreateCareServiceParam handed to the repository is appended here. The test expects
     * exactly one.
     */
    private val created = mutableListOf<CreateCareServiceParam>()

    /**
     * Each member the test does not expect to run throws through error(), so an unexpected call
     * surfaces as an IllegalStateException.
     */
    private val careServices = object : CareServicesRepository {
        override suspend fun getCareServiceById(config: AppConfig, careServiceId: String): Result<CareServiceDetail> = error("unused")
        override suspend fun getCareServiceList(config: AppConfig): Result<List<CareService>> = error("unused")
        override suspend fun updateCareService(config: AppConfig, careServiceId: String, newValues: CareServiceUpdate): Result<Unit> = error("unused")
        // Always records the param and succeeds with a care service id.
        override suspend fun createCareService(config: AppConfig, careService: CreateCareServiceParam): Result<CareServiceId> {
            created += careService
            return Result.success(CareServiceId("CS-1"))
        }
    }

    /**
     * The same cached config use case feeds the view model and the create, confirm and update use
     * cases.
     */
    private val appConfig = RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith()))
    private val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())

    /**
     * Recreated for each test method together with the recording list.
     */
    private val viewModel = DistantRepairFormViewModelImpl(
        RuntimeEnvironment.getApplication(),
        fake<Logger> { _, _ -> null },
        AnalyticsTracker(
            SetUserPropertyUseCase { fake<AnalyticsWrapperRepository> { _, _ -> null } },
            SendHitUseCase(dispatch, { fake<AnalyticsWrapperRepository> { _, _ -> null } }),
        ),
        fake<Monitor> { _, _ -> DynatraceMonitorAction() },
        LVEventSender(fake { _, _ -> null }),
        dispatch,
        appConfig,
        featureAvailability(FakeAppConfigs(appConfigWith())),
        CreateCareServiceUseCase(appConfig, careServices),
        ConfirmAppointmentUseCase(appConfig, fake<AppointmentRepository> { _, _ -> error("unused") }),
        UpdateCareServiceUseCase(appConfig, careServices),
        withoutConstructor<GetProfileUseCase>(),
        withoutConstructor<GetLocaleCountryListUseCase>(),
        withoutConstructor<GetMainAddressFormUseCase>(),
        fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
        NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
    )

    @Test
    fun anEmailRequestGoesStepByStepAndIsSent() {
        // Collects the values of sendRepairDataResult in order.
        val sent = mutableListOf<Result<Boolean>>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.sendRepairDataResult.collect { sent += it } }

        // a phone call needs a slot before step two opens; an email does not
        viewModel.selectContactMethod(DistantRepairContactMethod.PHONE_CALL)
        // PHONE_CALL is selected but no appointment slot is, so asking for step two must be
        // refused.
        viewModel.onNextStepClicked(Step.TWO)
        ShadowLooper.idleMainLooper()
        // The refused step two stays DISABLED.
        assertEquals(StepState.DISABLED, viewModel.viewState.value.formStateUIModel.step2Information)
        // Switching to EMAIL on the same form lifts the slot requirement.
        viewModel.selectContactMethod(DistantRepairContactMethod.EMAIL)
        viewModel.onNextStepClicked(Step.TWO)
        ShadowLooper.idleMainLooper()
        // The form model is read again after the looper drains, because the earlier value is a
        // snapshot.
        var form = viewModel.viewState.value.formStateUIModel
        // After advancing, step one switches to READ and step two opens in EDIT.
        assertEquals(StepState.READ, form.step1Initiate)
        assertEquals(StepState.EDIT, form.step2Information)

        // The comment becomes the request's description.
        viewModel.setComment("Torn strap")
        // Sends through CreateCareServiceUseCase; the throwing update and appointment members must
        // stay unused.
        viewModel.sendRepairData()
        ShadowLooper.idleMainLooper()
        // single() fails if the request was sent zero times or more than once.
        val request = created.single()
        assertEquals("Torn strap", request.description)
        // The origin is set by the view model, not by the user.
        assertEquals(CareServiceOrigin.AppForm, request.origin)
        // an email request books no appointment, and still counts as sent
        assertEquals(listOf(Result.success(true)), sent)
        // The form model is read again after sending.
        form = viewModel.viewState.value.formStateUIModel
        assertEquals(FormState.CONFIRMED, form.formState)
        // The loader is cleared once the send completes.
        assertEquals(false, viewModel.viewState.value.isLoading)
    }
}
