/*
 * Nested data classes hold one page of a stories listing: each article carries its media,
 * chapters, an introduction video and links to related articles. Every property is nullable and
 * defaults to null, so a field left unset stays null rather than failing, and each reader must
 * handle null.
 */
package com.lanteren.android.data.net.dto

/**
 * Lists are typed with nullable elements, so code that reads them has to skip null entries as well
 * as a null list.
 */
data class StoriesDto(
    val success: Boolean? = null,
    val user_has_preferences: Boolean? = null,
    val totalPages: Int? = null,
    val articles: List<ArticlesItem?>? = null,
) {

    data class ArticlesItem(
        val date: String? = null,
        val short_description: String? = null,
        val is_promoted: Boolean? = null,
        val category_label: String? = null,
        val category_url: String? = null,
        val media_list: List<MediaListItem?>? = null,
        val chapters: List<ChaptersItem?>? = null,
        val introduction_video: IntroductionVideo? = null,
        val remoteId: String? = null,
        val title: String? = null,
        val url: String? = null,
        val image_article: String? = null,
        val articleId: Int? = null,
        val special_behaviour: String? = null,
        val categoryId: Int? = null,
        val full_text: String? = null,
        val intro: String? = null,
        val category_color: String? = null,
        val related_articles: List<RelatedArticlesItem?>? = null,
        val id: Int? = null,
        val scannable_images: List<String?>? = null,
    ) {

        /**
         * A related article is held only as an id and a thumb, not as a nested ArticlesItem, so
         * showing more of it needs a separate lookup by id.
         */
        data class RelatedArticlesItem(
            val thumb: String? = null,
            val id: Int? = null,
        )

        data class IntroductionVideo(
            val share_subject: String? = null,
            val share_text: String? = null,
            val subtitle_url: String? = null,
            val video_url: String? = null,
            val preview_image: String? = null,
            val share_url: String? = null,
            val title: String? = null,
        )

        /**
         * The type is a plain String rather than an enum, so any value is kept as it is.
         */
        data class ChaptersItem(
            val chapter_tag: String? = null,
            val skus: List<String?>? = null,
            val chapter_title: String? = null,
            val type: String? = null,
            val video_url: String? = null,
            val subtitle_url: String? = null,
            val instagram_url: String? = null,
            val instagram_tag: String? = null,
        )

        /**
         * The type is a free String, as in ChaptersItem, so values the app does not handle pass
         * through unchanged.
         */
        data class MediaListItem(
            val imageAlt: String? = null,
            val imageTitle: String? = null,
            val type: String? = null,
            val url: String? = null,
            val preview_image: String? = null,
            val subtitle_url: String? = null,
        )

    }
}
