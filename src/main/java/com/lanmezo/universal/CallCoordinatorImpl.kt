/*
 * Coordinator for one call that does nothing on start or release and, on request, builds the Agent
 * Multiparty component and attaches its started coordinator as a child.
 */
package com.lanmezo.universal

import android.view.ViewGroup

import com.lanmezo.features.agent.multiparty.DaggerAgentMultipartyComponent
import com.lanmezo.libraries.archi.coordinator.Coordinator

/**
 * Coordinator of a call
 */
internal class CallCoordinatorImpl(
        callComponent: CallComponent,
) : Coordinator<CallComponent>(callComponent),
        CallCoordinator {

    override fun onStart() {
        // NOP
    }

    override fun onRelease() {
        // NOP
    }

    /**
     * Open the Agent Multiparty feature
     */
    override fun openAgentMultiparty(container: ViewGroup) {
        val agentMultipartyComponent = DaggerAgentMultipartyComponent
                .builder()
                .build()

        // start is called before attaching, so the child is already running when attached.
        attachCoordinator(agentMultipartyComponent.coordinator.start())
    }
}
