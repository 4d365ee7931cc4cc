/*
 * Holds an empty composable and a wrapper that shows AddressEmptyScreen with it and a no-op
 * callback.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.runtime.Composable

object ComposableSingletonsAddressEmptyScreenKt {
    internal val lambda1: @Composable () -> Unit = {
    }
    internal val lambda2: @Composable () -> Unit = {
        AddressEmptyScreen(lambda1, {})
    }
}
