/*
 * Starts the second-generation agent core by passing the stored configuration, time provider, call
 * factory, application, locator and a publisher to CoreComponent.initialize. It also passes an
 * inline listener, which writes what comes back into the object held by Core.l: a server
 * configuration goes through its c method, and an agent state updates its h and k fields. The
 * constructor does nothing else, so nothing starts until a is called.
 */
package com.dynatrace.android.agent.mixed

import android.app.Application
import com.dynatrace.agent.OneAgentConfiguration
import com.dynatrace.agent.common.time.TimeProvider
import com.dynatrace.agent.communication.api.AgentState
import com.dynatrace.agent.di.CoreComponent
import com.dynatrace.agent.di.SecondGenServiceLocator
import com.dynatrace.android.agent.AdkSettings
import com.dynatrace.android.agent.Core
import com.dynatrace.android.agent.communication.ServerConfigurationListener
import com.dynatrace.android.agent.conf.ConfigurationPublisher
import com.dynatrace.android.agent.conf.ServerConfiguration
import com.dynatrace.android.agent.data.Session
import com.dynatrace.android.agent.util.Utility
import okhttp3.Call

class AgentServiceLocatorImpl(
    @JvmField val a: OneAgentConfiguration,
    @JvmField val b: TimeProvider,
    @JvmField val c: Application,
    @JvmField val d: Call.Factory,
    @JvmField val e: SecondGenServiceLocator,
) : AgentServiceLocator {
    /**
     * Each call builds a new listener and calls CoreComponent.initialize again.
     */
    override fun a(configurationPublisher: ConfigurationPublisher) {
        Utility.b("initialize OneAgent, oneAgentConfiguration: $a httpFactory: $d")
        CoreComponent.initialize(
            a,
            b,
            // Applies server configuration and agent state received from OneAgent
            object : ServerConfigurationListener {
                override fun a(serverConfiguration: ServerConfiguration) {
                    val communicationManager = Core.l
                    communicationManager.c(
                        Session.a(),
                        serverConfiguration,
                        false
                    )
                    if (communicationManager.u && communicationManager.m != null && communicationManager.n != null) {
                        Utility.b("config received from OneAgent, notify connection state: connected == true, restartTimer == false")
                        communicationManager.n!!.c(true)
                    }
                    // u is cleared after every configuration, whether or not the branch above ran,
                    // so n.c(true) runs at most once until u is set to true again.
                    communicationManager.u = false
                }

                override fun b(agentState: AgentState) {
                    val communicationManager = Core.l
                    communicationManager.h = agentState
                    // The stored configuration is read again at each state change, so k uses its
                    // current g. For example, Enabled with g equal to 1 gives true, while Enabled
                    // with g equal to 0, or any state other than Enabled, gives false.
                    val serverConfiguration = AdkSettings.getInstance().getServerConfiguration()
                    // UEM stays active only while the agent is enabled and the configuration flag is 1
                    communicationManager.k.set(
                        agentState is AgentState.Enabled && serverConfiguration.g == 1
                    )
                    Utility.b("applied AgentState: $agentState mUemActive: ${communicationManager.k.get()}")
                }
            },
            d,
            c,
            e,
            configurationPublisher
        )
    }
}
