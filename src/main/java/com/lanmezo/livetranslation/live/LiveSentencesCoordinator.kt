package com.lanmezo.livetranslation.live

import com.lanmezo.libraries.archi.coordinator.Coordinator

internal interface LiveSentencesCoordinator

/** Shows the live sentences while started. */
internal class LiveSentencesCoordinatorImpl(
    component: LiveSentencesComponent,
) : Coordinator<LiveSentencesComponent>(component), LiveSentencesCoordinator {
    override fun onStart() {
        component.viewHolder.addOnRootView()
    }

    override fun onRelease() {
        component.viewHolder.removeFromRootView()
        component.interactor.clear()
    }
}
