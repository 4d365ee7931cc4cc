/*
 * Describes the JSON shape of a wall response for Gson: an optional event, a feed list and a
 * preferences flag, each mapped by its SerializedName key. Every field is nullable, so a missing
 * key leaves null rather than failing, and callers must check each value before use.
 */
package com.lanteren.android.data.net.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All three parameters default to null, so Kotlin also emits a no-argument constructor for this
 * class.
 */
data class WallCardsDto(
    @SerializedName("event") val event: Event? = null,
    @SerializedName("feed") val feed: List<FeedItem>? = null,
    @SerializedName("has_preferences") val hasPreferences: Boolean? = null,
) {
    /**
     * Carries the deadline twice, as a Long and as a separate string, and unlike the other two
     * classes gives its parameters no defaults.
     */
    data class Event(
        @SerializedName("id") val id: Int?,
        @SerializedName(value = "title",) val title: String?,
        @SerializedName("deadline") val deadline: Long?,
        @SerializedName("deadline_date") val deadlineDate: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("link") val link: String?,
    )

    /**
     * Holds fields for many kinds of item in one flat shape, with type read from the payload. Here
     * deadline is a Date, so how it parses depends on the Gson instance's date handling, unlike
     * Event's Long.
     */
    data class FeedItem(
        @SerializedName("date") val date: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("index") val index: Int? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("deadline") val deadline: Date? = null,

        @SerializedName("article_id") val articleId: Int? = null,

        @SerializedName("video") val video: String? = null,

        @SerializedName("sku") val sku: String? = null,

        @SerializedName("skus") val skus: List<String>? = null,

        @SerializedName("guide_id") val guideId: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("color") val color: String? = null,

        @SerializedName("watchface_id") val watchfaceId: String? = null,

        @SerializedName("link") val link: String? = null,
    )
}
