/*
 * Checks how the catalog routing view model picks between the catalog and store mode from its
 * saved-state arguments. Each call to route builds a new view model over a proxy repository that
 * adds every method it is asked for to the shared calls list. Tests can therefore assert both the
 * routing state and which repository members ran, in order. The proxy answers isStoreMode with the
 * given flag and null for every other member.
 */
package com.lanteren.android.presentation.screen.catalog

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.domain.repository.StoreModeRepository
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogRoutingViewModelImplTest {

    private val calls = mutableListOf<String>()

    /**
     * A JDK dynamic proxy: only isStoreMode gets a real answer, and every call, whatever its name,
     * is logged before it is answered.
     */
    private fun storeMode(stillOn: Boolean) = Proxy.newProxyInstance(
        StoreModeRepository::class.java.classLoader, arrayOf(StoreModeRepository::class.java)
    ) { _, method, _ ->
        calls += method.name
        if (method.name == "isStoreMode") stillOn else null
    } as StoreModeRepository

    /**
     * The state is read straight after construction, so the test depends on routing being settled
     * by then; both use cases share the one proxy, so their calls land in the same list.
     */
    private fun route(stillOn: Boolean, vararg args: Pair<String, Any?>): CatalogRoutingState {
        val repository = storeMode(stillOn)
        return CatalogRoutingViewModelImpl(
            SavedStateHandle(mapOf(*args)),
            IsStoreModeStillValidUseCase(repository),
            DisableStoreModeUseCase(repository),
        ).catalogRoutingState.value
    }

    @Test
    fun expiredStoreModeSessionIsDisabledAndTheCatalogOpens() {
        // The store code and launch mode are present but isStoreMode answers false, so the session
        // counts as expired and the catalog opens.
        val state = route(false, "rmsCode" to "R123", "storeModeLaunchMode" to StoreModeLaunchMode.MAYBE_ONGOING_SESSION)
        assertEquals(CatalogRoutingState.Catalog, state)
        assertEquals(listOf("isStoreMode", "getStoreMode"), calls)
    }

    @Test
    fun ongoingOrNewStoreModeSessionOpensStoreMode() {
        assertEquals(
            CatalogRoutingState.StoreMode(isOnGoing = true),
            route(true, "rmsCode" to "R123", "storeModeLaunchMode" to StoreModeLaunchMode.MAYBE_ONGOING_SESSION),
        )
        // A QR-code launch opens store mode as a new session even without an rmsCode argument,
        // unlike MAYBE_ONGOING_SESSION.
        assertEquals(
            CatalogRoutingState.StoreMode(isOnGoing = false),
            route(true, "storeModeLaunchMode" to StoreModeLaunchMode.NEW_FROM_QRCODE_SCAN),
        )
        // no store code, or no launch mode: the catalog, with no store-mode check
        calls.clear()
        assertEquals(CatalogRoutingState.Catalog, route(true, "storeModeLaunchMode" to StoreModeLaunchMode.MAYBE_ONGOING_SESSION))
        assertEquals(CatalogRoutingState.Catalog, route(true))
        // The list was cleared after the first two routes, so an empty list proves that neither of
        // the last two routes touched the repository.
        assertEquals(emptyList<String>(), calls)
    }
}
