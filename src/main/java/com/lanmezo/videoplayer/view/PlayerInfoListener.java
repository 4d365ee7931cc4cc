/*
 * Forwards every MediaPlayer info event, with its what and extra codes, to a
 * MyVideoProducerPlayerView static method and returns its result.
 */
package com.lanmezo.videoplayer.view;

import android.media.MediaPlayer;

public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        return MyVideoProducerPlayerView.onErrorNotHandled(player, what, extra);
    }
}
