/*
 * Keeps the recording state of one call and sends recording commands for it. Every command first
 * passes ensureReady: the module is not torn down, Rtcc is connected, the call is active and the
 * local user is a conference admin. Each command then requires a matching status. The status
 * itself changes only when handle receives a native notification, so a command has no effect on
 * the state until the native side reports back. start goes through the injected Native interface,
 * while pause, resume, bookmark and stop go through the call's own control channel.
 */
package net.midanex.sdk;

import androidx.annotation.NonNull;

import net.midanex.sdk.event.call.RecordingEvent;
import net.midanex.sdk.internal.Constants;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.util.OldLogger;

public class RecordingModule
{
	private static final OldLogger log = OldLogger.get(OldLogger.Internal.RECORDING);
	@NonNull
	private final Rtcc rtcc;
	@NonNull
	private final Call call;
	@NonNull
	private final Native nativeInterface;
	/**
	 * Moves to RECORDING, PAUSED or STOPPED only in handle, and back to UNDEFINED only in
	 * teardown.
	 */
	private Status status = Status.UNDEFINED;
	/**
	 * Once set, every command returns early through ensureReady.
	 */
	private boolean isTeardown;

	public RecordingModule(@NonNull final Rtcc rtcc, @NonNull final Call call,
	                       @NonNull final Native nativeInterface)
	{
		this.rtcc = rtcc;
		this.call = call;
		this.nativeInterface = nativeInterface;
	}

	private boolean ensureNotTeardown()
	{
		if (isTeardown) {
			log.i("RecordingModule must not be [teardown]");
			return false;
		}
		return true;
	}

	private boolean ensureReady()
	{
		if (!ensureNotTeardown()) return false;
		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return false;
		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) return false;
		if (!Preconditions.enforceConferenceAdmin(log, call.conference())) return false;
		return true;
	}

	private boolean ensureStatus(final Status status)
	{
		if (this.status != status) {
			log.i("The [recording] must be [%s] but is [%s]", status, this.status);
			return false;
		}
		return true;
	}

	/**
	 * Accepts either of two states. stop uses it so that a paused recording can also be stopped.
	 */
	private boolean ensureStatus(final Status status, final Status alternative)
	{
		if (this.status != status && this.status != alternative) {
			log.i("The [recording] must be [%s] or [%s] but is [%s]",
			      status, alternative, this.status);
			return false;
		}
		return true;
	}

	/**
	 * Starts a new recording using the {@link Mode#AUDIO_AND_VIDEO} mode.
	 */
	public void start(final String uuid)
	{
		start(uuid, Mode.AUDIO_AND_VIDEO);
	}

	@SuppressWarnings("AccessStaticViaInstance")
	public void start(final String uuid, @NonNull final Mode mode)
	{
		if (log.d()) log.d("start(%s, %s)", uuid, mode);

		// The null check runs before the readiness checks, so a null uuid throws even on a
		// torn-down module.
		if (uuid == null) throw RtccExceptions.newNullPointerException("Recording [url] must not be null");
		if (!ensureReady()) return;
		// Only UNDEFINED allows a start. After STOPPED the status never returns to UNDEFINED
		// except through teardown, which also blocks all commands, so this instance cannot start a
		// second recording.
		if (!ensureStatus(Status.UNDEFINED)) return;

		nativeInterface.start(uuid, mode);
	}

	/**
	 * Pauses the recording.
	 */
	@SuppressWarnings("AccessStaticViaInstance")
	public void pause()
	{
		log.d("pause()");
		if (!ensureReady()) return;
		if (!ensureStatus(Status.RECORDING)) return;
		call.nativeInterface.control(Call.Control.PAUSERECORD, call.id, -1);
	}

	/**
	 * Adds a bookmark to the recording.
	 */
	@SuppressWarnings("AccessStaticViaInstance")
	public void bookmark()
	{
		log.d("bookmark()");
		if (!ensureReady()) return;
		if (!ensureStatus(Status.RECORDING)) return;
		call.nativeInterface.control(Call.Control.BOOKMARK, call.id, -1);
	}

	/**
	 * Resumes a recording that was paused earlier
	 */
	@SuppressWarnings("AccessStaticViaInstance")
	public void resume()
	{
		log.d("resume()");
		if (!ensureReady()) return;
		if (!ensureStatus(Status.PAUSED)) return;
		call.nativeInterface.control(Call.Control.RESUMERECORD, call.id, -1);
	}

	/**
	 * @return Instance of {@link Rtcc} that is responsible for this module.
	 */
	public @NonNull Rtcc rtcc()
	{
		return rtcc;
	}

	/**
	 * Stops a conference recording
	 */
	@SuppressWarnings("AccessStaticViaInstance")
	public void stop()
	{
		log.d("stop()");
		if (!ensureReady()) return;
		if (!ensureStatus(Status.RECORDING, Status.PAUSED)) return;
		call.nativeInterface.control(Call.Control.STOPRECORD, call.id, -1);
	}

	public void teardown()
	{
		// Resetting the status makes isStarted, isRecording, isPaused and isStopped all report
		// false afterwards.
		isTeardown = true;
		status = Status.UNDEFINED;
	}

	public void handle(final int notificationId)
	{
		// Notification ids not listed here are ignored and leave the status unchanged.
		switch (notificationId) {
			case Constants.CallStatus.RECORD_STARTED:  // recording started
				status = Status.RECORDING;
				// The event's flag is true only for a start. Pause and stop both post false, so
				// listeners that need to tell them apart must query the status.
				rtcc.bus.post(new RecordingEvent(call, true));
				break;
			case Constants.CallStatus.RECORD_PAUSED:  // recording paused
				status = Status.PAUSED;
				rtcc.bus.post(new RecordingEvent(call, false));
				break;
			case Constants.CallStatus.RECORD_STOPPED:  // recording stopped
				status = Status.STOPPED;
				rtcc.bus.post(new RecordingEvent(call, false));
				break;
		}
	}

	public boolean isPaused()
	{
		return status == Status.PAUSED;
	}

	public boolean isRecording()
	{
		return status == Status.RECORDING;
	}

	public boolean isStarted()
	{
		return status == Status.RECORDING || status == Status.PAUSED;
	}

	public boolean isStopped()
	{
		return status == Status.STOPPED;
	}

	public enum Status
	{
		UNDEFINED, RECORDING, PAUSED, STOPPED
	}

	public enum Mode
	{
		AUDIO_ONLY(5),
		AUDIO_AND_VIDEO(7);

		private final int value;

		Mode(final int value)
		{
			this.value = value;
		}

		public static int getValue(final Mode mode)
		{
			return mode.value;
		}

		/**
		 * Reverse lookup by scanning all values. For example, 7 gives AUDIO_AND_VIDEO, and any
		 * value not declared, such as 6, gives null.
		 */
		public static Mode getMode(final int mode)
		{
			for (final Mode value : Mode.values()) {
				if (value.value == mode) return value;
			}
			return null;
		}
	}

	public static interface Native
	{
		Native JNI = new Native()
		{
			@Override
			public void start(@NonNull final String url, @NonNull final Mode mode)
			{
				// The mode crosses to the native layer as its integer value.
				Jni.nStartRecording(url, Mode.getValue(mode));
			}
		};

		void start(@NonNull final String url, @NonNull final Mode mode);
	}
}
