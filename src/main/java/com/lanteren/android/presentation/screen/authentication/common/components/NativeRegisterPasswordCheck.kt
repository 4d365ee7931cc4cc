/*
 * Renders the password-requirement checklist for native registration. NativeRegisterPasswordChecks
 * reads five boolean flags from a PasswordValidationState and passes each flag, with its localized
 * label, to the private row composable. That row shows a check or close icon, tinted success or
 * error, beside the label. The list keeps no state of its own and simply recomposes whenever the
 * caller passes a new validation state.
 */
package com.lanteren.android.presentation.screen.authentication.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordValidationState
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
private fun NativeRegisterPasswordCheck(
    modifier: Modifier = Modifier,
    text: String,
    isValid: Boolean,
) {
    // The empty semantics block with mergeDescendants set to true joins the icon's description and
    // the label into one accessibility node, so a screen reader announces both together.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(
                mergeDescendants = true,
            ) {},
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.dimens.dimens16),
    ) {
        // The painter, content description and tint all branch on the same isValid flag and must
        // change together; for example, isValid false gives the close icon, the invalid
        // description and the invertError tint.
        Icon(
            painter = if (isValid) {
                painterResource(LVAppDalteTiaTheme.icons.check)
            } else {
                painterResource(LVAppDalteTiaTheme.icons.close)
            },
            contentDescription = if (isValid) {
                stringResource(CoreR.string.alt_mylv_native_register_password_check_valid)
            } else {
                stringResource(CoreR.string.alt_mylv_native_register_password_check_invalid)
            },
            modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens16),
            tint = if (isValid) {
                LVAppDalteTiaTheme.colors.sem.invertSuccess
            } else {
                LVAppDalteTiaTheme.colors.sem.invertError
            },
        )
        // The Text has no width modifier, so its centered alignment only shows when a label wraps
        // onto more than one line.
        Text(
            text = text,
            color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
            style = LVAppDalteTiaTheme.typography.bodyS,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows a single row in the valid state inside the theme, which supplies the dimens, icons and
 * colors that the row reads.
 */
@Preview
@Composable
private fun NativeRegisterPasswordCheckPreview() {
    LVAppDalteTiaTheme(
        content = {
            NativeRegisterPasswordCheck(
                text = "Minimum of 8 characters.",
                isValid = true,
            )
        },
    )
}

@Composable
fun NativeRegisterPasswordChecks(
    modifier: Modifier = Modifier,
    passwordValidationState: PasswordValidationState,
) {
    // Rows are stacked with dimens4 spacing and start-aligned, so every icon sits in the same left
    // column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.dimens.dimens4),
        horizontalAlignment = Alignment.Start,
    ) {
        NativeRegisterPasswordCheck(
            text = stringResource(CoreR.string.mylv_native_register_password_check1),
            isValid = passwordValidationState.passwordHasValidLength,
        )
        NativeRegisterPasswordCheck(
            text = stringResource(CoreR.string.mylv_native_register_password_check2),
            isValid = passwordValidationState.passwordHasOneNumber,
        )
        // The lowercase rule uses check6 but sits third on screen, so resource numbers do not
        // follow the display order; adding a rule means adding a row here and a matching flag in
        // the state.
        NativeRegisterPasswordCheck(
            text = stringResource(CoreR.string.mylv_native_register_password_check6),
            isValid = passwordValidationState.passwordHasLowerCaseLetter,
        )
        NativeRegisterPasswordCheck(
            text = stringResource(CoreR.string.mylv_native_register_password_check3),
            isValid = passwordValidationState.passwordHasOneCapitalLetter,
        )
        NativeRegisterPasswordCheck(
            text = stringResource(CoreR.string.mylv_native_register_password_check4),
            isValid = passwordValidationState.passwordHasOneSpecialCharacter,
        )
    }
}
