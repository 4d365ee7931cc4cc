/*
 * Coordinator of the settings panel: start attaches its view, and release detaches it and clears
 * the interactor. close and openTranscript only run the callbacks given to the component builder.
 */
package com.lanmezo.livetranslation.settings

import com.lanmezo.libraries.archi.coordinator.Coordinator
import com.lanmezo.livetranslation.LiveTranslationAPI

class SettingsPanelCoordinatorImpl(
    component: SettingsPanelComponent,
    private val closeFeature: LiveTranslationAPI.CloseSettings,
    private val openHistory: LiveTranslationAPI.OpenHistory,
) : Coordinator<SettingsPanelComponent>(component), SettingsPanelCoordinator {
    override fun onStart() {
        component.viewHolder.addOnRootView()
    }

    override fun onRelease() {
        component.viewHolder.removeFromRootView()
        component.interactor.clear()
    }

    override fun close() =
        closeFeature.invoke()

    override fun openTranscript() =
        openHistory.invoke()
}
