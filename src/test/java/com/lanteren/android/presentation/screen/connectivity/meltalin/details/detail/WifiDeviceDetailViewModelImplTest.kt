/*
 * Builds WifiDeviceDetailViewModelImpl on the real GetMeltaLinFaqUseCase and
 * RequireCachedConnectedObjectsConfigUseCase, with an in-memory config repository and a reflection
 * proxy in place of MeltaLinRepository. The proxy answers getTrunkSpeakers with a single FAQ
 * category and rejects every other method. The test loads the FAQ once with a cached config and
 * once with none, lets the background work post back to the main looper, and checks the first
 * LiveData holds the category while the second stays null.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail

import com.lanteren.android.domain.repository.ConnectedObjectsConfigRepository
import com.lanteren.android.domain.repository.MeltaLinRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.meltalin.GetMeltaLinFaqUseCase
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WifiDeviceDetailViewModelImplTest {

    /**
     * The one expected category, compared by equality against what the view model publishes.
     */
    private val pairing = FaqCategory("F1", "Pairing", null, listOf(FaqItem("How to pair?", "Hold the button.")))

    private fun viewModel(cached: ConnectedObjectsConfig?) = WifiDeviceDetailViewModelImpl(
        GetMeltaLinFaqUseCase(
            RequireCachedConnectedObjectsConfigUseCase(object : ConnectedObjectsConfigRepository {
                // Both getters return the same value, so the outcome doesn't depend on which one
                // the use case calls.
                override suspend fun getConnectedObjectsConfigFromCache(): Result<ConnectedObjectsConfig?> = Result.success(cached)
                override suspend fun getConnectedObjectsConfig(configRevision: Long, cacheKey: String): Result<ConnectedObjectsConfig?> = Result.success(cached)
                override suspend fun clearConnectedObjectsConfig(): Result<Unit> = Result.success(Unit)
            }),
            Proxy.newProxyInstance(MeltaLinRepository::class.java.classLoader, arrayOf(MeltaLinRepository::class.java)) { _, method, _ ->
                if (method.name == "getTrunkSpeakers") listOf(pairing) else throw UnsupportedOperationException(method.name)
            } as MeltaLinRepository,
        )
    )

    /**
     * Makes five rounds of a 50 ms sleep followed by draining the main looper, giving about 250 ms
     * for background coroutines to post their results.
     */
    private fun settle() = repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

    @Test
    fun theSpeakerFaqComesFromTheCachedConfigAndAMissingConfigLeavesItEmpty() {
        val loaded = viewModel(ConnectedObjectsConfig(version = "7")).apply { loadMeltaLinFaq() }
        // Without a cached config, the use case never reaches the repository, and the FAQ value is
        // left unset rather than set to an empty list.
        val noConfig = viewModel(null).apply { loadMeltaLinFaq() }
        settle()

        assertEquals(listOf(pairing), loaded.meltaLinFaq.value)
        assertNull(noConfig.meltaLinFaq.value)
    }
}
