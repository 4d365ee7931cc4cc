/*
 * Shows a non-negative integer as a fixed-width row of single-character slots, each of which
 * animates on its own when its character changes. LVAnimatedDigits zero-pads the value to a width
 * captured on the first composition and splits the result into characters. It passes each
 * character to OneAnimatedDigit, whose AnimatedContent is keyed on that character, so only slots
 * whose digit changes run a transition. The preview steps through a short list of values with two
 * chevron icons.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.LeftToRightProviderLayout
import com.lanteren.android.daltetia.components.annotation.UIComponent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

import java.util.Locale

/**
 * Renders an integer as a row of individual animated digits.
 * Each digit cross-fades with vertical motion when it changes.
 *
 * @param modifier Modifier for layout
 * @param digits How many digits to render; value is zero-padded to this length
 * @param value Integer to render (non-negative)
 * @param animate Enable/disable cross-fade+vertical motion animation (default false)
 * @param textStyle Text style for digits
 * @param color Digit color
 */
@UIComponent
@Composable
public fun LVAnimatedDigits(
    modifier: Modifier = Modifier,
    digits: Int,
    value: Int,
    animate: Boolean = false,
    textStyle: TextStyle,
    color: Color,
) {
    // Keep the digit count from the first composition stable.
    val formattedDigits = remember { digits }
    // Zero-pads to the remembered width using the default locale. For example, width 2 and value 9
    // give "09", so slot 0 shows '0' and slot 1 shows '9'.
    val text = "%0${formattedDigits}d".format(Locale.getDefault(), value)
    // Force the digits to be laid out left (0) to right (n).
    LeftToRightProviderLayout {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Emits one slot per remembered position, left to right in the padded string. Slots
            // appear in the same order on every composition, so each slot keeps its own transition
            // state as the value changes.
            repeat(formattedDigits) { index ->
                val digit: Char = text[index]
                OneAnimatedDigit(
                    digit = digit,
                    animate = animate,
                    textStyle = textStyle,
                    color = color,
                )
            }
        }
    }
}

/**
 * Draws one character and transitions whenever it differs from the previous one. With animate on,
 * the new character fades and slides in vertically while the old one fades and slides out, both
 * with default specs. With animate off, the swap is immediate.
 */
@Composable
private fun OneAnimatedDigit(
    digit: Char,
    animate: Boolean,
    textStyle: TextStyle,
    color: Color,
) {
    AnimatedContent(
        targetState = digit,
        transitionSpec = {
            if (animate) {
                (fadeIn() + slideInVertically()) togetherWith (fadeOut() + slideOutVertically())
            } else {
                // Uses None on both sides, so the content still switches through AnimatedContent
                // but with no visible motion.
                EnterTransition.None togetherWith ExitTransition.None
            }
        },
        label = "Digit animation",
    ) {
        // Uses the lambda's character rather than digit, so the outgoing and incoming characters
        // can both be drawn during a transition.
        Text(
            text = it.toString(),
            style = textStyle,
            color = color,
        )
    }
}

/**
 * Renders under an English and an Arabic locale to compare digit order in a left-to-right and a
 * right-to-left language.
 */
@Preview(locale = "en")
@Preview(locale = "ar")
@Composable
private fun LVAnimatedDigitsPreview() {
    // Includes the step from 9 to 10, which changes both digits at once, while 10 to 11 changes
    // only the last digit.
    val values = listOf(1, 2, 9, 10, 11)
    // Holds the position in values, kept across recompositions and changed only by the chevrons.
    var index by remember { mutableIntStateOf(0) }
    LVAppDalteTiaTheme {
        LVAppDalteTiaTheme.let { theme ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Leaves animate at its default, so the preview swaps digits without motion.
                    LVAnimatedDigits(
                        digits = 2,
                        value = values[index],
                        modifier = Modifier.wrapContentWidth(),
                        textStyle = theme.typography.headingM,
                        color = theme.colors.sem.contentIntense,
                    )
                }
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(0.2f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Steps back with wraparound: from index 0, (0 - 1 + 5) % 5 gives 4, which
                    // shows 11.
                    Icon(
                        painter = painterResource(id = theme.icons.chevronLeft),
                        contentDescription = "Previous",
                        modifier =
                            Modifier
                                .size(theme.dimens.dimens24)
                                .clickable(onClick = { index = (index - 1 + values.size) % values.size }),
                        tint = theme.colors.sem.contentIntense,
                    )
                    // Steps forward with wraparound: from index 4, (4 + 1) % 5 gives 0, which
                    // shows 01.
                    Icon(
                        painter = painterResource(id = theme.icons.chevronRight),
                        contentDescription = "Next",
                        modifier =
                            Modifier
                                .size(theme.dimens.dimens24)
                                .clickable(onClick = { index = (index + 1) % values.size }),
                        tint = theme.colors.sem.contentIntense,
                    )
                }
            }
        }
    }
}
