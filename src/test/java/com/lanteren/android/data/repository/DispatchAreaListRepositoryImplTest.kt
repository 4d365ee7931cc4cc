/*
 * Drives DispatchAreaListRepositoryImpl with an in-memory cache and a remote data source whose
 * DispatchApi points at a MockWebServer. It checks how areas and locations are mapped, that an
 * invalid location is dropped, that a successful list is cached, and that an empty or failed
 * response is a failure.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.publication.DispatchApi
import com.lanteren.android.data.datasource.dispatch.DispatchMemCacheDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchRemoteDataSource
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class DispatchAreaListRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    /**
     * Each call builds a new repository with its own cache, so the two tests share no cached list.
     */
    private fun repository() = DispatchAreaListRepositoryImpl(
        DispatchMemCacheDataSource(),
        DispatchRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
                .build()
                .create(DispatchApi::class.java)
        ),
    )

    /**
     * Queues one JSON response, and each request takes the next response.
     */
    private fun answer(body: String) =
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun areasAreMappedCachedAndInvalidLocalesDropped() = runBlocking {
        // One area with two locations. The first has a valid en-GB tag. The second has the tag
        // "not a tag" and no name, and only the first is expected to survive.
        answer(
            """[{"id":1,"order":2,"name":"Europe","locations":[
              {"id":10,"order":1,"displayName":"United Kingdom","name":"UK","localeKey":"eng_GB","countryKey":"GB","eCommerce":true,
               "androidLocalization":{"localizationIdentifier":["en-GB"]}},
              {"id":11,"order":2,"localeKey":"xx","countryKey":"GB","androidLocalization":{"localizationIdentifier":["not a tag"]}}]}]"""
        )
        val repository = repository()
        val area = repository.getAndCacheDispatchAreaList().getOrThrow().single()
        assertEquals("Europe", area.name)
        val dispatch = area.locationList.single()
        // The id is built from the localization tag, so "en-GB" becomes "en_GB". boLocaleId keeps
        // the raw localeKey "eng_GB".
        assertEquals("en_GB", dispatch.id.value)
        // The en-GB tag resolves to ResourceLocale.UNITED_KINGDOM.
        assertEquals(ResourceLocale.UNITED_KINGDOM, dispatch.resourceLocale)
        assertEquals("eng_GB", dispatch.boLocaleId.value)
        // The eCommerce flag is carried over as true.
        assertTrue(dispatch.isECommerce)

        // The second read comes from the cache
        repository.getAndCacheDispatchAreaList().getOrThrow()
        // Only one request reached the server over both reads.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun emptyOrFailedListIsAFailure() = runBlocking {
        // The first call gets an empty list and the second gets a 500.
        answer("[]")
        server.enqueue(MockResponse().setResponseCode(500))
        val repository = repository()
        // An empty list counts as a failure, not as an empty success.
        assertTrue(repository.getAndCacheDispatchAreaList().isFailure)
        // The second call fails as well.
        assertTrue(repository.getAndCacheDispatchAreaList().isFailure)
    }
}
