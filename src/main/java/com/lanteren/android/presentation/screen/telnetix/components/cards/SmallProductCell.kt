/*
 * Sealed marker type; its implementations must live in this package and module.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

sealed interface SmallProductCell
