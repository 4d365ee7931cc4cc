/*
 * Checks that WatchDetailsViewModelImpl loads one watch, its travels and its watch faces, with
 * every dependency built from reflective proxies or plain objects. The answering helper routes
 * calls by method name, so each repository answers only the methods the test needs and throws on
 * the rest. The connected-objects config source always succeeds with no config, which is why the
 * watch-face result is expected to stay null.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.detail

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.ConnectedObjectsConfigRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.TravelRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.GetWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.watchface.GetWatchfacePresentationWithVersionUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.travel.GetTravelListUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import dagger.Lazy
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WatchDetailsViewModelImplTest {

    /**
     * Its name and serial number are the values the test later reads back from watchResult.
     */
    private val watch = Watch("W1", "key", "SN1", "desc", "My watch", null, "https://img.test/w1.png", 2, null)

    /**
     * Proxies interface T and hands each call's method name and arguments to answer. args is null
     * for methods without parameters, so an empty array is passed instead. A suspend method
     * reaches the handler with a continuation as its last argument, and returning a plain value
     * completes it without suspending.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * getWatches returns the one watch; any other call throws with the method name.
     */
    private val watches = answering<WatchRepository> { name, _ ->
        if (name == "getWatches") listOf(watch) else throw UnsupportedOperationException(name)
    }
    /**
     * Answers an empty travel list, which travelsResult is compared against later.
     */
    private val travels = answering<TravelRepository> { name, _ ->
        if (name == "getTravelList") emptyList<Any>() else throw UnsupportedOperationException(name)
    }
    private val configs = FakeAppConfigs(appConfigWith())
    private val dispatches = RequireUserInAppDispatchUseCase(FakeDispatches())
    /**
     * Every analytics call answers Unit.
     */
    private val analytics = Lazy { answering<AnalyticsWrapperRepository> { _, _ -> Unit } }

    private val viewModel = WatchDetailsViewModelImpl(
        GetTravelListUseCase(travels),
        GetWatchUseCase(RequireCachedAppConfigUseCase(configs), watches),
        GetWatchfacePresentationWithVersionUseCase(
            RequireCachedConnectedObjectsConfigUseCase(object : ConnectedObjectsConfigRepository {
                // All three config methods succeed with null, so no connected-objects config is
                // ever available.
                override suspend fun getConnectedObjectsConfigFromCache(): Result<ConnectedObjectsConfig?> = Result.success(null)
                override suspend fun getConnectedObjectsConfig(configRevision: Long, cacheKey: String): Result<ConnectedObjectsConfig?> = Result.success(null)
                override suspend fun clearConnectedObjectsConfig(): Result<Unit> = Result.success(Unit)
            }),
            watches,
        ),
        GetProfileUseCase(dispatches, answering<AccountRepository> { n, _ -> throw UnsupportedOperationException(n) },
            answering<LoginStateRepository> { n, _ -> throw UnsupportedOperationException(n) }, featureAvailability(configs)),
        AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(dispatches, analytics)),
    )

    @Test
    fun selectingAWatchShowsItAndItsTravelsWhileFacesWithoutConfigComeBackEmpty() {
        // The three loads are started together and only then given time to complete.
        viewModel.selectWatch("W1")
        viewModel.getTravels()
        viewModel.selectWatchFace(2)
        // Five rounds of a 50 ms sleep, each followed by idling the main looper, give work on
        // other threads about 250 ms to finish and post its results.
        repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

        assertEquals("My watch", viewModel.watchResult.value?.name)
        assertEquals("SN1", viewModel.watchResult.value?.serialNumber)
        assertEquals(emptyList<Any>(), viewModel.travelsResult.value)
        // With no config available, selectWatchFace(2) leaves watchFacesResult null.
        assertEquals(null, viewModel.watchFacesResult.value)
    }
}
