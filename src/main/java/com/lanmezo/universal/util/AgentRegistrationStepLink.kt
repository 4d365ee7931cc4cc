/*
 * Defines a step link that builds an agent registration step from a temporary token, the config
 * and the old-login flag. Instances come only from create, which takes its arguments in a
 * different order than the private constructor.
 */
package com.lanmezo.universal.util

import com.lanmezo.universal.model.Config
import com.lanmezo.universal.scenario.Step
import com.lanmezo.universal.scenario.steps.AgentRegistrationStep

class AgentRegistrationStepLink private constructor(config: Config, private val temporaryToken: String, private val startWithOldLogin : Boolean) : StepLink(config) {
    override fun createStep(): Step? = AgentRegistrationStep.with(temporaryToken, config, startWithOldLogin)

    companion object {
        fun create(temporaryToken: String, config: Config, startWithOldLogin : Boolean): StepLink {
            return AgentRegistrationStepLink(config, temporaryToken, startWithOldLogin)
        }
    }
}
