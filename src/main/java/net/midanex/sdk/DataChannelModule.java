package net.midanex.sdk;

import android.os.Handler;
import android.util.Base64;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.midanex.sdk.event.datachannel.DataChannelAckEvent;
import net.midanex.sdk.event.datachannel.DataChannelInBandEvent;
import net.midanex.sdk.event.datachannel.DataChannelOutOfBandEvent;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.internal.util.Utils;
import net.midanex.sdk.util.Input;
import net.midanex.sdk.util.OldLogger;

public class DataChannelModule {
	private Queue<Object> unsentMessages;
	private Handler messageConsumerHandler;

	public static final int MAX_SIZE_DATA_CHANNEL = 1536;
	private static final OldLogger log = OldLogger.get(OldLogger.Internal.DATA_CHANNEL);
	@NonNull
	private static final byte[] EMPTY_ARRAY = {};

	public interface Native {
		boolean send(@NonNull byte[] arr, long id, @NonNull String uid);

		boolean send(@NonNull byte[] arr, long id, @NonNull String[] uids);

		boolean sendInBand(@NonNull byte[] arr);

		boolean sendMpi(@NonNull final String mpi, final long id, @NonNull final byte[] arr);

		boolean ack(@NonNull String uid, int id, int statusCode);

		DataChannelModule.Native JNI = new DataChannelModule.Native() {
			// One single-thread executor keeps native sends in submission order and off the
			// caller's thread.
			private final ExecutorService executorService = Executors.newSingleThreadExecutor();

			@Override
			public boolean send(@NonNull byte[] arr, final long id, @NonNull final String uid) {
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						Jni.nDataChannelSendOutOfBand(arr, id, uid);
					}
				});
				// true only means the send was queued; a native failure is not reported back.
				return true;
			}

			@Override
			public boolean send(@NonNull byte[] arr, final long id, @NonNull final String[] uids) {
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						Jni.nDataChannelSendOutOfBandMulti(arr, id, uids);
					}
				});
				return true;
			}

			@Override
			public boolean sendInBand(@NonNull byte[] arr) {
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						Jni.nDataChannelSendInBand(arr);
					}
				});
				return true;
			}

			@Override
			public boolean sendMpi(@NonNull final String mpi, final long id, @NonNull byte[] arr) {
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						Jni.nSendDCMessageMPI(mpi, id, arr);
					}
				});
				return true;
			}

			@Override
			public boolean ack(@NonNull final String uid, final int id, final int statusCode) {
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						Jni.nDataChannelAck(uid, id, statusCode);
					}
				});
				return true;
			}
		};
	}

	@NonNull
	private final Rtcc rtcc;
	@NonNull
	private final DataChannelModule.Native nativeInterface;
	/**
	 * Drains the queue one message per run while the call is active; sendInBand reposts the
	 * runnable for the next message.
	 */
	final Runnable messageConsumer = new Runnable() {

		@Override
		public void run() {
			synchronized (DataChannelModule.this) {
				if (!DataChannelModule.this.hasUnsentMessage()) {
					messageConsumerHandler.removeCallbacks(this);
					return;
				}
			}

			// Losing the connection or the call discards every queued message instead of retrying.
			if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
				synchronized (DataChannelModule.this) {
					unsentMessages.clear();
				}
				return;
			}

			final Call call = rtcc.call().get();

			if (!Preconditions.enforceCall(log, rtcc)) {
				synchronized (DataChannelModule.this) {
					unsentMessages.clear();
				}
				return;
			}

			// retry later while the call is not active yet
			if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
				messageConsumerHandler.postDelayed(this, 100);
				return;
			}

			final Object payload = pollUnsentMessage();

			if (payload != null) {
				// The return value is ignored; if the call went inactive meanwhile the message is
				// queued again at the tail.
				sendInBand(payload);
			}
		}
	};

	public DataChannelModule(@NonNull Rtcc rtcc, @NonNull DataChannelModule.Native nativeInterface) {
		// The Handler binds to the looper of the constructing thread, so the module must be built
		// on a thread with a looper.
		this.unsentMessages = new LinkedList<>();
		this.messageConsumerHandler = new Handler();

		this.rtcc = rtcc;

		this.nativeInterface = nativeInterface;
	}

	private synchronized boolean hasUnsentMessage() {
		return !unsentMessages.isEmpty();
	}

	private static boolean isValidMessageType(final Object payload) {
		return payload instanceof String || payload instanceof byte[];
	}

	@NonNull
	public static byte[] payloadToByteArray(final Object payload) {
		if (payload instanceof String) {
			// Encoded with the platform default charset, and payloadToString decodes the same way.
			return ((String) payload).getBytes();
		} else if (payload instanceof byte[]) {
			return (byte[]) payload;
		} else {
			// Unsupported types become an empty payload instead of failing; callers that validate
			// the type never reach this.
			return EMPTY_ARRAY;
		}
	}

	public static String payloadToString(final Object payload) {
		if (payload == null) {
			return null;
		} else if (payload instanceof byte[]) {
			return new String((byte[]) payload);
		} else {
			return String.valueOf(payload);
		}
	}

	private synchronized Object pollUnsentMessage() {
		return unsentMessages.poll();
	}

	/**
	 * Each queued message schedules another consumer run 100 ms later, so several runs can be
	 * pending at once.
	 */
	private synchronized void stackInBandMessage(final Object payload) {
		unsentMessages.add(payload);
		messageConsumerHandler.postDelayed(messageConsumer, 100);
	}

	/**
	 * Send an acknowledge message for a successfully handled data channel out of band message
	 * <p>
	 * <blockquote><pre> {@code
	 * // acknowledge with status 0 to a received message
	 * rtcc.datachannel().ack(senderUri,messageId,0);
	 * } </pre></blockquote>
	 *
	 * @param uid
	 * 		of the original sender, who is the new receiver of ack
	 * @param messageId
	 * 		of the acknowledged message
	 * @param flag
	 * 		small integer value to be send to sender in range [0-255], 0 = acknowledged
	 *
	 * @return true if send call succeeded, else false
	 *
	 * @throws NullPointerException
	 * 		argument is null
	 * @throws IllegalArgumentException
	 * 		argument is invalid
	 */
	@CheckResult
	public boolean ack(@NonNull final String uid, final int messageId, @IntRange final int flag) {

		if (log.d()) {
			log.d("ack(uid=%s, id=%d, flag=%d)", uid, messageId, flag);
		}

		if (uid == null) {
			throw RtccExceptions.newNullPointerException("[uid] must not be null");
		}

		if (!Input.UID.isValid(uid)) {
			throw RtccExceptions.newIllegalArgumentException("[uid] must be [" + Input.UID + "] but is [" + uid + "]");
		}

		// The flag must fit in one unsigned byte, 0 to 255; 0 means acknowledged.
		if (flag > 255 || flag < 0) {
			throw RtccExceptions.newIllegalArgumentException("[flag] must be in range [0 - 255] but is ["
					+ flag + "]");
		}

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return false;
		}

		if (!Preconditions.enforceUserStatus(log, rtcc.user(), User.Status.REGISTERED)) {
			return false;
		}

		return nativeInterface.ack(uid, messageId, flag);
	}

	/**
	 * Posts a message acknowledge status event.
	 *
	 * @param id
	 * 		message id
	 * @param uid
	 * 		Uid
	 * @param status
	 * 		send status
	 */
	public synchronized void handleAck(final int id, final int status, @Nullable final String uid) {

		rtcc.bus.post(new DataChannelAckEvent(this, id, status, uid));

		// The uid is inserted unescaped, and a null uid appears as the text null inside quotes.
		rtcc.sendMeetingCallBack("{\"evt\": \"ackmessage\",\"uid\": \""
				+ uid + "\",\"id\":" + id + ",\"status\": " + status + " }");
	}

	/**
	 * Posts DataChannel in band message events.
	 *
	 * @param payload
	 * 		byte array
	 */
	public synchronized void handleInBand(@NonNull byte[] payload) {

		rtcc.sendMeetingDataChannelInBandEvent(payload);

		rtcc.bus.post(new DataChannelInBandEvent(this, payload));
	}

	/**
	 * Posts DataChannel out of band message events.
	 *
	 * @param messageId
	 * 		message id
	 * @param senderId
	 * 		optional sender uid.
	 * @param payload
	 * 		not null
	 */
	public synchronized void handleOutBand(final int messageId, @Nullable final String senderId, @NonNull final byte[] payload) {

		rtcc.bus.post(new DataChannelOutOfBandEvent(this, messageId, senderId, payload));

		// The payload is Base64-encoded without line breaks so binary data stays valid inside the
		// JSON string.
		rtcc.sendMeetingCallBack("{\"evt\":\"dcmessage\",\"uid\": \"" +
				senderId + "\",\"id\":" + messageId + ",\"msg\": \"" +
				Base64.encodeToString(payload, Base64.NO_WRAP) + "\"}");
	}

	@NonNull
	public Rtcc rtcc() {
		return rtcc;
	}

	/**
	 * Send a DataChannel message raw data inband to the user of the current call or conference.
	 * If the call is not active yet, the message is queued and sent later.
	 * Max payload size does not exceed {@linkplain #MAX_SIZE_DATA_CHANNEL }
	 * <p>
	 * <blockquote><pre> {@code
	 * byte [] dc = "Hello World!".getBytes();
	 * rtcc.datachannel().sendInBand(dc);
	 *
	 * } </pre></blockquote>
	 *
	 * @param payload
	 * 		in range [0 - {@linkplain #MAX_SIZE_DATA_CHANNEL }] bytes in size
	 *
	 * @return {@code true} if sent succeeded, {@code false} otherwise
	 *
	 * @throws NullPointerException
	 * 		payload is null
	 * @throws IllegalArgumentException
	 * 		if payload length is not in range [0 - {@linkplain #MAX_SIZE_DATA_CHANNEL }]
	 */
	@CheckResult
	public boolean sendInBand(@NonNull @Size() final Object payload) {
		if (log.d()) {
			log.d("sendInBand(payload=%s)", payloadToString(payload));
		}

		if (payload == null) {
			throw RtccExceptions.newNullPointerException("[payload] must not be null");
		}

		if (!isValidMessageType(payload)) {
			throw RtccExceptions.newIllegalArgumentException("[payload] type must be String or String[]");
		}

		final byte[] payloadData = payloadToByteArray(payload);
		// The limit applies to the encoded bytes, so a String of 1536 characters may still be
		// rejected once multi-byte characters are encoded.
		if (payloadData.length > MAX_SIZE_DATA_CHANNEL) {
			throw RtccExceptions.newIllegalArgumentException("[payload] length must be in range [0 - "
					+ MAX_SIZE_DATA_CHANNEL
					+ "] but is [" + payloadData.length + "]");
		}

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return false;
		}

		final Call call = rtcc.call().get();

		if (!Preconditions.enforceCall(log, rtcc)) {
			return false;
		}

		// An inactive call queues the message for later sending and still returns false.
		if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
			stackInBandMessage(payload);
			return false;
		}

		return nativeInterface.sendInBand(payloadData);
	}

	/**
	 * No validation, state check or size limit is applied before the native send.
	 */
	public boolean sendMpi(@NonNull final String mpi, final long id, final String payload) {
		final byte[] payloadData = payloadToByteArray(payload);
		return nativeInterface.sendMpi(mpi, id, payloadData);
	}

	public boolean sendMulti(@Size() Object payload, long id, String[] uids) {
		return send(payload, id, uids);
	}

	/**
	 * Send a DataChannel message out of the band to specific user.
	 * <p>
	 * Max payload size does not exceed {@linkplain #MAX_SIZE_DATA_CHANNEL }
	 * <p>
	 * <blockquote><pre> {@code
	 * long msgId = System.currentTimeMillis();
	 *
	 * byte [] dc = "Hello!".getBytes();
	 * rtcc.datachannel().send(dc, msgId, uid);
	 * } </pre></blockquote>
	 *
	 * @param payload
	 * 		an array in range [0 - {@linkplain #MAX_SIZE_DATA_CHANNEL } bytes in size
	 * @param id
	 * 		messageId
	 * @param uid
	 * 		to whom the payload to send
	 *
	 * @return true if status sent succeeded,false otherwise
	 *
	 * @throws NullPointerException
	 * 		payload or uid is null
	 * @throws IllegalArgumentException
	 * 		if payload length is not in range [0 - {@linkplain #MAX_SIZE_DATA_CHANNEL }] or "uid" is invalid
	 */
	@CheckResult
	public boolean send(@NonNull @Size() final Object payload, final long id, @NonNull final String uid) {

		if (log.d()) {
			log.d("send(payload=%s, id=%d, uid=%s)", payloadToString(payload), id, uid);
		}

		if (payload == null) {
			throw RtccExceptions.newNullPointerException("[payload] must not be null");
		}

		if (!isValidMessageType(payload)) {
			throw RtccExceptions.newIllegalArgumentException("[payload] type must be String or String[]");
		}

		final byte[] payloadData = payloadToByteArray(payload);

		if (payloadData.length > MAX_SIZE_DATA_CHANNEL) {
			throw RtccExceptions.newIllegalArgumentException("[payload] length must be in range [0 - "
					+ MAX_SIZE_DATA_CHANNEL + "] but is ["
					+ payloadData.length + "]");
		}

		if (uid == null) {
			throw RtccExceptions.newNullPointerException("[uid] must not be null");
		}

		if (!Input.UID.isValid(uid)) {
			throw RtccExceptions.newIllegalArgumentException("[uid] must be [" + Input.UID + "] but is [" + uid + "]");
		}

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return false;
		}

		if (!Preconditions.enforceUserStatus(log, rtcc.user(), User.Status.REGISTERED)) {
			return false;
		}

		return nativeInterface.send(payloadData, id, uid);
	}

	@CheckResult
	public boolean send(@NonNull @Size() final Object payload, final long id, @NonNull final String... uids) {

		if (log.d()) {
			log.d("send(payload=%s, id=%d, uids=%s)", payloadToString(payload), id, Arrays.toString(uids));
		}

		//payload
		if (payload == null) {
			throw RtccExceptions.newNullPointerException("[payload] must not be null");
		}

		if (!isValidMessageType(payload)) {
			throw RtccExceptions.newIllegalArgumentException("[payload] type must be String or String[]");
		}

		final byte[] payloadData = payloadToByteArray(payload);

		if (payloadData.length > MAX_SIZE_DATA_CHANNEL) {
			throw RtccExceptions.newIllegalArgumentException("[payload] length must be in range [0 - "
					+ MAX_SIZE_DATA_CHANNEL + "] but is ["
					+ payloadData.length + "]");
		}

		// The uid list is normalised before the connection check, so invalid input is handled even
		// while disconnected.
		final String[] fixedUids = Utils.consolidateUidInput(uids, log);

		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
			return false;
		}

		if (!Preconditions.enforceUserStatus(log, rtcc.user(), User.Status.REGISTERED)) {
			return false;
		}

		return nativeInterface.send(payloadData, id, fixedUids);
	}
}
