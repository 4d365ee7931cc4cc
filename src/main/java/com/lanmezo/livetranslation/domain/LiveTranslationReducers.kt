/*
 * Reducers of the live translation state. Each one copies the state with a single change, mostly
 * inside displaySettings, in the S.(A) -> S shape that changesState takes. The last one builds the
 * command that fetches the language list.
 */
package com.lanmezo.livetranslation.domain

import com.lanmezo.libraries.archi.nucleus.Command

/*
 * How each action of LiveTranslationInteractorImpl changes its state.
 */

internal val setFontSizeReducer: LiveTranslationInteractor.State.(LiveTranslationInteractorImpl.SetFontSize) -> LiveTranslationInteractor.State =
    { copy(displaySettings = displaySettings.copy(fontSize = it.fontSize)) }

/**
 * Only the language changes; show and font size keep their values.
 */
internal val selectLanguageReducer: LiveTranslationInteractor.State.(LiveTranslationInteractor.SelectLanguage) -> LiveTranslationInteractor.State =
    { copy(displaySettings = displaySettings.copy(language = it.language)) }

/**
 * Show and Hide ignore the action's content and set show to true or false.
 */
internal val showReducer: LiveTranslationInteractor.State.(LiveTranslationInteractorImpl.Show) -> LiveTranslationInteractor.State =
    { copy(displaySettings = displaySettings.copy(show = true)) }

internal val hideReducer: LiveTranslationInteractor.State.(LiveTranslationInteractorImpl.Hide) -> LiveTranslationInteractor.State =
    { copy(displaySettings = displaySettings.copy(show = false)) }

/**
 * Enable drives the same show flag as Show and Hide, from its isEnable value, so whichever of
 * these actions comes last wins.
 */
internal val enableReducer: LiveTranslationInteractor.State.(LiveTranslationInteractor.Enable) -> LiveTranslationInteractor.State =
    { copy(displaySettings = displaySettings.copy(show = it.isEnable)) }

/**
 * The server's list replaces any earlier list, including the defaults set after a failure.
 */
internal val fetchLanguagesSuccessReducer: LiveTranslationInteractor.State.(LiveTranslationInteractorImpl.FetchLanguagesSuccess) -> LiveTranslationInteractor.State =
    { copy(languages = it.languages) }

/** Without the server's list, the languages known to the SDK are offered. */
internal val fetchLanguagesFailureReducer: LiveTranslationInteractor.State.(LiveTranslationInteractorImpl.FetchLanguagesFailure) -> LiveTranslationInteractor.State =
    { copy(languages = defaultLanguages) }

/**
 * Ignores the GetLanguageList content; each call yields a new FetchLanguages command on the given
 * repository, and its result returns to the nucleus as a later action.
 */
internal fun getLanguageListCommand(repository: LiveTranslationRepository): (LiveTranslationInteractor.GetLanguageList) -> Command =
    { FetchLanguages(repository) }
