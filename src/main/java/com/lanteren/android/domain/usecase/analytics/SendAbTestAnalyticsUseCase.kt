/*
 * Reports A/B test assignments to analytics. For each A/B test in the cached app config, it asks
 * the config repository whether the user's dispatch region is assigned to that test, then sends an
 * ABTestHit carrying the resulting variant. Tests are handled one after another, and a failed
 * assignment lookup skips that test without sending a hit.
 */
package com.lanteren.android.domain.usecase.analytics

import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.extensions.nullIfEmpty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import javax.inject.Inject

class SendAbTestAnalyticsUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val sendEventUseCase: SendHitUseCase,
    private val appConfigRepository: AppConfigRepository,
) {
    suspend operator fun invoke() {
        val dispatch = requireUserInAppDispatchUseCase()
        // A null test list ends the call without sending anything.
        val abTestList = requireCachedAppConfigUseCase.getAppConfig().abTestList ?: return

        for (test in abTestList) {
            appConfigRepository.getAbTestAssignment(dispatch.dispatchRegionCode.value, test)
                .onSuccess { matches ->
                    val variantId = when {
                        // Only tests with exactly one flag can produce a hit. A match reports that
                        // flag and a miss reports the control variant; for example, flags ["b"]
                        // with matches=false sends "controlvariant". Tests with zero or several
                        // flags send nothing.
                        test.featureFlagList.size == 1 ->
                            if (matches) {
                                test.featureFlagList[0]
                            } else {
                                Constant.CONTROL_VARIANT
                            }
                        else -> null
                    }?.nullIfEmpty() ?: return@onSuccess

                    val hit = Hit.ABTestHit(
                        campaignKey = test.campaignKey,
                        variantId = variantId,
                    )
                    sendEventUseCase(hit)
                }
        }
    }

    private companion object {
        private object Constant {
            const val CONTROL_VARIANT = "controlvariant"
        }
    }
}
