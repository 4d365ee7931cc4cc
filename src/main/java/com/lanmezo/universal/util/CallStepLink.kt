/*
 * Defines a step link whose step is whatever PermissionsStep.nextStep returns for its config;
 * create is the only way to build one.
 */
package com.lanmezo.universal.util

import com.lanmezo.universal.model.Config
import com.lanmezo.universal.scenario.Step
import com.lanmezo.universal.scenario.steps.PermissionsStep

class CallStepLink private constructor(config: Config) : StepLink(config) {
    override fun createStep(): Step = PermissionsStep.nextStep(config)

    companion object {
        fun create(config: Config): StepLink {
            return CallStepLink(config)
        }
    }
}
