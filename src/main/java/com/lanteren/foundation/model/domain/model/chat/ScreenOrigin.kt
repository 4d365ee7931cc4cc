/*
 * Screens a chat can be opened from, each paired with a text label.
 */
package com.lanteren.foundation.model.domain.model.chat

enum class ScreenOrigin(val origin: String) {
    HOME("Home"),
    OTHER("Other"),
    CHECKOUT("Checkout"),
}
