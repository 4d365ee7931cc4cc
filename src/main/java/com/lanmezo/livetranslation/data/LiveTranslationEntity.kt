/*
 * Holds live-translation caption and language settings parsed by Gson, with every field nullable
 * so that keys missing from the JSON arrive as null, and a companion holding default colors,
 * caption height and sentence timeout.
 */
package com.lanmezo.livetranslation.data

import com.google.gson.annotations.SerializedName

internal data class LiveTranslationEntity(
    @SerializedName("live_translation")
    val liveTranslation: Int?,

    @SerializedName("caption_display_mode")
    val captionDisplayMode: String?,

    @SerializedName("caption_font_size")
    val captionFontSize: String?,

    @SerializedName("caption_height")
    val captionHeight: Int?,

    @SerializedName("caption_sentence_timeout")
    val captionSentenceTimeout: Long?,

    @SerializedName("caption_colors")
    val captionColors: List<String>?,

    @SerializedName("attendee_language")
    val attendeeLanguage: String?,

    @SerializedName("guest_language")
    val guestLanguage: String?,

    @SerializedName("attendee_language_mode")
    val attendeeLanguageMode: String?,

    @SerializedName("guest_language_mode")
    val guestLanguageMode: String?,

    @SerializedName("transcript_history")
    val transcriptHistory: Int?
) {
    /**
     * These defaults are separate from the nullable fields, and nothing in this class applies them
     * to those fields.
     */
    companion object {
        /**
         * Four colors written as #RRGGBB hex strings.
         */
        val DefaultColors = listOf("#FFFF00", "#00FFFF", "#FF00FF", "#FFFFFF")
        const val DefaultCaptionHeight = 50
        const val DefaultSentenceTimeOut = 5000L
    }
}
