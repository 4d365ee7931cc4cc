/*
 * Base for the meeting point events: it holds the MeetingPoint that the event concerns in a
 * private field, so subclasses reach it only through meetingPoint(). Unlike CallEvent, it is
 * concrete and can be created on its own.
 */
package net.midanex.sdk.event.meetingpoint;

import androidx.annotation.NonNull;

import net.midanex.sdk.MeetingPoint;

/**
 * Class used to signal changes to the status of a @{@link MeetingPoint}.
 */
public class MeetingPointEvent {


	@NonNull
	private final MeetingPoint meetingPoint;


	public MeetingPointEvent(@NonNull final MeetingPoint meetingPoint) {
		this.meetingPoint = meetingPoint;
	}


	@NonNull
	public MeetingPoint meetingPoint() {
		return this.meetingPoint;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("MeetingPointEvent{")
				.append("id='")
				.append(this.meetingPoint.id())
				.append('\'')
				.append('}');
		return sb.toString();
	}

}
