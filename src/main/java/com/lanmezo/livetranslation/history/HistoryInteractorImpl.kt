/*
 * Keeps the history state in step with the feature's state by turning its history into UpdateState
 * actions. Hide becomes a call that closes the screen through the coordinator.
 */
package com.lanmezo.livetranslation.history

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.libraries.archi.nucleus.NucleusReducerBuilder
import com.lanmezo.libraries.rx.relay
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor
import com.lanmezo.livetranslation.domain.Sentence
import io.reactivex.rxjava3.kotlin.plusAssign

internal class HistoryInteractorImpl(
    coordinator: HistoryCoordinator,
    featureInteractor: NucleusInteractor<LiveTranslationInteractor.State>
) :
    NucleusInteractorImpl<HistoryInteractor.State>(featureInteractor.state.map { HistoryInteractor.State(it.history) }),
    HistoryInteractor {

    data class UpdateState(
        val sentences: List<Sentence>,
    ) : Action

    override val reducerConfigurator: NucleusReducerBuilder<HistoryInteractor.State>.() -> Unit = {
        changesState(UpdateState::class) { action -> copy(sentences = action.sentences) }

        executesSimpleCommand(HistoryInteractor.Hide::class) { coordinator.close() }
    }

    init {
        // Every feature state becomes an UpdateState that replaces the sentence list wholesale,
        // and the subscription is held in disposables.
        disposables += featureInteractor.state.map { UpdateState(it.history) }.relay(actions)
    }
}
