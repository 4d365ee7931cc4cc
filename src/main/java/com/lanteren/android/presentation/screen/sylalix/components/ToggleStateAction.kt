/*
 * Negates the boolean state and then sets knownDirty on the constraint set, so one toggle both
 * updates readers of the state and flags the set as changed.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class ToggleStateAction constructor(
    private val `$state`: androidx.compose.runtime.MutableState<Boolean>,
    private val `$restartSet`: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke(): Unit {
        `$state`.value = (`$state`.value.not())
        `$restartSet`.knownDirty = true
    }
}
