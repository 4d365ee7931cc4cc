package com.dynatrace.agent.events

// Mode 0 labels sent events; any other mode labels dropped events.
internal class EventThrottlerTypeLabeler(
    private val mode: Int,
) : (EventThrottler.EventThrottlerType) -> String {
    /**
     * The label is the throttler type name and the chosen event name joined by a colon.
     */
    override fun invoke(type: EventThrottler.EventThrottlerType): String = when (mode) {
        0 -> "${type.type}:${type.sendEvent}"
        else -> "${type.type}:${type.droppedEvent}"
    }
}
