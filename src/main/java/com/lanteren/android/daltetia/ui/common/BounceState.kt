package com.lanteren.android.daltetia.ui.common

/**
 * State of the bounce animation.
 */
private enum class BounceState { Pressed, Released }
