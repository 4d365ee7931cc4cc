/*
 * A cold Flow of bottom-sheet actions: each collection receives PdpBottomSheetAction.VtoConsent
 * exactly once, and then the flow completes.
 */
package com.lanteren.android.presentation.screen.pdp.components

import com.lanteren.android.presentation.screen.pdp.PdpBottomSheetAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VtoConsentFlow : Flow<PdpBottomSheetAction> {

  override suspend fun collect(collector: FlowCollector<PdpBottomSheetAction>) {
    collector.emit(PdpBottomSheetAction.VtoConsent)
  }
}
