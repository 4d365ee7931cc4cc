package app.compose.wrappers

import android.graphics.Typeface
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import com.lanteren.android.presentation.compose.animateTextViewMaxLinesChange
import com.lanteren.android.presentation.extensions.toHtmlSpanned
import kotlin.jvm.internal.Ref

/**
 * Updates a [TextView] hosted in compose.
 *
 * @property text the text to be displayed.
 * @property trimWhitespace first option passed to [toHtmlSpanned].
 * @property collapseSpaces second option passed to [toHtmlSpanned].
 * @property stripTags third option passed to [toHtmlSpanned].
 * @property useHtml max lines are applied through [animateTextViewMaxLinesChange] instead of being set directly.
 * @property htmlLinks [htmlMode] is used instead of [maxLines] when [useHtml] is set.
 * @property htmlMode max lines applied when both [useHtml] and [htmlLinks] are set.
 * @property maxLines max lines the TextView is displaying.
 * @property textStyle optional text style whose font size is applied.
 * @property typefaceRef reference to an optional typeface.
 * @property colorValue text color.
 */
internal class TextViewUpdater(
    private val text: String?,
    private val trimWhitespace: Boolean,
    private val collapseSpaces: Boolean,
    private val stripTags: Boolean,
    private val useHtml: Boolean,
    private val htmlLinks: Boolean,
    private val htmlMode: Int,
    private val maxLines: Int,
    private val textStyle: TextStyle?,
    private val typefaceRef: Ref.ObjectRef<Typeface?>,
    private val colorValue: ULong
) : (TextView) -> Unit {

    /**
     * Updates the [TextView].
     *
     * @param view the [TextView].
     */
    override fun invoke(view: TextView) {
        // A null text clears the view rather than keeping the previous text, since the assignment
        // always runs.
        view.text = text?.toHtmlSpanned(trimWhitespace, collapseSpaces, stripTags)
        // Only the html path animates the max-lines change; otherwise the limit is applied
        // immediately with no transition.
        if (useHtml) {
            // When htmlLinks is set, htmlMode replaces maxLines as the line limit, so maxLines is
            // ignored on this branch.
            if (htmlLinks) {
                animateTextViewMaxLinesChange(view, htmlMode)
            } else {
                animateTextViewMaxLinesChange(view, maxLines)
            }
        } else {
            view.maxLines = maxLines
        }
        // The font size value is set without a unit, so TextView reads it as scaled pixels; a null
        // style keeps the current size.
        textStyle?.let { view.textSize = it.fontSize.value }
        // A null typeface leaves the view's current typeface in place instead of resetting it.
        typefaceRef.element?.let { view.typeface = it }
        // colorValue is a packed Compose color, so it is wrapped in Color and converted to an ARGB
        // int for the platform API.
        view.setTextColor(Color(colorValue).toArgb())
    }
}
