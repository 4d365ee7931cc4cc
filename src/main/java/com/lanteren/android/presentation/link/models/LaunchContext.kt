package com.lanteren.android.presentation.link.models

/**
 * Context in which a link is received.
 *
 *  * [Cold]: the app is starting.
 *
 *  * [Warm]: the app is already running; carries the [LinkRoutingData] used to route the link.
 */
public sealed interface LaunchContext {
    /**
     * A singleton with no payload, since a starting app has no routing data yet.
     */
    public data object Cold : LaunchContext
    public data class Warm(val routingData: LinkRoutingData) : LaunchContext
}
