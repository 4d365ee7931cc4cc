/*
 * Step states: a single Animating object, or Idle carrying a fill flag.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

sealed interface StepState {
    object Animating : StepState
    class Idle(val fill: Boolean) : StepState
}
