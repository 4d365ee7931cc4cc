/*
 * Immutable value holding one place suggestion: its id, title and description.
 */
package com.lanteren.foundation.model.domain.model.place

data class PlaceAutocomplete(val id: String, val title: String, val description: String)
