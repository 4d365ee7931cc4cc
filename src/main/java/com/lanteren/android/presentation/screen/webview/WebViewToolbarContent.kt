/*
 * Draws the web view toolbar's contact-us icon in the app theme, but only when the view model's
 * state allows opening contact us. Taps go to the fragment's contact and mini-cart handlers.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCheckoutLocalProvider
import com.lanteren.android.presentation.contact.compose.ContactUsIcon

internal class WebViewToolbarContent(private val fragment: WebViewFragment) {

    @Composable
    operator fun invoke() {
        LVAppDalteTiaTheme {
            val viewState = fragment.viewModel.viewState.collectAsState()

            // These paddings are plain View reads, not Compose state, so they are taken once per
            // recomposition, and a later change alone does not refresh the values passed to
            // openMiniCart.
            val top = fragment.binding.toolbar.root.paddingTop
            val bottom = fragment.binding.bottomContainer.paddingBottom

            if (viewState.value.contactUsUiModel.canOpenContactUs) {
                LVCheckoutLocalProvider {
                    ContactUsIcon(
                        modifier = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                        contactUsUiModel = viewState.value.contactUsUiModel,
                        onContactUsClicked = fragment::goToContactUs,
                        onMiniCartClicked = { fragment.openMiniCart(top, bottom) }
                    )
                }
            }
        }
    }
}
