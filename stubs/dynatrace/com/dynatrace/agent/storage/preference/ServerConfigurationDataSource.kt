// Stand-in for the monitoring agent's stored server configuration (no registry serves the agent):
// holds the configuration given to it; nothing is fetched from a server.
package com.dynatrace.agent.storage.preference

class ServerConfigurationDataSource(private var configuration: ServerConfiguration = ServerConfiguration()) {

    /** userInteractions: the interaction kinds the server allows to track ("all" for every kind). */
    data class ServerConfiguration(val userInteractions: Set<String> = emptySet())

    fun getServerConfiguration(): ServerConfiguration = configuration

    fun setServerConfiguration(configuration: ServerConfiguration) {
        this.configuration = configuration
    }
}
