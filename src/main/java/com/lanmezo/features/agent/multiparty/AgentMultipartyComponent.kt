/*
 * Dagger component that exposes a scoped AgentMultipartyCoordinatorImpl built from the component
 * itself. The module binds that same scoped instance to the AgentMultipartyCoordinator interface,
 * so both types resolve to one object for each component.
 */
package com.lanmezo.features.agent.multiparty

import dagger.Component
import dagger.Provides

@AgentMultipartyScope
@Component(modules = [AgentMultipartyComponent.Module::class])
interface AgentMultipartyComponent {
    val coordinator: AgentMultipartyCoordinatorImpl

    @Component.Builder
    interface Builder {
        fun build(): AgentMultipartyComponent
    }

    @dagger.Module
    class Module{
        @AgentMultipartyScope
        @Provides
        internal fun provideCoordinator(coordinator: AgentMultipartyCoordinatorImpl): AgentMultipartyCoordinator {
            return coordinator
        }
        @AgentMultipartyScope
        @Provides
        internal fun provideAgentMultipartyCoordinator(component: AgentMultipartyComponent): AgentMultipartyCoordinatorImpl {
            return AgentMultipartyCoordinatorImpl(component)
        }
    }


}
