package com.lanteren.android.presentation.screen.options.legaltext

import com.lanteren.android.presentation.screen.options.legaltext.models.LegalTextViewState
import com.lanteren.android.presentation.screen.options.models.OptionsTrackingUiModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Legal text is fixed at creation; the only action the screen sends back is analytics.
 */
interface LegalTextViewModel {

    val viewState: StateFlow<LegalTextViewState>

    fun trackOptionsEvent(hit: OptionsTrackingUiModel)

    // The text is fixed, so leaving the screen changes nothing here.
    fun onBackPressed() {}
}
