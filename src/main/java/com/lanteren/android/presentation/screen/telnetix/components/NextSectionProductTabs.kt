/*
 * A data class wrapping one Boolean, hasTabs, compared and copied by value.
 */
package com.lanteren.android.presentation.screen.telnetix.components

data class NextSectionProductTabs(
    val hasTabs: Boolean,
)
