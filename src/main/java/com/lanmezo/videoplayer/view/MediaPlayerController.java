package com.lanmezo.videoplayer.view;

/**
 * What the player bar drives: play/pause, seeking and the position of the played video.
 */
public interface MediaPlayerController {
    void pause();

    void resume();

    void startSeek();

    void seekTo(int msec);

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();
}
