/*
 * Holds the settings screen's state as one immutable value. All defaults are false or empty
 * models, so `SettingsViewState()` gives a not-loading starting state that is changed through
 * `copy`.
 */
package com.lanteren.android.presentation.screen.options.settings.models

import androidx.compose.runtime.internal.StabilityInferred

import com.lanteren.android.presentation.screen.mylv.models.UserConsentsUiModel

/**
 * `userConsents` and `tmpConsents` each default to their own `UserConsentsUiModel()` and can
 * change independently. The locale flags are separate booleans, and nothing here stops several
 * from being true together.
 */
@StabilityInferred(parameters = 0)
data class SettingsViewState(
    val isLoading: Boolean = false,
    val userConsents: UserConsentsUiModel = UserConsentsUiModel(),
    val tmpConsents: UserConsentsUiModel = UserConsentsUiModel(),
    val shouldDisplayGcm: Boolean = false,
    val isEligibleToGcm: Boolean = false,
    val isConsentBySmsEnabled: Boolean = false,
    val isZenberixEnabled: Boolean = false,
    val isEuropeanLocale: Boolean = false,
    val isCnLocale: Boolean = false,
    val isCcpaLocale: Boolean = false,
    val isCanadaFrenchLocale: Boolean = false,
    val isUserHasSavedPhoneNumber: Boolean = false,
)
