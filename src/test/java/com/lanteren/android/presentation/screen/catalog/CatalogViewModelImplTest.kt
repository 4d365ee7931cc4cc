/*
 * Checks that a failing catalog load leaves the catalog view model in an error state, and that
 * refresh runs the load again. Repositories are proxies made by fake, which hands each call's
 * method name to a lambda. The catalog fake counts loads, and the contact-us fake records call
 * names in contactCalls. Main is replaced by an unconfined test dispatcher so that collecting
 * viewState runs eagerly, and tearDown puts it back after each test.
 */
package com.lanteren.android.presentation.screen.catalog

import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.catalog.GetCatalogUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import dagger.Lazy
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CatalogViewModelImplTest {

    private val contactCalls = mutableListOf<String>()
    private var loads = 0

    /**
     * The answer lambda sees only the method name, never the arguments, so overloads with one name
     * get the same answer.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun catalogLoadFailureShowsTheErrorAndRefreshLoadsAgain() = runTest {
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        // Only getCatalog is answered: its first lambda counts a load and fails with "offline".
        // Any other member throws with its own name, so an unexpected call fails the test.
        val catalog = fake<CatalogRepository> { name ->
            if (name == "getCatalog") ResultStrategyLazy<com.lanteren.foundation.model.domain.model.catalog.Catalog>(
                { loads++; Result.failure(IllegalStateException("offline")) }, { null }
            ) else error(name)
        }
        val contactUs = fake<ContactUsDelegate> { name ->
            contactCalls += name
            if (name == "getContactUsUiModel") flowOf(null) else Unit
        }
        // Every analytics wrapper call answers null; it is wrapped in a dagger Lazy because both
        // analytics use cases take it that way.
        val analytics = Lazy { fake<AnalyticsWrapperRepository> { null } }
        val viewModel = CatalogViewModelImpl(
            GetCatalogUseCase(catalog),
            AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), analytics)),
            contactUs,
        )
        // Collecting keeps viewState active; backgroundScope is cancelled when runTest ends, so
        // this collector never has to be stopped by hand.
        backgroundScope.launch(Dispatchers.Main) { viewModel.viewState.collect {} }
        assertTrue(viewModel.viewState.value.isError)
        // Starting the view model calls the contact-us delegate in this order, before any refresh.
        assertEquals(listOf("getContactUsUiModel", "fetchContactUsState", "refreshContactUs"), contactCalls)

        viewModel.refresh()
        // Two loads: one when the view model starts and one from refresh. Both fail, so the error
        // state stays.
        assertEquals(2, loads)
        assertTrue(viewModel.viewState.value.isError)
    }
}
