package com.lanteren.android.presentation.extensions

import androidx.compose.ui.unit.Dp

/**
 * Dp and Float forms of [dpToPx] that the onboarding icons animation and the bottom sheet canvas
 * call: the raw pixel amount of a dp value, from the system display metrics.
 */
fun Dp.dpToDp(): Float = dpToPx(value)

fun Float.dpToPx(): Float = dpToPx(this)
