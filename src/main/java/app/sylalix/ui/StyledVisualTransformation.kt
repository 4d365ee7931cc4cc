/*
 * Applies one SpanStyle across all the visible text of a field without changing its characters, so
 * offsets map one to one between the original and the displayed text.
 */
package app.sylalix.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class StyledVisualTransformation(val spanStyle: SpanStyle?) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val spanStyle = this.spanStyle
        val transformedText: TransformedText
        // A null style returns the input unchanged. For an empty string, the style covers the
        // range 0 to 0.
        if (spanStyle != null) {
            val builder = AnnotatedString.Builder()
            builder.append(text)
            builder.addStyle(spanStyle, 0, text.length)
            val styledText = builder.toAnnotatedString()
            // The identity mapping is valid only because no characters are added or removed.
            transformedText = TransformedText(styledText, OffsetMapping.Identity)
        } else {
            transformedText = TransformedText(text, OffsetMapping.Identity)
        }

        return transformedText
    }
}
