/*
 * Derives the live-sentence list from the feature interactor's state. In init, it pairs the latest
 * messages with the latest font size and sends each pair as an UpdateState action. The reducer
 * then rebuilds every sentence from that action. The height is fixed at construction and the
 * reducer never changes it.
 */
package com.lanmezo.livetranslation.live

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.libraries.archi.nucleus.NucleusReducerBuilder
import com.lanmezo.libraries.rx.relay
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor
import com.lanmezo.livetranslation.domain.LiveTranslationSettings
import com.lanmezo.livetranslation.domain.Sentence
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign

internal class LiveSentencesInteractorImpl(
    featureInteractor: NucleusInteractor<LiveTranslationInteractor.State>,
    height: LiveTranslationSettings.Enabled.Height
) : NucleusInteractorImpl<LiveSentencesInteractor.State>(LiveSentencesInteractor.State(emptyList(), height)), LiveSentencesInteractor {

    init {
        val liveMessages = featureInteractor.state.map { it.liveMessages }
        val fontSize = featureInteractor.state.map { it.displaySettings.fontSize }

        // combineLatest emits only after both streams have emitted, then again whenever either one
        // changes, so a font size change restyles every sentence. The subscription is kept in
        // disposables.
        disposables += Observables.combineLatest(liveMessages, fontSize)
            .map { UpdateState(it.first, it.second) }
            .relay(actions)
    }

    override val reducerConfigurator: NucleusReducerBuilder<LiveSentencesInteractor.State>.() -> Unit = {
        changesState(UpdateState::class) {
            // Each sentence keeps its own text and color but takes the shared font size from the
            // action.
            copy(liveSentences = it.liveSentences.map { sentence -> LiveSentencesInteractor.LiveSentence(sentence.text, sentence.color, it.fontSize) })
        }
    }

    data class UpdateState(val liveSentences: List<Sentence>, val fontSize: LiveTranslationSettings.Enabled.FontSize) : Action

}
