/*
 * Shows HTML in Compose by hosting an Android TextView inside AndroidView. The two public
 * composables differ only in how they build the view: one inflates a layout resource, and the
 * other constructs a plain TextView with optional width and gravity settings. Both hand their
 * factory to a shared private composable. It resolves the style's font to a Typeface and passes
 * it, with the html, flags and color, to TextViewUpdater as the AndroidView update callback. A
 * separate helper animates a TextView's height when its line limit changes.
 */
package com.lanteren.android.presentation.compose

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.MovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.wrappers.TextViewUpdater
import android.view.LayoutInflater
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.R
import kotlin.jvm.internal.Ref

@Composable
fun AutoLinkHtmlText(
    modifier: Modifier = Modifier,
    html: String,
    selectable: Boolean = false,
    clickable: Boolean = false,
    stripTags: Boolean = false,
    style: TextStyle? = null,
    colorValue: Color = LVAppDalteTiaTheme.contentIntenseColor,
    layoutParams: LinearLayout.LayoutParams? = null,
    singleLine: Boolean = false,
    htmlLinks: Boolean = false,
    maxLines: Int = 5,
    minLines: Int = Int.MAX_VALUE,
    movementMethod: MovementMethod? = null,
    ellipsize: TextUtils.TruncateAt? = null,
) {
    HtmlTextInternal(
        modifier = modifier,
        html = html,
        selectable = selectable,
        clickable = clickable,
        stripTags = stripTags,
        style = style,
        colorValue = colorValue,
        singleLine = singleLine,
        htmlLinks = htmlLinks,
        maxLines = maxLines,
        minLines = minLines,
        factory = remember(layoutParams, movementMethod, ellipsize) {
            { context: Context ->
                val view = LayoutInflater.from(context).inflate(R.layout.text_html_autolink, null, false) as TextView
                // Without layoutParams, the view fills its parent's width and wraps its content's
                // height.
                view.layoutParams = layoutParams ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // A null movement method or ellipsize leaves whatever the inflated layout already
                // set.
                movementMethod?.let(view::setMovementMethod)
                ellipsize?.let(view::setEllipsize)
                view
            }
        },
    )
}

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    selectable: Boolean = false,
    clickable: Boolean = false,
    stripTags: Boolean = false,
    style: TextStyle? = null,
    colorValue: Color = LVAppDalteTiaTheme.contentIntenseColor,
    layoutParams: LinearLayout.LayoutParams? = null,
    singleLine: Boolean = false,
    htmlLinks: Boolean = false,
    maxLines: Int = 5,
    minLines: Int = Int.MAX_VALUE,
    movementMethod: MovementMethod? = null,
    minWidth: Int? = null,
    ellipsize: TextUtils.TruncateAt? = null,
    maxWidth: Int? = null,
    gravity: Int? = null,
) {
    HtmlTextInternal(
        modifier = modifier,
        html = html,
        selectable = selectable,
        clickable = clickable,
        stripTags = stripTags,
        style = style,
        colorValue = colorValue,
        singleLine = singleLine,
        htmlLinks = htmlLinks,
        maxLines = maxLines,
        minLines = minLines,
        factory = remember(layoutParams, movementMethod, minWidth, ellipsize, maxWidth, gravity) {
            { context: Context ->
                val view = TextView(context)
                view.layoutParams = layoutParams ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                movementMethod?.let(view::setMovementMethod)
                // Null arguments are skipped and leave the TextView defaults; minWidth and
                // maxWidth are in pixels, as TextView expects.
                minWidth?.let(view::setMinWidth)
                ellipsize?.let(view::setEllipsize)
                maxWidth?.let(view::setMaxWidth)
                gravity?.let(view::setGravity)
                view
            }
        },
    )
}

@Composable
private fun HtmlTextInternal(
    modifier: Modifier = Modifier,
    html: String,
    selectable: Boolean = false,
    clickable: Boolean = false,
    stripTags: Boolean = false,
    style: TextStyle? = null,
    colorValue: Color = LVAppDalteTiaTheme.contentIntenseColor,
    singleLine: Boolean = false,
    htmlLinks: Boolean = false,
    maxLines: Int = 5,
    minLines: Int = Int.MAX_VALUE,
    factory: (Context) -> TextView,
) {
    // Stays null when no style is given, so the updater then receives a null typeface.
    var typeFace: Typeface? = null

    style?.let { textStyle ->
        val resolver = LocalFontFamilyResolver.current
        // Resolution is cached per style and resolver. Reading the returned State's value during
        // composition subscribes to it, so a font that finishes loading later triggers
        // recomposition. Missing style fields fall back to Normal weight, Normal style and full
        // synthesis.
        val state = remember(textStyle, resolver) {
            resolver.resolve(
                fontFamily = textStyle.fontFamily,
                fontWeight = textStyle.fontWeight ?: FontWeight.Normal,
                fontStyle = textStyle.fontStyle ?: FontStyle.Normal,
                fontSynthesis = textStyle.fontSynthesis ?: FontSynthesis.All,
            )
        }
        // Throws ClassCastException if the resolver yields anything other than an Android
        // Typeface.
        typeFace = state.value as Typeface
    }

    AndroidView(
        factory = { context -> factory(context) },
        modifier = modifier,
        update = TextViewUpdater(
            html,
            selectable,
            clickable,
            stripTags,
            singleLine,
            htmlLinks,
            maxLines,
            minLines,
            style,
            Ref.ObjectRef<Typeface?>().also { it.element = typeFace },
            colorValue.value,
        ),
    )
}

/**
 * Animates the view from its current height to the height the new line limit needs. For example,
 * with a measured height of 200 px and a new limit that measures 80 px, maxHeight runs from 200
 * down to 80 px.
 */
fun animateTextViewMaxLinesChange(textView: TextView, maxLines: Int) {
    val heights = intArrayOf(textView.measuredHeight, 0)
    // The limit must be applied before measuring so the result reflects it. The view is measured
    // at its current exact width with an unbounded height.
    textView.setMaxLines(maxLines)
    val widthSpec = View.MeasureSpec.makeMeasureSpec(textView.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    textView.measure(widthSpec, heightSpec)
    heights[1] = textView.measuredHeight
    val lastHeight = heights[1]
    // Setting maxHeight puts TextView into a pixel limit that replaces the line limit, which is
    // why the line limit is set again at the end.
    val valueAnimator = ObjectAnimator.ofInt(textView, "maxHeight", *heights)
    valueAnimator.addListener(
        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only apply the line limit if the animation reached the measured target height
                if (textView.maxHeight == lastHeight) {
                    textView.setMaxLines(maxLines)
                }
            }
        },
    )
    // The animation runs over 300 milliseconds.
    valueAnimator.setDuration(300L).start()
}
