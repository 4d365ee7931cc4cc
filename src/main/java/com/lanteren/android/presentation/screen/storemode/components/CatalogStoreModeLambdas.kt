/*
 * Each property stores one call to an invoke-operator object from this package as a composable
 * lambda value. The three with a LazyItemScope receiver fit lazy list item slots, and the others
 * take no receiver.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas shared by the store mode catalog.
 */
internal object CatalogStoreModeLambdas {

    val dragHandleLambda: @Composable () -> Unit = { DragHandleLambda() }

    /**
     * Forwards the lambda's own LazyItemScope receiver and the item index to StickyHeaderLambda.
     */
    val stickyHeaderLambda: @Composable LazyItemScope.(Int) -> Unit = { index -> StickyHeaderLambda(this, index) }

    val wishlistCardLambda: @Composable LazyItemScope.() -> Unit = { WishlistCardLambda() }

    val wishlistCardHeaderLambda: @Composable LazyItemScope.() -> Unit = { WishlistCardHeaderLambda() }

    val dividerLambda: @Composable () -> Unit = { DividerLambda() }

    val dividerLambdaTwo: @Composable () -> Unit = { DividerLambdaTwo() }
}
