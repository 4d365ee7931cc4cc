/*
 * Scope marking bindings held once per AgentMultipartyComponent instance, retained at runtime.
 */
package com.lanmezo.features.agent.multiparty

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AgentMultipartyScope
