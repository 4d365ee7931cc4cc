/*
 * Renders the customization screen's Compose layer. Inside the app theme it routes system back to
 * the fragment and reruns an effect whenever the fragment's error state changes. It also shows a
 * cancel-confirmation bottom sheet while the sheet state asks for it. The fragment owns the
 * callbacks and the error flow; this class only wires them to the UI.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.pdp.bottomsheet.CancelProductCustomizationBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.launch

internal class CustomizationComposeContent(private val fragment: WebViewFragment) {

    @Composable
    operator fun invoke() {
        LVAppDalteTiaTheme {
            val errorState = fragment.errorState.collectAsState()
            BackHandler(onBack = fragment::onBackPressed)
            val customizationState = rememberLVModalBottomSheetState()
            // Keyed on the current error value, so each new error cancels the running effect and
            // starts customizationEffect again with the same sheet state.
            LaunchedEffect(key1 = errorState.value) {
                customizationEffect(fragment, customizationState, errorState)
            }
            if (customizationState.showBottomSheet) {
                LVModalBottomSheet(
                    headerTitle = stringResource(id = CoreR.string.my_monogram_bottomsheet_configurator_title),
                    onDismiss = fragment::closeBottomSheet,
                    state = customizationState
                ) {
                    CancelProductCustomizationBottomSheet(
                        title = stringResource(id = CoreR.string.my_monogram_bottomsheet_configurator_subtitle),
                        subtitle = stringResource(id = CoreR.string.my_monogram_bottomsheet_configurator_text),
                        onConfirmation = fragment::onBackPressed,
                        onDismiss = {
                            fragment.lifecycleScope.launch {
                                // hide() is a suspend call, so the dismiss lambda launches it in
                                // the fragment's lifecycle scope, which cancels it if the fragment
                                // is destroyed.
                                customizationState.hide()
                            }
                        }
                    )
                }
            }
        }
    }
}
