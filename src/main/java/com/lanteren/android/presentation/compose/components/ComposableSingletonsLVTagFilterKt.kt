/*
 * Exposes the tag filter lambda instance held by another object, for reuse.
 */
package com.lanteren.android.presentation.compose.components

object ComposableSingletonsLVTagFilterKt {
    val tagFilterLambda = ComposableSingletonsLVTagFilterKt1.instance
}
