/*
 * Preview of the filled cart screen, built from the mock cart, a null argument, the empty
 * reinsurance state and handlers that do nothing.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.screen.cart.mocks.nativeCartMock
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl

/**
 * The lambdas with two and three ignored parameters match the arity of those slots, and the two
 * handler objects fill separate item id callbacks.
 */
internal val NativeCartFilledScreenPreview: @Composable () -> Unit = {
    val cartState = nativeCartMock

    NativeCartFilledScreen(
        Modifier,
        cartState,
        null,
        ReinsuranceViewModelImpl.ReinsuranceState.Empty,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        { _, _, _ -> },
        ItemExpandedNoOpHandler,
        ItemCollapsedNoOpHandler,
        {},
        {},
        {}
    )
}
