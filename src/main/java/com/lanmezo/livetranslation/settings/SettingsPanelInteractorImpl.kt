/*
 * Maps the live-translation feature state into settings panel state, and maps panel commands onto
 * the coordinator, the start/stop service and the text size selector. The feature's state stream
 * seeds the first state through the superclass constructor. The init block then feeds a combined
 * stream of UpdateState actions into the interactor's actions, and the reducer copies them into
 * state. Every other action is a side-effect-only command, so show and fontSize change only when
 * the feature emits new display settings.
 */
package com.lanmezo.livetranslation.settings

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusInteractorImpl
import com.lanmezo.libraries.archi.nucleus.NucleusReducerBuilder
import com.lanmezo.libraries.rx.relay
import com.lanmezo.livetranslation.domain.Language
import com.lanmezo.livetranslation.domain.LiveTranslationInteractor
import com.lanmezo.livetranslation.domain.LiveTranslationSettings
import com.lanmezo.livetranslation.domain.StartStopTranslation
import com.lanmezo.livetranslation.domain.TextSizeSelector
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.Optional

/**
 * Panel state is derived from the feature's display settings, so it follows every feature update;
 * the initial mapping sets show to true while later UpdateState actions take show from the
 * feature's show flag.
 */
class SettingsPanelInteractorImpl constructor(
    featureInteractor: NucleusInteractor<LiveTranslationInteractor.State>,
    coordinator: SettingsPanelCoordinator,
    private val startStopTranslation: StartStopTranslation,
    private val textSizeSelector: TextSizeSelector
) :
    NucleusInteractorImpl<SettingsPanelInteractor.State>(
        featureInteractor.state.map { state ->
            SettingsPanelInteractor.State(
                show = true,
                selectedLanguage = state.displaySettings.language,
                fontSize = state.displaySettings.fontSize,
                transcriptHistory = state.displaySettings.transcriptHistory
            )
        }
    ), SettingsPanelInteractor {

    init {
        // combineLatest emits nothing until each of the four inputs has emitted once, then emits
        // on every change of any input. All four inputs come from the same state stream, so one
        // feature emission can yield several UpdateState actions in a row, each built from the
        // values seen so far.
        val settingsPanelStates = Observable.combineLatest(
            featureInteractor.state.map { state -> state.displaySettings.fontSize },
            featureInteractor.state.map { state -> state.displaySettings.show },
            featureInteractor.state.map { state -> Optional.ofNullable(state.displaySettings.language) },
            featureInteractor.state.map { state -> state.displaySettings.transcriptHistory },
            { fontSize, enabled, language, transcriptHistory ->
                UpdateState(
                    fontSize = fontSize,
                    show = enabled,
                    language = language.orElse(null),
                    transcriptHistory = transcriptHistory
                )
            }
        )

        // The returned Disposable is added with RxKotlin's plusAssign, so this feed lives as long
        // as the disposables composite.
        disposables += relay(settingsPanelStates, actions)
    }

    // Only UpdateState changes state, and it overwrites all four fields at once; a user command
    // never edits state directly.
    override val reducerConfigurator: NucleusReducerBuilder<SettingsPanelInteractor.State>.() -> Unit = {

        changesState(UpdateState::class) { action ->
            copy(
                fontSize = action.fontSize,
                show = action.show,
                selectedLanguage = action.language,
                transcriptHistory = action.transcriptHistory
            )
        }

        executesSimpleCommand(SettingsPanelInteractor.Close::class) {
            coordinator.close()
        }

        executesSimpleCommand(SettingsPanelInteractor.Show::class) {
            // Show comes from switching translation on; it starts translation rather than flipping
            // show, which waits for the feature's show flag.
            startStopTranslation.start()
        }

        executesSimpleCommand(SettingsPanelInteractor.Hide::class) {
            startStopTranslation.stop()
        }

        executesSimpleCommand(SettingsPanelInteractor.SmallSizeSelected::class) {
            // The three size commands each call one selector method, and the new fontSize returns
            // through UpdateState.
            textSizeSelector.selectSmallSize()
        }

        executesSimpleCommand(SettingsPanelInteractor.MediumSizeSelected::class) {
            textSizeSelector.selectMediumSize()
        }

        executesSimpleCommand(SettingsPanelInteractor.LargeSizeSelected::class) {
            textSizeSelector.selectLargeSize()
        }

        executesSimpleCommand(SettingsPanelInteractor.ShowHistory::class) {
            // Opening the transcript is left to the coordinator; the view only shows this button
            // while history is enabled.
            coordinator.openTranscript()
        }
    }

    // language is nullable here because the Optional used inside the Rx stream is unwrapped with
    // orElse(null).
    data class UpdateState(
        val fontSize: LiveTranslationSettings.Enabled.FontSize,
        val show: Boolean,
        val language: Language?,
        val transcriptHistory: LiveTranslationSettings.Enabled.TranscriptHistory
    ) : Action
}
