/*
 * Immutable state of the engraving screen. evaluateJS is a bit mask of EvaluateJS requests that
 * the WebView update reads to decide which scripts to run. Defaults start loading, with no
 * requests and no selections.
 */
package com.lanteren.android.presentation.screen.sylalix.model

import com.lanteren.android.presentation.screen.sylalix.SylaLixInformationData

data class SylaLixViewState(
    val isLoading: Boolean = true,
    val listOfFont: List<SylaLixInformationData> = emptyList(),
    val listOfSize: List<SylaLixInformationData> = emptyList(),
    val removeJavaScript: Boolean = false,
    val selectedFont: String? = null,
    val evaluateJS: Int = 0,
    val selectedSize: String? = null,
    val desiredText: String = "",
    val charLimit: Int = 0,
    val engravingInvalidText: Boolean = false,
    val shareOnDoing: Boolean = false,
    val isSylaLixSymbolsEnabled: Boolean = false
)
