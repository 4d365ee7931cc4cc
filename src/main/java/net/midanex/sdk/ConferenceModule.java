package net.midanex.sdk;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.event.call.FloorEvent;
import net.midanex.sdk.event.call.ParticipantEvent;
import net.midanex.sdk.event.call.ParticipantsEvent;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.util.OldLogger;

public class ConferenceModule {
	private static final OldLogger log = OldLogger.get(OldLogger.Internal.CONFERENCE);

	public enum Control {
		/**
		 * Hand up.
		 */
		HANDUP(36),
		/**
		 * Hand down.
		 */
		HANDDOWN(37),
		/**
		 * Mute all participants in conference.
		 */
		MUTEALL(38),
		/**
		 * Unmute all participants in conference.
		 */
		UNMUTEALL(39),
		/**
		 * Lock conference.
		 */
		LOCK(40),
		/**
		 * Unlock conference.
		 */
		UNLOCK(41),
		/**
		 * Mute participant.
		 */
		MUTE(42),
		/**
		 * Unmute participant.
		 */
		UNMUTE(43),
		/**
		 * Deafen participant.
		 */
		DEAFEN(44),
		/**
		 * Undeafen participant.
		 */
		UNDEAFEN(45),
		/**
		 * Deafens all participants in conference.
		 */
		DEAFENALL(51),
		/**
		 * Undeafens all participants in conference.
		 */
		UNDEAFENALL(52),
		/**
		 * Kick participant.
		 */
		KICK(46),
		/**
		 * Lock active speaker.
		 */
		LOCK_SPEAKER(53),
		/**
		 * Unlock active speaker.
		 */
		UNLOCK_SPEAKER(54),
		KICKALL(56);

		private final int value;

		Control(final int value) {
			this.value = value;
		}

		public static int getValue(final Control control) {
			return control.value;
		}
	}

	public interface Native {
		@NonNull
		Native JNI = new Native() {
			@Override
			public void control(@NonNull final Control ctrl) {
				// Controls run on the call's executor, so this returns before the native send
				// happens.
				Call.Native.JNI.executor().execute(new Runnable() {
					@Override
					public void run() {
						Jni.nSendConfControl(Control.getValue(ctrl));
					}
				});
			}

			@Override
			public void passiveStreamsOnly(final boolean passive) {
				Jni.nPassiveStreamsOnly(passive);
			}

			@Override
			public void setMirrorMode(final boolean isMirror) {
				Jni.nSetMirrorMode(isMirror);
			}
		};

		void control(@NonNull Control ctrl);

		void passiveStreamsOnly(boolean passive);

		void setMirrorMode(boolean integer);
	}

	@NonNull
	Participant myself;
	@NonNull
	final RecordingModule recordingModule;
	@Nullable
	Participant activeSpeaker;
	@NonNull
	final SparseArray<Participant> participants = new SparseArray<>();

	@NonNull
	private Participant[] participantsArray = {};
	@NonNull
	private final Rtcc rtcc;
	@NonNull
	private final Call call;
	@NonNull
	private final Native nativeInterface;
	private boolean isTeardown;
	private boolean isMuted;
	private boolean isDeafened;
	private boolean isPassiveStreamsOnly;

	public ConferenceModule(@NonNull final Rtcc rtcc, @NonNull final Call call, @NonNull final Native nativeInterface) {
		this.rtcc = rtcc;
		this.call = call;
		this.nativeInterface = nativeInterface;

		this.recordingModule = new RecordingModule(rtcc, call, RecordingModule.Native.JNI);

		this.myself = Participant.createMyself(rtcc, call, call.type() == Call.Type.CONFERENCE_HOST);

	}


	/**
	 * Returns false once teardown has run, so every guarded control becomes a logged no-op.
	 */
	private boolean ensureNotTeardown() {
		if (isTeardown) {
			log.i("ConferenceModule must not be [teardown]");
			return false;
		}

		return true;
	}

	@Nullable
	public Participant activeSpeaker() {
		return activeSpeaker;
	}

