/*
 * Runs live translation as a reducer-driven interactor. Public methods only push actions into the
 * actions stream, and reducerConfigurator maps each action class to a state change, a command, or
 * both. Each new message becomes a colored sentence that is appended to both the live list and the
 * history. A paired timeout later removes it from the live list alone. Fetching languages is a
 * command whose outcome comes back as success or failure actions.
 */
package com.lanmezo.livetranslation.domain

import android.graphics.Color

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.libraries.archi.nucleus.NucleusReducerBuilder
import com.lanmezo.livetranslation.LiveTranslationAPI

typealias LiveTranslationInteractorBuilder = NucleusReducerBuilder<LiveTranslationInteractor.State>

internal class LiveTranslationInteractorImpl(settings: LiveTranslationSettings.Enabled, repository: LiveTranslationRepository) :
    NucleusInteractorImpl<LiveTranslationInteractor.State>(settings.toInitialState()), LiveTranslationInteractor {

    object Show : Action
    object Hide : Action

    data class SetFontSize(val fontSize: LiveTranslationSettings.Enabled.FontSize) : Action
    data class FetchLanguagesSuccess(val languages: List<Language>) : Action
    data class FetchLanguagesFailure(val throwable: Throwable) : Action

    override val reducerConfigurator: LiveTranslationInteractorBuilder.() -> Unit = {
        changesBoth(LiveTranslationInteractor.NewMessage::class, { newMessage ->
            val sentence = createSentence(newMessage.message, newMessage.pid, settings.colors)
            // Both lists are rebuilt as copies rather than mutated, so the previous State stays
            // unchanged.
            val newState = copy(
                liveMessages = liveMessages.toMutableList().apply {
                    add(sentence)
                },
                history = history.toMutableList().apply {
                    add(sentence)
                }
            )

            // changesBoth returns this as the second element of the pair, next to the new state,
            // so the sentence's expiry can later arrive as SentenceTimedOut.
            val timeOutSentence = TimeOutSentence(sentence, settings.sentenceTimeOut)
            newState to timeOutSentence
        })

        changesState(SetFontSize::class, setFontSizeReducer)
        changesState(LiveTranslationInteractor.SelectLanguage::class, selectLanguageReducer)
        changesState(LiveTranslationInteractor.SentenceTimedOut::class, { sentenceTimedOut ->
            copy(liveMessages = liveMessages.toMutableList().apply {
                // Only the first element equal to the timed-out sentence is removed, and history
                // keeps it.
                remove(sentenceTimedOut.sentence)
            })
        })

        changesState(Show::class, showReducer)
        changesState<LiveTranslationInteractor.Enable>(LiveTranslationInteractor.Enable::class, enableReducer)
        changesState(Hide::class, hideReducer)

        changesCommand(LiveTranslationInteractor.GetLanguageList::class, getLanguageListCommand(repository))
        changesState(FetchLanguagesSuccess::class, fetchLanguagesSuccessReducer)
        changesState(FetchLanguagesFailure::class, fetchLanguagesFailureReducer)

    }


    // The size selectors and start/stop change nothing directly; their reducers apply the change
    // once the action is processed.
    override fun selectLargeSize() {
        actions.onNext(SetFontSize(LiveTranslationSettings.Enabled.FontSize.Large))
    }

    override fun selectMediumSize() {
        actions.onNext(SetFontSize(LiveTranslationSettings.Enabled.FontSize.Medium))
    }

    override fun selectSmallSize() {
        actions.onNext(SetFontSize(LiveTranslationSettings.Enabled.FontSize.Small))
    }

    override fun start() {
        actions.onNext(Show)
    }

    override fun stop() {
        actions.onNext(Hide)
    }

    // Each speaker (pid) gets a color from the configured palette; yellow when none is configured.
    private fun createSentence(message: LiveTranslationAPI.Message, pid: LiveTranslationAPI.Pid, colors: List<LiveTranslationSettings.Enabled.Color>): Sentence {
        // Colors cycle by pid; with three colors, pid 5 takes index 5 % 3 = 2.
        val color = if (colors.isEmpty()) LiveTranslationSettings.Enabled.Color(Color.parseColor("#FFFF00"))
                    else colors[pid.value % colors.size]

        return Sentence(message.value, color)
    }

}
