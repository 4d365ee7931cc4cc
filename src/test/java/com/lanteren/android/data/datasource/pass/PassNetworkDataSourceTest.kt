/*
 * Runs PassNetworkDataSource against a MockWebServer with a real MultipartParser and a Logger
 * proxy that does nothing. getPass splits a multipart/mixed response into parts keyed by
 * ContentDispositionName, matched from the name in each part's Content-Disposition header.
 * getPassEligibility reads a boolean flag from a JSON body. Responses are queued ahead of time and
 * each call takes the next one.
 */
package com.lanteren.android.data.datasource.pass

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.user.PassApi
import com.lanteren.android.data.dto.pass.ContentDispositionName
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.foundation.logger.Logger
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class PassNetworkDataSourceTest {

    private val server = MockWebServer().apply { start() }

    /**
     * Every Logger call returns null and does nothing. The data source and the parser share this
     * one instance.
     */
    private val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger

    private val dataSource = PassNetworkDataSource(
        Retrofit.Builder()
            .baseUrl(server.url("/bff/"))
            .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
            .build()
            .create(PassApi::class.java),
        logger,
        MultipartParser(logger),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun passPartsAreKeyedByTheirContentDispositionName() = runBlocking {
        // Each part starts with "--b1" and CRLF, a blank line separates its header from its body,
        // and "--b1--" closes the message. The names rectoNormal and rectoDiffuse must map to
        // RECTO_NORMAL and RECTO_DIFFUSE.
        val body = "--b1\r\nContent-Disposition: form-data; name=\"rectoNormal\"\r\n\r\nNORMAL\r\n" +
            "--b1\r\nContent-Disposition: form-data; name=\"rectoDiffuse\"\r\n\r\nDIFFUSE\r\n--b1--\r\n"
        // The boundary parameter in the header must match the delimiter used in the body, or the
        // parts cannot be found.
        server.enqueue(MockResponse().setBody(body).setHeader("Content-Type", "multipart/mixed; boundary=b1"))

        val parts = dataSource.getPass("account-1").getOrThrow()

        // The account id passed to getPass is sent in the sf_user_id header.
        assertEquals("account-1", server.takeRequest().getHeader("sf_user_id"))
        // `getValue` throws if a key is missing, so a wrong name mapping fails here. `readBytes`
        // returns that part's body.
        assertEquals("NORMAL", String(parts.getValue(ContentDispositionName.RECTO_NORMAL).readBytes()))
        assertEquals("DIFFUSE", String(parts.getValue(ContentDispositionName.RECTO_DIFFUSE).readBytes()))
    }

    @Test
    fun eligibilityReadsTheFlagAndAMissingBoundaryFails() = runBlocking {
        // The three queued responses serve the three calls below in order.
        server.enqueue(MockResponse().setBody("""{"isLVPassEligible":true}""").setHeader("Content-Type", "application/json"))
        // An empty object has no flag, and the data source reads that as false rather than as an
        // error.
        server.enqueue(MockResponse().setBody("{}").setHeader("Content-Type", "application/json"))
        // The multipart content type has no boundary parameter, so the body cannot be split.
        // getPass reports this as a failed Result rather than throwing.
        server.enqueue(MockResponse().setBody("x").setHeader("Content-Type", "multipart/mixed"))

        assertEquals(true, dataSource.getPassEligibility("a").getOrThrow())
        assertEquals(false, dataSource.getPassEligibility("a").getOrThrow())
        assertTrue(dataSource.getPass("a").isFailure)
    }
}
