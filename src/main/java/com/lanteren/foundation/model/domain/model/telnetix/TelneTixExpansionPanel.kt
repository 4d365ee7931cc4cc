/*
 * Holds a title and a description as one immutable value.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixExpansionPanel(
    val title: String,
    val description: String
)
