/*
 * Drives the appointment contact step's view model, and in places the location step's, against a
 * local mock server. It checks booking, modification, rejection and replacement flows for guests
 * and signed-in users. Both view models are built lazily from real use cases, form files read from
 * the file system, and fakes. They share one login state, so a test can sign in before either is
 * built. Each test hands over a prebooked slot, fills or loads the forms, enqueues the server's
 * answers in the order the calls are expected, and reads the recorded requests back. Every
 * dispatcher is unconfined, so view model work runs inline on the test thread until it reaches the
 * network.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.user.AppointmentApi
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.data.repository.LoginStateRepositoryImpl
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.OnlineStoreAppointmentRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.appointment.ConfirmAppointmentUseCase
import com.lanteren.android.domain.usecase.appointment.ModifyAppointmentUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.BestFormDispatchIdUseCase
import com.lanteren.android.domain.usecase.forms.GetDispatchIdentifierListForFormUseCase
import com.lanteren.android.domain.usecase.forms.GetGuestAppointmentFormUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetAddressCivilitiesMappingUseCase
import com.lanteren.android.domain.usecase.osa.CancelAppointmentUseCase
import com.lanteren.android.domain.usecase.osa.GetOnlineStoreAppointmentListUseCase
import com.lanteren.android.presentation.legacy.violation.data.repository.AppointmentRepositoryImpl
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.validation.PhoneValidationRules
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisorImpl
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.FormTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaPrebookResult
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModelImpl
import com.lanteren.android.domain.repository.VideoRepository
import com.lanteren.android.domain.usecase.appointment.PrebookAppointmentUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import com.lanteren.foundation.model.domain.model.osa.AppointmentType
import com.lanteren.foundation.model.domain.model.osa.CancelAppointmentResponseItem
import com.lanteren.foundation.model.domain.model.osa.OnlineStoreAppointments
import com.lanteren.foundation.model.domain.model.osa.OsaItem
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.core.infrastructure.data.forms.datasource.CivilityDataSource
import com.lanteren.core.infrastructure.data.forms.datasource.FormSystemDataSource
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import com.lanteren.core.infrastructure.data.forms.repository.CivilityRepositoryImpl
import com.lanteren.core.infrastructure.data.forms.repository.FormRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import java.time.Instant

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OsaContactFormViewModelImplTest {

    /**
     * Started when the test instance is created. JUnit makes a new instance for every test, so
     * each test gets its own server and request queue, shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Form files are read on an unconfined dispatcher, so a form loads inline when the view model
     * asks for it.
     */
    private val files = FileReader(appJson, Dispatchers.Unconfined)
    private val forms = FormRepositoryImpl(FormSystemDataSource(FormFilePathProvider(), files))
    /**
     * One dispatch source serves both view models and the use cases, so form lookups and analytics
     * see the same dispatch.
     */
    private val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
    /**
     * All three dispatchers are unconfined, so the session service's coroutines run at once
     * instead of being queued.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val main = Dispatchers.Unconfined
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    /**
     * Shared by both view models' session services and by the profile use case. A test signs in by
     * setting it before the view model is first used.
     */
    private val login = LoginStateRepositoryImpl()
    /**
     * Read each time the account fake is asked for the profile. A reassignment made before the
     * contact step opens is therefore what loads into the signed-in form.
     */
    private var profile = Profile.Default

    // The user's one ongoing appointment, OLD; each cancel is recorded and succeeds.
    private val cancelled = mutableListOf<String>()
    /**
     * fetchAppointments always returns the one appointment OLD. fetchAppointment answers with a
     * success and records the id it was given, which the replacement test checks.
     */
    private val ongoing = object : OnlineStoreAppointmentRepository {
        override suspend fun fetchAppointments() = Result.success(OnlineStoreAppointments(
            listOf(OsaItem("OLD", AppointmentType.IN_STORE, Instant.parse("2025-05-01T08:00:00Z"), Instant.parse("2025-05-01T07:00:00Z"), "Europe/Paris", null, null, null, false)),
            emptyList(),
        ))
        override suspend fun fetchAppointment(id: String) =
            Result.success(CancelAppointmentResponseItem(true, "", "", "200", "")).also { cancelled += id }
    }

    // A guest (signed out, unless a test signs in first) on the contact step; built once the test's main dispatcher is set.
    private val viewModel by lazy {
        // The lazy build runs on first access inside a test body, after setUp has installed the
        // test main dispatcher.
        OsaContactFormViewModelImpl(
            RuntimeEnvironment.getApplication(),
            AnalyticsTracker(
                SetUserPropertyUseCase { fake<AnalyticsWrapperRepository> { _, _ -> null } },
                SendHitUseCase(dispatch, { fake<AnalyticsWrapperRepository> { _, _ -> null } }),
            ),
            fake { _, _ -> null },
            UserSessionService(dispatchers, fake { _, _ -> null }, login, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false }),
            dispatch,
            DynamicFormSupervisorImpl(fake { _, _ -> null }),
            DynamicFormSupervisorImpl(fake { _, _ -> null }),
            DynamicFormSupervisorImpl(fake { _, _ -> null }),
            PhoneValidationRules(),
            withoutConstructor(),
            GetAddressCivilitiesMappingUseCase(CivilityRepositoryImpl(CivilityDataSource(FormFilePathProvider(), files))),
            featureAvailability(FakeAppConfigs(appConfigWith())),
            ConfirmAppointmentUseCase(
                RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())),
                AppointmentRepositoryImpl(
                    Retrofit.Builder().baseUrl(server.url("/"))
                        .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
                        .build().create(AppointmentApi::class.java),
                    appJson,
                ),
            ),
            GetGuestAppointmentFormUseCase(BestFormDispatchIdUseCase(GetDispatchIdentifierListForFormUseCase(forms)), forms),
            GetOnlineStoreAppointmentListUseCase(RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())), ongoing),
            CancelAppointmentUseCase(RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())), ongoing),
            ModifyAppointmentUseCase(
                AppointmentRepositoryImpl(
                    Retrofit.Builder().baseUrl(server.url("/"))
                        .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
                        .build().create(AppointmentApi::class.java),
                    appJson,
                ),
            ),
            GetProfileUseCase(
                dispatch,
                fake<AccountRepository> { _, _ -> ResultStrategyLazy({ Result.success(profile) }, { null }) },
                login,
                featureAvailability(FakeAppConfigs(appConfigWith())),
            ),
            appJson,
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
        )
    }

    // The location step, against the same server, for the session of [login].
    private val location by lazy {
        // A separate repository on the same server. Prebook requests from this step join the same
        // request queue as the contact step's confirm calls, in the order they are sent.
        val appointments = AppointmentRepositoryImpl(
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
                .build().create(AppointmentApi::class.java),
            appJson,
        )
        // This step's session service reads the same login as the contact step, so signing in
        // changes which prebook endpoint the step calls.
        OsaLocationFormViewModelImpl(
            dispatch, withoutConstructor(), withoutConstructor(), PrebookAppointmentUseCase(appointments), withoutConstructor(),
            featureAvailability(FakeAppConfigs(appConfigWith())), withoutConstructor(), withoutConstructor(),
            GetLiveVideoUseCase(object : VideoRepository { override suspend fun getLiveVideo(videoId: LiveVideoId) = Result.failure<LiveVideo>(IllegalStateException()) }),
            withoutConstructor(),
            UserSessionService(dispatchers, fake { _, _ -> null }, login, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false }),
            AnalyticsTracker(
                SetUserPropertyUseCase { fake<AnalyticsWrapperRepository> { _, _ -> null } },
                SendHitUseCase(dispatch, { fake<AnalyticsWrapperRepository> { _, _ -> null } }),
            ),
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
            fake { _, _ -> false },
        )
    }

    /** The location step's slot AV1 handed over and the contact step's forms loaded. */
    private fun openContactStep() {
        // The collector keeps the view state flow active, so the values read afterwards follow the
        // view model's updates.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }
        // The slot already carries appointment AP1, so no prebook call to the server is made
        // before confirming.
        val slot = TimeSlotUiModel("AV1", "10:00", "09:00", "AP1", "2025-05-02")
        val store = OsaFormItemUiModel("S1", "Paris", "", "", "", "", listOf(slot), emptyList(), "Europe/Paris")
        viewModel.submitPrebook(OsaPrebookResult(store, AppointmentTypeUiModel.IN_STORE, "AP1"))
        // Callers read the loaded forms right after this returns, which relies on the unconfined
        // dispatchers finishing the load inline.
        viewModel.continueToNextStep()
    }

    /** The guest form loaded and filled, the country only if given. */
    private fun fillGuestForm(country: String?) {
        // The guest form of the dispatch loads: the e-mail on its own, the rest in the main form.
        openContactStep()
        // The e-mail goes to its own guest form, kept apart from the main guest form that gets the
        // rest.
        viewModel.submitFormField(FormTypeUiModel.GUEST_USER_EMAIL, FormSectionTypeUiModel.EMAIL, "ann@example.com")
        // A null country is submitted like any other value. The main form then has the country as
        // its one invalid field, as the first test checks.
        mapOf(
            FormSectionTypeUiModel.FIRSTNAME1 to "Ann",
            FormSectionTypeUiModel.LASTNAME1 to "Lee",
            FormSectionTypeUiModel.PHONE_NUMBER1 to "+33 612345678",
            FormSectionTypeUiModel.COUNTRY to country,
        ).forEach { (section, value) -> viewModel.submitFormField(FormTypeUiModel.GUEST_USER_MAIN, section, value) }
    }

    @Test
    fun aGuestBooksOnlyOnceTheRequiredFieldsAreFilled() = runBlocking {
        val notifications = mutableListOf<NotificationUiModel>()
        // Started before the form is filled, so a notification from the first confirm is caught.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.notification.collect { notifications += it } }
        fillGuestForm(country = null)

        // The country is left out: the form is not complete, the country is the field at fault,
        // and a confirmation sends nothing and tells the guest.
        var state = viewModel.viewState.value
        assertTrue(state.guestUserEmailForm.allFieldsValid())
        val invalid = mutableListOf<FormSectionTypeUiModel>()
        // Collects every invalid section of the main guest form. Only COUNTRY is expected, since
        // the other three fields were filled.
        state.guestUserMainForm.forEachField { if (!it.isValid()) invalid += it.sectionType }
        assertEquals(listOf(FormSectionTypeUiModel.COUNTRY), invalid)
        viewModel.confirmAppointment(null)
        // A request count of zero shows the incomplete form stopped the confirm before it reached
        // the network.
        assertEquals(0, server.requestCount)
        assertFalse(notifications.single().success)
        // Nothing is showing in the bottom sheet after the blocked confirm.
        assertEquals(null, viewModel.bottomSheetScreen.first())

        // Enqueued before confirming because the server answers in queue order. The body is the
        // created appointment A1.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"id":"A1","appointmentType":"inStore","startTime":"2025-05-02T07:00:00Z","endTime":"2025-05-02T08:00:00Z","timeZone":"Europe/Paris"}"""
        ))
        viewModel.submitFormField(FormTypeUiModel.GUEST_USER_MAIN, FormSectionTypeUiModel.COUNTRY, "FR")
        assertTrue(viewModel.viewState.value.guestUserMainForm.allFieldsValid())
        viewModel.confirmAppointment(null)

        // Waits up to five seconds for the confirmation sheet, which only appears once the
        // server's answer has come back.
        withTimeout(5_000) { viewModel.bottomSheetScreen.first { it == OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet } }
        // takeRequest returns the first request received, which is the only one here, since the
        // blocked confirm sent nothing.
        val request = server.takeRequest()
        assertEquals("/appointments/confirm/guest", request.path)
        val sent = appJson.decodeFromString<JsonObject>(request.body.readUtf8())
        // Worked example of the body. The phone +33 612345678 is sent split, as number 612345678
        // with country FR and type MOBILE, next to the country field FR. AV1 and AP1 come from the
        // slot handed over in openContactStep.
        assertEquals(
            listOf("AV1", "AP1", "ann@example.com", "Ann", "Lee", "FR", "612345678", "FR", "MOBILE"),
            listOf("availabilityId", "appointmentId", "email", "firstName", "lastName", "country", "phoneNumber", "phoneNumberCountry", "phoneNumberType")
                .map { sent.getValue(it).jsonPrimitive.content },
        )
        state = viewModel.viewState.value
        // The created appointment carries the id from the server's answer, A1, not the slot's AP1.
        assertEquals("A1", state.createdAppointment?.id)
        // Still the single failure notice from the blocked attempt: the successful booking added
        // none.
        assertEquals(1, notifications.size)
    }

    @Test
    fun aSignedInUserConfirmsTheSlotTheLocationStepPrebooked() = runBlocking {
        // Signing in and setting the profile before the view model is first touched makes it load
        // as a signed-in user.
        login.setLoginState(LoginState.LOGGED_IN)
        profile = Profile.Default.copy(firstName = "Ann", lastName = "Lee", email = "ann@example.com")
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }
        // The store's slots come without an appointment: the location step's prebook gives it one.
        val slot = TimeSlotUiModel("AV1", "10:00", "09:00", "", "2025-05-02")
        val store = OsaFormItemUiModel("S1", "Paris", "", "", "", "", listOf(slot), emptyList(), "Europe/Paris")
        // Two answers are queued in call order: first the prebook's appointment AP1, then the
        // confirmed appointment.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"appointmentId":"AP1"}"""))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"id":"AP1","appointmentType":"inStore","startTime":"2025-05-02T07:00:00Z","endTime":"2025-05-02T08:00:00Z","timeZone":"Europe/Paris"}"""
        ))
        location.selectAppointmentType("S1", AppointmentTypeUiModel.IN_STORE)
        location.selectTimeSlot(slot, store)
        // Triggers the signed-in prebook call, whose result is emitted on events.
        location.onNextClicked()
        // The location step's emitted result is handed to the contact step. It carries AP1 from
        // the server in place of the slot's empty appointment id.
        viewModel.submitPrebook(withTimeout(5_000) { location.events.first() })
        viewModel.continueToNextStep()
        viewModel.confirmAppointment(null)

        withTimeout(5_000) { viewModel.bottomSheetScreen.first { it == OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet } }
        // The first request is the signed-in prebook, not the guest one. The next is the confirm,
        // whose body is read below.
        assertEquals("/appointments/prebook", server.takeRequest().path)
        val sent = appJson.decodeFromString<JsonObject>(server.takeRequest().body.readUtf8())
        // The first name comes from the loaded profile, since no form was filled in this test.
        assertEquals(listOf("AV1", "AP1", "Ann"), listOf("availabilityId", "appointmentId", "firstName").map { sent.getValue(it).jsonPrimitive.content })
    }

    @Test
    fun aModifiedAppointmentIsMovedToTheNewSlotAndShownMoved() = runBlocking<Unit> {
        login.setLoginState(LoginState.LOGGED_IN)
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }
        // The list's Modify puts the contact step in modification mode; the location step hands over the new slot.
        viewModel.setLoading(false)
        val slot = TimeSlotUiModel("AV2", "11:00", "10:00", "A1", "2025-05-02")
        val store = OsaFormItemUiModel("S1", "Paris", "", "", "", "", listOf(slot), emptyList(), "Europe/Paris")
        // Unlike the other handovers, this result also carries the slot itself. Its appointment id
        // A1 is the appointment being moved to availability AV2.
        viewModel.submitPrebook(OsaPrebookResult(store, AppointmentTypeUiModel.IN_STORE, "A1", slot))
        // The server's answer already carries the new availability AV2, which the view state is
        // expected to show at the end.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"id":"A1","appointmentType":"inStore","startTime":"2025-05-02T09:00:00Z","endTime":"2025-05-02T10:00:00Z","timeZone":"Europe/Paris","availabilityId":"AV2"}"""
        ))

        viewModel.confirmAppointment(null)

        withTimeout(5_000) { viewModel.bottomSheetScreen.first { it == OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet } }
        val request = server.takeRequest()
        // Method and path are checked together: the move is a PUT to the update endpoint, not a
        // confirm.
        assertEquals("PUT /appointments/update", "${request.method} ${request.path}")
        val sent = appJson.decodeFromString<JsonObject>(request.body.readUtf8())
        // Only the appointment being moved and its new availability are checked in the body.
        assertEquals(listOf("A1", "AV2"), listOf("appointmentId", "availabilityId").map { sent.getValue(it).jsonPrimitive.content })
        // the list is shown the appointment moved once the view's state has it
        withTimeout(5_000) { viewModel.viewState.first { it.createdAppointment?.availabilityId == "AV2" } }
    }

    @Test
    fun aGuestsSlotIsPrebookedThroughTheGuestCall() = runBlocking {
        val slot = TimeSlotUiModel("AV1", "10:00", "09:00", "", "2025-05-02")
        val store = OsaFormItemUiModel("S1", "Paris", "", "", "", "", listOf(slot), emptyList(), "Europe/Paris")
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"appointmentId":"AP1"}"""))
        location.selectAppointmentType("S1", AppointmentTypeUiModel.IN_STORE)
        location.selectTimeSlot(slot, store)
        location.onNextClicked()
        // The appointment id in the emitted result comes from the server's answer, since the
        // slot's own id is empty.
        assertEquals("AP1", withTimeout(5_000) { location.events.first() }.appointmentId)
        // Signed out, the step calls the guest prebook endpoint.
        assertEquals("/appointments/prebook/guest", server.takeRequest().path)
    }

    @Test
    fun aRefusedBookingClosesTheSheetAndShowsAnError() = runBlocking {
        // The form is complete here, so the confirm does reach the server.
        fillGuestForm(country = "FR")
        val error = CompletableDeferred<NotificationUiModel>()
        // The deferred is completed with the first notification. Launching before
        // confirmAppointment ensures the error is not missed.
        CoroutineScope(Dispatchers.Unconfined).launch { error.complete(viewModel.notification.first()) }
        // The 500 answer makes the booking call fail.
        server.enqueue(MockResponse().setResponseCode(500))

        viewModel.confirmAppointment(null)

        assertFalse(withTimeout(5_000) { error.await() }.success)
        // A refused booking leaves no sheet open and no created appointment in the state.
        assertEquals(null, viewModel.bottomSheetScreen.first())
        assertEquals(null, viewModel.viewState.value.createdAppointment)
    }

    @Test
    fun replacingTheOngoingAppointmentCancelsItNotTheNewSlot() = runBlocking {
        fillGuestForm(country = "FR")
        // Opens the replace sheet, and the wait below makes sure it is showing before a reason is
        // chosen.
        viewModel.setAlreadyHasAppointConnectedBottomSheet()
        withTimeout(5_000) { viewModel.bottomSheetScreen.first { it == OsaContactFormBottomSheetScreen.ReplaceAppointmentBottomSheet } }
        // Only the confirm's answer is queued, since the cancel goes through the in-memory
        // repository, not the server.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"id":"A1","appointmentType":"inStore","startTime":"2025-05-02T07:00:00Z","endTime":"2025-05-02T08:00:00Z","timeZone":"Europe/Paris"}"""
        ))

        // Choosing a reason from the replace sheet is what cancels the ongoing appointment and
        // books the new slot.
        viewModel.selectReason(OsaReasonUiModel("R1", "Repair"))

        withTimeout(5_000) { viewModel.bottomSheetScreen.first { it == OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet } }
        // Only OLD, the appointment fetchAppointments returned, was cancelled. Neither the newly
        // booked A1 nor the slot's AP1 was.
        assertEquals(listOf("OLD"), cancelled)
    }

    @Test
    fun aSignedInUsersFormStartsFilledFromTheirProfile() {
        // Set before openContactStep first builds the view model, so the signed-in form loads from
        // this profile.
        login.setLoginState(LoginState.LOGGED_IN)
        profile = Profile.Default.copy(firstName = "Ann", lastName = "Lee", email = "ann@example.com")

        openContactStep()

        val form = viewModel.viewState.value.loggedUserForm
        // The signed-in form's first name, last name and e-mail equal the profile's, with no field
        // submitted by the test.
        assertEquals(
            listOf("Ann", "Lee", "ann@example.com"),
            listOf(FormSectionTypeUiModel.FIRSTNAME1, FormSectionTypeUiModel.LASTNAME1, FormSectionTypeUiModel.EMAIL)
                .map { form.getFieldValue(it, emptyIfNoField = false) },
        )
    }
}
