/*
 * Supplies spacing tokens through composition; reading them without a provider throws.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val localLVSpacings = staticCompositionLocalOf<LVSpacings> {
    throw LVTokenProviderNotBindException(LVSpacings::class.java.simpleName)
}
