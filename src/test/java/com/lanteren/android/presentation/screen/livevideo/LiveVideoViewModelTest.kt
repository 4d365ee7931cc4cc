package com.lanteren.android.presentation.screen.livevideo

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.publication.VideoApi
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.data.repository.VideoRepositoryImpl
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoState
import com.lanteren.android.testing.unused
import com.lanteren.foundation.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class LiveVideoViewModelTest {

    /**
     * The server is started as the test instance is built, so its URL exists when Retrofit is
     * configured. tearDown shuts it down after each test.
     */
    private val server = MockWebServer().apply { start() }

    private fun viewModel(videoId: String): LiveVideoViewModelImpl {
        // The base URL ends in /bff/, so the API's relative paths resolve under it; for example,
        // show1 is requested as /bff/freecaster/show1.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/bff/"))
            .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
            .build()
            .create(VideoApi::class.java)
        // dagger.Lazy builds the wrapper only when get() is called.
        val wrapper = dagger.Lazy { unused<AnalyticsWrapperRepository>() }
        val analytics = AnalyticsTracker(
            SetUserPropertyUseCase(wrapper),
            SendHitUseCase(RequireUserInAppDispatchUseCase(unused<InAppDispatchRepository>()), wrapper),
        )
        return LiveVideoViewModelImpl(
            SavedStateHandle(mapOf("VIDEO_ID" to LiveVideoIdUiModel(videoId))),
            GetLiveVideoUseCase(VideoRepositoryImpl(unused<Logger>(), api)),
            LiveVideoTracker(analytics),
        )
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Keeps a collector on viewState on Main.immediate, then runs up to 200 rounds. Each round
     * idles the main looper and returns as soon as until holds for the current state. Otherwise it
     * sleeps 10 ms so the network thread can answer, which gives about 2 s of waiting in all. The
     * collecting scope is cancelled on both the early return and the timeout.
     */
    private fun LiveVideoViewModelImpl.settle(until: (LiveVideoState) -> Boolean) {
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewState.collect {} }
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (until(viewState.value.liveVideoState)) return scope.cancel()
            Thread.sleep(10)
        }
        scope.cancel()
    }

    @Test
    fun theVideoStatusFromTheServerSetsThePlaybackState() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"id":"show1","url":"https://cdn/show1.m3u8","streamUrl":"https://cdn/show1/stream"}"""))
        val replay = viewModel("show1")
        // show1 has no live flag and ends up as a playing replay. The video URL comes from
        // streamUrl, not from url.
        replay.settle { it != LiveVideoState.LOADING }

        assertEquals("/bff/freecaster/show1", server.takeRequest().path)
        assertEquals(LiveVideoState.REPLAY_VIDEO_PLAYING, replay.viewState.value.liveVideoState)
        assertEquals("https://cdn/show1/stream", replay.viewState.value.videoUrl)

        // A show that has ended has nothing to play; a failed fetch leaves the screen loading.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"id":"show2","live":true,"live_done":true}"""))
        // show2's request takes the first queued response, so this 500 goes to show3. settle on
        // show2 waits until it leaves LOADING, so its request comes first.
        server.enqueue(MockResponse().setResponseCode(500))
        val ended = viewModel("show2").apply { settle { it != LiveVideoState.LOADING } }
        // An until that never holds runs all 200 rounds, giving the failing request its full time.
        val failed = viewModel("show3").apply { settle { false } }

        assertEquals(LiveVideoState.LIVE_SHOW_ENDED, ended.viewState.value.liveVideoState)
        // A failed fetch leaves the state at LOADING.
        assertEquals(LiveVideoState.LOADING, failed.viewState.value.liveVideoState)
    }
}
