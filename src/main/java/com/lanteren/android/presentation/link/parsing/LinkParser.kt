/*
 * Turns a deep link Uri into a ParsedLink by choosing a branch on the host and then reading path
 * segments or query parameters. A null result means the host is unknown or a segment that the
 * branch requires is missing. Only the WEBVIEW and STORY hosts depend on another object, the web
 * link builder. Every other branch builds its ParsedLink from the Uri alone.
 */
package com.lanteren.android.presentation.link.parsing

import android.net.Uri
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.link.builder.WebAppLinkBuilder
import com.lanteren.android.presentation.link.models.ParsedLink
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import javax.inject.Inject

class LinkParser @Inject constructor(
    val linkClassifier: LinkClassifier,
    val passAppLinkConverter: PassAppLinkConverter,
    val environmentProvider: EnvironmentProvider,
    private val webAppLinkBuilder: WebAppLinkBuilder,
) {
    companion object {
        private val pdpPattern = AppLinkPatterns.PDP_PATTERN
        private val plpPattern = AppLinkPatterns.PLP_PATTERN
        private val storyPatterns = AppLinkPatterns.STORY_COMPILED_PATTERNS
    }

    /**
     * Parses [uri] into a [ParsedLink].
     *
     * Returns `null` when the URI does not match any known deep link.
     */
    fun parse(uri: Uri): ParsedLink? =
        when {
            // The first path segment is the story id; a native story link with no path gives null.
            uri.host == DeepLink.NATIVE_STORY.host ->
                uri.pathSegments.getOrNull(0)?.let { ParsedLink.NativeStory(it) }

            uri.host == DeepLink.PORTAL_SLIDER.host ->
                uri.pathSegments.getOrNull(0)?.let { ParsedLink.PortalSlider(it) }

            // Yields null when the builder cannot build a web link from the Uri.
            uri.host == DeepLink.WEBVIEW.host || uri.host == DeepLink.STORY.host ->
                webAppLinkBuilder.buildWebLink(uri)?.let { ParsedLink.WebView(it) }

            uri.host == DeepLink.STORELOCATOR.host -> ParsedLink.StoreLocator

            uri.host == DeepLink.CONNECTED.host ->
                uri.pathSegments.firstOrNull()?.let { ParsedLink.Connectivity(it) }

            uri.host == DeepLink.CATALOG.host ||
                uri.host == DeepLink.CATEGORY.host ||
                uri.host == DeepLink.CATALOG_MEN.host ||
                uri.host == DeepLink.CATALOG_WOMEN.host ||
                uri.host == DeepLink.CATALOG_PRODUCT.host ->
                when (uri.host) {
                    // The catalog host carries the kind of target in its first path segment.
                    DeepLink.CATALOG.host ->
                        uri.pathSegments?.getOrNull(0)?.let { section ->
                            when (section) {
                                // The second segment is the id; for example, a catalog link whose
                                // path is "<product>/123" gives CatalogProduct("123"), and a
                                // missing id gives null.
                                DeepLink.CATALOG_PRODUCT.host ->
                                    uri.pathSegments.getOrNull(1)?.let { ParsedLink.CatalogProduct(it) }

                                DeepLink.CATEGORY.host ->
                                    uri.pathSegments.getOrNull(1)?.let { ParsedLink.CatalogCategory(it) }

                                // The whole Uri is passed on, so its query parameters stay
                                // available.
                                DeepLink.PRODUCT_LIST.host -> ParsedLink.CatalogProductList(uri)

                                else -> ParsedLink.CatalogSection(
                                    section,
                                    uri.pathSegments.getOrNull(1),
                                    uri.pathSegments.getOrNull(2),
                                )
                            }
                        }

                    // On their own hosts, product and category take the id from the first segment
                    // rather than the second.
                    DeepLink.CATALOG_PRODUCT.host ->
                        uri.pathSegments.getOrNull(0)?.let { ParsedLink.CatalogProduct(it) }

                    DeepLink.CATEGORY.host ->
                        uri.pathSegments.getOrNull(0)?.let { ParsedLink.CatalogCategory(it) }

                    // The host itself is used as the section, and the next two segments, either of
                    // which may be null, follow it.
                    DeepLink.CATALOG_MEN.host, DeepLink.CATALOG_WOMEN.host ->
                        ParsedLink.CatalogSection(
                            uri.host ?: "",
                            uri.pathSegments.getOrNull(0),
                            uri.pathSegments.getOrNull(1),
                        )

                    else -> null
                }

            uri.host == DeepLink.FEED.host ||
                uri.host == DeepLink.FEED_DISCOVER.host ||
                uri.host == DeepLink.FEED_FOR_YOU.host -> {
                // The plain feed host gives a null key, so no particular tab is requested.
                val tabKey = when (uri.host) {
                    DeepLink.FEED_DISCOVER.host -> FeedTab.DISCOVER.key
                    DeepLink.FEED_FOR_YOU.host -> FeedTab.FOR_YOU.key
                    DeepLink.FEED.host -> null
                    else -> return null
                }
                ParsedLink.Feed(tabKey)
            }

            uri.host == DeepLink.EXPLORE.host -> {
                val parsedLink =
                    when (uri.pathSegments.firstOrNull()) {
                        // An immersive article segment keeps the whole Uri. An explore link with
                        // no path gives BareExplore, and any other first segment gives null.
                        DeepLink.IMMERSIVE_ARTICLE.host -> ParsedLink.TelneTix(uri)
                        null -> ParsedLink.BareExplore
                        else -> null
                    }
                parsedLink
            }

            uri.host == DeepLink.PRIVACY.host -> ParsedLink.Privacy
            uri.host == DeepLink.PREFERENCE_CENTER.host -> ParsedLink.PreferenceCenter
            uri.host == DeepLink.AUTHENTICATE.host -> {
                // Only an exact first segment "google" selects the Google variant; any other path,
                // or none, gives plain Authenticate.
                val isGoogle =
                    uri.pathSegments.firstOrNull() == "google"
                if (isGoogle) {
                    ParsedLink.AuthenticateGoogle
                } else {
                    ParsedLink.Authenticate
                }
            }

            uri.host == DeepLink.SERVICES.host -> {
                // Both segments must appear in this order. Any other path on the services host,
                // including an empty one, falls back to Services.
                val isRepairCreate =
                    uri.pathSegments.getOrNull(0) == DeepLink.REPAIR_SECTION.host &&
                        uri.pathSegments.getOrNull(1) == DeepLink.REPAIR_CREATE.host
                if (isRepairCreate) {
                    ParsedLink.RepairCreate
                } else {
                    ParsedLink.Services
                }
            }

            uri.host == DeepLink.REPAIR_SECTION.host -> {
                // Unlike the services host, the repair host has no fallback, so any path other
                // than the create segment gives null.
                val isRepairCreate = uri.pathSegments.firstOrNull() == DeepLink.REPAIR_CREATE.host
                if (isRepairCreate) {
                    ParsedLink.RepairCreate
                } else {
                    null
                }
            }

            uri.host == DeepLink.MY_APPOINTMENTS.host -> {
                // The value of the first query parameter, when not blank, is passed on as the token.
                val token =
                    uri.queryParameterNames.firstOrNull()?.let { name ->
                        uri.getQueryParameter(name)?.takeIf { it.isNotBlank() }
                    }
                // The token is null when there are no query parameters or when the first one's
                // value is blank.
                ParsedLink.Appointments(token)
            }

            uri.host == DeepLink.ORDER_CONFIRMATION.host -> {
                // Passes on the `ret_url` query parameter.
                val retUrl = uri.getQueryParameter("ret_url")
                // retUrl is null when the parameter is absent.
                ParsedLink.OrderConfirmation(retUrl)
            }

            // Any host not matched above gives null.
            uri.host == DeepLink.CART.host -> ParsedLink.Cart

            else -> null
        }

}
