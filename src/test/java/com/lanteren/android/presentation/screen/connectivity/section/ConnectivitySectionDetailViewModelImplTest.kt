/*
 * Tests ConnectivitySectionDetailViewModelImpl with its real use cases over one fixed cached
 * config. Each repository is a reflection proxy answering only the calls a test needs. The
 * earphone proxy returns a video and two SKUs, but only when it is handed the cached config
 * instance. The watch proxy returns no video, and every other repository throws. Analytics calls
 * all return Unit. Each test starts loads, waits about 250 ms while draining the main looper, and
 * then reads the result LiveData, which holds a Kotlin Result.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.ConnectedObjectsConfigRepository
import com.lanteren.android.domain.repository.EarphoneRepository
import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.MeltaLinRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.repository.WatchV3Repository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.earphone.GetEarphoneSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.earphone.GetEarphoneVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.horizon.GetHorizonSpeakerSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.horizon.GetHorizonSpeakerVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinSkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.GetWatchVideoUseCase
import com.lanteren.android.domain.usecase.connectivity.watchv3.GetWatchV3SkuListUseCase
import com.lanteren.android.domain.usecase.connectivity.watchv3.GetWatchV3VideoUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.VideoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.product.SkuId
import dagger.Lazy
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConnectivitySectionDetailViewModelImplTest {

    /**
     * The single config instance that both repository getters return and that the earphone proxy
     * checks by identity.
     */
    private val config = ConnectedObjectsConfig(version = "7")

    private val configs = RequireCachedConnectedObjectsConfigUseCase(object : ConnectedObjectsConfigRepository {
        override suspend fun getConnectedObjectsConfigFromCache(): Result<ConnectedObjectsConfig?> = Result.success(config)
        override suspend fun getConnectedObjectsConfig(configRevision: Long, cacheKey: String): Result<ConnectedObjectsConfig?> = Result.success(config)
        override suspend fun clearConnectedObjectsConfig(): Result<Unit> = Result.success(Unit)
    })

    /**
     * Builds a JDK dynamic proxy for interface T that sends every call, by method name, to answer.
     * A call without arguments gets an empty array instead of null, so answers can index args.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    // The earphone section of the config: one video and two products; the config passed on is the cached one.
    private val earphones = answering<EarphoneRepository> { name, args ->
        check(args[0] === config) { "not the cached config" }
        when (name) {
            "getVideo" -> Video("https://video.test/earphones.mp4", "https://video.test/earphones.vtt")
            "getObjectList" -> listOf(SkuId("QAB001"), SkuId("QAB002"))
            else -> throw UnsupportedOperationException(name)
        }
    }

    // The watch section has no video.
    private val watches = answering<WatchRepository> { name, _ ->
        if (name == "getSyncVideo") null else throw UnsupportedOperationException(name)
    }

    /**
     * Every call throws UnsupportedOperationException, so any use case built on it fails as soon
     * as it reaches its repository.
     */
    private inline fun <reified T> unused(): T = answering { name, _ -> throw UnsupportedOperationException(name) }

    /**
     * Wraps the proxy in dagger.Lazy, so it is created on first use; its methods all return Unit.
     */
    private val analytics = Lazy { answering<AnalyticsWrapperRepository> { _, _ -> Unit } }
    private val dispatches = RequireUserInAppDispatchUseCase(FakeDispatches())

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh view model and
     * fresh LiveData.
     */
    private val viewModel = ConnectivitySectionDetailViewModelImpl(
        GetWatchVideoUseCase(configs, watches),
        GetEarphoneVideoUseCase(configs, earphones),
        GetEarphoneSkuListUseCase(configs, earphones),
        GetLightUpVideoUseCase(configs, unused<LightUpRepository>()),
        GetMeltaLinVideoUseCase(configs, unused<MeltaLinRepository>()),
        GetMeltaLinSkuListUseCase(configs, unused<MeltaLinRepository>()),
        GetHorizonSpeakerSkuListUseCase(configs, unused<HorizonSpeakerRepository>()),
        GetHorizonSpeakerVideoUseCase(configs, unused<HorizonSpeakerRepository>()),
        GetWatchV3VideoUseCase(configs, unused<WatchV3Repository>()),
        GetWatchV3SkuListUseCase(configs, unused<WatchV3Repository>()),
        AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(dispatches, analytics)),
    )

    /**
     * Makes five rounds of a 50 ms sleep followed by draining the main looper, about 250 ms in
     * all, for background work to post its results.
     */
    private fun settle() {
        repeat(5) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theEarphoneSectionLoadsItsVideoAndProductsFromTheCachedConfig() {
        viewModel.getEarphoneVideo()
        viewModel.getEarphoneCardsToDisplay()
        settle()

        // The domain Video is mapped to a VideoUiModel with the same two URLs, and each SkuId is
        // mapped to a SkuIdUiModel with the same code.
        assertEquals(
            VideoUiModel("https://video.test/earphones.mp4", "https://video.test/earphones.vtt"),
            viewModel.earphoneVideoResult.value?.getOrNull()
        )
        assertEquals(
            listOf(SkuIdUiModel("QAB001"), SkuIdUiModel("QAB002")),
            viewModel.earphoneSkuListResult.value?.getOrNull()
        )
    }

    @Test
    fun aSectionWithoutVideoReportsAFailure() {
        viewModel.getWatchVideo()
        settle()

        // Compares with == true, so a result that was never set (null) fails the test as well.
        assertTrue(viewModel.watchVideoResult.value?.isFailure == true)
    }

    @Test
    fun aSectionWhoseRequestFailsReportsAFailureWithoutCrashing() {
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Replaces this thread's uncaught-exception handler, so an exception escaping the view
        // model is recorded instead of killing the run.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // The MeltaLin SKU-list use case sits on a repository that always throws, so the
            // request fails.
            viewModel.getMeltaLinCardsToDisplay()
            settle()
        } finally {
            // Restores the previous handler even if the loads throw, so later tests see the usual
            // behavior.
            thread.uncaughtExceptionHandler = handler
        }

        // No uncaught exception may appear; the failure has to arrive as a failed Result in the
        // LiveData instead.
        assertEquals(emptyList<Throwable>(), crashes)
        assertTrue(viewModel.meltaLinCardsResult.value?.isFailure == true)
    }
}
