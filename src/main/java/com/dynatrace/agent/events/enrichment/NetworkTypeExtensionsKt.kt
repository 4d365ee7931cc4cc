/*
 * Maps each NetworkType to a fixed lowercase label, for example ETHERNET to wired, OTHER to
 * unknown and NONE to unavailable.
 */
package com.dynatrace.agent.events.enrichment

import com.dynatrace.agent.common.connectivity.NetworkType

internal fun NetworkType.toNetworkTypeName(): String = when (this) {
    NetworkType.WIFI -> "wifi"
    NetworkType.CELLULAR -> "cell"
    NetworkType.ETHERNET -> "wired"
    NetworkType.OTHER -> "unknown"
    NetworkType.NONE -> "unavailable"
}
