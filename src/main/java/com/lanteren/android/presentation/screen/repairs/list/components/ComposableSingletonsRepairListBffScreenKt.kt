/*
 * Holds nine shared composable lambdas for the repair list screen and hands them out through typed
 * getters. Each val wraps a block object with composableLambdaInstance once, when the object is
 * first used, and every getter returns that same instance cast to the function shape its caller
 * invokes. Five getters return three-argument functions taking a Modifier or LazyItemScope, then
 * Composer and Int; four return two-argument functions taking only Composer and Int.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/**
 * Kotlin cannot verify these generic casts of ComposableLambda, so this annotation silences the
 * warning, and an arity mismatch would surface only when the returned function is invoked.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsRepairListBffScreenKt {
    /**
     * Each holder pairs an integer key with a block object and passes tracked = false; it is built
     * once, so all callers share the instance.
     */
    val lazyItemContent = composableLambdaInstance(
        key = -942928218,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKt5,
    )
    val modifierContentA = composableLambdaInstance(
        key = 891156371,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKtLambda891156371_1,
    )
    val composerContentA = composableLambdaInstance(
        key = 1769313735,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKtLambda1769313735_1,
    )
    val modifierContentD = composableLambdaInstance(
        key = -657759288,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKt4,
    )
    val composerContentB = composableLambdaInstance(
        key = -1064389356,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKt1,
    )
    val modifierContentB = composableLambdaInstance(
        key = 562681925,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKtLambda562681925_1,
    )
    val composerContentC = composableLambdaInstance(
        key = -1636648583,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKt3,
    )
    val modifierContentC = composableLambdaInstance(
        key = 809644076,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKtLambda809644076_1,
    )
    val composerContentD = composableLambdaInstance(
        key = -1389686432,
        tracked = false,
        ComposableSingletonsRepairListBffScreenKt2,
    )

    /**
     * Each getter name carries its key's digits without the sign and returns the field whose key
     * matches, here cast with a Modifier first argument.
     */
    fun getLambda657759288(): Function3<Modifier, Composer, Int, Unit> =
        modifierContentD as Function3<Modifier, Composer, Int, Unit>

    fun getLambda1769313735(): Function2<Composer, Int, Unit> =
        composerContentA as Function2<Composer, Int, Unit>

    fun getLambda891156371(): Function3<Modifier, Composer, Int, Unit> =
        modifierContentA as Function3<Modifier, Composer, Int, Unit>

    fun getLambda562681925(): Function3<Modifier, Composer, Int, Unit> =
        modifierContentB as Function3<Modifier, Composer, Int, Unit>

    fun getLambda1064389356(): Function2<Composer, Int, Unit> =
        composerContentB as Function2<Composer, Int, Unit>

    fun getLambda1636648583(): Function2<Composer, Int, Unit> =
        composerContentC as Function2<Composer, Int, Unit>

    /**
     * This getter alone types the first argument as LazyItemScope, so it fits item content inside
     * a lazy list.
     */
    fun getLambda942928218(): Function3<LazyItemScope, Composer, Int, Unit> =
        lazyItemContent as Function3<LazyItemScope, Composer, Int, Unit>

    fun getLambda809644076(): Function3<Modifier, Composer, Int, Unit> =
        modifierContentC as Function3<Modifier, Composer, Int, Unit>

    fun getLambda1389686432(): Function2<Composer, Int, Unit> =
        composerContentD as Function2<Composer, Int, Unit>
}
