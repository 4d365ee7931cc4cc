/*
 * Shows a debug bottom sheet with the text form of a social login model and two full-width
 * buttons, one to copy and one to continue. It keeps no state of its own: the caller passes the
 * model and both callbacks, and decides what copying and continuing do. A preview renders it with
 * a default model and empty callbacks.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.toDebugString
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The model is shown through toDebugString(true), and the result is the sheet's only text.
 */
@Composable
internal fun GoogleSignInDebugBottomSheetContent(
    socialLoginUiModel: SocialLoginUiModel,
    onCopyToClipboardClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    LVCustomBottomSheetContent(
        title = "Debug Social Sign In",
    ) {
        // Puts spacing8 between the text and each button and aligns them to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = socialLoginUiModel.toDebugString(true),
                style = LVAppDalteTiaTheme.typography.headingS,
            )
            LVButton(
                modifier = Modifier.fillMaxWidth(),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = "Copy to clipboard",
                onClick = onCopyToClipboardClick,
            )
            // Only this last button gets spacing24 of bottom padding, which leaves space below it
            // at the foot of the sheet.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                configuration = LVAppDalteTiaTheme.buttons.secondary,
                text = stringResource(CoreR.string.cta_continue),
                onClick = onContinueClick,
            )
        }
    }
}

/**
 * Renders the sheet with a default SocialLoginUiModel() and callbacks that do nothing.
 */
@Composable
@Preview
private fun GoogleSignInDebugModeBottomSheetContentPreview() {
    // The content reads spacings, typography and buttons from LVAppDalteTiaTheme, so the preview
    // is wrapped in that theme.
    LVAppDalteTiaTheme {
        GoogleSignInDebugBottomSheetContent(
            socialLoginUiModel = SocialLoginUiModel(),
            onCopyToClipboardClick = {},
            onContinueClick = {},
        )
    }
}
