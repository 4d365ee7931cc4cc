package com.lanmezo.features.agent.multiparty

/** Coordinator of the agent multiparty feature. */
interface AgentMultipartyCoordinator
