/*
 * Drives AirportRepositoryImpl with the Robolectric application, a real AirportLocalDataSource and
 * an AirportApi pointed at a MockWebServer. The CSV it downloads is turned into Airport values,
 * with each country code replaced by a name from the bundled list. A second fetch is served from a
 * cache. A server error surfaces as a thrown exception.
 */
package com.lanteren.android.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.data.api.connectivity.AirportApi
import com.lanteren.android.data.datasource.connectivity.AirportLocalDataSource
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AirportRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    /**
     * No converter factory is added, so AirportApi can only use Retrofit's built-in body types.
     */
    private val repository = AirportRepositoryImpl(
        ApplicationProvider.getApplicationContext<Application>(),
        AirportLocalDataSource(),
        Retrofit.Builder().baseUrl(server.url("/iot/")).build().create(AirportApi::class.java),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun airportsGetTheirCountryFromTheBundledListAndAreCached() = runBlocking {
        // The CSV starts with a header row. "FR" is found in the bundled list and becomes
        // "France". "ZZ" is not found and becomes an empty string.
        server.enqueue(
            MockResponse().setBody(
                "iata,name,city,state,country,tz,lat,lon\n" +
                    "CDG,Charles de Gaulle,Paris,,FR,Europe/Paris,49.0,2.5\n" +
                    "XXX,Nowhere,Somewhere,,ZZ,UTC,0,0\n"
            )
        )

        // Only one response is queued for these two calls.
        val airports = repository.fetchAirports()
        val again = repository.fetchAirports()

        // The request path is appended to the /iot/ base URL.
        assertEquals("/iot/api/v3/public/travel/data/airports.csv", server.takeRequest().path)
        assertEquals(
            listOf(
                Airport("CDG", "Charles de Gaulle", "Paris", "France", "Europe/Paris"),
                Airport("XXX", "Nowhere", "Somewhere", "", "UTC"),
            ),
            airports.toList(),
        )
        // the second call is served from the cache
        assertEquals(airports.toList(), again.toList())
        // Exactly one request reached the server over both calls.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aFailedCallIsAnError() = runBlocking {
        // An HTTP 500 from the server.
        server.enqueue(MockResponse().setResponseCode(500))

        // fetchAirports throws on the error rather than returning an empty result, and runCatching
        // turns the exception into a failure.
        assertTrue(runCatching { repository.fetchAirports() }.isFailure)
    }
}
