/*
 * Renders a string resource whose "%s" placeholder is replaced by a second string resource, with
 * that inserted span styled as a bold, underlined link and tagged with a "link" string annotation.
 * The placeholder position found in the raw text sets the styled range, while the text is
 * whitespace-collapsed and substituted before it is appended. Taps are mapped to a character
 * offset through the TextLayoutResult that onTextLayout stores in remembered state, and onClick
 * runs only when that offset carries the annotation.
 */
package com.lanteren.android.daltetia.components.components

import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.foundation.util.collapseWhitespace
import com.lanteren.foundation.util.indexOfNormalized

@Composable
fun LVTextWithClickableLink(
    @StringRes textRes: Int,
    @StringRes linkRes: Int,
    style: TextStyle,
    textColor: Color,
    linkColor: Color,
    testId: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val fullText = stringResource(textRes)
    val linkText = stringResource(linkRes)
    val placeholder = "%s"

    val placeholderIndex = fullText.indexOfNormalized(placeholder)
    // For example, if indexOfNormalized reports 5 for "Read %s now" and the link text is "terms",
    // the range is 5 until 10, which covers "terms" once it replaces "%s".
    val linkRange =
        if (placeholderIndex != -1) {
            val start = placeholderIndex
            val end = start + linkText.length
            start until end
        } else {
            // A null range leaves the text unstyled and unannotated, so taps never reach onClick.
            null
        }

    val annotated =
        buildAnnotatedString {
            var normalizedText = fullText
            if (placeholderIndex != -1) {
                normalizedText = normalizedText.collapseWhitespace()
                val normalizedPlaceholder = placeholder.collapseWhitespace()
                val startIndex =
                    normalizedText.indexOfNormalized(normalizedPlaceholder)
                // The substitution happens only when the collapsed text still contains the
                // placeholder; otherwise "%s" is appended as is.
                if (startIndex >= 0) {
                    normalizedText =
                        normalizedText.replaceRange(
                            startIndex,
                            startIndex + normalizedPlaceholder.length,
                            linkText,
                        )
                }
            }

            append(normalizedText)

            if (linkRange != null) {
                // The styled range ends exclusively, so last + 1 turns the inclusive IntRange back
                // into the "until" end bound.
                addStyle(
                    style =
                        SpanStyle(
                            color = linkColor,
                            textDecoration = TextDecoration.Underline,
                            fontWeight = FontWeight.Bold,
                        ),
                    start = linkRange.first,
                    end = linkRange.last + 1,
                )
                // The "link" tag must match the lookup in the tap handler, or clicks are never
                // detected.
                addStringAnnotation(
                    tag = "link",
                    annotation = "clickable",
                    start = linkRange.first,
                    end = linkRange.last + 1,
                )
            }
        }
    // Writing this state from onTextLayout triggers recomposition, so pointerInput is restarted
    // with the new layout as its key.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Layout read at composition; the tap handler is recreated when it changes.
    val currentLayout = layoutResult.value
    Text(
        text = annotated,
        style = style.copy(color = textColor),
        modifier =
            modifier
                .withSemanticsId(testId)
                .pointerInput(currentLayout) {
                    detectTapGestures { pos: Offset ->
                        val layout = currentLayout
                        // Taps made before the first layout is reported are ignored.
                        if (layout != null) {
                            val offset = layout.getOffsetForPosition(pos)
                            // A zero-width query at the tapped offset returns the annotations that
                            // cover that character.
                            annotated.getStringAnnotations("link", offset, offset).firstOrNull()?.let {
                                onClick()
                            }
                        }
                    }
                },
        onTextLayout = { layoutResult.value = it },
    )
}
