/*
 * Required title with an optional surtitle, null unless supplied.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

data class FeedTitlesUiModel(
    val title: String,
    val surtitle: String? = null
)
