/*
 * Declares an empty sealed marker type, so its implementations must share this module and package.
 */
package com.lanteren.android.presentation.screen.orders.models

public sealed interface OrderReturnBottomSheet
