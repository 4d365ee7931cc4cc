package com.lanteren.foundation.model.domain.model.spotlight

/**
 * Represents a Spotlight, a collection of slides.
 *
 * @property id Identifier of the spotlight.
 * @property slides List of spotlight slides.
 */
public data class Spotlight(
    val id: String,
    val slides: List<SpotlightSlide>
)
