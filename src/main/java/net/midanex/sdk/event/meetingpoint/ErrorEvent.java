/*
 * Reports that an action on a MeetingPoint failed, naming the action and an optional message.
 * toString reads the meeting point id through meetingPoint(), because the base class keeps that
 * field private.
 */
package net.midanex.sdk.event.meetingpoint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.MeetingPoint;

/**
 * Class used to signal errors of an action on a @{@link MeetingPoint}.
 */
public final class ErrorEvent extends MeetingPointEvent {


	@NonNull
	private final Action action;
	@Nullable
	private final String message;


	public ErrorEvent(@NonNull final MeetingPoint meetingPoint, @NonNull Action action, @Nullable final String message) {
		super(meetingPoint);
		this.action = action;
		this.message = message;
	}


	@NonNull
	public Action action() {
		return this.action;
	}


	@Nullable
	public String message() {
		return this.message;
	}


	@Override
	public String toString() {
		// A null message prints as message='null'; for example a failed JOIN with no message gives
		// ErrorEvent{id='…', action=JOIN, message='null'}.
		final StringBuilder sb = new StringBuilder("ErrorEvent{")
				.append("id='")
				.append(this.meetingPoint().id())
				.append('\'')
				.append(", action=")
				.append(this.action)
				.append(", message='")
				.append(this.message)
				.append('\'')
				.append('}');
		return sb.toString();
	}


	/**
	 * Actions an error can refer to. The list holds all six RequestEvent.Type names, UNKNOWN, and
	 * further operations such as LIST, CREATE and DELETE.
	 */
	public enum Action {

		UNKNOWN,

		HOST,

		JOIN,

		ACCEPT,

		ACCEPTONETOONE,

		DENY,

		CANCEL,

		STOP,

		INVITE,

		LOCK,

		LIST,

		DETAILS,

		CREATE,

		UPDATE,

		DELETE,

	}

}
