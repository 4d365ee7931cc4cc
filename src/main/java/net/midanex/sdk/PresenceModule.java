/*
 * Turns presence notifications into bus events and sends presence requests and status changes to
 * the native layer. handlePresence gathers multi-entry notifications into one of two pending maps,
 * one for roster replies and one for other bulk replies, and posts a single request event per
 * batch, while single notifications are posted right away. The request, requestAll and set methods
 * check their input, then require a connected Rtcc and a registered user, and only then call the
 * Native implementation passed to the constructor. The pending maps are shared state, so both
 * handlers are synchronized.
 */
package net.midanex.sdk;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.midanex.sdk.event.presence.PresenceRequestEvent;
import net.midanex.sdk.event.presence.PresenceUpdateEvent;
import net.midanex.sdk.event.presence.RosterEvent;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Utils;

@SuppressWarnings({"UnusedDeclaration", "MismatchedQueryAndUpdateOfCollection"})
public class PresenceModule
{

	private static final OldLogger log = OldLogger.get(OldLogger.Internal.PRESENCE);
	// Collects id-to-status entries of a bulk reply until the entry that ends the batch arrives.
	@NonNull
	private final Map<String, Integer> pendingBulk = new HashMap<>();
	// Same as pendingBulk but for roster replies, so a roster batch and a bulk batch arriving
	// interleaved never mix.
	@NonNull
	private final Map<String, Integer> pendingRoster = new HashMap<>();
	@NonNull
	private final Rtcc rtcc;
	@NonNull
	private final Native nativePresenceModule;

	public PresenceModule(@NonNull final Rtcc rtcc, @NonNull final Native nativePresenceModule)
	{
		this.rtcc = rtcc;
		this.nativePresenceModule = nativePresenceModule;
	}

	// A positive bulkSize marks one entry of a batch. Zero or a negative value means a single
	// presence update.
	public synchronized void handlePresence(int countLeft, int status, int bulkSize, @NonNull String id, boolean isRoster)
	{
		if (bulkSize > 0) {  // MULTIPLE PRESENCE EVENT
			final Map<String, Integer> presenceMap;
			if (isRoster) presenceMap = pendingRoster;
			else presenceMap = pendingBulk;
			// A repeated id overwrites the earlier entry, so the last status received for it is
			// the one posted.
			presenceMap.put(id, status);
			// FINISHING PRESENCE EVENT - packaging
			if (countLeft == bulkSize - 1) {
				final PresenceRequestEvent event
						= new PresenceRequestEvent(presenceMap, isRoster);
				rtcc.bus.post(event);
				// Emptied after posting so the next batch of the same kind starts with no leftover
				// entries.
				presenceMap.clear();
			}
		} else {  // NORMAL PRESENCE EVENT
			final PresenceUpdateEvent event
					= new PresenceUpdateEvent(id, status);
			rtcc.bus.post(event);
		}
	}

	public synchronized void handleRoster(int clearing, int status)
	{
		rtcc.bus.post(new RosterEvent(clearing, status));
	}

	/**
	 * Requests the current presence state for specified VoIP user(s).
	 *
	 * @param voipIds The VoIP user(s) to get status for.
	 */
	@CheckResult
	public boolean request(@Size String... voipIds)
	{
		if (log.d()) log.d("request(%s)", Arrays.toString(voipIds));

		// A null or empty argument list throws instead of returning false, before any connection
		// check.
		if (Utils.isVarargsNullOrEmpty(voipIds)) {
			throw RtccExceptions.newNullPointerException("[uids] must not be null nor empty");
		}

		// Validation
		final String[] ids = net.midanex.sdk.internal.util.Utils.consolidateUidInput(voipIds, log);
		// Consolidation can drop every given id, which is reported as an illegal argument rather
		// than sent to the native layer.
		if (ids == null || ids.length == 0)
			throw RtccExceptions.newIllegalArgumentException("[uids] must contain at least one valid uid");

		// The status checks return false, with nothing sent, when the SDK is not connected or the
		// user is not registered.
		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return false;
		if (!Preconditions.enforceUserStatus(log, rtcc.user(), User.Status.REGISTERED)) return false;

		return nativePresenceModule.request(ids);
	}

	/**
	 * Requests the current presence state for all VoIP users.
	 */
	@CheckResult
	public boolean requestAll()
	{
		log.d("requestAll()");
		if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return false;
		if (!Preconditions.enforceUserStatus(log, rtcc.user(), User.Status.REGISTERED)) return false;
		return nativePresenceModule.requestAll();
	}

	/**
	 * @return Instance of {@link Rtcc} that is responsible for this module.
	 */
	public @NonNull Rtcc rtcc()
	{
		return rtcc;
	}

	/**
	 * Puts current user presence in chosen state.
	 *
	 * @param status The presence value to set, in range [0 - 255].
	 */
	@CheckResult
	public boolean set(@IntRange int status)
	{
		if (log.d()) log.d("set(%d)", status);
		// Bounds are inclusive: 255 and 0 pass, while 256 or -1 throw before any status check.
		if (status > 255 || status < 0)
			throw RtccExceptions.newIllegalArgumentException(String.format(Locale.US, "[value] must be in range [0 - 255]"
			                                                                         + " but is [%d]", status));
		if (!Preconditions.enforceRtccStatus(log, rtcc(), Rtcc.Status.CONNECTED)) return false;
		if (!Preconditions.enforceUserStatus(log, rtcc().user(), User.Status.REGISTERED)) return false;
		return nativePresenceModule.set(status);
	}

	public interface Native
	{
		Native JNI = new Native()
		{
			@Override
			public boolean requestAll()
			{
				return Jni.nPresenceGetRoster();
			}

			@Override
			public boolean set(@IntRange int status)
			{
				return Jni.nPresenceSet(status);
			}

			@Override
			public boolean request(final String[] ids)
			{
				return Jni.nPresenceGet(ids);
			}
		};

		boolean set(@IntRange int status);

		boolean request(final String[] ids);

		boolean requestAll();
	}
}
