/*
 * Screen style whose constants fix insets handling: CATALOG consumes them, SEARCH does not.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

enum class PSPStyle(val consumeInsets: Boolean) {
    CATALOG(true),
    SEARCH(false),
}
