/*
 * Reads three repair feature flags and writes their enabled values into the featureFlags state in
 * a single update.
 */
package com.lanteren.android.presentation.screen.repairs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.initFeatureFlags(repairViewModel: RepairViewModelImpl) = with(repairViewModel) {
    featureFlags.update {
        // copy changes only these three fields, so other flags such as isShippedFromEhubEnabled
        // keep their current values.
        it.copy(
            isRepairCancellationReasonEnabled =
                getFeatureFlag(FeatureName.FFI_REPAIR_CANCELLED_BY_USER_ON_GOING).enabledValue,
            isDynamicRepairUpdateEnabled = getFeatureFlag(FeatureName.FFI_REPAIR_DYNAMIC_UPDATE_ON_BANNER).enabledValue,
            isAbvRepairWarningCenterEnabled = getFeatureFlag(FeatureName.FFI_ABV_REPAIRS_WARNING_CENTED).enabledValue,
        )
    }
}
