/*
 * Names the kinds of user interaction handler the factory can build.
 */
package com.dynatrace.agent.userinteraction.handler

interface UserInteractionHandler {
    enum class Type { TOUCH }
}
