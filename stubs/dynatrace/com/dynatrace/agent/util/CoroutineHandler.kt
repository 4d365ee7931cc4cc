// Stand-in for the monitoring agent's coroutine base class (no registry serves the agent): runs
// the handler's jobs in the scope it is given.
package com.dynatrace.agent.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

open class CoroutineHandler(private val scope: CoroutineScope) {

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launchIn(block = block)
}
