/*
 * Tests the A/B test and user-property analytics use cases against a recording analytics wrapper,
 * where hits and properties collect whatever the use cases send. The A/B test builds a config
 * holding four campaigns and a repository whose assignment answers differ per campaign. It runs
 * the use case once and compares the collected hits, in order, with the expected list.
 */
package com.lanteren.android.domain.usecase.analytics

import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.config.AbTest
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsUseCasesTest {

    /**
     * The wrapper below fills this in call order. JUnit creates a fresh instance for each test, so
     * every test starts with empty lists.
     */
    private val hits = mutableListOf<Hit>()
    private val properties = mutableListOf<UserProperty.WebViewUserProperty>()
    private val wrapper = object : AnalyticsWrapperRepository {
        override fun trackHitWrapper(inAppDispatch: InAppDispatch, hit: Hit) {
            hits += hit
        }
        override fun flushWrapperHits() = Unit
        override fun setWrapperUserProperty(property: UserProperty.WebViewUserProperty) {
            properties += property
        }
        override fun initializeAnalytics(inAppDispatch: InAppDispatch, appConfig: AppConfig, isSensorDataFeatureEnabled: Boolean, isFirebaseAnalyticsFeatureEnabled: Boolean) = Unit
        override suspend fun getAppInstanceId(): String? = null
        override fun isInitialized() = true
    }
    /**
     * A dagger.Lazy written as a lambda that always hands back the same recording wrapper.
     */
    private val lazyWrapper = Lazy<AnalyticsWrapperRepository> { wrapper }

    @Test
    fun abTestHitsNameTheSingleFlagOrTheControlVariant() {
        // Traced: "matched" is assigned and has one flag, so its hit names "newHome". "missed" is
        // not assigned and gets "controlvariant". "several" has two flags and "failing" gets a
        // failed assignment, and neither of them produces a hit.
        val tests = listOf(
            AbTest("matched", listOf("newHome"), 50),
            AbTest("missed", listOf("newCart"), 50),
            AbTest("several", listOf("a", "b"), 50),
            AbTest("failing", listOf("c"), 50),
        )
        val config = appConfigWith().also {
            // abTestList is written by reflection because appConfigWith leaves it unset.
            AppConfig::class.java.getDeclaredField("abTestList").apply { isAccessible = true }.set(it, tests)
        }
        val configs = object : AppConfigRepository {
            override suspend fun clearAppConfig() = Result.success(Unit)
            override fun getAppConfigOrNullFromCache() = config
            override suspend fun getAppConfig(revision: Long, awsRegion: String) = Result.success(config)
            // Only "failing" gets a failed Result; every other campaign counts as assigned exactly
            // when its key is "matched".
            override suspend fun getAbTestAssignment(region: String, abTest: AbTest) = when (abTest.campaignKey) {
                "failing" -> Result.failure(IllegalStateException("no assignment"))
                else -> Result.success(abTest.campaignKey == "matched")
            }
            override suspend fun isFeatureFlagActiveInAbTest(appConfig: AppConfig, region: String, token: String) = Result.success(false)
        }
        val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
        runBlocking {
            // The same dispatch use case feeds both the A/B use case and SendHitUseCase.
            SendAbTestAnalyticsUseCase(dispatch, RequireCachedAppConfigUseCase(configs), SendHitUseCase(dispatch, lazyWrapper), configs)()
        }
        assertEquals(
            listOf(Hit.ABTestHit(campaignKey = "matched", variantId = "newHome"), Hit.ABTestHit(campaignKey = "missed", variantId = "controlvariant")),
            hits,
        )
    }

    @Test
    fun contactIdGoesOutAsTheSalesforceIdProperty() {
        runBlocking { SetUserPropertyUseCase(lazyWrapper)("0031x") }
        // The contact id is sent unchanged under the property name "sf_id".
        assertEquals(listOf(UserProperty.WebViewUserProperty("sf_id", "0031x")), properties)
    }
}
