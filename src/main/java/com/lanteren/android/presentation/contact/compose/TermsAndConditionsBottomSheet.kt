/*
 * Renders a bottom sheet with a title from a string resource and an empty content slot. The
 * caller's modifier gets extra bottom padding from the theme spacing scale, so the sheet only
 * resolves its spacing inside LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.contact.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun TermsAndConditionsBottomSheet(
    modifier: Modifier = Modifier,
) {
    // The padding is added after the caller's own modifier chain, and the empty content lambda
    // leaves the title as the only visible text.
    LVCustomBottomSheetContent(
        modifier = modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing40),
        title = stringResource(CoreR.string.csc_contact_bottomsheet_chat_title_optout),
        content = { },
    )
}

/**
 * Preview needs LVAppDalteTiaTheme around the sheet because the spacing is read from the theme.
 */
@Composable
@Preview
private fun TermsAndConditionsBottomSheetStateBottomSheetPreview() {
    LVAppDalteTiaTheme {
        TermsAndConditionsBottomSheet()
    }
}
