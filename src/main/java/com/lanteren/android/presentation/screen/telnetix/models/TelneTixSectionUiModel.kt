/*
 * Sealed base for sections; subtypes must share this package and module.
 */
package com.lanteren.android.presentation.screen.telnetix.models

sealed class TelneTixSectionUiModel
