/*
 * Sends playback commands from the app to one UPnP media renderer, found by its UUID on every call
 * through LPDlnaPlayerData, and passes each outcome to an LPDevicePlayerListener. Most public
 * methods share one pattern: look up the device, report a failure if it is missing, issue a single
 * ControlPointHelper action, and pass the callback's map (as a string) or its exception back to
 * the listener. Two flows chain several asynchronous actions. playAudio creates a queue, plays the
 * chosen index, then appends the tail chunks and the head chunks one at a time; nextPlay browses
 * the current queue, removes a matching track, reads the current index and inserts the new data
 * there. setVolume and setProgress each keep a timestamp in the instance and drop calls that
 * arrive too close together.
 */
package com.zentalia.core.device;

import android.text.TextUtils;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.clingx.LPDlnaPlayerData;
import com.zentalia.core.listener.LPDevicePlayerListener;
import com.zentalia.core.status.LPPlayMode;
import com.zentalia.core.status.LPPlayQueueType;
import com.zentalia.core.status.LPSpotifyPlayMode;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.mediainfo.LPMediaInfo;
import com.zentalia.mediainfo.parser.LPCurrentQueueController;
import com.zentalia.mediainfo.parser.LPSourceCurrentQueueItem;

import java.util.List;
import java.util.Map;

import org.teleal.cling.model.meta.Device;

/**
 * Describe:
 * 控制播放器的类
 */
public class LPDevicePlayerImpl implements ILPDevicePlayer {
    /**
     * Key used both to find the renderer in LPDlnaPlayerData and to find the LPDevice in
     * LPDeviceManager; set once by the constructor.
     */
    private String upnpUUID;

    /**
     * Time in milliseconds of the last setVolume call that was sent. It starts at 0, so the first
     * call always passes the 150 ms check, because the current epoch time is far larger than 150.
     */
    long startSetVolume = 0L;

    public LPDevicePlayerImpl(String upnpUUID) {
        this.upnpUUID = upnpUUID;
    }

    /**
     * Returns null when the UUID is empty or no renderer is registered under it. Every caller
     * checks for null and reports "null device exception". The lookup runs on every call, so a
     * renderer that has dropped out is noticed at the next command.
     */
    private Device getDevice() {
        Device device = null;
        if (TextUtils.isEmpty(upnpUUID)) {
            return device;
        }
        device = LPDlnaPlayerData.me().getMediaRenderByuuid(upnpUUID);
        return device;
    }

