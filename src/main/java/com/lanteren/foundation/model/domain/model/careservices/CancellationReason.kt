/*
 * Holds a cancellation reason as an identifier paired with its description text.
 */
package com.lanteren.foundation.model.domain.model.careservices

data class CancellationReason (
        val id : String,
        val description : String
)
