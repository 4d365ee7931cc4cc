/*
 * Coordinator of the live sentences strip: starting it attaches the view holder to the root view,
 * and releasing it detaches the view and clears the interactor.
 */
package com.lanmezo.livetranslation.live

import com.lanmezo.libraries.archi.coordinator.Coordinator

interface LiveSentencesCoordinator

/** Shows the live sentences while started. */
class LiveSentencesCoordinatorImpl(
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
