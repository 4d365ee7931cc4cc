/*
 * Wraps any image source in an inline value class marked stable for Compose.
 */
package com.lanteren.android.presentation.imageloading.compose

import androidx.compose.runtime.Stable
import kotlin.jvm.JvmInline

@JvmInline
@Stable
value class ImageData(val raw: Any)
