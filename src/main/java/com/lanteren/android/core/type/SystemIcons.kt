/*
 * Wraps a dark-icons flag, with DARK meaning true and LIGHT false.
 */
package com.lanteren.android.core.type

import kotlin.jvm.JvmInline

@JvmInline
value class SystemIcons(val darkIcons: Boolean) {

    companion object {
        val DARK = SystemIcons(true)
        val LIGHT = SystemIcons(false)
    }
}
