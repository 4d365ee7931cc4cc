/*
 * Shows the confirmation sheet before the dispatch country is changed. Layout comes from
 * LVGenericBottomSheetContent, which gets localized title, description and yes/no labels. The
 * sheet holds no state of its own: the caller passes both click handlers and decides what each
 * button does, including whether the sheet closes.
 */
package com.lanteren.android.presentation.screen.options.dispatch.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun DispatchBottomSheet(
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
) {

    // Confirming a dispatch country change empties the cart; yes confirms, no cancels.
    LVGenericBottomSheetContent(
        title = stringResource(id = CoreR.string.dispatch_country_change_title),
        description = stringResource(id = CoreR.string.dispatch_country_will_empty_cart),
        primaryButtonText = stringResource(id = CoreR.string.button_yes),
        onPrimaryButtonClick = onConfirmClick,
        secondaryButtonText = stringResource(id = CoreR.string.button_no),
        onSecondaryButtonClick = onCancelClick,
    )
}

/**
 * Preview-only entry point with no-op handlers, so tapping either button in the preview does
 * nothing.
 */
@Preview
@Composable
private fun DispatchBottomSheetPreview() {

    // Wrapping in the app theme makes the preview render the sheet with the same styling the app
    // uses.
    LVAppDalteTiaTheme {
        DispatchBottomSheet(
            onConfirmClick = {},
            onCancelClick = {}
        )
    }
}
