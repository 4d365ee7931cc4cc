/*
 * Runs the whole chain from CareServicesBffRepositoryImpl through
 * CareServicesBffRemoteDataSourceImpl and a real CareServicesBffApi to a MockWebServer. It covers
 * listing repairs, cancelling one with a reason, and confirming shipping and billing addresses.
 * Results come back as Result values, with HTTP errors turned into failures.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.user.CareServicesBffApi
import com.lanteren.android.data.datasource.careservice.CareServicesBffRemoteDataSourceImpl
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAction
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class CareServicesBffRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    /**
     * The base URL is the server root, so the API paths appear unchanged in the recorded requests.
     */
    private val repository = CareServicesBffRepositoryImpl(
        CareServicesBffRemoteDataSourceImpl(
            Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
                .build()
                .create(CareServicesBffApi::class.java)
        )
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun repairsAreListedWithBadDatesDroppedAndCancelSendsTheReason() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """[{"identifier":"R1","type":"distant","category":"onGoing","stepTitle":"Sent","action":"cancellable",
                     "creationDate":"2024-03-01T10:00:00Z","product":{"sku":"M1","name":"Bag"}},
                    {"identifier":"R2","type":"inStore","category":"history","stepTitle":"Done","creationDate":"yesterday"}]"""
            )
        )
        val repair = repository.getCareServiceList().getOrThrow().single()
        assertEquals("/repairs", server.takeRequest().path)
        assertEquals(CareServiceType.Distant, repair.type)
        assertEquals(CareServiceAction.Cancellable, repair.action)
        assertEquals("Bag", repair.product?.name)

        // A 204 with no body counts as success.
        server.enqueue(MockResponse().setResponseCode(204))
        // `repair.id.value` is "R1", which ends up in the cancel path.
        assertTrue(repository.cancelCareService(repair.id.value, "too_expensive").isSuccess)
        val cancel = server.takeRequest()
        assertEquals("/repairs/R1/cancel", cancel.path)
        // Only checks that the reason appears somewhere in the body, not the exact JSON shape.
        assertTrue(cancel.body.readUtf8().contains("too_expensive"))

        // An HTTP 500 gives a failed Result rather than an exception.
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(repository.getCareServiceList().isFailure)
    }

    @Test
    fun confirmingAddressesPostsBothInOneBody() = runBlocking {
        // Only the third argument differs between the two addresses, so each one can be recognised
        // in the request body.
        fun address(line: String) = CareServiceAddress(null, null, line, null, null, "75001", null, null, "Paris", null, "FR", null, null)
        server.enqueue(MockResponse().setResponseCode(204))
        // The first address is the shipping address and the second is the billing address.
        assertTrue(repository.confirmCareServiceAddresses("R1", address("1 old street"), address("2 new street")).isSuccess)
        val confirm = server.takeRequest()
        assertEquals("/repairs/R1/confirm-address", confirm.path)
        val body = confirm.body.readUtf8()
        // Checks that the key is followed by an object and that the street text is present
        // somewhere. The two are not tied to each other.
        assertTrue(body.contains("\"shippingAddress\":{") && body.contains("1 old street"))
        assertTrue(body.contains("\"billingAddress\":{") && body.contains("2 new street"))
    }
}
