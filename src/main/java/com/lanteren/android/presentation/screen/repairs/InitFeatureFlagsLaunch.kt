/*
 * Launch-time entry point that delegates to initFeatureFlags.
 */
package com.lanteren.android.presentation.screen.repairs

internal suspend fun RepairViewModelImpl.initFeatureFlagsOnLaunch() {
    initFeatureFlags()
}
