package com.lanteren.foundation.model.domain.extensions

// The characters a speaker or room name may not hold (the set the speaker helpers strip).
private val deniedCharacters = Regex("[\\\\:;,/%`]")

/**
 * True when the text holds a character a speaker or room name may not hold.
 */
fun String.containsDeniedCharacters(): Boolean = deniedCharacters.containsMatchIn(this)
