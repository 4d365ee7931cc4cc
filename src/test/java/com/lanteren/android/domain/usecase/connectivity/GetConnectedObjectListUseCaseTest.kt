/*
 * Checks the order of GetConnectedObjectListUseCase's merged list of light-up products and
 * watches, and the repository calls it makes. Both repositories are JDK dynamic proxies that fail
 * on any other method, log their call arguments into calls and return one fixed object. The test
 * can then assert both the result list and the exact calls made for each param set.
 */
package com.lanteren.android.domain.usecase.connectivity

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GetConnectedObjectListUseCaseTest {

    private val calls = mutableListOf<String>()
    private val bag = LightUpProduct("D1", LVLightUpDeviceType.KEEPALL, "My bag", LVLightUpPowerMode.ECO, "KEEPALL:D1")
    private val watch = Watch("W1", "key", "SN1", "desc", "My watch", null, null, 3, null)

    /**
     * Builds an implementation of interface T with java.lang.reflect.Proxy. Every call goes to
     * answer with the method name and its arguments, and a null argument array, as for a
     * no-argument method, is replaced by an empty one. The reified T supplies the interface class
     * at runtime.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val lightUps = answering<LightUpRepository> { name, args ->
        check(name == "getLightUpProducts") { name }
        // Logs the first two arguments of getLightUpProducts; the expected log below shows both as
        // false.
        calls += "lightUp ${args[0]} ${args[1]}"
        listOf(bag)
    }

    private val watches = answering<WatchRepository> { name, args ->
        check(name == "getWatches") { name }
        // The second argument of getWatches is its forceRefresh flag, as the WatchRepository
        // signature shows.
        calls += "watches ${args[1]}"
        listOf(watch)
    }

    /**
     * Both config dependencies read an app config built with default values; each proxy throws if
     * any method other than the expected one is called.
     */
    private val useCase = GetConnectedObjectListUseCase(
        RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())),
        featureAvailability(FakeAppConfigs(appConfigWith())),
        lightUps,
        watches,
    )

    @Test
    fun theHomeListsLightUpObjectsBeforeWatchesAndOnlyWatchesWithoutLightUp() = runBlocking {
        // With light-up enabled the bag comes before the watch. fromServer = true reaches
        // getWatches as forceRefresh true, while the light-up call receives false twice.
        assertEquals(listOf(bag, watch), useCase.run(GetConnectedObjectListUseCase.Params(withLightUp = true, fromServer = true)))
        assertEquals(listOf("lightUp false false", "watches true"), calls)

        calls.clear()
        // Default Params skip the light-up repository entirely and read the watches without a
        // refresh.
        assertEquals(listOf(watch), useCase.run(GetConnectedObjectListUseCase.Params()))
        assertEquals(listOf("watches false"), calls)
    }
}
