/*
 * Base deep link that starts a scenario from one step, which subclasses supply through createStep.
 */
package com.lanmezo.universal.util

import android.content.Context
import com.lanmezo.universal.Universal
import com.lanmezo.universal.model.Config
import com.lanmezo.universal.scenario.Scenario
import com.lanmezo.universal.scenario.Step

open class StepLink(val config: Config) : Deeplink() {
    /**
     * Built on first access and cached, even when null, so createStep runs at most once per link.
     */
    val step: Step? by lazy {
        createStep()
    }

    open fun createStep() : Step? = null

    override fun execute(context: Context) {
        super.execute(context)
        val step = this.step
        // The base createStep returns null, so a plain StepLink only logs an error.
        if (step == null) {
            getLogger().e("Step is null...")
            return
        }
        Universal.start(Scenario.with(step))
    }
}
