package com.lanteren.foundation.model.domain.model.appointment

data class PhoneNumber(
    val prefix: String,
    val regionCodeIso31661Alpha2: String,
    val number: String,
) {
    /**
     * Returns the number with its prefix, dropping a leading "0".
     * A number already starting with "+" is returned as is.
     */
    override fun toString(): String {
        // A blank number yields an empty string, so the prefix is never shown alone.
        if (number.isBlank()) return ""
        return when {
            // An international number already carries its own prefix and is kept whole.
            number.startsWith("+") -> number
            // Only one leading zero is dropped: with prefix "+33", "0612345678" becomes
            // "+33612345678".
            number.startsWith("0") -> prefix + number.substring(1)
            else -> prefix + number
        }
    }
}
