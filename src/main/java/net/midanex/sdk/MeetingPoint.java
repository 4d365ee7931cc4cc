package net.midanex.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import java.util.Arrays;

import net.midanex.sdk.util.Input;
import net.midanex.sdk.util.OldLogger;

import static net.midanex.sdk.internal.Preconditions.enforceMeetingPointAttendee;
import static net.midanex.sdk.internal.Preconditions.enforceMeetingPointHost;
import static net.midanex.sdk.internal.Preconditions.enforceMeetingPointStatus;
import static net.midanex.sdk.internal.Preconditions.enforceRtccStatus;
import static net.midanex.sdk.internal.RtccExceptions.newNullPointerException;
import static net.midanex.sdk.internal.util.Utils.consolidateUidInput;
import static net.midanex.sdk.util.Utils.isVarargsNullOrEmpty;

/**
 * Meeting point object of the {@link Rtcc SDK}.
 */
public class MeetingPoint
{
	private static final OldLogger log = OldLogger.get(OldLogger.Internal.MEETING_POINT);

	private String          attendeeUrl;
	private String          hostUrl;
	@NonNull private final Native nativeInterface;
	@NonNull private final Rtcc   rtcc;

	@NonNull
	    Status status = Status.CREATING;

	@Nullable private String id;
	          /**
	           * This field is public and mutable alongside the isHost() accessor, so it can be
	           * changed from outside after construction.
	           */
	          public boolean isHost;

	private Lock         lock = Lock.UNKNOWN;
	private int          endTime;
	private String       title;
	private String       location;
	private int          startTime;
	private Type         type = Type.UNKNOWN;

	/** Lock options for a specific meeting point. */
	public enum Lock
	{
		/** Lock status cannot be determined. */
		UNKNOWN,
		/** The meeting point requests confirmation for all attendees. */
		DEFAULT,
		/** Admittance to this meeting point is forbidden. */
		LOCKED,
		/** The meeting point automatically accepts all attendees. */
		AUTO_ACCEPT
	}

	/** The possible meeting point types. */
	public enum Type
	{
		/** The type cannot be determined. */
		UNKNOWN,
		/** The meeting point has an ad-hoc configuration. */
		ADHOC,
		/** The meeting point has a permanent configuration. */
		PERMANENT,
		/** The meeting point has a scheduled configuration. */
		SCHEDULED
	}

	/** The status of the meeting point. */
	public enum Status
	{
		/** The underlying Meeting point is being created. */
		CREATING,
		/** The meeting point was successfully created. */
		CREATED,
		/** The meeting point is hosted. */
		HOSTED,
		/** The meeting point has been stopped. */
		STOPPED
	}

	/** Parameters for describing a new meeting point. */
	public static class Config
	{
		public final String location;
		public final String title;
		public final Type   type;

		// Prevent creating config objects out of this class
		@SuppressWarnings({"UnusedDeclaration", "UnnecessaryThis"})
		private Config(@NonNull Type type, @Size(min = 1) @NonNull String title, @Size(min = 1) String location)
		{
			this.type = type;
			this.title = title;
			this.location = location;
		}

		/**
		 * Creates the parameters for a new <b>ad-hoc</b> meeting point.
		 *
		 * @param title    The title of the meeting point.
		 * @param location The location of the meeting point.
		 * @return The parameters for a new <b>ad-hoc</b> meeting point.
		 */
		@NonNull
		public static Adhoc adhoc(@NonNull @Size(min = 1) String title, @Size(min = 1) String location)
		{
			return new Adhoc(title, location);
		}

		/**
		 * Creates the parameters for a new <b>permanent</b> meeting point.
		 *
		 * @param title    The title of the meeting point.
		 * @param location The location of the meeting point.
		 * @return The parameters for a new <b>permanent</b> meeting point.
		 */
		@NonNull
		public static Permanent permanent(@NonNull @Size(min = 1) String title, @Size(min = 1) String location)
		{
			return new Permanent(title, location);
		}

		/**
		 * Creates the parameters for a new <b>scheduled</b> meeting point.
		 *
		 * @param title     The title of the meeting point.
		 * @param location  The location of the meeting point.
		 * @param startTime the starting time of the meeting.
		 * @param endTime   the end time of the meeting.
		 * @return The parameters for a new <b>scheduled</b> meeting point.
		 */
		@NonNull
		public static Scheduled scheduled(@NonNull @Size(min = 1) String title, @Size(min = 1) String location,
		                                  int startTime, int endTime)
		{
			return new Scheduled(title, location, startTime, endTime);
		}

