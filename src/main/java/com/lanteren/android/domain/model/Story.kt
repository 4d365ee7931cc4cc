/*
 * Immutable domain model of a story, holding its text fields, an optional experience kind, an
 * optional introduction video, and ordered lists of related items, chapters and media. Chapter and
 * Media are sealed hierarchies, so a when over them can be exhaustive without an else branch.
 */
package com.lanteren.android.domain.model

data class Story(
        val id: Int,
        val url: String,
        val image: String,
        val intro: String,
        val title: String,
        val text: String,
        val category: String,
        val experience: Experience?,
        val isPromoted: Boolean,
        val introductionVideo: Chapter.Video?,
        val related: List<Related>,
        val chapters: List<Chapter>,
        val medias: List<Media>
) {

    enum class Experience {
        UNICEF,
        PERFUME
    }

    data class Related(
            val id: Int,
            val image: String
    )

    /**
     * Chapter.Video is also the type of introductionVideo, so the intro slot and a chapter entry
     * share one video shape.
     */
    sealed class Chapter {
        data class Video(
                val title: String,
                val url: String,
                val subtitleUrl: String,
                val disclosure: String
        ) : Chapter()

        data class Product(
                val title: String,
                val products: List<String>,
                val disclosure: String
        ) : Chapter()

        data class Instagram(
                val title: String,
                val url: String,
                val hashtag: String,
                val disclosure: String
        ) : Chapter()
    }

    sealed class Media {
        data class Picture(val pictureUrl: String) : Media()
        /**
         * Unlike Chapter.Video, this video carries a preview picture alongside its movie URL and
         * has no title or disclosure.
         */
        data class Video(val pictureUrl: String, val movieUrl: String, val subtitleUrl: String) : Media()
    }
}
