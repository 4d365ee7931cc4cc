/*
 * A video's id, url, placeholder and subtitle, all of them required strings.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class TelneTixVideoUiModel(
    val id: String,
    val url: String,
    val placeholder: String,
    val subtitle: String
)