		/** Parameters for a new <b>ad-hoc</b> meeting point. */
		public static class Adhoc extends Config
		{
			/**
			 * Subclass constructors are private, so instances come only from Config.adhoc,
			 * permanent and scheduled, and the type field is always consistent with the subclass.
			 */
			private Adhoc(@NonNull String title, @NonNull String location)
			{
				super(Type.ADHOC, title, location);
			}

			@NonNull
			@Override
			public String toString()
			{
				return "Adhoc{" + "type=" + type + ", title='" + title + '\'' + ", location='" + location + '\'' + '}';
			}
		}

		/** Parameters for a new <b>permanent</b> meeting point. */
		public static class Permanent extends Config
		{
			private Permanent(@NonNull String title, @NonNull String location)
			{
				super(Type.PERMANENT, title, location);
			}

			@NonNull
			@Override
			public String toString()
			{
				return "Permanent{" + "type=" + type + ", title='" + title + '\'' + ", location='" + location +
				   '\'' + '}';
			}
		}

		/** Parameters for a new <b>scheduled</b> meeting point. */
		public static class Scheduled extends Config
		{
			public final int startTime;
			public final int endTime;

			private Scheduled(@NonNull String title, @NonNull String location, int startTime, int endTime)
			{
				super(Type.SCHEDULED, title, location);
				this.startTime = startTime;
				this.endTime = endTime;
			}

			@NonNull
			@Override
			public String toString()
			{
				return "Scheduled{" + "type=" + type + ", title='" + title + '\'' + ", location='" + location +
				   '\'' + ", startTime=" + startTime + ", endTime=" + endTime + '}';
			}
		}
	}

	/** Control messages for and from a meeting point. */
	public enum Control
	{
		/**
		 * The numeric values are what Native.JNI passes to nControlMeetingPoint, so they must not
		 * be renumbered. Declaration order does not follow value order, for example JOIN_WITH_HASH
		 * is 17 and sits between 1 and 2.
		 */
		HOST(0),
		JOIN(1),
		JOIN_WITH_HASH(17),
		ACCEPT(2),
		DENY(3),
		CANCEL(4),
		STOP(5),
		INVITE(6),
		LOCK(7),
		AUTOACCEPT(8),
		DEFAULT(9),
		LIST(10),
		LIST2(26),
		ACCEPT_ONE_TO_ONE(18)
		;

		public final int value;

		Control(int value)
		{
			this.value = value;
		}
	}

	/** Data carrier class for {@link Control} messages. */
	@Keep
	@SuppressWarnings("JavaDoc")
	public static final class DataControl
	{
		public final String mpid;
		public final String uid;
		public final String displayname;

		@Keep
		public DataControl(String mpid, @NonNull String uid, String displayname)
		{
			this.mpid = mpid;
			this.uid = uid;
			this.displayname = displayname;
		}

		@NonNull
		@Override
		public String toString()
		{
			return "DataControl{" + "mpid='" + mpid + '\'' + ", uid='" + uid + '\'' + ", displayname='" +
			   displayname + '\'' + '}';
		}
	}

	/** Data carrier class for {@link Control} messages. */
	@Keep
	@SuppressWarnings("JavaDoc")
	public static final class DataUrl
	{
		public final String mpid;
		final String hostUrl;
		final String attendeeUrl;

		@Keep
		public DataUrl(String mpid, String hostUrl, String attendeeUrl)
		{
			this.mpid = mpid;
			this.hostUrl = hostUrl;
			this.attendeeUrl = attendeeUrl;
		}

		@NonNull
		@Override
		public String toString()
		{
			return "DataUrl{" + "mpid='" + mpid + '\'' + ", urlOfHost='" + hostUrl + '\'' + ", attendeeUrl='" +
			   attendeeUrl + '\'' + '}';
		}
	}

	/** Data carrier class for {@link Control} messages. */
	@Keep
	@SuppressWarnings("JavaDoc")
	public static final class DataDetails
	{
		public final String mpid;
		final String title;
		final String location;
		final int              startTime;
		final int              endTime;
		final Type type;

		@Keep
		public DataDetails(@NonNull String mpid, int type, String title, String location, int startTime, int endTime)
		{
			this.mpid = mpid;
			this.title = title;
			this.location = location;
			this.startTime = startTime;
			this.endTime = endTime;
			// Wire type codes map as 1 to SCHEDULED and 2 to ADHOC. Every other value, 0 and
			// negatives included, becomes PERMANENT, so UNKNOWN can never come out of this
			// mapping.
			switch (type)
			{
				case 1:
					this.type = Type.SCHEDULED;
					break;
				case 2:
					this.type = Type.ADHOC;
					break;
				default:
					this.type = Type.PERMANENT;
			}
		}

