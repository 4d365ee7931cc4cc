package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Determines whether a feature is available in the associated application.
 * 
 * This use case checks various conditions to determine if a feature should be enabled,
 * including:
 * - Remote feature flags (via the configs)
 * - User onboarding completion status
 * - Pre-production only features
 * 
 * @property determineFeatureStatusFromConfigsUseCase Use case to check feature status from configs
 * @property userPreferencesRepository Repository for accessing user preferences and onboarding state
 * @property buildConfigProvider Provider for accessing build configuration
 */
class IsFeatureAvailableUseCase @Inject constructor(
    private val determineFeatureStatusFromConfigsUseCase: DetermineFeatureStatusFromConfigsUseCase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * Checks if a feature is available based on all criteria.
     * 
     * Evaluation order:
     * 1. Checks the configs - required for all features
     * 2. If the feature is pre-production only, returns whether this is a pre-production build
     * 3. For [Feature.KEEP_ALL] and [Feature.SNEAKERS], requires onboarding completion
     * 4. Otherwise, returns true
     * @param feature The feature to check
     * @return `true` if the feature should be displayed to the user
     */
    suspend fun isAvailable(feature: Feature): Boolean {
        // The config check runs first and short-circuits, so a feature disabled remotely returns
        // false before the onboarding state is ever read.
        var isFeatureState =
            determineFeatureStatusFromConfigsUseCase.run(feature)
        if (!isFeatureState) return false

        // Read for every feature that passes the config check, even though only the two
        // onboarding-gated features use the value.
        val isOnboardingCompleted = userPreferencesRepository.isOnboardingCompleted()
        isFeatureState =
            if (feature.isPreprodOnly) {
                // Pre-production-only features are available only in a pre-production build.
                buildConfigProvider.isPreprodFlavor()
            } else if (feature == Feature.KEEP_ALL || feature == Feature.SNEAKERS) {
                // These two features stay hidden until onboarding is completed, even when the
                // config enables them.
                isOnboardingCompleted
            } else {
                true
            }
        return isFeatureState
    }

    /**
     * Checks if all of the provided features are available.
     * 
     * This is a blocking operation that should only be used in specific contexts
     * where coroutines cannot be used. Prefer [isAvailable] in coroutine contexts.
     * 
     * @param featureTagArray Array of features to check
     * @return `true` if every feature is available
     */
    fun isAnyAvailableBlocking(
        vararg featureTagArray: Feature
    ): Boolean = runBlocking {
        // Despite the name, this requires every feature to be available, and it stops at the first
        // unavailable one. An empty array returns true.
        featureTagArray.all { feature ->
            isAvailable(feature)
        }
    }

    /**
     * Checks if a set of features are available.
     * 
     * @param featureTags Array of features to check (varargs)
     * @param isAnyAvailable If `true`, returns `true` if at least one feature is available.
     *        If `false`, returns `true` only if all features are available.
     * @return `true` based on the evaluation mode specified
     */
    suspend fun checkFeaturesAvailable(
        vararg featureTags: Feature,
        isAnyAvailable: Boolean = false
    ): Boolean =
        if (!isAnyAvailable) // Check ALL of them.
            /**
             * With no features passed, the all-mode returns true and the any-mode returns false,
             * and each mode stops at the first deciding result.
             */
            featureTags.all { isAvailable(it) }
        else // Check ANY of them.
            featureTags.any { isAvailable(it) }

    @JvmName("checkFeatureArrayAvailable")
    suspend fun checkFeaturesAvailable(featuresIds: Array<Feature>, isAnyAvailable: Boolean): Boolean =
        checkFeaturesAvailable(*featuresIds, isAnyAvailable = isAnyAvailable)
}
