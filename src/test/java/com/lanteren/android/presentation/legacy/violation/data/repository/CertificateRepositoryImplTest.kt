/*
 * Maps a certificates response through CertificateRepositoryImpl, served by a MockWebServer. The
 * token repository, the token data source and the logger are proxies that return null from every
 * method. A ruby certificate is mapped field by field, while an entry of another type is dropped.
 * A keyword becomes an extra path segment, and a server error becomes a failed result.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.user.CertificateApi
import com.lanteren.android.data.api.bff.user.CertificateDetailUrlApi
import com.lanteren.android.data.datasource.auth.TwistTokenDataSource
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.certificate.CertificateRuby
import com.lanteren.foundation.model.domain.model.certificate.CertificateStatus
import java.lang.reflect.Proxy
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
class CertificateRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    /**
     * Every method of this proxy returns null, and no call is inspected.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
        .build()

    private val repository = CertificateRepositoryImpl(
        retrofit.create(CertificateApi::class.java),
        retrofit.create(CertificateDetailUrlApi::class.java),
        fake<AuthTokenRepository>(),
        fake<TwistTokenDataSource>(),
        WebkitCookieManagerProxy(fake<Logger>(), null),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun certificatesAreMappedByTypeAndUnknownKindsDropped() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """[{"type":"ruby","identifier":"C1","status":"unlocked","product":{"sku":"M1","name":"Ring"},
                    "asset":{"image":{"url":"https://img/1.jpg"}},"acquiredDate":"2024-01-01",
                    "data":{"engravingIdentifier":"E1","pdfURL":"https://doc/1.pdf"}},
                   {"type":"hologram","identifier":"C2"}]"""
            )
        )
        // The hologram entry is dropped, so single() sees only the ruby certificate; an empty
        // keyword requests the plain list.
        val ruby = repository.getCertificateList("").getOrThrow().single() as CertificateRuby
        assertEquals("/certificates", server.takeRequest().path)
        assertEquals("C1", ruby.identifier)
        assertEquals("M1", ruby.sku.id)
        assertEquals(CertificateStatus.UNLOCKED, ruby.status)
        // The ruby's data object supplies engravingIdentifier as sylaLixIdentifier and pdfURL as
        // pdfUrl.
        assertEquals("E1", ruby.sylaLixIdentifier)
        assertEquals("https://doc/1.pdf", ruby.pdfUrl)

        // A keyword searches by name; a server error is a failed result
        server.enqueue(MockResponse().setResponseCode(500))
        // The failed request is still recorded, so its path can be read after the failure.
        assertTrue(repository.getCertificateList("Ring").isFailure)
        // The keyword Ring is appended as a path segment.
        assertEquals("/certificates/Ring", server.takeRequest().path)
    }
}
