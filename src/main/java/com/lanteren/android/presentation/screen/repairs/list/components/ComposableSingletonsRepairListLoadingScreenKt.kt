/*
 * Caches three composable lambdas for the repair list loading state and exposes them through typed
 * getters. loadingWithContentSlot renders RepairListLoadingScreen fed with loadingContent, whose
 * block draws nothing, while paddedLoadingContent takes PaddingValues and centres a progress
 * indicator.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsRepairListLoadingScreenKt {
    val loadingContent = composableLambdaInstance(
        key = -490387168,
        tracked = false,
        ComposableSingletonsRepairListLoadingScreenKt2,
    )
    val loadingWithContentSlot = composableLambdaInstance(
        key = -596650994,
        tracked = false,
        ComposableSingletonsRepairListLoadingScreenKt3,
    )
    val paddedLoadingContent = composableLambdaInstance(
        key = -1651228329,
        tracked = false,
        ComposableSingletonsRepairListLoadingScreenKt1,
    )

    /**
     * Only this getter yields a three-argument function, taking PaddingValues from the caller
     * before Composer and Int.
     */
    fun getLambda1651228329(): Function3<PaddingValues, Composer, Int, Unit> =
        paddedLoadingContent as Function3<PaddingValues, Composer, Int, Unit>

    fun getLambda490387168(): Function2<Composer, Int, Unit> =
        loadingContent as Function2<Composer, Int, Unit>

    fun getLambda596650994(): Function2<Composer, Int, Unit> =
        loadingWithContentSlot as Function2<Composer, Int, Unit>
}
