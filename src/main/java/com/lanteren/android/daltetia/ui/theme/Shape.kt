/*
 * Supplies shape tokens through composition; reading them without a provider throws.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val localLVShapes = staticCompositionLocalOf<LVShape> {
    throw LVTokenProviderNotBindException(LVShape::class.java.simpleName)
}
