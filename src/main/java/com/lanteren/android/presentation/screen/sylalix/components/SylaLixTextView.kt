/*
 * Renders the engraving input: a text field with a confirm button beside it and a status line
 * below. Each edit is checked against a character-set pattern from string resources and against
 * maxLength, and only accepted edits reach the caller. The pattern is also handed to
 * setDesiredText on confirm. The hasInappropriateWord flag drives the field's error state,
 * disables the button and swaps the counter for a warning. The field draws its text through a
 * styled visual transformation that uses a bundled engraving font when it loads.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.res.ResourcesCompat

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.ClearButtonMode
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.foundation.resources.phrase.CoreR

import app.sylalix.ui.StyledVisualTransformation

/**
 * The caller owns the text state: sylaLixText must be updated from sylaLixTextUpdate, or accepted
 * edits will not appear.
 */
@Composable
fun EngravingTextView(
    modifier: Modifier = Modifier,
    sylaLixText: TextFieldValue,
    maxLength: Int,
    hasInappropriateWord: Boolean,
    onTextValueNotAccepted: () -> Unit,
    sylaLixTextUpdate: (TextFieldValue) -> Unit,
    setDesiredText: (String, String) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The pattern is read once and used both for per-edit validation and for the confirm
        // callback, so both use the same rule.
        val regex = stringResource(id = R.string.regex_authorize_only_char)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // IntrinsicSize.Min sets the row's height to its tallest child, which lets the
            // button's fillMaxHeight match the text field instead of stretching.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.height(IntrinsicSize.Min),
            ) {
                EditedTextField(
                    label = stringResource(id = CoreR.string.sylaLix_DesiredEngraving_Label),
                    value = sylaLixText,
                    onValueChange = sylaLixTextUpdate,
                    isError = hasInappropriateWord,
                    // Rejects input outside the allowed character set or over the length limit
                    isValid = { text ->
                        val acceptedByCaracterSet = text.matches(regex.toRegex())
                        if (acceptedByCaracterSet && text.length <= maxLength) {
                            true
                        } else {
                            // This runs on each rejected edit, whether the cause is a bad
                            // character or the length limit. For example, with maxLength 18,
                            // typing a 19th character calls it and the value stays at 18. Clearing
                            // to an empty string passes only if the pattern matches the empty
                            // string, because matches tests the whole text.
                            onTextValueNotAccepted()
                            false
                        }
                    },
                    modifier = Modifier.weight(1f)
                )
                // The button sends the current text, not a pending edit, and it stays disabled
                // while an inappropriate word is flagged.
                LVButton(
                    configuration = LVAppDalteTiaTheme.buttons.secondarySmall,
                    text = stringResource(id = CoreR.string.sylaLix_Ok),
                    enabled = hasInappropriateWord.not(),
                    onClick = { setDesiredText(sylaLixText.text, regex) },
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = LVAppDalteTiaTheme.spacings.spacing8)
                )
            }
            // The counter uses the already accepted text, so it never shows more than maxLength.
            SupportText(hasInappropriateWord, sylaLixText.text, maxLength)
        }
    }
}

@Composable
private fun SupportText(
    hasInappropriateWord: Boolean,
    sylaLixText: String,
    maxLength: Int
) {
    Text(
        text = if (hasInappropriateWord) {
            stringResource(CoreR.string.sylaLix_InappropriateWordText)
        } else {
            // With 5 characters and maxLength 18, this yields "5 / 18 " followed by the localized
            // characters label.
            sylaLixText.length.toString() +
                    " / " +
                    maxLength +
                    " " +
                    stringResource(CoreR.string.sylaLix_Characters)
        },
        style = LVAppDalteTiaTheme.typography.labelXXSRegular,
        color = if (hasInappropriateWord) {
            LVAppDalteTiaTheme.colors.sem.error
        } else {
            LVAppDalteTiaTheme.colors.sem.contentSubtle
        }
    )
}

@Composable
private fun EditedTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    isError: Boolean,
    isValid: (String) -> Boolean = { true }
) {
    val context = LocalContext.current
    // getFont can return null, and then spanStyle is null and the transformation gets no custom
    // style.
    val fontFamily = ResourcesCompat.getFont(
        context,
        com.lanteren.android.R.font.louisvuitton_engraving_logo
    )
    val spanStyle = fontFamily?.let {
        LVAppDalteTiaTheme.typography.labelMRegular
            .copy(fontFamily = FontFamily(it)).toSpanStyle()
    }
    // remember is keyed on spanStyle, so the transformation is rebuilt only when the style
    // compares unequal to the previous one.
    val transformation =
        remember(spanStyle) { StyledVisualTransformation(spanStyle) }
    LVTextField(
        modifier = modifier,
        value = value,
        label = label,
        visualTransformation = transformation,
        clearButtonMode = ClearButtonMode.Always,
        onValueChange = {
            if (isValid(it.text)) {
                // A rejected edit is dropped here, and the displayed value stays unchanged because
                // the field only shows what the caller passes back.
                onValueChange.invoke(it)
            }
        },
        isError = isError
    )
}

@Preview
@Composable
private fun SylaLixTextViewPreview() {
    LVAppDalteTiaTheme {
        // The preview uses empty text, an 18-character limit and no-op callbacks.
        EngravingTextView(
            setDesiredText = { _, _ -> },
            sylaLixText = TextFieldValue(""),
            maxLength = 18,
            sylaLixTextUpdate = {},
            modifier = Modifier,
            onTextValueNotAccepted = {},
            hasInappropriateWord = false
        )
    }
}
