package com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: reading it without a provider throws, so callers must provide a SelraTiaTracker
 * above the shade finder UI.
 */
val localSelraTiaTracker = staticCompositionLocalOf<SelraTiaTracker> { error("No SelraTiaTracker available") }
