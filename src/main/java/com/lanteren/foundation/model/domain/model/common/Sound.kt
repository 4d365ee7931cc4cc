/*
 * Holds a sound's id, its URL and a duration as a Long.
 */
package com.lanteren.foundation.model.domain.model.common

data class Sound(val id: String, val url: String, val duration: Long)
