/*
 * Signals a change in a MeetingPoint's status, carrying the new MeetingPoint.Status. It shares its
 * simple name with the call StatusEvent, so code using both must refer to at least one by its full
 * package name.
 */
package net.midanex.sdk.event.meetingpoint;

import androidx.annotation.NonNull;

import net.midanex.sdk.MeetingPoint;

/**
 * Class used to signal changes to the status of a @{@link MeetingPoint}.
 */
public final class StatusEvent extends MeetingPointEvent {


	@NonNull
	private final MeetingPoint.Status status;


	public StatusEvent(@NonNull final MeetingPoint meetingPoint, @NonNull MeetingPoint.Status status) {
		super(meetingPoint);
		this.status = status;
	}


	@NonNull
	public MeetingPoint.Status status() {
		return this.status;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("StatusEvent{")
				.append("id='")
				.append(this.meetingPoint().id())
				.append('\'')
				.append(", status=")
				.append(this.status)
				.append('}');
		return sb.toString();
	}

}
