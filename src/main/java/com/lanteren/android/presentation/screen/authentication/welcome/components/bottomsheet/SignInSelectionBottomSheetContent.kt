/*
 * Builds the body of a sign-in choice bottom sheet: a column holding two full-width buttons, a
 * secondary-styled one with the Google icon above a primary-styled email one. Taps are not handled
 * here; each button calls the lambda the caller passes in, so sign-in and navigation logic stay
 * with the caller.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Keeps no state of its own and hands both callbacks straight to the buttons' onClick without
 * wrapping them.
 */
@Composable
fun SignInSelectionBottomSheetContent(
    continueWithGoogleClicked: () -> Unit,
    continueWithEmailClicked: () -> Unit,
) {
    // The column sits in the shared bottom sheet content slot, and its children are spaced
    // spacing8 apart by spacedBy, not by padding.
    LVCustomBottomSheetContent(
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
                horizontalAlignment = Alignment.Start
            ) {
                // Each button gets its own semantics ID string, so the two stay apart when looked
                // up by ID.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .withSemanticsId("mylvAuthentication_google_button"),
                    configuration = LVAppDalteTiaTheme.buttons.secondary,
                    text = stringResource(CoreR.string.mylv_authent_native_google_cta_continue_with_google),
                    icon = LVAppDalteTiaTheme.icons.google,
                    onClick = continueWithGoogleClicked
                )
                // Only this last button has bottom padding of spacing24, which leaves room below
                // the sheet's content.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = LVAppDalteTiaTheme.spacings.spacing24,
                        )
                        .withSemanticsId("mylvAuthentication_email_button"),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.mylv_authent_native_apple_cta_continue_email),
                    onClick = continueWithEmailClicked
                )
            }
        }
    )
}

@Preview
@Composable
private fun SignInSelectionBottomSheetContentPreview() {
    // The theme wrapper is needed because the content reads spacings, button styles and icons from
    // LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        SignInSelectionBottomSheetContent(
            continueWithGoogleClicked = {},
            continueWithEmailClicked = {},
        )
    }
}
