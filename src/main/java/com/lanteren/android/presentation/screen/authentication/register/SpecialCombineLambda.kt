package com.lanteren.android.presentation.screen.authentication.register

import kotlinx.coroutines.flow.Flow

/** Creates the empty array that holds the latest value of each combined flow. */
class SpecialCombineLambda(
    private val flows: Array<
        Flow<*>
        >) : Function0<Array<Any?>> {
  /**
   * One slot per flow, all null until that flow emits; an empty array yields an empty array.
   */
  public override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
