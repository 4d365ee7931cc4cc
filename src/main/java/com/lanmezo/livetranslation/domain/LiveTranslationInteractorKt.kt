/*
 * Builds the interactor's starting State from enabled settings, with every list empty.
 */
package com.lanmezo.livetranslation.domain

internal fun LiveTranslationSettings.Enabled.toInitialState(): LiveTranslationInteractor.State {
    // A null auto-translate flag counts as off.
    return LiveTranslationInteractor.State(
        emptyList(),
        emptyList(),
        LiveTranslationDisplaySettings(
            translationAutoStartMode.isAutoTranslateActive ?: false,
            fontSize,
            null,
            transcriptHistory
        ),
        emptyList()
    )
}
