/*
 * Drives the live-video repository against a MockWebServer mounted under /bff/, using a real
 * Retrofit client and JSON converter. Each test queues responses in order and checks how the
 * repository maps them to a Result: the request path, the status derived from the countdown and
 * live flags, and failures for server errors or missing ids.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.publication.VideoApi
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class VideoRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    /**
     * A Logger proxy that ignores every call and returns null.
     */
    private val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger

    private val repository = VideoRepositoryImpl(
        logger,
        Retrofit.Builder()
            .baseUrl(server.url("/bff/"))
            .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
            .build()
            .create(VideoApi::class.java),
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Queues one JSON response; MockWebServer serves queued responses first in, first out.
     */
    private fun answer(body: String) = server.enqueue(MockResponse().setBody(body).setHeader("Content-Type", "application/json"))

    @Test
    fun liveVideoIsFetchedByIdAndMapped() = runBlocking {
        answer("""{"id":"v1","url":"https://cdn/v1.m3u8","streamUrl":"https://cdn/s","live":true,"live_done":false,"height":720,"width":1280,"subtitle":"sub"}""")

        val video = repository.getLiveVideo(LiveVideoId("v1")).getOrThrow()

        // width and height are null, so Retrofit leaves them out of the query
        assertEquals("/bff/freecaster/v1", server.takeRequest().path)
        assertEquals(LiveVideoId("v1"), video.liveVideoId)
        assertEquals(LiveVideoStatus.LIVE, video.liveVideoStatus)
        assertEquals("https://cdn/v1.m3u8", video.url)
        // When the JSON has no placeholder, the result still holds an empty string rather than
        // null.
        assertEquals("", video.placeholder)
    }

    @Test
    fun statusFollowsTheStartDateThenTheLiveFlags() = runBlocking {
        // Epoch seconds one hour ahead: the current milliseconds divided by 1000, plus 3600.
        val future = System.currentTimeMillis() / 1000 + 3600
        answer("""{"id":"v","live":true,"countdown_timestamp":$future}""")
        answer("""{"id":"v","live":true,"live_done":true}""")
        answer("""{"id":"v"}""")

        // Three calls in a row use up the three queued bodies in order.
        val statuses = List(3) { repository.getLiveVideo(LiveVideoId("v")).getOrThrow().liveVideoStatus }

        // Traced: a future countdown gives LIVE_UPCOMING even when live is true; live together
        // with live_done gives LIVE_DONE; a body with neither flag gives LIVE_REPLAY.
        assertEquals(listOf(LiveVideoStatus.LIVE_UPCOMING, LiveVideoStatus.LIVE_DONE, LiveVideoStatus.LIVE_REPLAY), statuses)
    }

    @Test
    fun serverErrorsAndVideosWithoutIdAreFailures() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        answer("""{"url":"https://cdn/x"}""")

        // Both calls come back as failed Results rather than thrown exceptions: the first from the
        // 500, the second from the body without an id.
        assertTrue(repository.getLiveVideo(LiveVideoId("v")).isFailure)
        assertTrue(repository.getLiveVideo(LiveVideoId("v")).isFailure)
    }
}
