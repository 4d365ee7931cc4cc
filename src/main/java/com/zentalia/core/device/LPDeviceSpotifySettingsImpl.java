/*
 * Decides whether Spotify seek, next and previous controls are enabled for one device, and sends
 * seek forward/backward commands to it. Each query re-resolves the device from LPDeviceManager by
 * the stored uuid and reads its cached media info and status; nothing is cached here. The enable
 * checks share one shape: missing media or track data and non-Spotify sources give false.
 * Otherwise a device whose upnp version parses to 1005 consults the skiplimit mask through
 * skipLimitHas, and any 1005 device with a non-zero skiplimit is then forced to false. Seek
 * commands go through the UPnP AVTransport service of the media renderer found by the same uuid.
 */
package com.zentalia.core.device;

import android.text.TextUtils;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.clingx.LPDlnaPlayerData;
import com.zentalia.core.listener.LPDevicePlayerListener;

import java.util.Map;

import org.teleal.cling.model.meta.Device;

class LPDeviceSpotifySettingsImpl implements LPDeviceSpotifySettings {
    /**
     * Defaults to empty, and both lookups below return null for an empty uuid without asking any
     * manager.
     */
    private String upnpUUID = "";

    public LPDeviceSpotifySettingsImpl(String uuid) {
        this.upnpUUID = uuid;
    }

    private LPDevice getLPDevice() {
        if (TextUtils.isEmpty(this.upnpUUID)) {
            return null;
        }
        return LPDeviceManager.getInstance().deviceForID(this.upnpUUID);
    }

    private Device getUpnpDevice() {
        if (TextUtils.isEmpty(this.upnpUUID)) {
            return null;
        }
        // Media renderer lookup in the DLNA data, used only by the two seek commands.
        return LPDlnaPlayerData.me().getMediaRenderByuuid(this.upnpUUID);
    }

