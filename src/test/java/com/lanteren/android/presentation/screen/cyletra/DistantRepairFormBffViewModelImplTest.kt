/*
 * Exercises the BFF distant repair form view model against in-memory collaborators. These are a
 * care-services repository that records each creation request, a logged-in profile with an email
 * and a main address carrying a phone, and an address book with one country. The single test
 * collects the view state and the send-result flow, then drives the form through contact method,
 * next step, reference and contact details. It checks that submitting reaches the repository only
 * once a phone number is set, and that the request combines form input with profile data. The main
 * looper is idled after each action so that queued work settles before the assertions.
 */
package com.lanteren.android.presentation.screen.cyletra

import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.android.domain.usecase.account.GetLocaleCountryListUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.careservices.CreateCareServiceBffUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.GetMainAddressFormUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.model.domain.model.profile.Country
import com.lanteren.foundation.model.domain.model.profile.Profile
import kotlinx.coroutines.flow.MutableStateFlow
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceContactMethod
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCreationParam
import com.lanteren.foundation.logger.Logger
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

/**
 * The runner supplies the real Application taken from RuntimeEnvironment and a main looper that
 * the test drains by hand through ShadowLooper.
 */
@RunWith(RobolectricTestRunner::class)
class DistantRepairFormBffViewModelImplTest {

    /**
     * Every param passed to createCareService is appended here in call order. The test expects it
     * empty after the phoneless submit and holding one entry after the second submit.
     */
    private val created = mutableListOf<CareServiceCreationParam>()

    /**
     * Every other repository member is delegated to a fake whose lambda returns null, so only
     * createCareService has behaviour here, and it always succeeds with Unit.
     */
    private val careServices = object : CareServicesBffRepository by fake<CareServicesBffRepository>({ _, _ -> null }) {
        override suspend fun createCareService(param: CareServiceCreationParam): Result<Unit> {
            created += param
            return Result.success(Unit)
        }
    }

    // The main address's phone, as the profile gives it: national number, region and type.
    private val mainAddress = Address(AddressId("ADDR-1"), isMain = true, phoneNumber = "612345678", phoneNumberRegionCodeIso31661Alpha2 = "FR", phoneNumberType = "mobile")

    private val appConfig = RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith()))
    /**
     * The same dispatch use case instance is passed to the hit sender, the view model and the
     * profile use case.
     */
    private val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())

    /**
     * Built as a property, so JUnit 4 creates a fresh view model for each test method along with
     * fresh recording lists.
     */
    private val viewModel = DistantRepairFormBffViewModelImpl(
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
        CreateCareServiceBffUseCase(careServices),
        GetProfileUseCase(
            dispatch,
            fake<AccountRepository> { _, _ -> ResultStrategyLazy({ Result.success(Profile.Default.copy(email = "ann@example.com", addressList = listOf(mainAddress))) }, { null }) },
            fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_IN) },
            featureAvailability(FakeAppConfigs(appConfigWith())),
        ),
        GetLocaleCountryListUseCase(
            object : AddressRepository by fake<AddressRepository>({ _, _ -> null }) {
                // The address book holds one country with calling code +33. The test expects
                // exactly this entry in the country list and expects its code on the prefilled
                // phone, matched through the address's region FR.
                override fun getAddressBook() = Result.success(listOf(Country("FR", "France", "+33")))
            },
        ),
        withoutConstructor<GetMainAddressFormUseCase>(),
        fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
        NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
    )

    @Test
    fun theFormOpensWithTheProfileAndItsPhoneAndARequestIsSentOnlyWithAPhoneNumber() {
        // Holds every value emitted by sendRepairDataResult. The rejected submit adds nothing and
        // the accepted one adds a single success(true).
        val sent = mutableListOf<Result<Boolean>>()
        // Both collectors run on Dispatchers.Unconfined, so each starts inside launch on the test
        // thread before the next line runs.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.sendRepairDataResult.collect { sent += it } }
        // Lets the profile and country list loading finish before the initial state is read.
        ShadowLooper.idleMainLooper()
        assertEquals(StepState.EDIT, viewModel.viewState.value.formStateUIModel.step1Initiate)
        // single() fails unless the country list holds exactly one entry, so this also checks that
        // nothing is added to the address book.
        assertEquals("+33", viewModel.viewState.value.step2StateUIModel.countryList.single().callingCode)
        // the phone is pre-filled from the main address, its calling code from the region's country
        assertEquals(PhoneNumber("+33", "FR", "612345678"), viewModel.viewState.value.step2StateUIModel.phoneNumber)

        // The UI enum EMAIL must come out as CareServiceContactMethod.EMAIL in the request checked
        // below.
        viewModel.selectContactMethod(DistantRepairContactMethod.EMAIL)
        viewModel.onStepNext(Step.TWO)
        // The reference text becomes the request's issueDescription.
        viewModel.setReference("Torn strap")
        // no phone number: nothing is sent
        viewModel.setContactDetails("FR", "+33", null)
        // The contact details were set with a null number, so this submit must not reach the
        // repository.
        viewModel.submitRepairForm()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<CareServiceCreationParam>(), created)
        // A rejected submit leaves the contact step in EDIT, so the user stays on the contact
        // card.
        assertEquals(StepState.EDIT, viewModel.viewState.value.formStateUIModel.step2Information)

        // region, calling code and number, as the contact card gives them
        viewModel.setContactDetails("FR", "+33", "612345678")
        // The same form is resubmitted, now with the number filled in.
        viewModel.submitRepairForm()
        ShadowLooper.idleMainLooper()
        // single() also proves that the earlier rejected submit did not produce a request later
        // on.
        val request = created.single()
        assertEquals("Torn strap", request.issueDescription)
        assertEquals(CareServiceContactMethod.EMAIL, request.contactMethod)
        // The phone keeps only the national number, and its region comes from the first argument
        // of setContactDetails.
        assertEquals("612345678", request.phone.nationalValue)
        assertEquals("FR", request.phone.regionCodeIso31661Alpha2)
        // The email is never typed into the form. It comes from the profile built by the account
        // repository above.
        assertEquals("ann@example.com", request.email)
        // An email request carries no appointment.
        assertEquals(null, request.appointment)
        // Exactly one result is emitted, for the accepted submit only.
        assertEquals(listOf(Result.success(true)), sent)
        // A successful send moves the whole form to CONFIRMED.
        assertEquals(FormState.CONFIRMED, viewModel.viewState.value.formStateUIModel.formState)
    }
}
