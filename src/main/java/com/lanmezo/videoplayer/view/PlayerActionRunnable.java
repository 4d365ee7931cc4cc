/*
 * Runs one of eight static MyVideoProducerPlayerView methods on the given player, chosen by the
 * integer action code fixed at construction, so the call can be handed around and run later as a
 * Runnable. Codes 0 through 7 each map to one named method. Any other code falls through to the
 * default branch, which calls showBar on the player instead.
 */
package com.lanmezo.videoplayer.view;

public final class PlayerActionRunnable implements Runnable {
    public final MyVideoProducerPlayerView player;
    public final int action;

    public PlayerActionRunnable(MyVideoProducerPlayerView player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        // The action is read only here, so the code passed to the constructor alone decides which
        // single method runs.
        switch (this.action) {
            case 0: {
                MyVideoProducerPlayerView.notifyPlayerStart(this.player);
                break;
            }
            case 1: {
                MyVideoProducerPlayerView.notifyPlayerStartSeek(this.player);
                break;
            }
            case 2: {
                MyVideoProducerPlayerView.requestLayoutAfterStop(this.player);
                break;
            }
            case 3: {
                MyVideoProducerPlayerView.hideBarOnUi(this.player);
                break;
            }
            case 4: {
                MyVideoProducerPlayerView.notifyPlayerPause(this.player);
                break;
            }
            case 5: {
                MyVideoProducerPlayerView.notifyPlayerStop(this.player);
                break;
            }
            case 6: {
                MyVideoProducerPlayerView.notifyPlayerResume(this.player);
                break;
            }
            case 7: {
                MyVideoProducerPlayerView.updateScalingAndLayout(this.player);
                break;
            }
            default: {
                this.player.showBar();
            }
        }
    }
}
