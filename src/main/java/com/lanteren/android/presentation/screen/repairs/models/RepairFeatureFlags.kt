/*
 * Groups the on/off switches for repair features; each switch stays off unless the caller sets it.
 */
package com.lanteren.android.presentation.screen.repairs.models

data class RepairFeatureFlags(
    val isTutorialEnabled: Boolean = false,
    val isRepairInteractionEnabled: Boolean = false,
    val isRepairCreationEnabled: Boolean = false,
    val isRepairCancellationReasonEnabled: Boolean = false,
    val isShippedFromEhubEnabled: Boolean = false,
)
