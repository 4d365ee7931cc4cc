package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.Immutable

/**
 * Main configuration class for LV SegmentedControl component.
 *
 * @param default Configuration for the segmented control
 * @param invert Configuration for the inverted segmented control
 */
@Immutable
public data class LVSegmentedControls(
    val default: SegmentedControlConfiguration,
    val invert: SegmentedControlConfiguration,
)
