/*
 * Tests the travel repository against a local MockWebServer through a real Retrofit client and the
 * app's JSON converter, so URL building, headers and parsing all run for real. The token
 * dependency is a proxy, and its one overridden getter returns the mutable accessToken field,
 * which lets a test make later calls fail. Each test queues canned responses, calls the repository
 * and then checks the recorded request or the mapped domain objects.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.core.platform.serialization.DateSerializer
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.connectivity.WatchApiV2
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.model.domain.model.connectivity.travel.Hotel
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class TravelRepositoryImplTest {

    /**
     * The server starts at construction. JUnit 4 builds a new instance for each test, so every
     * test gets its own server, which tearDown shuts down.
     */
    private val server = MockWebServer().apply { start() }

    /**
     * Implements interface T with a dynamic proxy that passes each called method's name to answer
     * and returns the result; with { null } every call returns null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * The token getter override reads this on every call, so reassigning it partway through a test
     * changes what later repository calls see.
     */
    private var accessToken: Result<String> = Result.success("token")

    private val repository = TravelRepositoryImpl(
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
            .build()
            .create(WatchApiV2::class.java),
        object : AuthTokenRepository by fake({ null }) {
            override suspend fun getSalesforceAccessToken() = accessToken
        },
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun travelsAreListedWithABearerTokenAndUnknownKindsAreDropped() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """[{"type":"hotel","booking":"B1","hotelName":"Grand","city":"Paris","coords":{"latitude":48.8,"longitude":2.3}},{"type":"boat","booking":"B2"}]"""
            )
        )
        val travels = repository.getTravelList()
        val request = server.takeRequest()
        assertEquals("/api/v3/companion/travel/api/v3/travels?localTime=true", request.path)
        assertEquals("Bearer token", request.getHeader("Authorization"))
        // single() throws unless exactly one item is left, which proves the "boat" entry was
        // dropped; the cast then checks that the remaining item became a Hotel.
        val hotel = travels.single() as Hotel
        assertEquals("B1", hotel.booking)
        assertEquals("Grand", hotel.name)
        // The flat "city" field of the JSON ends up under place, and "hotelName" ends up under
        // name.
        assertEquals("Paris", hotel.place?.city)

        // No token: the call fails before any request
        accessToken = Result.failure(IllegalStateException("no token"))
        // runCatching turns a thrown exception into a failure, so the test expects deleteTravel to
        // throw; a returned value of any kind would count as success.
        assertTrue(runCatching { repository.deleteTravel("B1") }.isFailure)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aTravelWithoutTypeIsDroppedFromTheList() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """[{"type":"hotel","booking":"B1","hotelName":"Grand","city":"Paris","coords":{"latitude":48.8,"longitude":2.3}},{"booking":"B2"}]"""
            )
        )
        assertEquals("B1", (repository.getTravelList().single() as Hotel).booking)
    }

    @Test
    fun travelDatesAreReadAsGregorianOnAThaiDevice() {
        val locale = Locale.getDefault()
        // In java.util a Thai locale selects the Buddhist calendar. The previous default is
        // restored in finally so that other tests are not affected.
        Locale.setDefault(Locale("th", "TH"))
        try {
            // The input is a JSON string literal, quotes included, decoded with the given pattern.
            val date = appJson.decodeFromString(DateSerializer("yyyy-MM-dd"), "\"2024-03-05\"")
            assertEquals(1709596800000L, date.time)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
