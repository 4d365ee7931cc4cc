package com.lanteren.android.presentation.screen.storemode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.StoreModeRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.catalog.GetCatalogStoreModeUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.EnableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeInfoUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeValidityUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.domain.usecase.wishlist.GetLocalWishlistSummaryUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.catalog.Catalog
import com.lanteren.foundation.model.domain.model.storemode.StoreModeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StoreModeViewModelImplTest {

    private val calls = java.util.concurrent.CopyOnWriteArrayList<String>()

    private val storeMode = object : StoreModeRepository by fake<StoreModeRepository>({ name, _ -> calls += name; null }) {
        override suspend fun getStoreModeInfo(rmsCode: String): Result<StoreModeInfo> {
            calls += "info:$rmsCode"
            return Result.success(StoreModeInfo(storeName = "Place Vendôme", storeAsset = null, storeCarousel = emptyList(), sections = emptyList()))
        }
        override fun setStoreModeTime(timestamp: Long, rmsCode: String): Result<Unit> = Result.success(Unit).also { calls += "start:$rmsCode" }
        override fun isStoreMode(): Boolean = false
    }

    private fun viewModel(): StoreModeViewModelImpl {
        val wrapper = fake<AnalyticsWrapperRepository> { _, _ -> null }
        val dispatch = RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch })
        val features = IsFeatureAvailableUseCase(
            DetermineFeatureStatusFromConfigsUseCase(
                GetUserInAppDispatchOrNullUseCase(fake<InAppDispatchRepository> { _, _ -> null }),
                CachedAppConfigOrNullUseCase(fake<AppConfigRepository> { _, _ -> null }),
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            ),
            fake { _, _ -> false }, fake { _, _ -> null },
        )
        val logger = fake<Logger> { _, _ -> null }
        val catalog = object : CatalogRepository by fake<CatalogRepository>({ _, _ -> null }) {
            override suspend fun getStoreModeCatalog(storeId: String): Result<Catalog> = Result.failure(IllegalStateException("offline"))
        }
        return StoreModeViewModelImpl(
            SavedStateHandle(mapOf("rmsCode" to "R123")),
            logger,
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            LVEventSender(logger),
            GetRmsCodeUseCase(storeMode),
            GetCatalogStoreModeUseCase(catalog),
            UserSessionService(
                fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined }, fake { _, _ -> null },
                fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_OUT) },
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
            ),
            EnableStoreModeUseCase(storeMode),
            GetStoreModeInfoUseCase(storeMode, GetProfileUseCase(dispatch, fake { _, _ -> null }, fake { _, _ -> null }, features)),
            DisableStoreModeUseCase(storeMode),
            features,
            GetStoreModeValidityUseCase(storeMode),
            GetWishlistUseCase(fake { _, _ -> null }),
            IsStoreModeStillValidUseCase(storeMode),
            GetLocalWishlistSummaryUseCase(fake { _, _ -> null }),
        ).also {
            it.viewModelScope.launch { it.viewState.collect {} }
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun openingLoadsTheStoreInfoAndAnExpiredSessionIsDisabledOnResume() {
        val viewModel = viewModel()
        val loaded = viewModel.viewState.value
        assertEquals("Place Vendôme", loaded.storeModeUiModel.storeName)
        assertEquals("R123", loaded.rmsCode)
        assertEquals(false, loaded.isFirstLoading)
        assertEquals(true, loaded.isTokenStillValid)
        assertTrue(calls.contains("info:R123"))

        viewModel.onResume()
        ShadowLooper.idleMainLooper()
        // The window is started, then found no longer valid: store mode is disabled.
        assertEquals(false, viewModel.viewState.value.storeModeStillValid)
        assertEquals(listOf("start:R123", "getStoreMode"), calls.filter { it.startsWith("start") || it == "getStoreMode" })
    }
}
