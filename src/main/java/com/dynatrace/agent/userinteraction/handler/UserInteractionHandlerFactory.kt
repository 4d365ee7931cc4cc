/*
 * Builds the user interaction handler for a requested handler type.
 */
package com.dynatrace.agent.userinteraction.handler

interface UserInteractionHandlerFactory {
    fun createHandler(type: UserInteractionHandler.Type): UserInteractionHandler
}
