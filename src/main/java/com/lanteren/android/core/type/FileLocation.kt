/*
 * Gives a path string its own type, usually inlined to the string.
 */
package com.lanteren.android.core.type

import kotlin.jvm.JvmInline

@JvmInline
value class FileLocation(val path: String)
