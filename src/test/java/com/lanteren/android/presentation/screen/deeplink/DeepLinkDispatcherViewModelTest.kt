/*
 * Checks that DeepLinkDispatcherViewModel, given an app config cache that holds nothing, still
 * reads the cached app-link exclusions and then reports routing as Failure. Both repositories are
 * hand-written objects. Every member except the exclusion read and the cache lookup throws, so any
 * other call fails the test.
 */
package com.lanteren.android.presentation.screen.deeplink

import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.foundation.model.domain.model.applink.ValmeFenFromAppLink
import com.lanteren.foundation.model.domain.model.config.AbTest
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeepLinkDispatcherViewModelTest {

    /**
     * Set once getCachedAppLinkExclusions is called.
     */
    private var exclusionsRead = false

    private val appLinks = object : AppLinkRepository {
        override suspend fun getValmeFenFromAppLink(appLinkUri: String?): Result<ValmeFenFromAppLink> = error("unused")
        override suspend fun getValmeFenToLaunch(): Result<ValmeFen> = error("unused")
        override suspend fun saveValmeFenToLaunch(link: ValmeFen): Result<Unit> = error("unused")
        override suspend fun clearValmeFenToLaunchUseCase(): Result<Unit> = error("unused")
        // Returns one exclusion path; the test checks only that the read happened.
        override suspend fun getCachedAppLinkExclusions(): Result<List<String>> {
            exclusionsRead = true
            return Result.success(listOf("/stores"))
        }
        override suspend fun fetchAppLinkExclusions(): Result<Boolean> = error("unused")
    }

    // A first start: nothing cached yet.
    private val emptyConfigCache = object : AppConfigRepository {
        override suspend fun clearAppConfig(): Result<Unit> = error("unused")
        override suspend fun getAppConfig(revision: Long, awsRegion: String): Result<AppConfig> = error("unused")
        override suspend fun getAbTestAssignment(region: String, abTest: AbTest): Result<Boolean> = error("unused")
        override suspend fun isFeatureFlagActiveInAbTest(appConfig: AppConfig, region: String, token: String): Result<Boolean> = error("unused")
        // Always returns null, and this is the only config source CachedAppConfigOrNullUseCase has
        // here.
        override fun getAppConfigOrNullFromCache(): AppConfig? = null
    }

    @Test
    fun withoutACachedConfigTheLinkCannotBeRouted() {
        // No method is called after construction, so both the exclusion read and the failure come
        // from construction alone once the looper drains.
        val viewModel = DeepLinkDispatcherViewModel(CachedAppConfigOrNullUseCase(emptyConfigCache), appLinks)
        ShadowLooper.idleMainLooper()

        assertTrue(exclusionsRead)
        // With no cached config, the routing state is Failure.
        assertEquals(RoutingDataState.Failure, viewModel.routingDataState.value)
    }
}
