/*
 * Declares the settings load as states: Loading at first, then Ready with the settings or Failure
 * with the error.
 */
package com.lanmezo.advancedannotations.domain.settings

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor

/**
 * Loads the resource annotation settings once [Start] is sent.
 */
interface SettingsInteractor : NucleusInteractor<SettingsInteractor.State> {

    object Start : Action

    sealed class State {
        object Loading : State()
        data class Ready(val settings: List<Setting>) : State()
        data class Failure(val throwable: Throwable) : State()
    }

    fun clear()
}
