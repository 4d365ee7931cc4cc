/* Stand-in for the app's servers (see StandInServer): the home feed and the editorial pages its items open. */
package com.lanteren.standin

import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import kotlinx.serialization.json.jsonObject

internal fun StandInServer.editorialRoutes() {
    // The home feed: its sections' items open the pages below by the id in their link.
    route("GET", "/api/publication/v2/feed") { ok(data("editorial-feed.json")) }

    // Each kind of page by its id (a landing page, which the catalog API serves, by its slug), from the kind's data file.
    mapOf(
        "publication/stories" to "editorial-stories.json",
        "publication/v2/portals" to "editorial-portals.json",
        "publication/v2/spotlights" to "editorial-spotlights.json",
        "publication/immersive-articles" to "editorial-articles.json",
        "catalog/landing-pages" to "editorial-landing-pages.json",
    ).forEach { (path, file) ->
        route("GET", "/api/$path/([^/]+)") { request ->
            data(file).jsonObject[request.params[0]]?.let { ok(it) } ?: notFound()
        }
    }
}
