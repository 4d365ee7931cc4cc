package com.lanteren.android.presentation.screen.pdp.ar

/**
 * Condition awaited by ensureArCoreInstalled: any received value passes.
 */
internal val arCoreInstallResultReceived: suspend (Unit?) -> Boolean = { it != null }