    /**
     * 检测当前 Spotify 功能 opt 是否包含 index
     *
     * @return true opt contain index
     */
    private boolean skipLimitHas(int index) {
        LPDevice device = getLPDevice();
        if (device == null) {
            return false;
        }
        // 不是 spotify 播放源判定为不支持
        if (!TextUtils.equals(device.getMediaInfo().getMediaType(), "SPOTIFY")) {
            return false;
        }

        // Comes from cached media info. Values above 7 return false, 7 returns true for every
        // index, and 0 returns false.
        int skiplimit = device.getMediaInfo().getSkiplimit();
        if (skiplimit > 7) {
            return false;
        }

        if (skiplimit == 7) {
            return true;
        }

        if (skiplimit == 0) { // Premium
            return false;
        }

        // Bit test: with skiplimit 5 (binary 101), index 4 gives 5 & 4 = 4 and returns true, while
        // index 2 gives 0 and falls through. Index 8 can pass only through the skiplimit == 7
        // branch, because 8 & x is 0 for any x below 8.
        if ((skiplimit & index) == index) {// 魔数 skiplimit 作为 7的掩码
            return true;
        }

        if (3 == skiplimit && (index == 1 || index == 2)) {
            return true;
        }
        if (5 == skiplimit && (index == 1 || index == 4)) {
            return true;
        }
        if (6 == skiplimit && (index == 2 || index == 4)) {
            return true;
        }
        return false;
    }
    /**
     * Premium 账号默认包含所有权限, Free 账号取决于其它规则
     *
     * @return true Free account
     */
    @Override
    public boolean isFreeSpotifyAccount() {
        LPDevice device = getLPDevice();
        if (device == null) {
            return false;
        }

        // 不是 spotify 播放源判定为不支持
        if (!TextUtils.equals(device.getMediaInfo().getMediaType(), "SPOTIFY")) {
            return false;
        }

        // 0 is the only value counted as premium; any other skiplimit, negative ones included,
        // counts as a free account.
        return device.getMediaInfo().getSkiplimit() != 0;
    }
    @Override
    public boolean isShowSpotifySeekButton() {
        LPDevice device = getLPDevice();
        if (device == null) {
            return false;
        }

        // A missing media type or track source makes every enable check return false.
        String mediaType = device.getMediaInfo().getMediaType();
        if (TextUtils.isEmpty(mediaType)) {
            return false;
        }

        String trackSource = device.getMediaInfo().getTrackSource();
        if (TextUtils.isEmpty(trackSource)) {
            return false;
        }

        boolean ret = false;
        if (TextUtils.equals(mediaType, "SPOTIFY")) {
            // Both sides are trimmed and upper-cased, so " Spotify:Episode:x" also matches; other
            // Spotify URIs leave ret false.
            if (trackSource.trim().toUpperCase().startsWith("spotify:show".toUpperCase())
                    || trackSource.trim().toUpperCase().startsWith("spotify:episode".toUpperCase())) {
                // parseInt throws NumberFormatException if the upnp version is not a plain
                // integer; every enable check below shares this precondition.
                if (Integer.parseInt(device.getDeviceStatus().getUpnpVersion()) == 1005) {
                    ret =  !skipLimitHas(1);
                } else {
                    ret = true;
                }
            }
        }
        // On a 1005 device a free account forces false here, overriding whatever the branch above
        // produced.
        if (Integer.parseInt(device.getDeviceStatus().getUpnpVersion()) == 1005 && isFreeSpotifyAccount()) {// Free account
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean spotifyNextEnable() {
        LPDevice device = getLPDevice();
        if (device == null) {
            return false;
        }

        String mediaType = device.getMediaInfo().getMediaType();
        if (TextUtils.isEmpty(mediaType)) {
            return false;
        }

        String trackSource = device.getMediaInfo().getTrackSource();
        if (TextUtils.isEmpty(trackSource)) {
            return false;
        }

        boolean ret = false;
        if (TextUtils.equals(mediaType, "SPOTIFY")) {
            if (Integer.parseInt(device.getDeviceStatus().getUpnpVersion()) == 1005) {
                // Next is tied to mask index 8, previous to 4, seek to 2 and the show/episode seek
                // button to 1.
                ret =  !skipLimitHas(8);
            } else {
                ret = true;
            }
        }
        if (Integer.parseInt(device.getDeviceStatus().getUpnpVersion()) == 1005 && isFreeSpotifyAccount()) {// Free account
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean spotifyPrevEnable() {
        LPDevice device = getLPDevice();
        if (device == null) {
            return false;
        }

        String mediaType = device.getMediaInfo().getMediaType();
        if (TextUtils.isEmpty(mediaType)) {
            return false;
        }

        String trackSource = device.getMediaInfo().getTrackSource();
        if (TextUtils.isEmpty(trackSource)) {
            return false;
        }

        boolean ret = false;
        if (TextUtils.equals(mediaType, "SPOTIFY")) {
            if (Integer.parseInt(device.getDeviceStatus().getUpnpVersion()) == 1005) {
                ret =  !skipLimitHas(4);
            } else {
                ret = true;
            }
        }
        if (Integer.parseInt(device.getDeviceStatus().getUpnpVersion()) == 1005 && isFreeSpotifyAccount()) {// Free account
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean spotifySeekEnable() {
        LPDevice device = getLPDevice();
        if (device == null) {
            return false;
        }

        String mediaType = device.getMediaInfo().getMediaType();
        if (TextUtils.isEmpty(mediaType)) {
            return false;
        }

        String trackSource = device.getMediaInfo().getTrackSource();
        if (TextUtils.isEmpty(trackSource)) {
            return false;
        }

        boolean ret = false;
        if (TextUtils.equals(mediaType, "SPOTIFY")) {
                if (Integer.parseInt(device.getDeviceStatus().getUpnpVersion()) == 1005) {
                    // Unlike the seek button, this check applies to any Spotify track source, not
                    // only shows and episodes.
                    ret =  !skipLimitHas(2);
                } else {
                    ret = true;
                }
        }
        if (Integer.parseInt(device.getDeviceStatus().getUpnpVersion()) == 1005 && isFreeSpotifyAccount()) {// Free account
            ret = false;
        }
        return ret;
    }

    @Override
    public void spotifySeekBackward(LPDevicePlayerListener listener) {
        Device device = getUpnpDevice();
        if (device == null) {
            if (listener != null) {
                // No renderer for the uuid fails at once, and no command is sent.
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }

        try {
            // Backward seek uses AVTransport BackForward. Exceptions thrown while sending are
            // caught below and reported through the same onFailure as asynchronous failures.
            ControlPointHelper.getAVTransport().BackForward(device, new IWiimuActionCallback() {

                @Override
                public void failure(Exception e) {
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                }

                @Override
                public void success(Map data) {
                    if (listener != null) {
                        // Success carries the fixed text "Success"; the action's result map is not
                        // passed on.
                        listener.onSuccess("Success");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    @Override
    public void spotifySeekForward(LPDevicePlayerListener listener) {
        Device device = getUpnpDevice();
        if (device == null) {
            if (listener != null) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }

        try {
            // Forward counterpart using SeekForward, with the same null-device, failure and
            // success reporting as the backward seek.
            ControlPointHelper.getAVTransport().SeekForward(device, new IWiimuActionCallback() {

                @Override
                public void failure(Exception e) {
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                }

                @Override
                public void success(Map data) {
                    if (listener != null) {
                        listener.onSuccess("Success");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }
}
