/*
 * Titled tutorial entry wrapping one Video; title and video are non-null.
 */
package com.lanteren.foundation.model.domain.model.connectivity.common

data class Tutorial(
    val title: String,
    val video: Video
)
