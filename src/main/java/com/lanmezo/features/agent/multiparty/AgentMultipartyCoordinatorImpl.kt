package com.lanmezo.features.agent.multiparty

import com.lanmezo.libraries.archi.coordinator.Coordinator

/** The feature has no view or state of its own: starting and releasing it do nothing. */
class AgentMultipartyCoordinatorImpl(
    component: AgentMultipartyComponent,
) : Coordinator<AgentMultipartyComponent>(component), AgentMultipartyCoordinator {
    override fun onStart() {
        // NOP
    }

    override fun onRelease() {
        // NOP
    }
}
