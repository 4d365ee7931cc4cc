package com.lanteren.foundation.model.domain.model.osa

/**
 * A store an appointment can be booked in, named by its store id.
 */
data class OSAStore(
    val id: String,
)
