package com.lanteren.android.presentation.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Based on the default [LinkMovementMethod].
 *
 * This movement method handles the links that match one of the [supportedTerms].
 * @param onDeepLinkClickListener the handler called with the URL of the clicked link
 * when it matches one of the [supportedTerms]
 */
class CustomMovementMethod(
    private val supportedTerms: List<String>,
    private val onDeepLinkClickListener: (String) -> Unit,
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Removes padding and adds scroll so the coordinates refer to the text layout, letting
            // the offset match the tapped character.
            val textViewX = x - widget.totalPaddingLeft + widget.scrollX
            val textViewY = y - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(textViewY)
            val offset = layout.getOffsetForHorizontal(line, textViewX.toFloat())
            val link = buffer.getSpans(offset, offset, URLSpan::class.java)

            link.firstOrNull()?.let { urlSpan ->
                val linkUrl = urlSpan.url
                // Substring match: a URL is supported when it contains any of the terms.
                if (supportedTerms.any { linkUrl.contains(it) }) {
                    onDeepLinkClickListener(linkUrl)
                }
                // A tapped link always consumes the event, even when unsupported, so the default
                // handler never opens it.
                true
            } ?: super.onTouchEvent(widget, buffer, event)
        } else {
            super.onTouchEvent(widget, buffer, event)
        }
    }
}
