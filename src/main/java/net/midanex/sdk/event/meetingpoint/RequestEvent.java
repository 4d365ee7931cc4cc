/*
 * Reports a request of a given Type on a MeetingPoint, with an optional uid and display name. One
 * constructor leaves both optional fields null; the other stores them as given. The getters return
 * the stored values untouched.
 */
package net.midanex.sdk.event.meetingpoint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.MeetingPoint;

/**
 * Class used to signal requests on a @{@link MeetingPoint}.
 */
public final class RequestEvent extends MeetingPointEvent {


	@NonNull
	private final Type type;
	@Nullable
	private final String uid;
	@Nullable
	private final String displayName;


	/**
	 * Used when the request carries no uid or display name; both fields are still assigned null
	 * here, because final fields must be set in every constructor.
	 */
	public RequestEvent(@NonNull final MeetingPoint meetingPoint, @NonNull final Type type) {
		super(meetingPoint);
		this.type = type;
		this.uid = null;
		this.displayName = null;
	}


	public RequestEvent(
		@NonNull final MeetingPoint meetingPoint,
		@NonNull final Type type,
		@Nullable final String uid,
		@Nullable final String displayName
	) {
		super(meetingPoint);
		this.type = type;
		this.uid = uid;
		this.displayName = displayName;
	}


	@Nullable
	public String displayName() {
		return this.displayName;
	}


	@Override
	public String toString() {
		// Missing values print as the text null in quotes; for example type JOIN with no uid or
		// name gives RequestEvent{id='…', type=JOIN, uid='null', displayName='null'}.
		final StringBuilder sb = new StringBuilder("RequestEvent{")
				.append("id='")
				.append(this.meetingPoint().id())
				.append('\'')
				.append(", type=")
				.append(this.type)
				.append(", uid='")
				.append(this.uid)
				.append('\'')
				.append(", displayName='")
				.append(this.displayName)
				.append('\'')
				.append('}');
		return sb.toString();
	}


	@NonNull
	public Type type() {
		return this.type;
	}


	@Nullable
	public String uid() {
		return this.uid;
	}


	/**
	 * Every value here also appears by the same name in ErrorEvent.Action.
	 */
	public enum Type {ACCEPT, ACCEPTONETOONE, DENY, CANCEL, JOIN, INVITE}

}
