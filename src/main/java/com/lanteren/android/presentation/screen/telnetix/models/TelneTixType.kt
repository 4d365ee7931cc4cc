/*
 * Two page kinds, each holding its own string identifier in type.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class TelneTixType(val type: String) {
    IMMERSIVE_ARTICLE(type = "immersive_article"),
    SEO_LANDING_PAGE(type = "seo_landing_page")
}
