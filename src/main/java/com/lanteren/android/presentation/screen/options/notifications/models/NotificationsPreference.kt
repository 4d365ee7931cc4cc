/*
 * Holds one toggle row: title and optional subtitle string resources, checked state, and whether a
 * divider follows it.
 */
package com.lanteren.android.presentation.screen.options.notifications.models

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class NotificationsPreference(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int? = null,
    val isChecked: Boolean = false,
    val hasBottomDivider: Boolean = false
)
