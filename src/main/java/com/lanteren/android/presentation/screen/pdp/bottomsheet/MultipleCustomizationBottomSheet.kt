/*
 * Shows a bottom sheet that asks the user whether to go on, with a title, an explanatory body text
 * and two stacked full-width buttons. It holds no state and does nothing itself: the continue and
 * cancel clicks are handed straight to the two callbacks, so the caller decides what each choice
 * does, including whether the sheet goes away.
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

import app.ui.remember.contentSubtleColor

import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The first callback is wired to the primary "continue" button and the second to the secondary
 * "cancel" button, so the argument order matters at call sites.
 */
@Composable
fun MultipleCustomizationBottomSheet(onContinueClicked: () -> Unit, onCancelClicked: () -> Unit) {
    LVCustomBottomSheetContent(
        title = stringResource(CoreR.string.multiple_perso_bottomsheet_pdp_title),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 24 spacing below the body text separates it from the buttons.
            Text(
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),

                text = stringResource(CoreR.string.multiple_perso_bottomsheet_pdp_text),
                style = LVAppDalteTiaTheme.typography.bodyM,
                color = LVAppDalteTiaTheme.contentSubtleColor(),
            )
            // The primary button comes first and sits 8 below, keeping the two actions close
            // together.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                onClick = onContinueClicked,
                text = stringResource(CoreR.string.cta_continue),
            )
            // The larger 32 bottom padding on the last button gives the sheet's content its bottom
            // margin.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
                configuration = LVAppDalteTiaTheme.buttons.secondary,
                onClick = onCancelClicked,
                text = stringResource(CoreR.string.global_cancel),
            )
        }
    }
}

/**
 * The preview passes no-op lambdas, so tapping either button there does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun MultipleCustomizationBottomSheetPreview() {
    // Wrapped in the theme because the spacings, typography and button configurations above are
    // read from it.
    LVAppDalteTiaTheme {
        MultipleCustomizationBottomSheet({}, {})
    }
}
