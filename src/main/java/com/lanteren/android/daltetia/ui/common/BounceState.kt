package com.lanteren.android.daltetia.ui.common

/**
 * State of the bounce animation.
 */
internal enum class BounceState { Pressed, Released }
