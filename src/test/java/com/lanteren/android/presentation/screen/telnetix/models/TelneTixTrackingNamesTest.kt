/*
 * Checks how the two TelneTix types map to tracking names. SEO landing pages report as
 * recommendation and swap the given page name for seo_landing_page. Articles keep the given name
 * there but take the fixed name fashion_show_article for the fashion show, and an article's
 * content type is feed_article.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import org.junit.Assert.assertEquals
import org.junit.Test

class TelneTixTrackingNamesTest {

    @Test
    fun seoLandingPagesReportAsRecommendationsWhileArticlesKeepTheirNames() {
        val article = TelneTixType.IMMERSIVE_ARTICLE
        val seo = TelneTixType.SEO_LANDING_PAGE

        assertEquals(listOf("immersive_article", "recommendation"), listOf(article, seo).map { it.getTrackingType() })
        assertEquals(listOf("look_1", "seo_landing_page"), listOf(article, seo).map { it.withSeoPageName("look_1") })
        // The fashion-show name is the other way round: the article gets the fixed name.
        assertEquals(listOf("fashion_show_article", "look_1"), listOf(article, seo).map { it.withFashionShowName("look_1") })
        assertEquals(AdditionalProperty.ContentType("feed_article"), article.toContentType())
    }
}
