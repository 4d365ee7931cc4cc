package com.lanteren.android.presentation.screen.pdp

import androidx.lifecycle.viewModelScope
import com.lanteren.android.data.repository.AvailabilityInStoreRepositoryImpl
import com.lanteren.android.data.repository.PlaceRepositoryImpl
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AvailabilityInStoreRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.PlaceRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.availability.GetPlaceGeocodingByLocationUseCase
import com.lanteren.android.domain.usecase.products.availability.GetPlaceGeocodingByPlaceIdUseCase
import com.lanteren.android.domain.usecase.products.availability.GetProductAvailabilityInStoresUseCase
import com.lanteren.android.domain.usecase.travel.GetPlaceAutocompleteUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.location.toPlaceGeocodingUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.product.availability.PlaceGeocoding
import com.lanteren.foundation.model.domain.model.storelocator.Store
import com.lanteren.foundation.model.domain.model.storelocator.StoreAddress
import com.lanteren.standin.StandInServer
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FindInStoreViewModelImplTest {

    /**
     * The first test expects the box from 48.8, 2.3 to 48.9, 2.4 to reach the availability
     * repository, and the located place's centre comes from copy.
     */
    private val paris = PlaceGeocoding("Paris", 48.85, 2.35, 48.9, 2.4, 48.8, 2.3)
    private val store = Store(
        "123", "Champs-Elysées", "physical", "+33", StoreAddress("101 av.", "Paris", "", "FR", "75008"), "", true, emptyList(),
    )
    /**
     * One entry per availability call: the product ids, then latitudeMin, longitudeMin,
     * latitudeMax and longitudeMax, in call order.
     */
    private val availabilityCalls = mutableListOf<List<Any?>>()
    /**
     * The answer of every availability call; tests reassign it mid-test to make the next search
     * fail or succeed.
     */
    private var availability: Result<List<Store>> = Result.success(listOf(store))

    private fun viewModel(
        places: PlaceRepository = object : PlaceRepository by fake<PlaceRepository>({ _, _ -> null }) {
            override suspend fun fetchPlaceNearby(latitude: Double, longitude: Double) =
                Result.success(paris.copy(centerLatitude = latitude, centerLongitude = longitude))
        },
        stores: AvailabilityInStoreRepository = object : AvailabilityInStoreRepository {
            override suspend fun fetchStoreAvailability(
                productsIds: String, latitude: Double, longitude: Double,
                latitudeMin: Double, longitudeMin: Double, latitudeMax: Double, longitudeMax: Double,
            ): Result<List<Store>> {
                availabilityCalls += listOf(productsIds, latitudeMin, longitudeMin, latitudeMax, longitudeMax)
                return availability
            }
        },
    ): FindInStoreViewModelImpl {
        // Every dispatch repository member answers frenchDispatch; the same use case feeds both
        // SendHitUseCase and the view model.
        val dispatch = RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch })
        val wrapper = fake<AnalyticsWrapperRepository> { _, _ -> null }
        return FindInStoreViewModelImpl(
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            dispatch,
            GetPlaceGeocodingByLocationUseCase(places),
            GetPlaceGeocodingByPlaceIdUseCase(places),
            GetPlaceAutocompleteUseCase(places),
            GetProductAvailabilityInStoresUseCase(stores),
        ).also {
            // Collects viewState for the whole scope, then runs the looper so the launched work
            // has started before the test calls anything.
            it.viewModelScope.launch { it.viewState.collect {} }
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun userLocationIsGeocodedThenTheStoresAroundItFillTheStateAndAFailureRaisesTheError() {
        val viewModel = viewModel()
        val located = mutableListOf<PlaceGeocodingUiModel>()
        viewModel.viewModelScope.launch {
            // Mirrors the sheet: each place located is fed straight back as geocoded for product
            // M12345, so one location change makes one availability call.
            viewModel.observeStoreLocations().collect { located += it; viewModel.onPlaceGeocoded("M12345", it) }
        }
        // Trace: 48.87, 2.31 goes to fetchPlaceNearby, Paris is returned centred there, then
        // collected, then searched with the box 48.8 to 48.9 and 2.3 to 2.4.
        viewModel.onUserLocationChanged(48.87, 2.31)
        ShadowLooper.idleMainLooper()

        assertEquals(48.87, located.single().centerLatitude, 0.0)
        val state = viewModel.viewState.value
        assertEquals(listOf("123"), state.storeList.map { it.id })
        assertEquals(StringResourceUiModel.Text("Paris"), state.locationText)
        assertEquals(false, state.isLoading)
        // The bounding box goes to the repository as its south-west (min) then north-east (max) corner.
        assertEquals(listOf("M12345", 48.8, 2.3, 48.9, 2.4), availabilityCalls.single())

        // A second search that fails sets isError, while the stores found by the first stay in the
        // state, as checked below.
        availability = Result.failure(IllegalStateException("offline"))
        viewModel.onPlaceGeocoded("M12345", located.single())
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.viewState.value.isError)
        assertEquals(listOf("123"), viewModel.viewState.value.storeList.map { it.id })
    }

    @Test
    fun aSearchThatSucceedsAfterAFailedOneClearsTheError() {
        val viewModel = viewModel()
        // The first search fails before any search has succeeded.
        availability = Result.failure(IllegalStateException("offline"))
        viewModel.onPlaceGeocoded("M12345", paris.toPlaceGeocodingUiModel())
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.viewState.value.isError)

        // The same place searched again, now succeeding, must reset isError and fill the list.
        availability = Result.success(listOf(store))
        viewModel.onPlaceGeocoded("M12345", paris.toPlaceGeocodingUiModel())
        ShadowLooper.idleMainLooper()
        assertEquals(false, viewModel.viewState.value.isError)
        assertEquals(listOf("123"), viewModel.viewState.value.storeList.map { it.id })
    }

    @Test
    @Config(application = LVApplication::class)
    fun aPlaceSearchedOnTheAppsServersListsTheStoresAroundItThatHaveTheProduct() {
        val server = StandInServer().start(0)
        val component = StartApp.started(server.baseUrl)
        val viewModel = viewModel(PlaceRepositoryImpl(component.placeApiProvider.get()), AvailabilityInStoreRepositoryImpl(component.storeApiProvider.get()))
        // As the sheet does, each place geocoded is searched for the product's stores.
        viewModel.viewModelScope.launch { viewModel.observeStoreLocations().collect { viewModel.onPlaceGeocoded("B1001", it) } }

        viewModel.onSearchQueryChanged("Place Vend")
        // Polls instead of idling the looper, because the real repositories answer on other
        // threads.
        ConnectivityViewModelTest.waitUntil { viewModel.viewState.value.placeList.isNotEmpty() }
        assertEquals(listOf("Hôtel de la Place Vendôme"), viewModel.viewState.value.placeList.map { it.title })
        // Selecting the autocomplete result geocodes it, and the collector above then searches it
        // for product B1001.
        viewModel.onPlaceAutocompleteSelected(viewModel.viewState.value.placeList.single())
        ConnectivityViewModelTest.waitUntil { viewModel.viewState.value.storeList.isNotEmpty() }
        assertEquals(listOf("Paris Vendôme" to true, "Paris Champs-Élysées" to true), viewModel.viewState.value.storeList.map { it.name to it.stockAvailability })
        server.stop()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
