package com.lanteren.android.daltetia.components

/**
 * Press states of a bouncing component.
 */
enum class BounceState { Pressed, Released }
