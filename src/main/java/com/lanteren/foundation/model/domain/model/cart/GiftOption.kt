package com.lanteren.foundation.model.domain.model.cart

sealed interface GiftOption {
    /**
     * Keeps the raw message; derived values are computed once at construction.
     */
    class Message(val message: String) : GiftOption {
        /**
         * Only leading and trailing whitespace is removed here; inner line breaks stay.
         */
        val finalMessage = message.trim()

        // Collapses every run of whitespace (including line breaks) into a single space
        val noBreaksMessage = message.replace(Regex("\\s+"), " ")
    }

    /**
     * Blank and None are distinct choices, so neither can stand for the other.
     */
    object Blank : GiftOption
    object None : GiftOption
}
