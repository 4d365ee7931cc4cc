/*
 * Holds a device's current transport state: play medium, status, mode, Spotify mode, channel and
 * type, each starting at a default. Channel updates can also go through a timestamped setter that
 * drops out-of-order changes, using lastStamp to remember the time of the last accepted change.
 */
package com.zentalia.core.model;

import com.zentalia.core.status.LPPlayChannel;
import com.zentalia.core.status.LPPlayMode;
import com.zentalia.core.status.LPPlayStatus;
import com.zentalia.core.status.LPSpotifyPlayMode;

import java.io.Serializable;

/**
 * Device Transport information
 */
public class LPDeviceInfo implements Serializable {
	private String playMedium = "SONGLIST-LOCAL";
	private LPPlayStatus playStatus = LPPlayStatus.LP_PLAY_STATUS_NO_MEDIA_PRESENT;
	private LPPlayMode playMode = LPPlayMode.LP_DEFAULT;
	private LPSpotifyPlayMode spotifyPlayMode = LPSpotifyPlayMode.LP_SPOTIFY_DEFAULT;
	private LPPlayChannel playChannel = LPPlayChannel.LP_CHANNEL_STEREO;
	private String playType = "";

	/**
	 * Decimal string holding the time value of the last accepted timestamped channel change. The
	 * value "0" means any later time is accepted.
	 */
	private String lastStamp = "0";

	public LPDeviceInfo() {

	}

	/**
	 * Sets the channel unconditionally and leaves lastStamp untouched.
	 */
	public void setPlayChannel(LPPlayChannel playChannel) {
		this.playChannel = playChannel;
	}

	/**
	 * time must parse as an int, or parseInt throws. Example with lastStamp "5000": a different
	 * channel at "3000" is dropped as older, while one at "0" is always taken. At "70000" the gap
	 * of 65000 exceeds 60000, so the stamp resets to 0 and the change is taken. A channel equal to
	 * the current one never updates the stamp.
	 */
	public synchronized void setPlayChannel(LPPlayChannel playChannel,
			String time) {
		Integer integer = Integer.parseInt(time);
		int lastInt = Integer.parseInt(lastStamp);
		if ((Math.abs(lastInt - integer)) > 60 * 1000) {
			lastStamp = "0";
			lastInt = Integer.parseInt(lastStamp);
		}
		if (this.playChannel != playChannel
				&& (integer >= lastInt || integer == 0)) {
			lastStamp = time;
			this.playChannel = playChannel;
		}

	}

	public LPPlayChannel getPlayChannel() {
		return playChannel;
	}

	public String getPlayMedium() {
		return playMedium;
	}

	public LPPlayMode getPlayMode() {
		return playMode;
	}

	/**
	 * get play status of device
	 * 
	 * @return LPPlayStatus
	 */
	public LPPlayStatus getPlayStatus() {
		return playStatus;
	}

	public String getPlayType() {
		return playType;
	}

	public LPSpotifyPlayMode getSpotifyPlayMode() {
		return spotifyPlayMode;
	}

	public void setPlayMedium(String playMedium) {
		this.playMedium = playMedium;
	}

	public void setPlayMode(LPPlayMode playMode) {
		this.playMode = playMode;
	}

	public void setPlayStatus(LPPlayStatus playStatus) {
		this.playStatus = playStatus;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setSpotifyPlayMode(LPSpotifyPlayMode spotifyPlayMode) {
		this.spotifyPlayMode = spotifyPlayMode;
	}

}
