/*
 * Tells listeners that a MeetingPoint's lock changed, carrying the new MeetingPoint.Lock value
 * alongside the meeting point. toString prints the meeting point id and the lock's own text.
 */
package net.midanex.sdk.event.meetingpoint;

import androidx.annotation.NonNull;

import net.midanex.sdk.MeetingPoint;

/**
 * Class used to signal changes to the @{@link MeetingPoint.Lock} of a @{@link MeetingPoint}.
 */
public final class LockEvent extends MeetingPointEvent {


	@NonNull
	private final MeetingPoint.Lock lock;


	public LockEvent(@NonNull final MeetingPoint meetingPoint, @NonNull final MeetingPoint.Lock lock) {
		super(meetingPoint);
		this.lock = lock;
	}


	@NonNull
	public MeetingPoint.Lock lock() {
		return this.lock;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("LockEvent{")
				.append("id='")
				.append(this.meetingPoint().id())
				.append('\'')
				.append(", lock=")
				.append(this.lock)
				.append('}');
		return sb.toString();
	}

}
