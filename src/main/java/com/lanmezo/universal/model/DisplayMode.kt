/*
 * Closed set of three singleton modes, each tagged with a fixed lowercase string.
 */
package com.lanmezo.universal.model

sealed class DisplayMode (val value: String) {
    object None : DisplayMode("none")
    object Mandatory : DisplayMode("mandatory")
    object Optional : DisplayMode("optional")
}
