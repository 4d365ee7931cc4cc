/*
 * Shared test doubles for the domain use cases: a fixed French dispatch, an AppConfig assembled by
 * reflection, and in-memory repositories with fixed answers. FakeAppConfigs serves a cached config
 * and records every A/B flag question in asked. determineFeatureStatus and featureAvailability
 * wire the real feature-status and feature-availability use cases onto these fakes. They pass the
 * same FakeAppConfigs both as the cache source and as the repository, so a test only has to build
 * the configs and read the result.
 */
package com.lanteren.android.domain

import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.SharedPreferencesRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.model.domain.model.config.AbTest
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.config.CyleTraConfig
import com.lanteren.foundation.model.domain.model.config.VatIncludedConfig
import com.lanteren.foundation.model.domain.model.config.FeaturesConfig
import com.lanteren.foundation.model.domain.model.dispatch.BoLocaleId
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.environment.Environment
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState

/** Test doubles for the repositories the domain use cases read their dispatch, config and flags from. */
val frenchDispatch = InAppDispatch(
    id = InAppDispatch.Id("fr_FR"),
    dispatchLocale = DispatchLocale(languageCode = LanguageCode.FRENCH, regionCode = RegionCode.FRANCE, regionGroup = null),
    boLocaleId = BoLocaleId("fr_FR"),
    resourceLocale = ResourceLocale.FRANCE,
    order = 0,
    displayName = "France",
    name = "france",
    isECommerce = true,
    flagUrl = null,
)

/** Sets featuresConfig and the non-null sections view models read at construction; the rest stays unset. */
fun appConfigWith(flags: FeaturesConfig = FeaturesConfig()): AppConfig {
    val config = withoutConstructor<AppConfig>()
    // The keys are Java field names looked up with getDeclaredField, which sees only fields
    // declared on AppConfig itself. A renamed property therefore fails here at run time with
    // NoSuchFieldException, and isAccessible is what lets private fields be written.
    mapOf(
        "featuresConfig" to flags,
        "cyleTraConfig" to CyleTraConfig(null, null, null, null, "", null, null, "", null, null, null),
        "displayVatIncludedLabel" to VatIncludedConfig(product = false, orderReview = false),
    ).forEach { (name, value) -> AppConfig::class.java.getDeclaredField(name).apply { isAccessible = true }.set(config, value) }
    return config
}

/**
 * Every cache read returns cached. getAppConfig always fails, so use cases built on these fakes
 * only ever see the cached config; abAnswer defaults to a failure.
 */
class FakeAppConfigs(val cached: AppConfig?, val abAnswer: Result<Boolean> = Result.failure(IllegalStateException())) : AppConfigRepository {
    /**
     * Holds one entry per flag question, in the form "$region $token"; region "eu" with token "t"
     * records "eu t".
     */
    val asked = mutableListOf<String>()
    override suspend fun clearAppConfig() = Result.success(Unit)
    override fun getAppConfigOrNullFromCache() = cached
    override suspend fun getAppConfig(revision: Long, awsRegion: String) = Result.failure<AppConfig>(UnsupportedOperationException())
    /**
     * Every A/B assignment is answered false.
     */
    override suspend fun getAbTestAssignment(region: String, abTest: AbTest) = Result.success(false)
    override suspend fun isFeatureFlagActiveInAbTest(appConfig: AppConfig, region: String, token: String): Result<Boolean> {
        asked += "$region $token"
        return abAnswer
    }
}

class FakeDispatches(val current: InAppDispatch? = frenchDispatch) : InAppDispatchRepository {
    /**
     * A null current makes this throw IllegalStateException through error, while
     * getUserInAppDispatchOrNull below simply returns null.
     */
    override fun getDispatch() = current ?: error("No user in-app dispatch")
    override suspend fun overrideUserInAppDispatchId(id: String) = Result.success(Unit)
    override suspend fun cleanUserInAppDispatch() = Result.success(Unit)
    override suspend fun saveUserInAppDispatch(inAppDispatch: InAppDispatch) = Result.success(Unit)
    /**
     * Ignores the list and returns current.
     */
    override suspend fun getUserInAppDispatchOrNull(list: List<DispatchArea>) = current
}

/**
 * Only the onboarding flag varies; every getter returns null and every setter does nothing.
 */
class FakeUserPreferences(val onboarded: Boolean = true) : UserPreferencesRepository {
    override fun getContactId(): String? = null
    override fun getUserId(): String? = null
    override fun getEnvironment(): Environment? = null
    override fun getOnboardingState(): OnboardingState? = null
    override fun getAccessToken(): String? = null
    override fun setOnboardingState(state: OnboardingState) = Unit
    override fun clearPreferences() = Unit
    override fun isOnboardingCompleted() = onboarded
    override fun setContactId(contactId: String) = Unit
}

/**
 * Reports no inbox items and ignores both actions.
 */
object NoSharedPreferences : SharedPreferencesRepository {
    override fun requestLocationUpdate() = Unit
    override fun markInboxRead() = Unit
    override fun hasInboxItems() = false
}

/**
 * Behaves as a release build that is not the preprod flavor.
 */
object NoBuildConfig : BuildConfigProvider {
    override val isRelease = true
    override fun isPreprodFlavor() = false
}

/**
 * The same configs object is passed twice, once wrapped for cache reads and once as the repository
 * for A/B questions, so one fake controls both the cached config and the A/B answers.
 */
fun determineFeatureStatus(configs: FakeAppConfigs, dispatch: InAppDispatch? = frenchDispatch) = DetermineFeatureStatusFromConfigsUseCase(
    GetUserInAppDispatchOrNullUseCase(FakeDispatches(dispatch)), CachedAppConfigOrNullUseCase(configs), configs, NoSharedPreferences, NoBuildConfig,
)

/**
 * This always uses frenchDispatch, because the dispatch argument of determineFeatureStatus is left
 * at its default.
 */
fun featureAvailability(configs: FakeAppConfigs, onboarded: Boolean = true) =
    IsFeatureAvailableUseCase(determineFeatureStatus(configs), FakeUserPreferences(onboarded), NoBuildConfig)