	/**
	 * Deafen/undeafen all participant in the conference.
	 * <p>
	 * <blockquote><pre> {@code
	 *
	 * //deafen the conference and all participants in it
	 * rtcc.conference().deafen(true);
	 *
	 * //undeafen
	 * rtcc.conference().deafen(false);
	 *
	 * } </pre></blockquote>
	 *
	 * @param toUnmuted
	 * 		{@code true} if conference and all participants must be deafened, {@code false} undeafened
	 */
	public void deafen(final boolean toUnmuted) {
		if (log.d()) {
			log.d("deafen(%b)", toUnmuted);
		}

		if (!ensureNotTeardown()) {
			return;
		}

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return;
		}

		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
			return;
		}

		if (!Preconditions.enforceConferenceAdmin(log, this)) {
			return;
		}

		// Repeating the current state is only logged; the control is still sent.
		if (isDeafened == toUnmuted) {
			if (toUnmuted) {
				log.i("Conference is already [deafened]");
			} else {
				log.i("Conference is not [deafened]");
			}
		}

		if (toUnmuted) {
			nativeInterface.control(ConferenceModule.Control.DEAFENALL);
		} else {
			nativeInterface.control(ConferenceModule.Control.UNDEAFENALL);
		}

	}

	public void handleFloor(final int[] floor) {
		if (floor == null || floor.length == 0) {
			log.e("Floor invalid");
			return;
		}

		synchronized (this) {
			// The floor lists every participant including this client, so it must hold exactly one
			// more id than the map; a mismatch drops the whole update and keeps the previous
			// array.
			if (participants.size() + 1 != floor.length) {
				log.e("Floor length {" + floor.length + "} mismatch with number of participants in conference {" + (participants.size() + 1) + "}");
				return;
			}

			final int myId = myself.id;
			// One slot fewer than the floor because this client's own id is skipped; with a floor
			// of 4 ids this holds 3 participants.
			Participant[] parts = new Participant[floor.length - 1];

			int index = 0;
			for (final int partId : floor) {

				//we don't need to update myself entity

				if (partId != myId) {
					final Participant part = participants.get(partId);

					// An unknown id aborts before participantsArray or activeSpeaker change, so a
					// partial floor is never published.
					if (part == null) {
						log.e("Floor contains an unknown participant id:" + partId);
						return;
					}

					parts[index] = part;
					index++;
				}
			}

			participantsArray = parts;

			// A floor holding only this client leaves an empty array, so there is no remote active
			// speaker.
			if (parts.length == 0) {
				activeSpeaker = null;
			} else {
				activeSpeaker = parts[0];//first participant in floor is last known active speaker
			}

			rtcc.bus.post(new FloorEvent(call, parts));
			rtcc.sendParticipantCallBack(participantsArray);
		}
	}

	public void handleParticipant(final int partId,
						   final boolean isHandUp,
						   final boolean controlLook,
						   final boolean isMuted,
						   final boolean isDeafened,
						   final boolean isReceivingMedia,
						   final boolean isSendingVideo) {
		synchronized (this) {
			Participant part;

			if (myself.id() == partId) {
				part = myself;
			} else {
				part = participants.get(partId);
			}

			if (part == null) {
				return;
			}

			// Fields are recomputed and events sent only when update reports a change; the display
			// name is kept as is.
			if (part.update(part.displayName, isHandUp, controlLook, isMuted, isDeafened, isReceivingMedia, isSendingVideo)) {
				// Mute-all and deafen-all start from this client's own state and hold only if
				// every remote participant is also muted or deafened.
				boolean physMuteForAllMe = myself.isMuted;
				boolean physDeafenedForAllMe = myself.isDeafened;
				boolean anySendingVideo = false;

				for (int i = 0; i < participants.size(); i++) {
					final Participant p = participants.valueAt(i);

					physMuteForAllMe = physMuteForAllMe && p.isMuted;
					physDeafenedForAllMe = physDeafenedForAllMe && p.isDeafened;
					anySendingVideo |= p.isSendingVideo();
				}

				this.isMuted = physMuteForAllMe;
				this.isDeafened = physDeafenedForAllMe;

				rtcc.bus.post(new ParticipantEvent(call, part));
				rtcc.sendParticipantCallBack(new Participant[]{part});

				// Video receiving is switched only when the aggregate differs from the current
				// state, so repeated equal updates cause no call.
				if (call.videoModule.isReceiving() != anySendingVideo) {
					call.videoModule.updateReceivingStatus(anySendingVideo);
				}
			}
		}
	}

	public void handleParticipants(
			final int myId,
			@Nullable final Participant[] parts) {

		synchronized (this) {
			// The own id is taken only while still -1, so the first list fixes it and later lists
			// never overwrite it.
			if (myself.id == -1) {
				myself.id = myId;
			}

			// An empty or null list returns before the removal pass, so existing participants, the
			// array and the active speaker stay unchanged.
			if (parts == null || parts.length == 0) {
				//no one left
				return;
			}

			// Sized one less than the list on the assumption that it contains this client exactly
			// once; a list without it would overflow this array.
			Participant[] availableParts = new Participant[parts.length - 1];

			boolean physMuteForAllMe = true;
			boolean physDeafenedForAllMe = true;
			boolean anySendingVideo = false;

			int index = 0;
			Participant part;

			for (final Participant builder : parts) {
				part = participants.get(builder.id);

				// This client is never stored in the map, so its id always reaches this branch and
				// updates myself instead of being appended.
				if (part == null) {//new
					//myself
					if (builder.id == myself.id) {
						myself.updateMyself(builder);


						myself.keep = true;

						physMuteForAllMe = physMuteForAllMe && myself.isMuted;
						physDeafenedForAllMe = physDeafenedForAllMe && myself.isDeafened;
					} else {
						//other participants
						part = builder;
						part.rtcc = rtcc;
						part.call = call;
						part.keep = true;

						participants.append(part.id, part);

						availableParts[index++] = part;

						physMuteForAllMe = physMuteForAllMe && part.isMuted;
						physDeafenedForAllMe = physDeafenedForAllMe && part.isDeafened;
						anySendingVideo |= part.isSendingVideo();
					}

				} else {
					// A known participant keeps its existing object so references held by callers
					// stay valid; only its fields change.
					part.update(builder);

					part.keep = true;

					availableParts[index++] = part;

					physMuteForAllMe = physMuteForAllMe && part.isMuted;
					physDeafenedForAllMe = physDeafenedForAllMe && part.isDeafened;
					anySendingVideo |= part.isSendingVideo();
				}
			}

			//participants without 'keep' set are removed
			index = 0;

			// The index advances only on kept entries because remove shifts later entries down
			// into the current slot.
			while (index < participants.size()) {
				final Participant p = participants.valueAt(index);

				if (p.keep) {
					// Clearing keep here readies every survivor for the next list, which must set
					// it again to avoid removal.
					p.keep = false;//and cleanup in the same loop
					index++;
				} else {
					log.d("Removing participant id:%d uid:%s", p.id, p.uid());

					p.teardown();
					participants.remove(p.id);

					// Cached frames of a removed participant are dropped so they are not served
					// under a later id reuse.
					call.frameFetcher.videoFrameCache.remove(p.id);
				}
			}//end removing


			participantsArray = availableParts;

			if (availableParts.length == 0) {
				activeSpeaker = null;
			} else {
				// The first remote participant in list order is taken as the active speaker.
				activeSpeaker = availableParts[0];//first participant in floor is assumed to be last active speaker
			}

			this.isMuted = physMuteForAllMe;
			this.isDeafened = physDeafenedForAllMe;

			//participant-event and callback
			rtcc.bus.post(new ParticipantsEvent(call, availableParts));

			rtcc.sendParticipantCallBack(participantsArray);

			if (call.videoModule.isReceiving() != anySendingVideo) {
				call.videoModule.updateReceivingStatus(anySendingVideo);
			}
		}
	}

	/**
	 * Determine if conference is deafened for all.
	 *
	 * @return {@code true} if conference is deafened for all, {@code false} undeafened
	 */
	public boolean isDeafened() {
		return isDeafened;
	}

	/**
	 * Determine if conference is muted for all.
	 *
	 * @return {@code true} if conference is muted for all, {@code false} unmuted
	 */
	public boolean isMuted() {
		return isMuted;
	}

	/**
	 * Determine if passive streams only.
	 *
	 * @return {@code true} if passive streams only, {@code false} if full set of streams
	 */
	public boolean isPassiveStreamsOnly() {
		return isPassiveStreamsOnly;
	}

	/**
	 * Kick all participant of the conference.
	 * <p>
	 * <blockquote><pre> {@code
	 *
	 * //kick all participants
	 * rtcc.conference().kickAll();
	 *
	 * } </pre></blockquote>
	 */
	public void kickAll() {
		if (log.d()) {
			log.d("kickAll");
		}

		if (!ensureNotTeardown()) {
			return;
		}

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return;
		}

		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
			return;
		}

		if (!Preconditions.enforceConferenceAdmin(log, this)) {
			return;
		}

		nativeInterface.control(ConferenceModule.Control.KICKALL);
	}

	/**
	 * Mute/unmute all participant in the conference.
	 * <p>
	 * <blockquote><pre> {@code
	 *
	 * //mute the conference and all participants in it
	 * rtcc.conference().mute(true);
	 *
	 * //unmute
	 * rtcc.conference().mute(false);
	 *
	 * } </pre></blockquote>
	 *
	 * @param toUnmuted
	 * 		{@code true} if conference and all participants must be muted, {@code false} unmuted
	 */
	public void mute(final boolean toUnmuted) {
		if (log.d()) {
			log.d("mute(%b)", toUnmuted);
		}

		if (!ensureNotTeardown()) {
			return;
		}

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return;
		}

		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
			return;
		}

		if (!Preconditions.enforceConferenceAdmin(log, this)) {
			return;
		}

		// Repeating the current state is only logged; the control is still sent.
		if (isMuted == toUnmuted) {
			if (toUnmuted) {
				log.i("Conference is already [muted]");
			} else {
				log.i("Conference is not [muted]");
			}
		}

		if (toUnmuted) {
			nativeInterface.control(Control.MUTEALL);
		} else {
			nativeInterface.control(Control.UNMUTEALL);
		}
	}

	@NonNull
	public Participant myself() {
		return myself;
	}

	@Nullable
	public Participant participant(final int id) {
		return participants.get(id);
	}

	@NonNull
	public Participant[] participants() {
		return participantsArray;
	}

	/**
	 * Set passive streaming only.
	 * <p>
	 * <blockquote><pre> {@code
	 *
	 * //resume streaming with full features from [passive mode] if paused
	 * rtcc.conference().passiveStreamsOnly(false);
	 *
	 * //pause conference media streaming, only audio with low quality
	 * rtcc.conference().passiveStreamsOnly(true);
	 *
	 * } </pre></blockquote>
	 */
	public void passiveStreamsOnly(final boolean isPassiveMode) {
		if (log.d()) {
			log.d("passiveStreamsOnly(%b)", isPassiveMode);
		}

		if (!ensureNotTeardown()) {
			return;
		}

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return;
		}

		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
			return;
		}

		// The flag is stored before the native call, and only after the connection and active-call
		// checks pass.
		isPassiveStreamsOnly = isPassiveMode;
		nativeInterface.passiveStreamsOnly(isPassiveMode);
	}

	@NonNull
	public RecordingModule recording() {
		return recordingModule;
	}

	/**
	 * {@code Rtcc}'s instance.
	 *
	 * @return instance binding to the callback
	 */
	@NonNull
	public Rtcc rtcc() {
		return rtcc;
	}

	/**
	 * Unlike the other controls this is sent without teardown, connection or call checks.
	 */
	public void setMirrorMode(final boolean isMirror) {
		if (log.d()) {
			log.d("setMirrorMode(%b)", isMirror);
		}

		nativeInterface.setMirrorMode(isMirror);
	}

	public void teardown() {
		// Set first so that control methods called during or after teardown return early.
		isTeardown = true;

		recordingModule.teardown();

		// Participants are torn down before the map is cleared; participantsArray still holds the
		// last published array.
		for (int i = 0; i < participants.size(); i++) {
			participants.valueAt(i).teardown();
		}

		participants.clear();

		if (activeSpeaker != null) {
			activeSpeaker = null;
		}
	}

	/**
	 * Unlock the active speaker
	 * <p>
	 * <blockquote><pre> {@code
	 *
	 * //unlock the active speaker
	 * rtcc.conference().unlockActiveSpeaker();
	 *
	 * } </pre></blockquote>
	 */
	public void unlockActiveSpeaker() {
		if (log.d()) {
			log.d("unlockActiveSpeaker");
		}

		if (!ensureNotTeardown()) {
			return;
		}

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return;
		}

		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
			return;
		}

		if (!Preconditions.enforceConferenceAdmin(log, this)) {
			return;
		}

		nativeInterface.control(ConferenceModule.Control.UNLOCK_SPEAKER);
	}

}
