/*
 * Shows a stateless confirmation sheet with a caller-supplied title and subtitle, followed by two
 * stacked full-width buttons. The primary continue button calls onConfirm and the secondary
 * go-back button calls onDismiss. Both actions, including closing the sheet, are left entirely to
 * the caller.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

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
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Unlike BackInStockBottomSheet, this takes no modifier parameter and passes none to
 * LVCustomBottomSheetContent. Both callbacks are required because there are no defaults.
 */
@Composable
fun CancelProductCustomizationBottomSheet(
    title: String,
    subtitle: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    LVCustomBottomSheetContent(
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the subtitle is drawn here, since the title goes to
                // LVCustomBottomSheetContent. Its 24 bottom padding separates the message from the
                // buttons.
                Text(
                    modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                    text = subtitle,
                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                    style = LVAppDalteTiaTheme.typography.bodyM
                )

                // The continue label is wired to onConfirm, so confirming means going ahead with
                // the cancellation. The small 8 gap keeps the two buttons close together.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.cta_continue),
                    onClick = onConfirm
                )
                // The go-back button is wired to onDismiss. Its larger 32 bottom padding closes
                // off the sheet's content.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
                    configuration = LVAppDalteTiaTheme.buttons.secondary,
                    text = stringResource(CoreR.string.cta_go_back),
                    onClick = onDismiss
                )
            }
        },
        title = title
    )
}

@Preview
@Composable
private fun CancelProductCustomizationPreview() {
    LVAppDalteTiaTheme {
        // The no-op callbacks mean neither button does anything in the preview.
        CancelProductCustomizationBottomSheet(
            title = "Cancel Customization",
            subtitle = "Are you sure you want to cancel your product customization? All changes will be lost.",
            onConfirm = { },
            onDismiss = {})
    }
}
