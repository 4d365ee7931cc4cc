package net.midanex.sdk.event.call;

/**
 * Posted when the remote still-picture stream stops.
 */
public final class ProgressivexStopEvent {
}
