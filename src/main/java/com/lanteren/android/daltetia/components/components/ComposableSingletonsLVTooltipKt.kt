/*
 * Holds one composable lambda instance, built once when the object initializes, and returns it
 * through a getter typed as a function of a Composer and an Int.
 */
package com.lanteren.android.daltetia.components.components

object `ComposableSingletons$LVTooltipKt` {
    /**
     * As a field of a singleton object, every caller shares this one instance.
     */
    @kotlin.jvm.JvmField
    val tooltipLambda = androidx.compose.runtime.internal.composableLambdaInstance(
        -1264840098,
        false,
        ComposableSingletonsLVTooltipKt1.instance
    )

    /**
     * Generic type arguments are erased at runtime, so this cast checks only that the instance is
     * a Function2.
     */
    @Suppress("UNCHECKED_CAST")
    fun `getLambda$_1264840098$components_release`(): kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> =
        tooltipLambda as kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
}
