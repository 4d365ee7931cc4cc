/*
 * Holds a title and a URL string, both required and non-null.
 */
package com.lanteren.foundation.model.domain.model.story

data class StoryCta(
    val title: String,
    val url: String,
)
