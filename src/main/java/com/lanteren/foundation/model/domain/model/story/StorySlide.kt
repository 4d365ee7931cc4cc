/*
 * Required id and title; the other four fields may be null.
 */
package com.lanteren.foundation.model.domain.model.story

data class StorySlide(
    val id: String,
    val title: String,
    val surtitle: String?,
    val description: String?,
    val asset: StoryAsset?,
    val cta: StoryCta?,
)
