/*
 * Mixes five boolean queries that answer directly with two seek commands that report their outcome
 * through a player listener.
 */
package com.zentalia.core.device;

import com.zentalia.core.listener.LPDevicePlayerListener;

/**
 * Spotify playback abilities of a device; implemented by LPDeviceSpotifySettingsImpl.
 */
public interface LPDeviceSpotifySettings {
    boolean isFreeSpotifyAccount();
    boolean isShowSpotifySeekButton();
    boolean spotifyNextEnable();
    boolean spotifyPrevEnable();
    boolean spotifySeekEnable();
    void spotifySeekBackward(LPDevicePlayerListener listener);
    void spotifySeekForward(LPDevicePlayerListener listener);
}

