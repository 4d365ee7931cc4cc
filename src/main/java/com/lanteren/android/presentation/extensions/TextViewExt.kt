/*
 * Sets the text from HTML through toHtmlSpanned's defaults; null clears it.
 */
package com.lanteren.android.presentation.extensions

import android.widget.TextView

fun TextView.setHtmlText(text: String?) {
    setText(text.toHtmlSpanned())
}
