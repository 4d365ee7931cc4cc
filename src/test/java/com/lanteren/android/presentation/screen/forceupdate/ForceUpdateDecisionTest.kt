/*
 * Checks when ShouldUpdateAppUseCase and ShouldUpdateOsUseCase ask for an update. It feeds them a
 * hand-written version cache and a fixed installed app version.
 */
package com.lanteren.android.presentation.screen.forceupdate

import com.lanteren.android.domain.repository.AppVersionProvider
import com.lanteren.android.domain.repository.ConfigsVersionRepository
import com.lanteren.android.domain.usecase.config.ShouldUpdateAppUseCase
import com.lanteren.android.domain.usecase.config.ShouldUpdateOsUseCase
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checks the splash screen turns into ForceUpdateAppVersion / ForceUpdateOsVersion. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateDecisionTest {

    /**
     * Both getters serve the same result. getConfigsVersion unwraps it with !!, so a cached null
     * comes out as null only through getConfigsVersionFromCache.
     */
    private fun cache(result: Result<ConfigsVersion?>) = object : ConfigsVersionRepository {
        override suspend fun clearConfigsVersion() = Result.success(Unit)
        override suspend fun getConfigsVersion() = result.map { it!! }
        override suspend fun getConfigsVersionFromCache() = result
    }

    /**
     * Only the last authorized app version and the minimum OS version vary between cases. Every
     * other field is fixed.
     */
    private fun version(lastAuthorized: Int, minOs: Int) =
        ConfigsVersion(1, 1, "", lastAuthorized, null, minOs, null, null)

    private fun shouldUpdateApp(installed: Int, cached: Result<ConfigsVersion?>) = runBlocking {
        ShouldUpdateAppUseCase(cache(cached), object : AppVersionProvider {
            override fun getCurrentAppVersion() = installed
        })()
    }

    @Test
    fun anInstalledVersionBelowTheLastAuthorizedOneMustUpdate() {
        // Installed version 100 is below the authorized 101, so an update is required. At 101 it
        // is not, so the comparison is strict.
        assertEquals(true, shouldUpdateApp(100, Result.success(version(101, 0))).getOrThrow())
        assertEquals(false, shouldUpdateApp(101, Result.success(version(101, 0))).getOrThrow())
        // Nothing cached yet: no forced update; a failing cache stays a failure (retry popup).
        assertEquals(false, shouldUpdateApp(1, Result.success(null)).getOrThrow())
        assertTrue(shouldUpdateApp(1, Result.failure(IOException("disk"))).isFailure)

        // A minimum OS of Int.MAX_VALUE is above any SDK level, so an update is required. A
        // minimum of 21 is met by the SDK the test runs on.
        val osTooOld = runBlocking { ShouldUpdateOsUseCase(cache(Result.success(version(0, Int.MAX_VALUE))))() }
        val osFine = runBlocking { ShouldUpdateOsUseCase(cache(Result.success(version(0, 21))))() }
        assertEquals(true, osTooOld.getOrThrow())
        assertEquals(false, osFine.getOrThrow())
    }
}
