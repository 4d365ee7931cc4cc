/*
 * Groups titled slides under a key, with a favicon URL.
 */
package com.lanteren.foundation.model.domain.model.story

data class Story(
    val key: String,
    val title: String,
    val faviconUrl: String,
    val slides: List<StorySlide>,
)
