/*
 * Closed set of two grid layout choices, Regular and Staggered, for exhaustive when checks.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.models

sealed interface GridModes {
    object Regular : GridModes
    object Staggered : GridModes
}
