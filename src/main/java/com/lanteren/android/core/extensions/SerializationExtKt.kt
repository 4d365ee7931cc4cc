/*
 * Reads and closes a stream as text, dropping one leading byte-order mark.
 */
package com.lanteren.android.core.extensions

import java.io.InputStream

fun InputStream.readTextStrippingBom(): String {
    val text = bufferedReader().use { it.readText() }
    return if (text.startsWith("\uFEFF")) text.substring(1) else text
}
