/*
 * Pairs a required configuration with sections, which default to an empty list.
 */
package com.lanteren.foundation.model.domain.model.sydavia

data class SydaVia(
    val configuration: SydaViaConfiguration,
    val sections: List<SydaViaSection> = emptyList()
)
