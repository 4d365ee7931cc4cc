/*
 * Refreshes the ArCore once for each configurationFlow emission and ignores the emitted value.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.arcore.ArCore

suspend fun collectConfiguration(activity: ProductArActivity, core: ArCore) {
    activity.configurationFlow.collect { core.refresh() }
}
