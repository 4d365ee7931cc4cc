/*
 * Gives callers one process-wide play queue entry point that forwards each call, with its
 * arguments unchanged and in the same order, to whichever IWiimuPlayQueue is current, so the
 * implementation can be swapped without callers holding a new reference. The proxy adds no logic
 * of its own. Results reach the caller only through the callback or listener the delegate invokes,
 * and any exception the delegate throws propagates unchanged.
 */
package com.android.wiimu.upnp.impl;

import com.zentalia.core.nas.LPMediaServerPlayItem;
import com.zentalia.core.nas.LPMediaServerResultListener;
import org.teleal.cling.model.meta.Device;
import com.android.wiimu.upnp.*;

/**
 * One shared IWiimuPlayQueue handing every call to its delegate (PlayQueueImpl until setDelegate replaces it),
 * as AVTransportProxy does for the AV transport.
 */
public class PlayQueueProxy implements IWiimuPlayQueue {

	/**
	 * Starts as a PlayQueueImpl built when the singleton is created, so calls made before any
	 * setDelegate still reach that implementation.
	 */
	private IWiimuPlayQueue delegate = new PlayQueueImpl();

	/**
	 * Private, so getInstance is the only way to obtain the proxy.
	 */
	private PlayQueueProxy() {
	}

	/**
	 * Replaces the target for every later call, while a call already running on the old delegate
	 * finishes there. There is no null check, so passing null makes each following call throw
	 * NullPointerException.
	 */
	public void setDelegate(IWiimuPlayQueue delegate) {
		this.delegate = delegate;
	}

	/**
	 * The holder class is loaded on the first call, so the instance is created lazily and only
	 * once, with thread safety coming from JVM class initialization.
	 */
	public static PlayQueueProxy getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private static class InstanceHolder {
		private static final PlayQueueProxy INSTANCE = new PlayQueueProxy();
	}

	@Override
	public void getUserInfo(final Device device, final String command, final IWiimuActionCallback callback) throws Exception {
		// The three getUserInfo overloads differ only in the third argument (none, a user id
		// string, or a boolean), and each maps to the matching delegate overload.
		delegate.getUserInfo(device, command, callback);
	}

	@Override
	public void getUserInfo(final Device device, final String command, final String userid, final IWiimuActionCallback callback) throws Exception {
		delegate.getUserInfo(device, command, userid, callback);
	}

	@Override
	public void getUserInfo(final Device device, final String command, final boolean eq, final IWiimuActionCallback callback) throws Exception {
		delegate.getUserInfo(device, command, eq, callback);
	}

	@Override
	public void getUserFavorites(final Device device, final String command, final String favorites, final String start_end, final IWiimuActionCallback callback) throws Exception {
		// start_end is passed through as a single string; the proxy neither splits nor checks it.
		delegate.getUserFavorites(device, command, favorites, start_end, callback);
	}

	@Override
	public void getUserLogin(final Device device, final String command, final String passwd, final String token, final String user_tag, final IWiimuActionCallback callback) throws Exception {
		delegate.getUserLogin(device, command, passwd, token, user_tag, callback);
	}

	@Override
	public void userRegister(final String command, final String passwd, final String token, final Device device, final IWiimuActionCallback callback) throws Exception {
		// Unlike the other account calls, this one takes the device after the credentials, and the
		// order is kept as the interface declares it.
		delegate.userRegister(command, passwd, token, device, callback);
	}

	@Override
	public void getUserLogout(final Device device, final String command, final IWiimuActionCallback callback) throws Exception {
		delegate.getUserLogout(device, command, callback);
	}

	@Override
	public void browseQueueUSBDisk(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.browseQueueUSBDisk(device, callback);
	}

	@Override
	public void browseQueue(final String action, final Device device, final IWiimuActionCallback callback)throws Exception {
		delegate.browseQueue(action, device, callback);
	}

	@Override
	public void getQueueIndex(final Device device, final String queueID, final IWiimuActionCallback callback) throws Exception {
		delegate.getQueueIndex(device, queueID, callback);
	}

