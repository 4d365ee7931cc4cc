/*
 * Inflates a play/pause button and a seek bar into a horizontal bar and keeps them in step with a
 * MediaPlayerController. A click toggles between pause and resume. A user drag on the seek bar
 * maps its 0–1000 progress onto a millisecond position and seeks there. A weakly held
 * ProgressHandler refreshes the button and progress with message code 1 while the bar is showing
 * and not being dragged. show and hide fade the bar in and out and start or stop that refresh
 * loop. setMediaPlayerController must be called before the bar is shown or touched, since those
 * paths call the controller directly.
 */
package com.lanmezo.videoplayer.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.dynatrace.android.callback.Callback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.videoplayer.R;

import java.lang.ref.WeakReference;

public class VideoPlayerBar extends LinearLayout {
    /**
     * Both use factor 1.5: the accelerating curve fades the bar out in hide, and the decelerating
     * curve fades it in during show.
     */
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    private MediaPlayerController controller;
    /**
     * Stays null in edit mode, because init returns before creating it.
     */
    private ProgressHandler handler;
    /**
     * True while the user holds the seek bar thumb; it stops updateProgress from moving the thumb
     * and makes hide a no-op.
     */
    private boolean isDragging;
    private boolean isShowing;
    private AppCompatImageView playPauseButton;
    private SeekBar seekbar;
    private VisibilityCallback visibilityCallback;

    public interface VisibilityCallback {
        void onPlayerBarShown();
    }

    public VideoPlayerBar(Context context) {
        super(context);
        init();
    }

    public VideoPlayerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.universal_view_video_player_bar, this, true);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(R.id.universal_video_player_play_pause);
        this.playPauseButton = appCompatImageView;
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayPauseClick(VideoPlayerBar.this, view);
            }
        });
        SeekBar seekBar = (SeekBar) findViewById(R.id.universal_video_player_progress);
        this.seekbar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress set by updateProgress arrives with fromUser false, so periodic
                // refreshes never trigger a seek.
                if (!fromUser) {
                    return;
                }
                // The product is computed in long to avoid int overflow; for example, with a
                // duration of 240000 ms and progress 250, the seek target is 240000 × 250 / 1000 =
                // 60000 ms.
                VideoPlayerBar.this.controller.seekTo((int) ((VideoPlayerBar.this.controller.getDuration() * ((long) progress)) / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                VideoPlayerBar.this.isDragging = true;
                VideoPlayerBar.this.show();
                VideoPlayerBar.this.controller.startSeek();
                // show just queued a refresh; removing it here pauses the refresh loop for the
                // whole drag.
                VideoPlayerBar.this.handler.removeMessages(1);
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar bar) {
                VideoPlayerBar.this.isDragging = false;
                VideoPlayerBar.this.updateProgress();
                VideoPlayerBar.this.updatePlayPause();
                VideoPlayerBar.this.show();
                // Restarts the refresh loop; if show already queued a message, handleMessage
                // removes the extra one, so only one loop runs.
                VideoPlayerBar.this.handler.sendEmptyMessage(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(bar);
            }
        });
        if (isInEditMode()) {
            return;
        }
        this.handler = new ProgressHandler(this);
    }

    public static void onPlayPauseClick(VideoPlayerBar bar, View view) {
        trackPlayPauseClick(bar, view);
    }

    // Wraps the click handling with the monitoring and analytics callbacks.
    @SensorsDataInstrumented
    private static void trackPlayPauseClick(VideoPlayerBar bar, View view) {
        // The o and trackViewOnClick calls run on both the normal and the throwing path, and any
        // throwable is rethrown unchanged.
        Callback.n(view);
        try {
            bar.handlePlayPauseClick(view);
            Callback.o();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable e) {
            Callback.o();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            throw e;
        }
    }

    private void handlePlayPauseClick(View v) {
        doPauseResume();
        show();
    }

    private void doPauseResume() {
        // Chooses pause or resume from the controller's current state, then redraws the button to
        // match.
        if (this.controller.isPlaying()) {
            this.controller.pause();
        } else {
            this.controller.resume();
        }
        updatePlayPause();
    }

    private void updatePlayPause() {
        // The button is activated only while playback is stopped or paused, so its activated state
        // marks the paused look.
        this.playPauseButton.setActivated(!this.controller.isPlaying());
    }

    /**
     * Returns the position in ms, or 0 when there is no controller or a drag is in progress. For
     * example, a position of 45000 in a duration of 180000 gives progress 250; a duration of 0 or
     * less sets progress to 0 instead of dividing by zero.
     */
    private int updateProgress() {
        MediaPlayerController mediaPlayerController = this.controller;
        if (mediaPlayerController == null || this.isDragging) {
            return 0;
        }
        int position = mediaPlayerController.getCurrentPosition();
        int duration = this.controller.getDuration();
        if (duration > 0) {
            this.seekbar.setProgress((int) ((1000 * ((long) position)) / ((long) duration)));
        } else {
            this.seekbar.setProgress(0);
        }
        return position;
    }

    /**
     * Holds the bar only weakly, so queued messages do not keep a discarded bar alive; it ignores
     * every message except code 1.
     */
    public static class ProgressHandler extends Handler {
        static final int SHOW_PROGRESS = 1;
        private final WeakReference<VideoPlayerBar> barReference;

        public ProgressHandler(VideoPlayerBar bar) {
            this.barReference = new WeakReference<>(bar);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Clears any duplicate code-1 messages queued by show or by the end of a drag
                // before scheduling the next one.
                removeMessages(1);
                VideoPlayerBar bar = this.barReference.get();
                if (bar == null) {
                    return;
                }
                bar.updatePlayPause();
                int pos = bar.updateProgress();
                // For example, at position 61300 while playing, the delay is 1000 − 300 = 700 ms;
                // while paused, the delay is always 1000 ms.
                if (!bar.isDragging && bar.isShowing) {
                    // While playing, schedule the next refresh at the next whole second of playback.
                    sendMessageDelayed(obtainMessage(1), 1000 - (pos % 1000 * (bar.controller.isPlaying() ? 1 : 0)));
                }
            }
        }
    }

    /**
     * Does nothing when the bar is already hidden or being dragged; otherwise it stops the refresh
     * loop and fades the bar to GONE.
     */
    public void hide() {
        if (!this.isShowing || this.isDragging) {
            return;
        }
        this.handler.removeMessages(1);
        this.isShowing = false;
            // show replaces this listener with null, so a show that starts during the fade-out
            // does not leave the bar set to GONE afterwards.
            animate().alpha(0).setInterpolator(ACCELERATE_INTERPOLATOR).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    VideoPlayerBar.this.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            }).start();
    }

    public boolean isShowing() {
        return this.isShowing;
    }

    public void setCallback(VisibilityCallback callback) {
        this.visibilityCallback = callback;
    }

    public void setMediaPlayerController(MediaPlayerController controller) {
        this.controller = controller;
    }

    /**
     * Reads the progress only on the change from hidden to shown, but redraws the button, queues a
     * refresh, fades in and notifies the callback on every call.
     */
    public void show() {
        if (!this.isShowing) {
            updateProgress();
            this.isShowing = true;
        }
        updatePlayPause();
        this.handler.sendEmptyMessage(1);
        animate().setListener(null).alpha(1).setInterpolator(DECELERATE_INTERPOLATOR).start();
        setVisibility(VISIBLE);


        VisibilityCallback callback = this.visibilityCallback;
        if (callback != null) {
            callback.onPlayerBarShown();
        }
    }
}
