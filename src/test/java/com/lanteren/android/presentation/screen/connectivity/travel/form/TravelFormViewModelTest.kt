/*
 * Exercises the travel form and list screens on Robolectric at three depths: the form view model
 * wired to hand-built use cases, the list adapter bound directly to a RecyclerView, and whole
 * activities driven by clicks. The activity tests that send data run against a StandInServer
 * started for each test. signedInAgainstStandIn points the app at that server through a system
 * property and saves a token the server knows. travelApi then reads or writes the server's travels
 * with that same token, so each test can check what the app sent. The key store is installed once
 * per class, before any activity launches.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.form

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.AlertDialog
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.standin.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.test.core.app.ActivityScenario
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityActivity
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.presentation.screen.connectivity.travel.AddTravelActivity
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListAdapter
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListFragment
import com.lanteren.android.start.AndroidKeyStoreStandIn
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.FakeUserPreferences
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.TravelRepository
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.travel.CreateTravelUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.travel.StationUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.TrainUiModel
import com.lanteren.foundation.model.domain.model.connectivity.travel.Flight
import com.lanteren.foundation.model.domain.model.connectivity.travel.FlightAirport
import com.lanteren.foundation.model.domain.model.connectivity.travel.Train
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.profile.Profile
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TravelFormViewModelTest {

    /**
     * Every Travel the repository accepted, in order. JUnit builds a new test instance per test
     * method, so the list starts empty in each test.
     */
    private val created = mutableListOf<Travel>()

    // The travel service: it refuses a train whose departure station is missing.
    private val travels = object : TravelRepository {
        // For a Train with a null departure station, require throws IllegalArgumentException
        // before the travel is recorded, so a rejected travel never reaches created. Anything else
        // is recorded and returned as is.
        override suspend fun createTravel(travel: Travel): Travel {
            require(travel !is Train || travel.departureStation != null) { "departure station missing" }
            created += travel
            return travel
        }
        override suspend fun deleteTravel(travelId: String) = error("unused")
        override suspend fun editTravel(travel: Travel): Travel = error("unused")
        override suspend fun getTravelList(): List<Travel> = error("unused")
    }

    /**
     * Builds a proxy for interface T whose every method throws UnsupportedOperationException, for
     * dependencies the tested paths are expected never to call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as T

    /**
     * The proxy is only built when the Lazy is resolved, so building the tracker calls nothing,
     * while any analytics call made afterwards throws.
     */
    private val analytics = Lazy { unused<AnalyticsWrapperRepository>() }

    // A signed-out user: no profile to load.
    private val signedOut = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginStateRepository::class.java)) { _, _, _ ->
        MutableStateFlow(LoginState.LOGGED_OUT)
    } as LoginStateRepository
    /**
     * Every method answers a ResultStrategyLazy built from a lambda that yields a failed Result
     * with a "signed out" error and a lambda that yields null.
     */
    private val signedOutAccount = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository::class.java)) { _, _, _ ->
        ResultStrategyLazy<Profile>({ Result.failure(IllegalStateException("signed out")) }, { null })
    } as AccountRepository

    /**
     * Builds a fresh TravelFormViewModelImpl on each call. Travel creation goes to the recording
     * repository above, while the profile, user id and analytics use cases rest on signed-out,
     * empty or throwing dependencies.
     */
    private fun viewModel() = TravelFormViewModelImpl(
        CreateTravelUseCase(travels),
        GetProfileUseCase(
            RequireUserInAppDispatchUseCase(FakeDispatches()), signedOutAccount, signedOut,
            featureAvailability(FakeAppConfigs(appConfigWith())),
        ),
        GetCachedUserIdUseCase(FakeUserPreferences()),
        AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), analytics)),
    )

    /**
     * A train with a fixed reference, number and arrival station. Departure is at the epoch and
     * arrival 7,200,000 ms later, that is two hours, and only the departure station varies between
     * calls.
     */
    private fun train(departure: StationUiModel?) =
        TrainUiModel("B42", "6201", departure, Date(0), StationUiModel("Lyon Part-Dieu", "Lyon", 45.76, 4.86), Date(7_200_000), "12", "41")

    @Test
    fun aTravelMissingItsDepartureIsCaughtAsAFailedSubmissionWhileAFullOneIsAdded() {
        // The first submission must fail inside the repository's require and come back as a failed
        // travelsResult. Idling the main looper lets the submission's posted work finish before
        // the result is read.
        val viewModel = viewModel()

        viewModel.submitTravel(train(departure = null))
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.travelsResult.value!!.isFailure)
        // Nothing was recorded, because require threw before the add.
        assertTrue(created.isEmpty())

        viewModel.submitTravel(train(StationUiModel("Paris Gare de Lyon", "Paris", 48.84, 2.37)))
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.travelsResult.value!!.isSuccess)
        // single() also proves that the failed submission added nothing, since exactly one travel
        // must be present.
        val added = created.single() as Train
        assertEquals("6201", added.trainNumber)
        assertEquals("Paris", added.departureStation?.city)
    }

    @Test
    fun aTravelRowBoundToAFlightWithoutDepartureShowsNoNullNorTheEarlierFlightsDate() {
        // Two flights share one view holder: the first has a departure airport with a date, and
        // the second has no departure at all.
        val adapter = TravelListAdapter {}
        adapter.travels += Flight(null, FlightAirport("CDG", "Paris", Date(0), null, null), null, "AF1", null)
        adapter.travels += Flight(null, null, null, "AF2", null)
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        // The holder is created for the first row's view type and then bound to both rows in turn,
        // as a recycled row would be.
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)) as TravelListAdapter.FlightViewHolder
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        // After rebinding to the second flight, the title must read exactly " - " and date1 must
        // be empty: no "null" text and no date left over from the first flight.
        assertEquals(" - ", row.binding.title.text.toString())
        assertEquals("", row.binding.date1.text.toString())
    }

    @Test
    @Config(application = LVApplication::class)
    fun theAddTravelScreenChecksTheShownFormAndTheTravelsLinkListsTheTravels() {
        ConnectivityViewModelTest.signIn()
        val scenario = ActivityScenario.launch(AddTravelActivity::class.java)
        // Moves the Robolectric clock a second ahead before the first click; every click in these
        // activity tests is preceded by such a step.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        scenario.onActivity { screen ->
            // confirming an empty flight marks its required fields; the hotel tab shows the hotel form instead
            screen.findViewById<View>(R.id.confirm_travel).performClick()
            // Confirming while the flight tab is empty leaves the reference layout showing the
            // required_field string as its error.
            assertEquals(screen.getString(R.string.required_field), screen.findViewById<TextInputLayout>(R.id.flight_reference_layout).error)
            // Tab index 2 is the hotel tab. The switch completes only after the main looper is
            // idled, before the next block checks visibility.
            screen.findViewById<TabLayout>(R.id.travel_tab_layout).getTabAt(2)!!.select()
        }
        // Lets the posted tab change run, so the hotel form is shown and the flight form hidden.
        ShadowLooper.idleMainLooper()
        scenario.onActivity { screen ->
            assertTrue(screen.findViewById<View>(R.id.hotel_name).isShown)
            assertFalse(screen.findViewById<View>(R.id.flight_reference).isShown)
        }
        scenario.close()

        // The "TRAVEL" argument to newIntent makes the activity host TravelListFragment in its
        // fragment container, which the next line asserts.
        val list = ActivityScenario.launch<ConnectivityActivity>(ConnectivityActivity.newIntent(RuntimeEnvironment.getApplication(), "TRAVEL"))
        list.onActivity { assertTrue(it.supportFragmentManager.findFragmentById(R.id.fragment_container) is TravelListFragment) }
        list.close()
    }

    @Test
    @Config(application = LVApplication::class)
    fun aTrainAddedFromItsFormGoesByItsStationsNamesAndIsConfirmed() = signedInAgainstStandIn { server ->
        val scenario = ActivityScenario.launch(AddTravelActivity::class.java)
        scenario.onActivity { screen ->
            screen.findViewById<TabLayout>(R.id.travel_tab_layout).getTabAt(1)!!.select()
            // Tab index 1 is the train tab. Idling lets the train_form fragment be added, so
            // requireView below returns its view.
            ShadowLooper.idleMainLooper()
            val form = screen.supportFragmentManager.findFragmentById(R.id.train_form)!!.requireView()
            // today's dates and times in the pickers, stations from the place search
            for (field in listOf(R.id.departure_date, R.id.departure_hour, R.id.arrival_date, R.id.arrival_hour)) {
                // Each picker click opens a dialog, and pressing its positive button accepts the
                // preset value, which the comment above says is today's date or time.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
                form.findViewById<View>(field).performClick()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                ShadowLooper.idleMainLooper()
            }
            // Each station field starts an activity for result. The test answers that same request
            // with RESULT_OK and a PlaceGeocodingUiModel under "PLACE". The departure name is the
            // text later looked for on the server.
            for ((field, station) in listOf(R.id.departure_station to "Gare de Lyon-Part-Dieu", R.id.arrival_station to "Gare de Lyon")) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
                form.findViewById<View>(field).performClick()
                val place = PlaceGeocodingUiModel(station, 45.76, 4.86, 45.76, 4.86, 45.76, 4.86)
                // nextStartedActivityForResult takes the request the click just made, so the
                // result is delivered to that request.
                shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("PLACE", place))
            }
            // The reference is typed last, after the dates and stations, so the confirm click sees
            // a complete form.
            form.findViewById<TextView>(R.id.train_reference).text = "6201"
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            screen.findViewById<View>(R.id.confirm_travel).performClick()
        }
        // Polls until confirmation_view is shown and its first child reads
        // travel_creation_confirmation. Each read goes through onActivity, so views are touched on
        // the activity's thread.
        ConnectivityViewModelTest.waitUntil {
            var shown = false
            scenario.onActivity { screen ->
                val confirmation = screen.findViewById<ViewGroup>(R.id.confirmation_view)
                shown = confirmation.isShown && (confirmation.getChildAt(0) as? TextView)?.text == screen.getString(R.string.travel_creation_confirmation)
            }
            shown
        }
        // Reads the server's travel list. The assertion message is the whole response, so a
        // failure shows what was stored.
        val travels = travelApi(server, "travels")
        assertTrue(travels, travels.contains("\"stationName\":\"Gare de Lyon-Part-Dieu\""))
        scenario.close()
    }

    @Test
    @Config(application = LVApplication::class)
    fun aFlightsDetailsSendItsNewNumberAndDeleteItOnceConfirmed() = signedInAgainstStandIn { server ->
        travelApi(server, "travel", """{"flightCode":"AF123","departure":{"code":"CDG","city":"Paris","dateTime":"2026-12-20T08:00"},"arrival":{"code":"NCE","city":"Nice","dateTime":"2026-12-20T09:30"}}""")
        // The flight posted on the line above is already on the server when the list opens, so it
        // is the first row loaded.
        val scenario = ActivityScenario.launch<ConnectivityActivity>(ConnectivityActivity.newIntent(RuntimeEnvironment.getApplication(), "TRAVEL"))
        // Looks a view up inside onActivity and hands it out. The result is null when the current
        // screen has no view with that id, which lets waitUntil keep polling across screen
        // changes.
        fun <T : View> view(id: Int): T? { var found: T? = null; scenario.onActivity { found = it.findViewById(id) }; return found }
        // Advances the clock a second, then clicks the view with that id.
        fun tap(id: Int) { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); scenario.onActivity { it.findViewById<View>(id).performClick() } }
        // Waits until the recycler view has a first child, that is, until the seeded flight is
        // shown.
        ConnectivityViewModelTest.waitUntil { view<RecyclerView>(R.id.recycler_view)?.getChildAt(0) != null }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        // The details screen is ready once flight_reference shows the seeded code.
        ConnectivityViewModelTest.waitUntil { view<TextView>(R.id.flight_reference)?.text?.toString() == "AF123" }
        tap(R.id.edit_travel_btn)
        // The code is changed after switching to edit mode; validate_edit_btn then sends the edit.
        view<TextView>(R.id.flight_reference)!!.text = "AF456"
        tap(R.id.validate_edit_btn)
        // The edit counts as sent only once the server's list holds the new code.
        ConnectivityViewModelTest.waitUntil { travelApi(server, "travels").contains("\"flightCode\":\"AF456\"") }
        tap(R.id.delete_travel_btn)
        // Delete only opens a confirmation, so after idling the server still holds the flight.
        ShadowLooper.idleMainLooper()
        assertTrue(travelApi(server, "travels").contains("AF456"))
        // Confirms through the GenericBottomSheet found by its tag, by calling its positive
        // listener directly.
        scenario.onActivity { (it.supportFragmentManager.findFragmentByTag(GenericBottomSheet.TAG) as GenericBottomSheet).positiveClickListener!!.onPositiveClick() }
        // Deletion is complete when the server answers with an empty JSON array.
        ConnectivityViewModelTest.waitUntil { travelApi(server, "travels") == "[]" }
        scenario.close()
    }

    /** Runs [block] signed in as the stand-in's account, whose travel service the app then calls. */
    private fun signedInAgainstStandIn(block: (StandInServer) -> Unit) {
        // Starts a new server on each call. The "token" entry maps that bearer token to an
        // account, so requests carrying it are accepted.
        val server = StandInServer().start(0)
        server.tokens["token"] = "ann.lee@example.com"
        // The docstring above says the app then calls this server's travel service; the property
        // is set before sign-in and before the block runs.
        System.setProperty("lv.iot.url", server.baseUrl)
        try {
            // Sign-in also saves an auth token whose access value is "token", the one registered
            // above. getOrThrow fails the test if saving fails.
            ConnectivityViewModelTest.signIn { runBlocking { it.salesforceTokenDataSourceProvider.get().saveToken(AuthToken.Salesforce("0015AnnLee", "token", "refresh")).getOrThrow() } }
            block(server)
        } finally {
            // These run in finally, so a failing block does not leave the property pointing at a
            // stopped server for later tests.
            System.clearProperty("lv.iot.url")
            server.stop()
        }
    }

    /**
     * Calls the server's travel API at baseUrl joined directly with the path, with no slash added.
     * With a body it POSTs JSON, otherwise it GETs. It returns the response body as a string and
     * throws NullPointerException when there is none.
     */
    private fun travelApi(server: StandInServer, path: String, body: String? = null) =
        OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/v3/companion/travel/api/v3/$path").header("Authorization", "Bearer token")
            .apply { body?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().body!!.string()

    companion object {
        // JUnit requires @BeforeClass methods to be static, hence @JvmStatic.
        // AndroidKeyStoreStandIn is installed once, before any test in the class.
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
