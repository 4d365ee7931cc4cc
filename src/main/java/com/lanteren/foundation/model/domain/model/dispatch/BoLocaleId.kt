package com.lanteren.foundation.model.domain.model.dispatch

/**
 * Locale key of the back office for a dispatch, sent as the "locale" query parameter.
 */
@JvmInline
value class BoLocaleId(val value: String) {
    override fun toString(): String = value
}
