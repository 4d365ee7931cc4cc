package com.lanteren.android.presentation.screen.connectivity.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.FakeUserPreferences
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.GetConnectedObjectListUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.DeleteLightUpProductUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpObjectsUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchV2UseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.ConnectedObjectUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.zentalia.core.device.LPDevice
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ConnectivityViewModelTest {

    private val shown = mutableListOf<String>()
    private val view = object : ConnectivityView {
        override fun showConnectedObjects(objectHolders: ArrayList<ConnectedObjectUiModel>) {
            shown += objectHolders.joinToString { it::class.java.simpleName }
        }
        override fun showEmptyState() { shown += "empty" }
        override fun showError(error: Throwable) { shown += "error: ${error.message}" }
        override fun showMessage(message: String) = Unit
        override fun showDialog(message: String, title: Int?, action: Int?) = Unit
        override fun hideLoading() = Unit
        override fun showDeviceList(deviceList: ArrayList<LPDevice>) = Unit
        override fun showToast(message: String) = Unit
        override fun watchPairedSuccessfully(serialNumber: String) = Unit
        override fun watchPairedSuccessfully(model: PairWatchV2Ui) = Unit
        override fun onWatchPairFailure(errorJson: JSONObject, exception: HttpException) = Unit
        override fun onWatchV2PairFailure(errorJson: JSONObject, exception: HttpException) = Unit
        override fun showPairingError() = Unit
        override fun noNetwork() = Unit
        override fun openPrivateLoungeCarPickUp(url: String?, title: String?, trackingLabel: String?) = Unit
    }
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    // The account holds a bag and a watch until both are removed.
    private var bags = listOf(LightUpProduct("D1", LVLightUpDeviceType.KEEPALL, "My bag", LVLightUpPowerMode.ECO, "KEEPALL:D1"))
    private var watchList = listOf(Watch("W1", "key", "SN1", "desc", "My watch", null, null, 3, null))
    private val lightUps = fake<LightUpRepository> { name, _ -> check(name == "getLightUpProducts") { name }; bags }
    private val watches = fake<WatchRepository> { name, _ -> check(name == "getWatches") { name }; watchList }

    private val configs = FakeAppConfigs(appConfigWith())
    private val dispatches = RequireUserInAppDispatchUseCase(FakeDispatches())
    private val analytics = Lazy { fake<AnalyticsWrapperRepository> { _, _ -> Unit } }

    private val viewModel = ConnectivityViewModel(
        GetLightUpObjectsUseCase(lightUps, featureAvailability(configs)),
        DeleteLightUpProductUseCase(lightUps),
        UserSessionService(
            fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined }, fake { _, _ -> null },
            fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_IN) },
            fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
        ),
        GetConnectedObjectListUseCase(RequireCachedAppConfigUseCase(configs), featureAvailability(configs), lightUps, watches),
        GetProfileUseCase(dispatches, fake { n, _ -> throw UnsupportedOperationException(n) },
            fake { n, _ -> throw UnsupportedOperationException(n) }, featureAvailability(configs)),
        GetCachedUserIdUseCase(FakeUserPreferences()),
        PairWatchUseCase(dispatches, RequireCachedAppConfigUseCase(configs), watches),
        PairWatchV2UseCase(dispatches, RequireCachedAppConfigUseCase(configs), watches),
        AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(dispatches, analytics)),
    ).apply { addView(owner, view) }

    @Test
    fun theConnectedObjectsPageListsTheAccountObjectsOrShowsItsEmptyState() {
        viewModel.onScreenResumed()
        ShadowLooper.idleMainLooper()

        bags = emptyList()
        watchList = emptyList()
        viewModel.onScreenResumed()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("LightUpProductUiModel, WatchUiModel", "empty"), shown)
    }
}
