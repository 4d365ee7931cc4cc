package com.lanteren.android.presentation.link.models

/**
 * Data used to decide which target a link should route to.
 *
 * @property excludedAppLinks App links excluded from forwarding to the current flow.
 * @property storeLocatorUrl URL of the store locator.
 */
public data class LinkRoutingData(
    val excludedAppLinks: Set<String>,
    val storeLocatorUrl: String,
)
