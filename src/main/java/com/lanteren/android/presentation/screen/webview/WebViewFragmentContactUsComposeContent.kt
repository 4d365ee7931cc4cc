/*
 * Hosts the contact-us bottom sheet inside the app theme and keeps it in step with the fragment's
 * loadingState flag. When the flag becomes true, the sheet is shown. When the sheet's value
 * changes, its visibility is written back to the flag, which closes the loop. The sheet also
 * receives the fragment's view state and two callbacks built from fragment methods. The
 * method-selection callback uses paddings read from the fragment's binding.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCheckoutLocalProvider
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet

internal class WebViewFragmentContactUsComposeContent(private val fragment: WebViewFragment) {

    @Composable
    fun Content() {
        LVAppDalteTiaTheme {

            // collectAsState recomposes this content whenever the view model emits a new view
            // state; only its contactUsUiModel reaches the sheet.
            val viewState by fragment.accessViewModel().viewState.collectAsState()
            val showContactUsModal by fragment.loadingState.collectAsState()

            val sheetState = rememberLVModalBottomSheetState()
            val nestedSheetState = rememberLVModalBottomSheetState()

            // Paddings are read from the views during composition and are not observed, so a later
            // padding change is picked up only on the next recomposition.
            val topPadding = fragment.accessBinding().run {
                toolbarBinding.root.paddingTop
            }

            val bottomPadding = fragment.accessBinding().run {
                webViewParentContainer.paddingBottom
            }

            // The effect only opens the sheet; a false value does nothing here, and closing is
            // left to the sheet, whose state is then mirrored back below.
            LaunchedEffect(showContactUsModal) {
                if (showContactUsModal) sheetState.show()
            }

            // Mirrors the sheet's visibility back into the fragment's flag.
            LaunchedEffect(sheetState.currentValue) {
                // Writing false after a dismissal resets the flag, so a later true counts as a new
                // value and restarts the effect above.
                fragment.loadingState.value = sheetState.showBottomSheet
            }

            LVCheckoutLocalProvider {
                ContactUsBottomSheet(
                    viewState = viewState.contactUsUiModel,
                    sheetState = sheetState,
                    nestedSheetState = nestedSheetState,
                    onMethodSelected = remember(fragment, topPadding, bottomPadding) {
                        fragment.contactUsMethodHandler(
                            topPadding = topPadding,
                            bottomPadding = bottomPadding
                        )
                    },
                    onContactUsDismiss = remember(fragment) { fragment.contactUsDismissAction() }
                )
            }
        }
    }
}
