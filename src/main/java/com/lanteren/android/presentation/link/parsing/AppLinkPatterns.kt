/*
 * Holds the compiled regular expressions that recognise web link paths for product details,
 * product lists, stories, recommendations, store mode, appointment creation and the homepage. It
 * also checks whether a URL is a video call link. Path words in several languages are either
 * joined into one alternation or turned into one pattern per word, so each language variant is
 * recognised by the same capture groups.
 */
package com.lanteren.android.presentation.link.parsing

import android.net.Uri
import com.lanteren.android.presentation.extensions.getBrandSubdomain
import java.util.regex.Pattern

object AppLinkPatterns {

    private val productPathWords: List<String> = listOf(
        "products",
        "productos",
        "produits",
        "produtos",
        "produkte",
        "prodotti",
    )

    /**
     * Group 1 is the product path word. Group 2 is a run of uppercase letters and digits that must
     * end the path, followed by a query or the end of the string. For example,
     * "/produits/sac-noir/AB12?x=1" gives group 2 "AB12", while a final segment "ab12" does not
     * match there.
     */
    private val pdpRegex: String = "/(${productPathWords.joinToString("|")})/.*/([A-Z0-9]+)(?:\\?|$)"
    private val recommendationPathWords: List<String> = listOf(
        "recommendations",
        "suggestions",
        "vorschlage",
        "sugerencias",
        "recomendacoes",
        "recomendaciones",
        "suggerimenti",
    )

    /**
     * Each word becomes its own pattern, and group 1 captures the one segment after it; for
     * "/suggestions/abc/def" that is "abc".
     */
    private val recommendationPatternStrings: List<String> = recommendationPathWords.map { pathWord -> "/$pathWord/([^/]+)" }
    private val storyPathWords: List<String> = listOf(
        "stories",
        "histoires",
        "historias",
        "geschichten",
        "momenti-lv",
        "reportagens",
    )

    private val legalPaths: List<String> = listOf(
        "/legal-mentions",
        "/mentions-legales",
        "/legal-mentions-general",
    )
    internal val homepagePattern = Pattern.compile("/homepage")
    /**
     * Group 1 is the list id after "N-", made of letters, digits and hyphens.
     */
    internal val PLP_PATTERN: Pattern = Pattern.compile("/_/N-([a-zA-Z0-9-]+)")
    internal val PDP_PATTERN: Pattern = Pattern.compile(pdpRegex)
    internal val STORY_COMPILED_PATTERNS: List<Pattern> = storyPathWords.map { pathWord -> Pattern.compile("/$pathWord/([^/]+)") }
    internal val RECOMMENDATIONS_COMPILED_PATTERNS: List<Pattern> = recommendationPatternStrings.map { regex -> Pattern.compile(regex) }
    /**
     * Group 1 and group 2 are the two segments that follow "storemode".
     */
    internal val storeModePattern = Pattern.compile("/storemode/([^/]+)/([^/]+)")
    internal val appointmentCreatePattern = Pattern.compile("/app/myappointments/create")

    @JvmStatic
    fun isVideoCallUrl(url: String): Boolean {
        // Returns true only for the https scheme combined with a brand subdomain, as returned by
        // getBrandSubdomain, equal to "videocall".
        val uri = Uri.parse(url)
        return uri.scheme == "https" &&
            uri.getBrandSubdomain() == "videocall"
    }
}
