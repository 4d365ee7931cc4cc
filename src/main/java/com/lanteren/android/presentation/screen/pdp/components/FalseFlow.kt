/*
 * A cold Flow that, on every collection, emits a single false and then completes.
 */
package com.lanteren.android.presentation.screen.pdp.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FalseFlow : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    collector.emit(false)
  }
}