		@NonNull
		@Override
		public String toString()
		{
			return "DataDetails{" + "mpid='" + mpid + '\'' + ", type=" + type + ", title='" + title + '\'' +
			   ", location='" + location + '\'' + ", startTime=" + startTime + ", endTime=" + endTime + '}';
		}
	}

	/** @exclude */
	public interface Native
	{
		/** @exclude */
		Native JNI = new Native()
		{
			@Override
			public void control(@NonNull String mpid, Control type)
			{
				Jni.nControlMeetingPoint(mpid, type.value, null);
			}

			@Override
			public void control(@NonNull String mpid, Control type, String hash)
			{
				Jni.nControlMeetingPoint(mpid, type.value, hash);
			}

			@Override
			public void get(@NonNull String mpid)
			{
				Jni.nGetMeetingPoint(mpid);
			}
		};

		void control(@NonNull String mpid, Control type);
		void control(@NonNull String mpid, Control type, String hash);
		void get(@NonNull String mpid);
	}

	/**
	 * This constructor is called for creating a <b>hosted</b> meeting point.
	 *
	 * @param rtcc  {@link MeetingPoint#rtcc}
	 * @param nativeInterface
	 * @param config the config to create this meeting point
	 */
	public MeetingPoint(@NonNull Rtcc rtcc, @NonNull Native nativeInterface, @NonNull Config config)
	{
		this.rtcc = rtcc;
		this.nativeInterface = nativeInterface;
		this.type = config.type;
		lock = Lock.DEFAULT;
		isHost = true;
		title = config.title;
		location = config.location;
		// Only Scheduled configs carry times; other configs leave the times at their zero default.
		if (config instanceof Config.Scheduled)
		{
			Config.Scheduled c = (Config.Scheduled) config;
			endTime = c.endTime;
			startTime = c.startTime;
		}
	}

	/**
	 * This constructor is used for an already existing meeting point.
	 *
	 * @param rtcc  {@link MeetingPoint#rtcc}
	 * @param nativeInterface
	 * @param mpid    {@link MeetingPoint#id}
	 * @param isHost  The MP info is from the host side or attendee side.
	 */
	public MeetingPoint(@NonNull Rtcc rtcc, @NonNull Native nativeInterface, @NonNull String mpid, boolean isHost)
	{
		this.rtcc = rtcc;
		this.nativeInterface = nativeInterface;
		this.id = mpid;
		this.isHost = isHost;
		status = Status.CREATED;
	}

	/**
	 * This constructor is called when in response to a client <b>joining</b> a meeting point.
	 *
	 * @param rtcc  {@link MeetingPoint#rtcc}
	 * @param nativeInterface
	 * @param control The controller.
	 */
	public MeetingPoint(@NonNull Rtcc rtcc, @NonNull Native nativeInterface, @NonNull DataControl control)
	{
		this.rtcc = rtcc;
		this.nativeInterface = nativeInterface;
		this.id = control.mpid;
		this.status = Status.CREATED;
	}

	/**
	 * Accepts the attendee identified by the provided {@link DataControl#uid uid}.
	 *
	 * @param uid The UID of the attendee whose request will be accepted.
	 */
	public void accept(@NonNull String uid)
	{
		if (log.d() == true)
		{
			log.d("accept(%s)", uid);
		}

		if (uid == null)
		{
			throw newNullPointerException("[uid] must not be null");
		}

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		// Status is checked only after the connection check, so a disconnected client is rejected
		// with the connection message first. CREATING and STOPPED are refused.
		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		// The uid travels in the hash argument slot of the native control call.
		nativeInterface.control(id, Control.ACCEPT, uid);
	}

	/**
	 * Accepts the attendee identified by the provided uid with the {@link Control#ACCEPT_ONE_TO_ONE} command.
	 *
	 * @param uid The UID of the attendee whose request will be accepted.
	 */
	public void acceptOneToOne(String uid)
	{
		if (log.d() == true)
		{
			log.d("accept(%s)", uid);
		}

		if (uid == null)
		{
			throw newNullPointerException("[uid] must not be null");
		}

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		nativeInterface.control(id, Control.ACCEPT_ONE_TO_ONE, uid);
	}

