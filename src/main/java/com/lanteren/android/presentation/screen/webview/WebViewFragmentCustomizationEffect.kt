/*
 * When the sheet is visible, records a tracking event that matches the fragment's customization
 * type and then shows the bottom sheet. When it is not visible, it does nothing.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.compose.runtime.State
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType

internal class WebViewFragmentCustomizationEffect(
    private val fragment: WebViewFragment,
    private val sheetState: LVModalBottomSheetState,
    private val visible: State<Boolean>,
) {

    /**
     * The visibility state is read at call time, so the caller decides when this check runs.
     */
    operator fun invoke() {
        if (visible.value) {
            when (fragment.customizationType) {
                CustomizationType.MONOGRAM -> fragment.viewModel
                    .trackWebViewEvent(WebViewTrackingUiModel.OnMyMonogramWebViewBottomSheetOpenEvent)

                CustomizationType.ENGRAVING -> fragment.viewModel
                    .trackWebViewEvent(WebViewTrackingUiModel.OnEngravingWebViewBottomSheetOpenEvent)

                CustomizationType.HOTSTAMPING -> fragment.viewModel
                    .trackWebViewEvent(WebViewTrackingUiModel.OnHotstampingWebViewBottomSheetOpenEvent)

                CustomizationType.PERFUME_ENGRAVING -> fragment.viewModel
                    .trackWebViewEvent(WebViewTrackingUiModel.OnPerfumeEngravingWebViewBottomSheetOpenEvent)

                // NO_CUSTOMIZATION records no event, but the sheet is still shown below.
                CustomizationType.NO_CUSTOMIZATION -> Unit
            }
            // show() runs after the tracking call, so the event is recorded before the sheet
            // opens.
            sheetState.show()
        }
    }
}
