package net.midanex.sdk;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.util.OldLogger;

/**
 * A class representing a single participant of a conference call.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Participant
{

	/**
	 * Identifier of a participant whose id is not known yet.
	 */
	static final int UNKNOWN_ID = -1;
	private static final OldLogger log = OldLogger.get(OldLogger.Internal.PARTICIPANT);
	Call call;
	/**
	 * Name of the participant.
	 */
	String displayName;
	boolean isAdmin;
	boolean isDeafened;
	boolean isMuted;
	@SuppressWarnings({"JavaDoc", "WeakerAccess"})
	public boolean keep;
	Rtcc rtcc;
	/**
	 * The unique identifier of the participant.
	 */
	private String uid;
	// Stays UNKNOWN_ID until a later update provides the real id; while it does, mute() only
	// records the wanted state and leaves sending it to updateMyself.
	int id = UNKNOWN_ID;
	@NonNull
	WeakReference<VideoConsumer> videoConsumerReference = new WeakReference<>(null);
	final AtomicBoolean isSendingVideo = new AtomicBoolean(false);
	private final AtomicBoolean isTalking = new AtomicBoolean(false);
	private boolean isLocked;
	private boolean isMyself;
	private boolean isMuteUpdateNeeded;
	private boolean isTeardown;
	private final @NonNull Native nativeInterface = Participant.Native.JNI;

	/**
	 * Returns a new instance of the local participant.
	 *
	 * @param rtcc    The {@link Rtcc} that this participant belongs to.
	 * @param call    The call this participant belongs to.
	 * @param isAdmin Whether he is a moderator or not
	 */
	public static @NonNull Participant createMyself(@NonNull Rtcc rtcc, @NonNull Call call, boolean isAdmin)
	{
		final Participant participant = new Participant();
		participant.rtcc = rtcc;
		participant.call = call;
		participant.isMyself = true;
		participant.isAdmin = isAdmin;
		return participant;
	}

	/**
	 * Returns a new instance of a remote participant.
	 *
	 * @param rtcc        The {@link Rtcc} that this participant belongs to.
	 * @param call        The call this participant belongs to.
	 * @param displayName The name of the participant.
	 */
	public static @NonNull Participant createRemote(@NonNull Rtcc rtcc, @NonNull Call call, @NonNull String displayName)
	{
		final Participant participant = new Participant();
		participant.rtcc = rtcc;
		participant.call = call;
		participant.displayName = displayName;
		return participant;
	}

	@Keep
	public static @NonNull Participant createTemporary(int id,
	                                                   @NonNull String uid,
	                                                   @NonNull String displayName,
	                                                   boolean isDeafened,
	                                                   boolean isMuted,
	                                                   boolean isAdmin,
	                                                   boolean isSendingVideo,
	                                                   boolean isTalking,
	                                                   boolean isLocked)
	{
		final Participant participant = new Participant();
		participant.id = id;
		participant.uid = uid;
		participant.displayName = displayName;
		participant.isDeafened = isDeafened;
		participant.isMuted = isMuted;
		participant.isAdmin = isAdmin;
		participant.isSendingVideo.set(isSendingVideo);
		participant.isTalking.set(isTalking);
		participant.isLocked = isLocked;
		return participant;
	}

	public synchronized boolean update(Participant participant)
	{
		return update(participant.displayName,
		              participant.isDeafened,
		              participant.isMuted,
		              participant.isAdmin,
		              participant.isSendingVideo(),
		              participant.isTalking(),
		              participant.isLocked);
	}

	public synchronized void updateMyself(Participant participant)
	{
		final String myUid = participant.uid;
		this.uid = myUid;
		// The mute state is captured before update() overwrites it, because a pending mute()
		// stored its request in isMuted and the incoming value would replace it.
		final boolean oldMuted = isMuted;
		update(participant.displayName,
		       participant.isDeafened,
		       participant.isMuted,
		       participant.isAdmin,
		       participant.isSendingVideo(),
		       participant.isTalking(),
		       participant.isLocked);
		// A mute request made while the id was unknown is replayed here with the now known id,
		// then the flag is cleared so it is sent only once.
		if (isMuteUpdateNeeded) {
			if (oldMuted)
				nativeInterface.control(Control.MUTE, id);
			else
				nativeInterface.control(Control.UNMUTE, id);
			isMuteUpdateNeeded = false;
		}
	}

	private Participant()
	{
	}

	// Every public control entry point checks this first, so a torn down participant logs the
	// refusal and sends nothing instead of throwing.
	private boolean ensureNotTeardown()
	{
		if (isTeardown) {
			log.i("Participant must not be [teardown]");
			return false;
		}
		return true;
	}

	// The consumer is stopped only if it was started, and always unbound, before the reference is
	// cleared. A consumer that still holds this participant after unbinding is logged, because
	// that would keep the participant reachable.
	private void teardownConsumer()
	{
		final VideoConsumer consumer = videoConsumerReference.get();
		if (consumer != null) {
			if (consumer.isStarted()) consumer.onStop();
			consumer.onUnbind();
			if (consumer.participant() != null)
				log.i("The consumer [%s] should release its participant to avoid leak", consumer);
			videoConsumerReference.clear();
		}
	}

	/**
	 * Returns the call this participant belongs to.
	 *
	 * @return a call this participant belongs to.
	 */
	public @Nullable Call call()
	{
		return call;
	}

	@SuppressWarnings("AccessStaticViaInstance")
	public void deafen(boolean isDeafened)
	{
		if (log.d()) log.d("deafen(%b)", isDeafened);

		if (!ensureNotTeardown()) return;
		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return;
		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) return;
		// Only a conference admin may deafen others. Each check logs and returns false instead of
		// throwing, so a call in the wrong state is silently ignored.
		if (!Preconditions.enforceConferenceAdmin(log, call.conference())) return;

		if (this.isDeafened == isDeafened) {
			if (isDeafened) log.i("Participant is already [deafened]");
			else log.i("Participant is not [deafened]");
			// the control is sent anyway
		}

		// The control is dispatched asynchronously and the local flag is not changed here;
		// isDeafened is updated only when a later update() reports the new state.
		if (isDeafened) nativeInterface.control(Control.DEAFEN, id);
		else nativeInterface.control(Control.UNDEAFEN, id);
	}

	/**
	 * Returns a name of the participant.
	 *
	 * @return a name of the participant.
	 */
	public @Nullable String displayName()
	{
		return displayName;
	}

	/**
	 * Returns an identifier of the participant.
	 *
	 * @return an identifier of the participant.
	 */
	public int id()
	{
		return id;
	}

	/**
	 * Indicates whether this participant is an admin of the call or not.
	 *
	 * @return {@code true} if this participant is an admin of the call, otherwise - {@code false}
	 */
	public boolean isAdmin()
	{
		return isAdmin;
	}

	/**
	 * Indicates whether this participant is deafened or not.
	 *
	 * @return {@code true} if this participant is deafened, otherwise - {@code false}
	 */
	public boolean isDeafened()
	{
		return isDeafened;
	}

	/**
	 * Indicates whether this participant is locked.
	 *
	 * @return {@code true} if this participant is locked, otherwise - {@code false}
	 */
	public boolean isLocked()
	{
		return isLocked;
	}

	/**
	 * Indicates whether this participant is muted or not.
	 *
	 * @return {@code true} if this participant is muted, otherwise - {@code false}
	 */
	public boolean isMuted()
	{
		return isMuted;
	}

	/**
	 * Indicates whether this participant is sending video or not.
	 *
	 * @return {@code true} if this participant is sending video, otherwise - {@code false}
	 */
	public boolean isSendingVideo()
	{
		return isSendingVideo.get();
	}

	/**
	 * Indicates whether this participant is talking or not.
	 *
	 * @return {@code true} if this participant is talking, otherwise - {@code false}
	 */
	public boolean isTalking()
	{
		return isTalking.get();
	}

	/**
	 * Kicks this participant out of the conference.
	 */
	@SuppressWarnings("AccessStaticViaInstance")
	public void kick()
	{
		log.d("kick()");

		if (!ensureNotTeardown()) return;
		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return;
		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) return;
		if (!Preconditions.enforceConferenceAdmin(log, call.conference())) return;

		// The participant stays in the list until a later update removes it; this only sends the
		// request.
		nativeInterface.control(Control.KICK, id);
	}

	/**
	 * Locks or unlocks this participant as a speaker.
	 *
	 * @param isLocked Whether the participant is locked or unlocked.
	 */
	@SuppressWarnings("AccessStaticViaInstance")
	public void lock(boolean isLocked)
	{
		if (log.d()) log.d("lock(%b)", isLocked);

		if (!ensureNotTeardown()) return;
		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return;
		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) return;
		if (!Preconditions.enforceConferenceAdmin(log, call.conference())) return;

		if (this.isLocked == isLocked) {
			if (isLocked) log.i("Participant is already [locked]");
			else log.i("Participant is not [locked]");
			// the control is sent anyway
		}

		if (isLocked) nativeInterface.control(Control.LOCK_SPEAKER, id);
		else nativeInterface.control(Control.UNLOCK_SPEAKER, id);
	}

	/**
	 * Mutes or unmutes this participant.
	 */
	@SuppressWarnings("AccessStaticViaInstance")
	public void mute(boolean isMuted)
	{
		if (log.d()) log.d("mute(%b)", isMuted);

		if (!ensureNotTeardown()) return;
		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return;
		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) return;

		if (this.isMuted == isMuted) {
			if (isMuted) log.i("Participant is already [muted]");
			else log.i("Participant is not [muted]");
			// the control is sent anyway
		}

		// Without a known id the control cannot be addressed, so the wanted state is stored
		// locally and replayed by updateMyself.
		if (id == UNKNOWN_ID) {
			// the id is not known yet: keep the state and send it from updateMyself
			this.isMuted = isMuted;
			isMuteUpdateNeeded = true;
		} else {
			if (isMuted) nativeInterface.control(Control.MUTE, id);
			else nativeInterface.control(Control.UNMUTE, id);
		}
	}

	public void releaseVideoConsumer()
	{
		log.d("releaseVideoConsumer()");
		teardownConsumer();
	}

	public void teardown()
	{
		log.d("teardown(%d)", id);

		// The flag is set before the references are dropped, so later control calls log and return
		// instead of dereferencing the now null call or rtcc.
		isTeardown = true;
		teardownConsumer();
		call = null;
		rtcc = null;
	}

	/**
	 * Binds {@link VideoConsumer} to this participant.
	 * <p>
	 * It is a developer's responsibility to release consumer from the participant to avoid memory leak.<br>
	 * You can use {@link #releaseVideoConsumer()} or bind some another consumer to avoid a memory leak.
	 *
	 * @param videoConsumer Consumer to be used for rendering.
	 */
	public void videoConsumer(@Nullable VideoConsumer videoConsumer)
	{

		if (log.d()) log.d("videoConsumer(consumer=%s)", String.valueOf(videoConsumer));

		if (!ensureNotTeardown()) return;

		// The local participant's own video is not delivered through a VideoConsumer, so binding
		// is refused.
		if (isMyself) {
			log.e("[Myself] can't use [VideoConsumer]");
			return;
		}

		// Rebinding the same consumer is a no-op; without this check the consumer would be unbound
		// and bound again.
		if (videoConsumerReference.get() == videoConsumer) return;

		teardownConsumer();
		if (videoConsumer == null) return;

		// A consumer serves one participant at a time, so it is first detached from any previous
		// participant.
		final Participant oldParticipant = videoConsumer.participant();
		if (oldParticipant != null) oldParticipant.videoConsumer(null);

		videoConsumer.onBind(call, this);
		if (videoConsumer.participant() != this)
			log.i("The consumer [%s] should save the participant [%s]", videoConsumer, this);

		// send the latest frame in this videoConsumer
		if (isSendingVideo.get()) {
			videoConsumer.onStart();
			// Frames of the active speaker are cached under UNKNOWN_ID, not under the
			// participant's own id; the same key is used when the frame is removed in update().
			final int getId = this == call.conference().activeSpeaker() ? UNKNOWN_ID : id;
			final Frame frame = call.frameFetcher.videoFrameCache.get(getId);
			if (frame != null) videoConsumer.onFrame(frame);
		}
		// Only a weak reference is kept, so the consumer's owner controls its lifetime and the
		// participant does not keep it alive.
		videoConsumerReference = new WeakReference<>(videoConsumer);
	}

	/**
	 * @return The bound video consumer or null if no one is bound.
	 */
	public @Nullable VideoConsumer videoConsumer()
	{
		return videoConsumerReference.get();
	}

	@Override
	public String toString()
	{
		return "Participant{" +
		       ", id=" + id +
		       ", uid='" + uid + '\'' +
		       ", displayName='" + displayName + '\'' +
		       ", isAdmin=" + isAdmin +
		       ", isSendingVideo=" + isSendingVideo +
		       ", isTalking=" + isTalking +
		       ", isLocked=" + isLocked +
		       ", isDeafened=" + isDeafened +
		       ", isMuted=" + isMuted +
		       '}';
	}

	/**
	 * @return Participant's unique identifier.
	 */
	public @Nullable String uid()
	{
		return uid;
	}

	@SuppressWarnings("SameParameterValue")
	public boolean update(String displayName,
	                      boolean isDeafened,
	                      boolean isMuted,
	                      boolean isAdmin,
	                      boolean isSendingVideo,
	                      boolean isTalking,
	                      boolean isLocked)
	{
		// Every field is compared before any is written, so the result is true when at least one
		// value differs from the current state.
		boolean isUpdated = false;

		isUpdated |= !TextUtils.equals(this.displayName, displayName);
		isUpdated |= this.isDeafened != isDeafened;
		isUpdated |= this.isMuted != isMuted;
		isUpdated |= this.isAdmin != isAdmin;
		isUpdated |= this.isSendingVideo.get() != isSendingVideo;
		isUpdated |= this.isTalking.get() != isTalking;
		isUpdated |= this.isLocked != isLocked;

		if (!TextUtils.equals(this.displayName, displayName)) this.displayName = displayName;
		if (this.isDeafened != isDeafened) this.isDeafened = isDeafened;
		if (this.isMuted != isMuted) this.isMuted = isMuted;
		if (this.isAdmin != isAdmin) this.isAdmin = isAdmin;

		// compareAndSet succeeds only on a real change of the video flag, so the consumer is
		// started or stopped once per transition and never twice for repeated identical updates.
		if (this.isSendingVideo.compareAndSet(!isSendingVideo, isSendingVideo)) {
			final VideoConsumer consumer = this.videoConsumerReference.get();
			if (consumer != null) {
				if (this.isSendingVideo.get()) consumer.onStart();
				else {
					consumer.onStop();
					// When video stops, the cached frame is dropped so a consumer bound later does
					// not get a stale image; the key follows the same active-speaker rule as in
					// videoConsumer().
					final int activeId = this == call.conference().activeSpeaker() ? UNKNOWN_ID : id;
					(call.frameFetcher.videoFrameCache).remove(activeId);
				}
			}
		}

		this.isTalking.set(isTalking);

		if (this.isLocked != isLocked) this.isLocked = isLocked;

		return isUpdated;
	}

	// Each constant carries the numeric code passed to the native layer, so the values must not be
	// changed or reordered.
	public enum Control
	{
		/**
		 * Hand up.
		 */
		HANDUP(36),
		/**
		 * Hand down.
		 */
		HANDDOWN(37),
		/**
		 * Mute all attendees.
		 */
		MUTEALL(38),
		/**
		 * Unmute all attendees.
		 */
		UNMUTEALL(39),
		/**
		 * Lock the conference.
		 */
		LOCK(40),
		/**
		 * Unlock the conference.
		 */
		UNLOCK(41),
		/**
		 * Mute an attendee.
		 */
		MUTE(42),
		/**
		 * Unmute an attendee.
		 */
		UNMUTE(43),
		/**
		 * Deafen an attendee.
		 */
		DEAFEN(44),
		/**
		 * Undeafen an attendee.
		 */
		UNDEAFEN(45),
		/**
		 * Kick an attendee out of the conference.
		 */
		KICK(46),
		/**
		 * Deafen all attendees.
		 */
		DEAFENALL(51),
		/**
		 * Undeafen all attendees.
		 */
		UNDEAFENALL(52),
		/**
		 * Lock a participant as a speaker.
		 */
		LOCK_SPEAKER(53),
		/**
		 * Unlock a participant as a speaker.
		 */
		UNLOCK_SPEAKER(54);

		private final int value;

		Control(final int value)
		{
			this.value = value;
		}

		public static int getValue(final Control control)
		{
			return control.value;
		}
	}

	public interface Native
	{
		Native JNI = new Native()
		{
			@Override
			public void control(@NonNull final Participant.Control control, final int participantId)
			{
				// Controls run on the call's native executor, so callers never block, and controls
				// from this participant are handed over in the order they were issued.
				Call.Native.JNI.executor().execute(new Runnable()
				{
					@Override
					public void run()
					{
						Jni.nSendParticipantControl(Participant.Control.getValue(control), participantId);
					}
				});
			}
		};

		void control(@NonNull final Participant.Control control, final int participantId);
	}
}