	/**
	 * Denies the attendee identified by the provided {@link DataControl#uid uid}.
	 *
	 * @param uid The UID of the attendee whose request will be denied.
	 */
	public void deny(@NonNull String uid)
	{
		if (log.d() == true)
		{
			log.d("deny(%s)", uid);
		}

		if (uid == null)
		{
			throw newNullPointerException("[uid] must not be null");
		}

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		nativeInterface.control(id, Control.DENY, uid);
	}

	/**
	 * Unlike join(String), this sends JOIN with no connection, attendee or status check, and with
	 * a null id while the meeting point is still CREATING.
	 */
	public void join()
	{
		log.d("join()");
		nativeInterface.control(id, Control.JOIN);
	}

	/**
	 * This sends plain JOIN rather than JOIN_WITH_HASH, and the hash is not validated, unlike
	 * join(String).
	 */
	public void joinMeeting(String hash)
	{
		log.d("joinMeeting()");
		nativeInterface.control(id, Control.JOIN, hash);
	}

	/** Initiates a call with the host of this meeting point using default parameters. */
	public void call()
	{
		// This does no state checks itself; validation, if any, is left to the call creator.
		rtcc.call().create(this, new Call.Parameters());
	}

	/**
	 * Initiates a call with the host of this meeting point.
	 *
	 * @param param The call parameters.
	 */
	public void call(@NonNull Call.Parameters param)
	{
		if (param == null)
		{
			throw newNullPointerException("[parameters] must not be null");
		}

		rtcc.call().create(this, param);
	}

	/** The {@link Control#CANCEL} command for a {@link MeetingPoint}. */
	public void cancel()
	{
		log.d("cancel()");

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		nativeInterface.control(id, Control.CANCEL);
	}

	/**
	 * Function component for the {@link Control#CANCEL cancel} command for a {@link MeetingPoint}.
	 *
	 * @param title an optional argument sent with the cancel command; may be null.
	 */
	public void cancel(String title)
	{
		if (log.d() == true)
		{
			log.d("cancel(%s)", title);
		}

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		// A null title falls back to the two-argument control call, which passes null as the hash
		// natively. That makes it equivalent to cancel().
		if (title == null)
		{
			nativeInterface.control(id, Control.CANCEL);
		}
		else
		{
			nativeInterface.control(id, Control.CANCEL, title);
		}
	}

	/** Requests the details of this meeting point. */
	public void details()
	{
		log.d("details()");

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointHost(log, this) == false)
		{
			return;
		}

