/*
 * Tests the airport list from the network down to the screen. The first two tests build
 * AirportListViewModelImpl over the real use case and repository, with Retrofit pointed at a
 * MockWebServer and one AirportLocalDataSource shared within a test. They check the CSV parsing,
 * country names, reuse of the cache and error reporting. The last two tests sign in with airports
 * placed in the component's local data source, launch AirportListActivity, and read the group
 * headers on the country and city pages.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.lanteren.android.R
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport
import org.junit.BeforeClass
import org.robolectric.annotation.Config
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.data.api.connectivity.AirportApi
import com.lanteren.android.data.datasource.connectivity.AirportLocalDataSource
import com.lanteren.android.data.repository.AirportRepositoryImpl
import com.lanteren.android.domain.usecase.travel.GetAirportListUseCase
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AirportListViewModelTest {

    /**
     * Started when the test instance is created and shut down in tearDown; each test gets its own
     * server and URL.
     */
    private val server = MockWebServer().apply { start() }

    /**
     * Both view models in a test share this cache, which is what lets the second load skip the
     * network.
     */
    private val cache = AirportLocalDataSource()

    private fun viewModel() = AirportListViewModelImpl(
        GetAirportListUseCase(
            AirportRepositoryImpl(
                ApplicationProvider.getApplicationContext(),
                cache,
                Retrofit.Builder().baseUrl(server.url("/")).build().create(AirportApi::class.java),
            )
        )
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Repeats up to 200 times: drain the main looper, return as soon as either the list or the
     * error is set, and otherwise sleep 10 ms. That caps the wait at about 2 s.
     */
    private fun AirportListViewModelImpl.settle() {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (airportList.value != null || airportListError.value != null) return
            Thread.sleep(10)
        }
    }

    @Test
    fun airportsComeFromTheServerCsvWithTheirCountryNameThenFromTheCache() {
        server.enqueue(
            MockResponse().setBody(
                "iata,name,city,state,country,timezone,latitude,longitude\n" +
                    "CDG,Charles de Gaulle,Paris,,FR,Europe/Paris,49.0,2.55\n" +
                    "LHR,Heathrow,London,,GB,Europe/London,51.47,-0.45\n"
            )
        )
        val loaded = viewModel().apply { getAirports(); settle() }

        // takeRequest returns the first recorded request, and its path shows the endpoint the API
        // calls.
        assertEquals("/api/v3/public/travel/data/airports.csv", server.takeRequest().path)
        assertEquals(listOf("CDG" to "France", "LHR" to "United Kingdom"), loaded.airportList.value!!.map { it.iata to it.country })

        // The second screen reads the cached list: no new request reaches the server.
        val cached = viewModel().apply { getAirports(); settle() }
        assertEquals(2, cached.airportList.value!!.size)
        // Only the first load reached the server; the second view model was answered from the
        // shared cache.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aFailedLoadGoesToTheErrorStreamOnly() {
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 response is the only one queued.
        val failed = viewModel().apply { getAirports(); settle() }

        // On failure, the list LiveData stays null and only the error stream is set, here to an
        // IllegalStateException.
        assertNull(failed.airportList.value)
        assertTrue(failed.airportListError.value is IllegalStateException)
    }

    @Test
    @Config(application = LVApplication::class)
    fun theAirportListsCountryPageGroupsTheAirportsByCountry() {
        // The airports are placed in the component's local data source during sign-in, so the
        // screen reads them without any request.
        ConnectivityViewModelTest.signIn { component ->
            component.airportLocalDataSourceProvider.get().airports = arrayListOf(
                Airport("JFK", "John F. Kennedy", "New York", "United States", "America/New_York"),
                Airport("CDG", "Charles de Gaulle", "Paris", "France", "Europe/Paris"),
            )
        }
        val scenario = ActivityScenario.launch(AirportListActivity::class.java)
        ConnectivityViewModelTest.waitUntil {
            var headers = listOf<CharSequence>()
            scenario.onActivity { screen ->
                val countryPage = screen.supportFragmentManager.fragments.first { it.arguments?.getBoolean("IS_COUNTRY_LIST") == true }
                val list = countryPage.requireView().findViewById<RecyclerView>(R.id.hotspot_list)
                headers = (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text }
            }
            // JFK is listed first, but the headers come out as France and then United States.
            headers == listOf("France", "United States")
        }
        scenario.close()
    }

    @Test
    @Config(application = LVApplication::class)
    fun anAirportWithoutACityIsListedUnderAnEmptyTitleOnTheCityPage() {
        ConnectivityViewModelTest.signIn { component ->
            component.airportLocalDataSourceProvider.get().airports = arrayListOf(
                Airport("CDG", "Charles de Gaulle", "Paris", "France", "Europe/Paris"),
                Airport("XCR", "Vatry", "", "France", "Europe/Paris"),
            )
        }
        val scenario = ActivityScenario.launch(AirportListActivity::class.java)
        ConnectivityViewModelTest.waitUntil {
            var headers = listOf<CharSequence>()
            scenario.onActivity { screen ->
                val cityPage = screen.supportFragmentManager.fragments.first { it.arguments?.getBoolean("IS_COUNTRY_LIST") == false }
                val list = cityPage.requireView().findViewById<RecyclerView>(R.id.hotspot_list)
                headers = (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text }
            }
            // Paris is grouped under the header "P", and the airport with a blank city gets an
            // empty header, shown before it.
            headers == listOf("", "P")
        }
        scenario.close()
    }

    companion object {
        /**
         * Installs the key store once before this class's tests, including the two that start the
         * full application.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
