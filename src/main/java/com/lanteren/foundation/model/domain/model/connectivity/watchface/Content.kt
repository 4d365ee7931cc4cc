/*
 * Holds the optional text, video, subtitle and placeholder strings and the top and bottom asset
 * lists for a watchface.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watchface

/**
 * Every property defaults to null, so Content() with no arguments is valid and any subset may be
 * given.
 */
data class Content(
    val assetVideoplaceholder: String? = null,
    val assetBottom: ArrayList<String>? = null,
    val assetHowToGet: String? = null,
    val assetHowToGetSubtitles: String? = null,
    val assetText: String? = null,
    val assetTop: ArrayList<String>? = null,
    val assetVideo: String? = null,
    val assetVideoSubtitles: String? = null
)
