/*
 * Groups three accessibility flags, each off by default.
 */
package com.lanteren.android.presentation.model.common

data class A11ySettings(
    val isAutoplayDisabled: Boolean = false,
    val isContrastEnhanced: Boolean = false,
    val isNavigationSimplified: Boolean = false
)
