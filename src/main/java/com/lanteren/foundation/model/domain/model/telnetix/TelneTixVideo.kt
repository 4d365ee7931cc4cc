/*
 * Video by id and URL with required placeholder and subtitle.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixVideo(
    val id: String,
    val url: String,
    val placeholder: String,
    val subtitle: String
)
