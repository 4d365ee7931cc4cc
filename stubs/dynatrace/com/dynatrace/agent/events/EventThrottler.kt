// A stand-in for the monitoring agent's event throttler: only the throttler type its labeler reads.
package com.dynatrace.agent.events

internal class EventThrottler {
    class EventThrottlerType(val type: String, val sendEvent: String, val droppedEvent: String)
}