		// CREATING is also allowed here, unlike the other commands, so details can be requested
		// before creation completes.
		if (enforceMeetingPointStatus(log, this, Status.CREATING, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		nativeInterface.get(id);
	}

	/** The point in time at which this meeting point will shut down. */
	public int endTime()
	{
		return endTime;
	}

	public void handle(@Nullable DataDetails data)
	{
		if (data == null)
		{
			return;
		}

		log.d(data.toString());

		// Each field is overwritten by the incoming details, including with null strings. The id
		// is replaced too, so a meeting point created with a null id gets one from this message.
		id = data.mpid;
		title = data.title;
		location = data.location;
		startTime = data.startTime;
		endTime = data.endTime;
		type = data.type;
	}

	public void handle(@Nullable DataUrl data)
	{
		if (data == null)
		{
			return;
		}

		log.d(data.toString());

		// The id is taken from the message, which is how a meeting point built from a Config,
		// whose id starts as null, learns its identifier alongside its URLs.
		id = data.mpid;
		hostUrl = data.hostUrl;
		attendeeUrl = data.attendeeUrl;
	}

	/** Attaches a local instance to a server-side meeting point. */
	public void host()
	{
		log.d("host()");

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointHost(log, this) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		nativeInterface.control(id, Control.HOST);
	}

	/** The identifier of this meeting point. */
	@Nullable
	public String id()
	{
		return id;
	}

	/**
	 * Invites the provided attendees to this meeting point.
	 *
	 * @param uids The attendees' uids to invite.
	 */
	public void invite(@Size String... uids)
	{
		if (log.d() == true)
		{
			log.d("invite(%s)", Arrays.toString(uids));
		}

		// A null or zero-length varargs array both raise a NullPointerException, so an empty call
		// fails loudly. An array that only becomes empty after consolidation is logged and ignored
		// instead.
		if (isVarargsNullOrEmpty(uids))
		{
			throw newNullPointerException("[uids] must not be null");
		}

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		String[] ids = consolidateUidInput(uids, log);
		if (ids == null)
		{
			log.e("[uids] must not be null");
			return;
		}

		if (ids.length == 0)
		{
			log.e("[uids] must not be empty");
			return;
		}

		// One INVITE control message is sent per uid, so a failure part way leaves the earlier
		// invitations already sent.
		for (String uid : ids)
		{
			nativeInterface.control(id, Control.INVITE, uid);
		}
	}

	/** Whether this Device is an attendee of this meeting point. */
	public boolean isAttendee()
	{
		return !isHost;
	}

	/** Whether this Device is the host of this meeting point. */
	public boolean isHost()
	{
		return isHost;
	}

	/** Behavior flag of this meeting point with respect to new attendees. */
	@NonNull
	public Lock lock()
	{
		return lock;
	}

	/**
	 * Adjusts the <i>locked</i> status of this meeting point.
	 *
	 * @see Lock
	 */
	public void lock(Lock type)
	{
		if (log.d() == true)
		{
			log.d("lock(%s)", type);
		}

		if (type == null)
		{
			throw newNullPointerException("[lock] must not be null");
		}

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointHost(log, this) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		// Call the appropriate command
		switch (type)
		{
			case DEFAULT:
				nativeInterface.control(id, Control.DEFAULT);
				break;
			case AUTO_ACCEPT:
				nativeInterface.control(id, Control.AUTOACCEPT);
				break;
			case LOCKED:
				nativeInterface.control(id, Control.LOCK);
				break;
		}
	}

	/**
	 * @see #join()
	 */
	public void join(String hash)
	{
		log.d("join(%s)", hash);

		// Hash validation happens before the connection check, so a malformed hash throws even
		// when the client is offline.
		if (Input.HASH.isValid(hash) == false)
		{
			throw new IllegalArgumentException("[hash] must be [" + Input.HASH + "] but is [" + hash + "]");
		}

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointAttendee(log, this) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		nativeInterface.control(id, Control.JOIN_WITH_HASH, hash);
	}

	/** Requests the attendees of this meeting point with the {@link Control#LIST} command. */
	public void list()
	{
		log.d("list()");

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointHost(log, this) == false)
		{
			return;
		}

		if (enforceMeetingPointStatus(log, this, Status.HOSTED, Status.CREATED) == false)
		{
			return;
		}

		nativeInterface.control(id, Control.LIST);
	}

	/** Requests the attendees of this meeting point with the {@link Control#LIST2} command. */
	public void list2()
	{
		// No connection, host or status check is made, unlike list().
		log.d("list2()");

		nativeInterface.control(id, Control.LIST2);
	}

	/** The location of this meeting point. */
	@Nullable
	public String location()
	{
		return location;
	}

	/** The rtcc object. */
	@NonNull
	public Rtcc rtcc()
	{
		return rtcc;
	}

	/** Stops this meeting point. */
	public void stop()
	{
		log.d("stop()");

		if (enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED) == false)
		{
			return;
		}

		if (enforceMeetingPointHost(log, this) == false)
		{
			return;
		}

		// Stop skips the status check, so it is sent even while CREATING, when the id may still be
		// null. The local status is not changed here.
		nativeInterface.control(id, Control.STOP);
	}

	/** The point in time at which this meeting point initiates. */
	public int startTime()
	{
		return startTime;
	}

	/**
	 * The current status of this meeting point.
	 *
	 * @see Status
	 */
	@NonNull
	public Status status()
	{
		return status;
	}

	/** A title for the meeting point. */
	@Nullable
	public String title()
	{
		return title;
	}

	/** The type of this meeting point. */
	@NonNull
	public Type type()
	{
		return type;
	}

	public void updateLock(int lockCode)
	{
		switch (lockCode)
		{
			// Lock codes arrive as raw numbers and map differently from Control values: 10 gives
			// DEFAULT and 9 gives AUTO_ACCEPT, even though Control.DEFAULT is 9 and
			// Control.AUTOACCEPT is 8. Any other code, including one meaning locked, resets the
			// lock to UNKNOWN.
			case 10: lock = Lock.DEFAULT; break;
			case 9: lock = Lock.AUTO_ACCEPT; break;
			default: lock = Lock.UNKNOWN; break;
		}
	}

	public void updateStatus(@NonNull Status status)
	{
		this.status = status;
	}

	/** The URL of this meeting point for attendees. */
	@Nullable
	public String urlOfAttendee()
	{
		return attendeeUrl;
	}

	/** The URL of this meeting point for hosts. */
	@Nullable
	public String urlOfHost()
	{
		return hostUrl;
	}
}
