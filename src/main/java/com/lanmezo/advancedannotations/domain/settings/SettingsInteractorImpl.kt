/*
 * Starts in Loading. A Start action runs the repository fetch as a command whose outcome returns
 * as a Loaded or Failed action, and the reducer turns those into the Ready or Failure state.
 */
package com.lanmezo.advancedannotations.domain.settings

import com.lanmezo.advancedannotations.domain.AdvancedAnnotationsRepository
import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.libraries.archi.nucleus.NucleusReducerBuilder
import com.lanmezo.libraries.archi.nucleus.asCommand

internal class SettingsInteractorImpl(repository: AdvancedAnnotationsRepository) :
    NucleusInteractorImpl<SettingsInteractor.State>(SettingsInteractor.State.Loading), SettingsInteractor {

    data class Loaded(val settings: List<Setting>) : Action
    data class Failed(val throwable: Throwable) : Action

    override val reducerConfigurator: NucleusReducerBuilder<SettingsInteractor.State>.() -> Unit = {
        changesCommand(SettingsInteractor.Start::class) {
            // onErrorReturn turns a failed fetch into a Failed action, so the error ends up as the
            // Failure state rather than as an error signal.
            repository.fetchSettings()
                .map<Action> { Loaded(it) }
                .onErrorReturn { Failed(it) }
                .asCommand()
        }
        changesState(Loaded::class) { SettingsInteractor.State.Ready(it.settings) }
        changesState(Failed::class) { SettingsInteractor.State.Failure(it.throwable) }
    }
}