    /**
     * 功能：APP向设备端推送播放数据，推送后，该播放数据就会进入设备端音源列表，并切换至该音源；
     * <p>
     * step:
     * 1. 发送createQueue；
     * 2. 发送playQueueWithIndex；
     * 3. 添加剩余数据，发送appendTracksInQueueEx
     * <p>
     * 1.如果添加播放音乐，前一首歌的进度没有重新设置为0，这里重置
     *
     * @param mediaData
     */
    @Override
    public void playAudio(final LPPlayMediaData mediaData, final LPDevicePlayerListener listener) {
        // The device is checked before mediaData, so when both are missing the listener gets the
        // device error. createQueue repeats both checks before it reaches the device.
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            if (null == mediaData) {
                if (null != listener) {
                    listener.onFailure(new Exception("play data param null"));
                }
                return;
            }
            // The listener hears back only through createQueue's failure path or through
            // playQueueWithIndex. The later appendTracks chain never calls the listener.
            createQueue(mediaData, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 功能：停止播放；
     *
     * @param listener
     */
    @Override
    public void stop(final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // On success the extras are map.toString(), or the literal "Success" when the action
            // returned no map. play, pause, previous and next below follow this same relay.
            ControlPointHelper.getAVTransport().stop(device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 功能：android 响应设备端音量改变的需求；
     * 使用方法：调用setVolume即可实现设备音量调节；
     */
    @Override
    public void setVolume(int volume, final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Calls spaced more than 150 ms apart are sent. For example, a call at t=1000 is sent,
            // one at t=1100 (gap 100) returns with no listener callback, and one at t=1200 (gap
            // 200) is sent.
            long currentTime = System.currentTimeMillis();
            if (currentTime - startSetVolume > 150) {//执行
                // The timestamp is updated only when a call is accepted, so a burst of dropped
                // calls does not push the window forward.
                startSetVolume = currentTime;
            } else {
                return;
            }
            // The volume value goes to the renderer unchanged; the range is not checked here.
            ControlPointHelper.getRenderingControl().setVolume(volume, device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 功能：设置设备通道；
     *
     * @param channel
     * @param listener
     */
    @Override
    public void setChannel(int channel, final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // The channel value goes straight to the rendering-control action with no mapping.
            ControlPointHelper.getRenderingControl().setChannel(channel, device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 功能：切换设备播放状态：播放；
     * 使用方法：直接调用play()接口；
     *
     * @param listener
     */
    @Override
    public void play(final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Resumes playback through the AVTransport action and relays the result the same way
            // stop does.
            ControlPointHelper.getAVTransport().play(device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 功能：切换设备播放状态：暂停
     * 使用方法：直接调用pause()接口；
     *
     * @param listener
     */
    @Override
    public void pause(final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Pauses through the AVTransport action; a missing device is reported before any
            // action is sent.
            ControlPointHelper.getAVTransport().pause(device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 功能：切换上一首音乐；
     * 使用方法：直接调用previous接口；
     *
     * @param listener
     */
    @Override
    public void previous(final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Moves to the previous track on the renderer; the map or "Success" is passed to the
            // listener.
            ControlPointHelper.getAVTransport().previous(device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 功能：切换下一首音乐；
     * 使用方法：直接调用next接口；
     *
     * @param listener
     */
    @Override
    public void next(final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Moves to the next track on the renderer, with the same success and failure relay as
            // previous.
            ControlPointHelper.getAVTransport().next(device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 播放当前播放列表中指定位置的歌曲
     *
     * @param position
     * @param listener
     */
    @Override
    public void playCurrentPlayListWithIndex(int position, final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // The caller's position is raised by one before it is sent, matching the one-based
            // numbering that parseCurrentQueue also uses. For example, position 0 plays queue
            // index 1. playUSBSongsWithIndex and deleteWithIndex pass their index unchanged.
            ControlPointHelper.getPlayQueue().playQueueWithIndex(LPPlayQueueType.LP_CURRENT_QUEUE.getValue(),
                    position + 1, device, new IWiimuActionCallback() {
                        @Override
                        public void success(Map map) {
                            // Reports the fixed string "Success" and ignores any map the action
                            // returned.
                            if (null != listener) {
                                listener.onSuccess("Success");
                            }
                        }

                        @Override
                        public void failure(Exception e) {
                            if (null != listener) {
                                listener.onFailure(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 功能：创建设备端pushData队列，成功后播放并添加剩余数据
     *
     * @param mediaData
     * @param listener
     */
    private void createQueue(final LPPlayMediaData mediaData, final LPDevicePlayerListener listener) {
        // First step of playAudio. The queue is created from the play data; once that succeeds,
        // playback of the chosen index and the appending of the remaining chunks start together.
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            if (null == mediaData) {
                if (null != listener) {
                    listener.onFailure(new Exception("play media data empty"));
                }
                return;
            }
            // The play data is the initial queue content. A null or empty string fails at once
            // without contacting the device.
            String pushData = mediaData.getPlayData();
            if (TextUtils.isEmpty(pushData)) {
                if (null != listener) {
                    listener.onFailure(new Exception("play media data empty"));
                }
                return;
            }
            // On success, playQueueWithIndex and appendTracks are issued one after the other
            // without waiting for each other, so appending can run while the play request is still
            // pending.
            ControlPointHelper.getPlayQueue().createQueue(pushData, device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    playQueueWithIndex(mediaData, listener);
                    // Appending starts at tail chunk 0; appendTracks switches to the head chunks
                    // when the tail list runs out.
                    appendTracks(true, 0, mediaData);
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 下一首播放音乐插入到当前播放列表中
     *
     * @param data
     * @param mediaInfo
     */
    @Override
    public void nextPlay(final LPPlayMediaData data, final LPMediaInfo mediaInfo, final LPDevicePlayerListener listener) {
        // Entry point for inserting a track to play next. It only validates its input and hands
        // off to browseCurrentQueue, which checks for a duplicate in the current queue before
        // inserting.
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            if (null == data) {
                if (null != listener) {
                    listener.onFailure(new Exception("play data empty"));
                }
                return;
            }
            String playData = data.getPlayData();
            if (TextUtils.isEmpty(playData)) {
                if (null != listener) {
                    listener.onFailure(new Exception("play media data empty"));
                }
                return;
            }
            //判断插入的数据，是否在当前列表中
            browseCurrentQueue(playData, mediaInfo, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * Time in milliseconds of the last seek that was sent; it starts at 0, so the first call is
     * never dropped.
     */
    private long mStartProgressTimer = 0L;

    /**
     * 设置播放进度，300ms 内的重复调用会被忽略
     *
     * @param position 进度
     * @param listener
     */
    @Override
    public void setProgress(int position, final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        LPLogUtil.i("LPMusicKit", "setProgress start++");
        long currentTime = System.currentTimeMillis();
        // A gap of 300 ms or less is dropped, and the listener is not called. For example, with a
        // seek sent at t=5000, a call at 5300 (gap 300) returns early and a call at 5301 is sent.
        long gap = currentTime - mStartProgressTimer;
        if (gap <= 300) {
            LPLogUtil.i("LPMusicKit", "setProgress start jump");
            return;
        }
        LPLogUtil.i("LPMusicKit", "setProgress start send");
        // Only accepted calls move the timer, so repeated dropped calls never extend the quiet
        // window.
        mStartProgressTimer = currentTime;
        try {
            // The position is passed to the seek action exactly as given; any unit conversion is
            // left to the renderer-side helper.
            ControlPointHelper.getAVTransport().seek(position, device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extra = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extra);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 获取当前播放音源列表
     *
     * @param listener
     */
    @Override
    public void queryCurrentPlaylist(final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Delegates to browseQueue for the current queue, which checks the device again and
            // returns the raw QueueContext string.
            browseQueue(LPPlayQueueType.LP_CURRENT_QUEUE.getValue(), listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 删除指定位置的歌曲
     *
     * @param tracksIndex
     */
    @Override
    public void deleteWithIndex(int tracksIndex, final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // The same index is given as start and end so that exactly one track is removed; the
            // index is not shifted as it is in playCurrentPlayListWithIndex.
            ControlPointHelper.getPlayQueue().removeTracksInQueue(LPPlayQueueType.LP_CURRENT_QUEUE.getValue(),
                    tracksIndex, tracksIndex, device, new IWiimuActionCallback() {
                        @Override
                        public void success(Map map) {
                            if (null != listener) {
                                listener.onSuccess("Success");
                            }
                        }

                        @Override
                        public void failure(Exception e) {
                            if (null != listener) {
                                listener.onFailure(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 获取设备端播放列表数据接口
     *
     * @param listener
     */
    @Override
    public void browseQueue(String queueType, final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Lists the named queue. An empty or null result map is reported as a failure;
            // otherwise the "QueueContext" entry is delivered as a string without parsing.
            ControlPointHelper.getPlayQueue().browseQueue(queueType, device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    if (null == map || map.size() == 0) {
                        if (null != listener) {
                            listener.onFailure(new Exception("next play failed"));
                        }
                        return;
                    }
                    if (null != listener) {
                        String currentQueueContext = map.get("QueueContext").toString();
                        listener.onSuccess(currentQueueContext);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 设置播放模式
     *
     * @param mode
     */
    @Override
    public void setPlayMode(final LPPlayMode mode, final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // The mode's status value is sent as the queue loop mode. A null mode throws a
            // NullPointerException, which the catch below passes to the listener.
            ControlPointHelper.getPlayQueue().setQueueLoopMode(mode.getStatus(), device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 设置原生usb播放
     */
    @Override
    public void playUSBSongsWithIndex(int position, final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Plays from the USB disk queue at the position given, without the +1 offset used for
            // the current queue.
            ControlPointHelper.getPlayQueue().playQueueWithIndex(LPPlayQueueType.LP_USBDISK_QUEUE.getValue(), position, device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    if (null != listener) {
                        listener.onSuccess("Success");
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    @Override
    public void setSpotifyPlayMode(LPSpotifyPlayMode mode, LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Uses the same loop-mode action as setPlayMode, taking the status value from the
            // Spotify-specific mode type.
            ControlPointHelper.getPlayQueue().setQueueLoopMode(mode.getStatus(), device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * append tracks
     *
     * @param isTailData
     * @param startindex
     * @param mediaData
     */
    private void appendTracks(final boolean isTailData, final int startindex, final LPPlayMediaData mediaData) {
        // Sends the remaining chunks one per call, and the next call happens only from the
        // previous chunk's success callback. For example, with tail [A, B] and head [C], A is
        // sent, then B; tail size 2 is not above 2, so the chain restarts on head at 0 and sends
        // C; head size 1 is not above 1, so it stops.
        List<String> pushData;
        if (isTailData) {
            pushData = mediaData.getTailData();
        } else {
            pushData = mediaData.getHeadData();
        }
        if (isTailData) {
            // A null tail list, or a start index past its end, moves straight to head index 0. A
            // head list in the same state ends the chain.
            if (pushData != null && pushData.size() > startindex) {

            } else {
                appendTracks(false, 0, mediaData);
                return;
            }
        } else {
            if (pushData != null && pushData.size() > startindex) {

            } else {
                return;
            }
        }
        try {
            String subPushData = pushData.get(startindex);
            final Device device = getDevice();
            // If the device has disappeared or the chunk is empty, nothing is sent and no success
            // callback runs, so the rest of the chain stops at this point.
            if (null != device && !TextUtils.isEmpty(subPushData)) {
                //向设备端添加剩余数据
                ControlPointHelper.getPlayQueue().appendTracksInQueueEx(subPushData, 0, isTailData ? 1 : 0, device, new IWiimuActionCallback() {
                    @Override
                    public void success(Map map) {
                        // Recursing from the callback keeps the appends strictly in order, one
                        // request in flight at a time.
                        appendTracks(isTailData, startindex + 1, mediaData);
                    }

                    @Override
                    public void failure(Exception e) {
                        // A failed append is only logged: the chain stops, the remaining chunks
                        // are not sent, and no listener is involved.
                        ZentaliaLog.i("ZENTALIA_SDK", "append queue failed");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZentaliaLog.i("ZENTALIA_SDK", "append queue failed: " + e.getMessage());
        }

    }

    /**
     * 判断当前的pushData的下标位置
     *
     * @param pushData  插到列表中的数据
     * @param mediaInfo 插到列表中的数据
     * @param listener
     */
    private void browseCurrentQueue(final String pushData, final LPMediaInfo mediaInfo, final LPDevicePlayerListener listener) {
        // Reads the current queue so parseCurrentQueue can look for an existing copy of the track
        // before inserting it.
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            ControlPointHelper.getPlayQueue().browseQueue(LPPlayQueueType.LP_CURRENT_QUEUE.getValue(), device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    if (null == map || map.size() == 0) {
                        if (null != listener) {
                            listener.onFailure(new Exception("next play failed"));
                        }
                        return;
                    }
                    String currentQueueContext = map.get("QueueContext").toString();
                    // The raw QueueContext string is parsed into a queue item holding tracksList,
                    // which parseCurrentQueue scans.
                    LPSourceCurrentQueueItem currentQueueItem = LPCurrentQueueController.convert2CurrentQueueItem(currentQueueContext);
                    parseCurrentQueue(pushData, mediaInfo, currentQueueItem, listener);
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 插入时，判断是否在列表中
     *
     * @param pushData
     * @param mediaInfo
     * @param currentQueueItem
     */
    private void parseCurrentQueue(String pushData, LPMediaInfo mediaInfo, LPSourceCurrentQueueItem currentQueueItem,
                                   final LPDevicePlayerListener listener) {
        // An empty or unparsable current queue is reported as failure, so nothing is inserted when
        // the current queue has no tracks.
        if (null == currentQueueItem || null == currentQueueItem.tracksList || currentQueueItem.tracksList.size() == 0) {
            if (null != listener) {
                listener.onFailure(new Exception("next play failed"));
            }
            return;
        }
        if (null == mediaInfo) {
            if (null != listener) {
                listener.onFailure(new Exception("next play failed"));
            }
            return;
        }
        int tracksSize = currentQueueItem.tracksList.size();
        // Device queue positions count from 1. The counter rises only past non-null entries,
        // because null items skip the increment; for example, in [X, null, Y] a match on Y removes
        // index 2.
        int index = 1;
        for (int i = 0; i < tracksSize; i++) {
            LPMediaInfo indexItem = currentQueueItem.tracksList.get(i);
            if (null == indexItem) {
                continue;
            }
            String itemTile = indexItem.getTitle() == null ? "" : indexItem.getTitle();
            String itemAlbum = indexItem.getAlbum() == null ? "" : indexItem.getAlbum();
            String itemArtist = indexItem.getArtist() == null ? "" : indexItem.getArtist();

            String musicTitle = mediaInfo.getTitle() == null ? "" : mediaInfo.getTitle();
            String musicAlbum = mediaInfo.getAlbum() == null ? "" : mediaInfo.getAlbum();
            String musicArtist = mediaInfo.getArtist() == null ? "" : mediaInfo.getArtist();
            // Tracks match when title, album and artist are all equal, with null treated as an
            // empty string, so two tracks missing all three fields also count as a match. Only the
            // first match is removed.
            if (itemTile.equals(musicTitle)
                    && itemAlbum.equals(musicAlbum)
                    && itemArtist.equals(musicArtist)) {
                removeTrackInQueue(pushData, index, index, listener);
                return;
            }
            index++;
        }
        // No duplicate was found, so the data is inserted directly after the current track.
        insertNext(pushData, listener);
    }

    /**
     * 删除列表中的歌曲
     *
     * @param pushData   插入到列表中的数据
     * @param startindex 删除的下标（开始）
     * @param endindex   删除的下标（结束）
     * @param listener
     */
    private void removeTrackInQueue(final String pushData, int startindex, int endindex,
                                    final LPDevicePlayerListener listener) {
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // Removal finishes before insertNext reads the current index, so that index reflects
            // the queue after the duplicate is gone.
            ControlPointHelper.getPlayQueue().removeTracksInQueue(LPPlayQueueType.LP_CURRENT_QUEUE.getValue(), startindex, endindex,
                    device, new IWiimuActionCallback() {
                        @Override
                        public void success(Map map) {
                            insertNext(pushData, listener);
                        }

                        @Override
                        public void failure(Exception e) {
                            if (null != listener) {
                                listener.onFailure(e);
                            }
                        }
                    });
        } catch (Exception e) {
            if (null != listener) {
                listener.onFailure(e);
            }
        }

    }

    /**
     * 插到当前播放位置的下一首
     *
     * @param pushData 插入的数据
     * @param listener
     */
    private void insertNext(final String pushData, final LPDevicePlayerListener listener) {
        // Reads the current play index of the current queue and uses it as the insert position for
        // appendTracksInQueueEx.
        try {
            final Device device = getDevice();
            if (null == device) {//device empty
                if (null != listener) {
                    listener.onFailure(new Exception("null device exception"));
                }
                return;
            }
            //获取播放列表的当前下标
            ControlPointHelper.getPlayQueue().getQueueIndex(device, LPPlayQueueType.LP_CURRENT_QUEUE.getValue(), new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    // The "CurrentIndex" entry arrives as text and is parsed into an int before
                    // being used as the position.
                    String indexStr = map.get("CurrentIndex").toString();
                    int currentIndex = Integer.parseInt(indexStr);
                    appendTracksInQueueEx(pushData, currentIndex, listener);
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 添加音源到指定位置开始往后的列表中
     *
     * @param item     添加的数据
     * @param position 插入的开始下标，列表中，此位置之后的内容自动往后偏移，插入的数据在此位置
     * @param listener
     */
    private void appendTracksInQueueEx(String item, int position, final LPDevicePlayerListener listener) {
        // Last step of nextPlay; its success or failure is the only result the nextPlay listener
        // receives.
        Device device = getDevice();
        if (null == device) {//device empty
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            // The third argument is always 1 here. Per this method's doc, items at the given
            // position and after it shift back to make room.
            ControlPointHelper.getPlayQueue().appendTracksInQueueEx(item, position, 1, device, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    if (null != listener) {
                        listener.onSuccess("Success");
                    }
                }

                @Override
                public void failure(Exception e) {
                    if (null != listener) {
                        listener.onFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * 播放原生队列中的音乐
     *
     * @param mediaData
     * @param listener
     */
    private void playQueueWithIndex(final LPPlayMediaData mediaData, final LPDevicePlayerListener listener) {
        // Second step of playAudio: plays the queue named by mediaData starting at its play index,
        // both read from mediaData without adjustment.
        final Device device = getDevice();
        if (null == device) {
            if (null != listener) {
                listener.onFailure(new Exception("null device exception"));
            }
            return;
        }
        try {
            ControlPointHelper.getPlayQueue().playQueueWithIndex(mediaData.getQueueName(), mediaData.getPlayIndex(), device, new IWiimuActionCallback() {

                @Override
                public void success(Map map) {
                    // The LPDevice is looked up by the same UUID; if the manager does not know it,
                    // the progress reset is skipped but the listener is still told of success.
                    LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
                    //重置当前歌曲的进度
                    if (lpDevice != null) {
                        // Tick and total time are set to 0 on the cached media info, so the new
                        // track does not inherit the previous track's progress values.
                        lpDevice.getMediaInfo().setTickTime(0L);
                        lpDevice.getMediaInfo().setTotalTime(0L);
                    }
                    String extras = null != map ? map.toString() : "Success";
                    if (null != listener) {
                        listener.onSuccess(extras);
                    }
                }

                @Override
                public void failure(Exception error) {
                    if (null != listener) {
                        listener.onFailure(error);
                    }
                }
            });
        } catch (Exception e) {
            if (null != listener) {
                listener.onFailure(e);
            }
        }
    }
}
