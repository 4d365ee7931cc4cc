package com.zentalia.core.device;

import com.zentalia.core.listener.LPDevicePlayerListener;
import com.zentalia.core.status.LPPlayMode;
import com.zentalia.core.status.LPSpotifyPlayMode;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.mediainfo.LPMediaInfo;

/**
 * 设备播放器扩展
 */
public interface ILPDevicePlayer {

    /**
     * 查询当前播放队列
     *
     * @param listener listener 回调
     */
    void queryCurrentPlaylist(final LPDevicePlayerListener listener);

    void playCurrentPlayListWithIndex(int index, final LPDevicePlayerListener listener);

    /**
     * 播放第N首USB对应的歌曲
     *
     * @param index    目标歌曲
     * @param listener listener 回调
     */
    void playUSBSongsWithIndex(int index, final LPDevicePlayerListener listener);

    /**
     * 删除指定index的播放内容(当前播放列表)
     *
     * @param index    目标
     * @param listener listener 回调
     */
    void deleteWithIndex(int index, final LPDevicePlayerListener listener);


    /**
     * 浏览Queue
     *
     * @param req      req值
     * @param listener listener 回调
     */
    void browseQueue(String req, final LPDevicePlayerListener listener);


    /**
     * 修改 repeat and shuffle 设置
     *
     * @param mode LPPlayMode
     */
    void setPlayMode(LPPlayMode mode, final LPDevicePlayerListener listener);


    /**
     * 设置音量
     *
     * @param volume   目标音量
     * @param listener listener 回调
     */
    void setVolume(int volume, final LPDevicePlayerListener listener);

    /**
     * next
     */
    void next(final LPDevicePlayerListener listener);

    /**
     * previous
     */
    void previous(final LPDevicePlayerListener listener);

    /**
     * play
     */
    void play(final LPDevicePlayerListener listener);

    /**
     * pause
     */
    void pause(final LPDevicePlayerListener listener);

    /**
     * stop
     */
    void stop(final LPDevicePlayerListener listener);

    /**
     * 进度控制
     *
     * @param values   time
     * @param listener listener 回调
     */
    void setProgress(int values, final LPDevicePlayerListener listener);


    void playAudio(LPPlayMediaData mediaData, final LPDevicePlayerListener listener);

    /**
     * 次要播放
     */
    void nextPlay(LPPlayMediaData mediaData, LPMediaInfo deviceInfo, final LPDevicePlayerListener listener);

    void setChannel(int channel, final LPDevicePlayerListener listener);


    /**
     * spotify 播放模式设置
     */
    void setSpotifyPlayMode(LPSpotifyPlayMode mode,final LPDevicePlayerListener listener);
}
