/*
 * Initializes analytics by gathering the user's in-app dispatch, the cached app config and two
 * feature-availability flags, then passing them to the wrapper repository in a single
 * initializeAnalytics call. The repository is resolved lazily, on the first invoke rather than at
 * injection. Any exception thrown by these lookups propagates before initializeAnalytics is
 * reached.
 */
package com.lanteren.android.domain.usecase.analytics

import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.Lazy
import javax.inject.Inject

class InitAnalyticsUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val analyticsWrapperRepositoryProvider: Lazy<AnalyticsWrapperRepository>,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {
    suspend operator fun invoke() {
        val analyticsWrapperRepository = analyticsWrapperRepositoryProvider.get()
        val dispatch = requireUserInAppDispatchUseCase()
        val appConfig = requireCachedAppConfigUseCase.getAppConfig()
        // The two features are checked separately: sensors-data availability feeds the sensor-data
        // flag and Google Analytics availability feeds the Firebase flag.
        val sensorsDataAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.SENSORS_DATA_ENABLED_STATUS)
        val googleAnalyticsAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.GOOGLE_ANALYTICS)

        analyticsWrapperRepository.initializeAnalytics(
            inAppDispatch = dispatch,
            appConfig = appConfig,
            isSensorDataFeatureEnabled = sensorsDataAvailable,
            isFirebaseAnalyticsFeatureEnabled = googleAnalyticsAvailable,
        )
    }
}
