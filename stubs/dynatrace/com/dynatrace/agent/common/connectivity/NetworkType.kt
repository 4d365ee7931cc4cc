// Stand-in for the monitoring agent's network type (no registry serves the agent).
package com.dynatrace.agent.common.connectivity

enum class NetworkType { WIFI, CELLULAR, ETHERNET, OTHER, NONE }