	@Override
	public void backupQueue(final String queueName, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.backupQueue(queueName, device, callback);
	}

	@Override
	public void createQueue(final String queueName, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.createQueue(queueName, device, callback);
	}

	@Override
	public void getQueueOnline(final String source,final String accessToken,final String category,final int playingIndex,final String queueName, final Device device, final IWiimuActionCallback callback) throws Exception {
		// All seven arguments, including playingIndex, are handed over in declaration order
		// without validation.
		delegate.getQueueOnline(source, accessToken, category, playingIndex, queueName, device, callback);
	}

	@Override
	public void deleteQueue(final String queueName, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.deleteQueue(queueName, device, callback);
	}

	@Override
	public void replaceQueue(final String xmlData, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.replaceQueue(xmlData, device, callback);
	}

	@Override
	public void appendTracksInQueue(final String xmlData, final Device device, final IWiimuActionCallback callback) throws Exception {
		// This overload has no position; the next one passes an insertion position straight
		// through, and appendTracksInQueueEx adds a total length and a start index.
		delegate.appendTracksInQueue(xmlData, device, callback);
	}

	@Override
	public void appendTracksInQueue(final String xmlData,int position, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.appendTracksInQueue(xmlData, position, device, callback);
	}

	@Override
	public void appendTracksInQueueEx(final String xmlData, int totalLen, int startIndex,final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.appendTracksInQueueEx(xmlData, totalLen, startIndex, device, callback);
	}

	@Override
	public void playQueueWithIndex(final String queueIndex, final int trackIndex, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.playQueueWithIndex(queueIndex, trackIndex, device, callback);
	}

	@Override
	public void removeTracksInQueue(final String queueName,final int numberOfTracks,final int startingIndex, final Device device, final IWiimuActionCallback callback) throws Exception {
		// The count comes before the starting index. Swapping them at a call site would still
		// compile, since both are int.
		delegate.removeTracksInQueue(queueName, numberOfTracks, startingIndex, device, callback);
	}

	@Override
	public void getQueueLoopMode(final Device device,final IWiimuActionCallback callback) throws Exception {
		delegate.getQueueLoopMode(device, callback);
	}

	@Override
	public void setQueueLoopMode(final int loopMode, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.setQueueLoopMode(loopMode, device, callback);
	}

	@Override
	public void browseNAS(final Device device, final LPMediaServerPlayItem item, final int offset, final int limit, final LPMediaServerResultListener listener) throws Exception {
		// This is the only method that reports through an LPMediaServerResultListener rather than
		// an IWiimuActionCallback. Offset and limit reach the delegate unchanged.
		delegate.browseNAS(device, item, offset, limit, listener);
	}

	@Override
	public void setQueuePolicy(final String policy,final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.setQueuePolicy(policy, device, callback);
	}

	@Override
	public void setQueueRecord(final String queueId, final String queueName, final String source, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.setQueueRecord(queueId, queueName, source, device, callback);
	}

	@Override
	public void setSongsRecord(final String source, final String songs, final String queueName, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.setSongsRecord(source, songs, queueName, device, callback);
	}

	@Override
	public void setSpotifyPreset(final int index, final Device device, final IWiimuActionCallback callback) throws Exception {
		// The index goes through as is; the proxy does no range check.
		delegate.setSpotifyPreset(index, device, callback);
	}

	@Override
	public void getKeyMapping(final Device device,final IWiimuActionCallback callback) throws Exception {
		delegate.getKeyMapping(device, callback);
	}

	@Override
	public void setKeyMapping(final String keyMapping,final Device device,final IWiimuActionCallback callback) throws Exception {
		delegate.setKeyMapping(keyMapping, device, callback);
	}

	@Override
	public void searchQueueOnline(final String serviceType, final String key,final int index, final Device device, final IWiimuActionCallback callback) throws Exception {
		// This is the last forwarding method. Any abstract method added to IWiimuPlayQueue needs a
		// matching override here, or this class no longer compiles.
		delegate.searchQueueOnline(serviceType, key, index, device, callback);
	}
}
