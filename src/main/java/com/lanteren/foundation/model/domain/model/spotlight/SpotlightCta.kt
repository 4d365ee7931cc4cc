package com.lanteren.foundation.model.domain.model.spotlight

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * Represents a Call to Action element in the spotlight.
 *
 * @property title Label of the CTA.
 * @property link Link this CTA leads to.
 */
public data class SpotlightCta(
    val title: String,
    val link: ValmeFen
)
