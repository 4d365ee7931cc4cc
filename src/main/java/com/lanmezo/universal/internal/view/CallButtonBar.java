/*
 * Shows a row of call control buttons for one side of a call, local or remote, and keeps each
 * button's enabled and activated state in line with the live call. build stores the session and
 * the side, then inflate fills the row with button views. update must run after that, and again
 * whenever the call changes, to recompute each button from the call's modules and the stored
 * remote state. Clicks that reach onClick are passed on to the registered Listener with the button
 * type and side. hide and show fade the whole bar, and dispatchDraw paints a side label.
 */
package com.lanmezo.universal.internal.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dynatrace.android.callback.Callback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.common.MyVideoProducer;
import com.lanmezo.universal.R;
import com.lanmezo.universal.internal.model.GpsRequest;
import com.lanmezo.universal.internal.model.RemoteState;
import com.lanmezo.universal.internal.ui.videoplayer.VideoProducerExtensionsKt;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.util.UiUtils;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.midanex.sdk.AudioModule;
import net.midanex.sdk.Call;
import net.midanex.sdk.RecordingModule;
import net.midanex.sdk.ScreenshareModule;
import net.midanex.sdk.VideoModule;
import net.midanex.sdk.VideoProducer;

/**
 * The side flag and remote state stored by build decide which branch of each rule update takes and
 * which label dispatchDraw paints, so build has to run before update gives meaningful results.
 */
@Keep
public class CallButtonBar extends LinearLayout implements View.OnClickListener
{
    /**
     * Shared curves with factor 1.5, steeper than the default of 1.0: hide speeds up as it fades
     * out and show slows down as it fades in.
     */
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);

    private @Nullable Listener listener;
    /**
     * Set up in init as white, centered on its x coordinate and 14 dp converted to pixels, so
     * dispatchDraw can pass the bar's horizontal middle as x.
     */
    private final TextPaint labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Set by build and also handed to the listener on every click, so a handler can tell which bar
     * was tapped.
     */
    private boolean isRemote;
    private String remoteLabel;
    private String localLabel;
    private @Nullable Session session;
    /**
     * Read once from the session in build; while it is null every remote flag computed in update
     * is false.
     */
    private @Nullable RemoteState remoteState;

    public CallButtonBar(final Context context) {
        super(context);
        init();
    }

    public CallButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CallButtonBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        // In the layout editor there is no session, so a fixed sample of buttons is added for the
        // preview.
        if (isInEditMode()) {
            inflate(CallButton.MICRO, CallButton.AUDIO_SOURCE, CallButton.VIDEO, CallButton.VIDEO_PAUSE_RESUME, CallButton.VIDEO_SOURCE, CallButton.FLASH, CallButton.SHARE_MEDIA, CallButton.HANGUP);
        }
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(UiUtils.dp2px(14, getResources()));
        // Both labels are loaded once; dispatchDraw skips a label whose string is empty.
        localLabel = getContext().getString(R.string.universal_call_local_bar_label);
        remoteLabel = getContext().getString(R.string.universal_call_remote_bar_label);
    }

    public void build(final @NonNull Session session, final boolean remote)
    {
        this.session = session;
        this.remoteState = session.remoteState;
        this.isRemote = remote;
        // Only the remote bar clears the will-not-draw flag.
        setWillNotDraw(!isRemote);
        // inflate clears existing children first, so calling build again replaces the buttons
        // rather than appending to them.
        inflate(isRemote ? session.buttonsRemote() : session.buttonsLocal());
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // Text height is descent minus ascent. For example, an ascent of -15 and a descent of 4
        // give 19 px, so the remote label's baseline is 19 px below the canvas height and the
        // local label's baseline is at y 0.
        final int center = canvas.getWidth() / 2;
        final float height = labelPaint.descent() - labelPaint.ascent();
        if (isRemote) {
            if (!TextUtils.isEmpty(remoteLabel)) {
                canvas.drawText(remoteLabel, center, canvas.getHeight() + height, labelPaint);
            }
        }
        else {
            if (!TextUtils.isEmpty(localLabel)) {
                canvas.drawText(localLabel, center, 0, labelPaint);
            }
        }
    }

    /**
     * Linear scan over the children that returns the first button view of the given type, or null
     * when none matches, for example when the session's button list left it out.
     */
    public @Nullable CallButtonImageView find(final CallButton type) {
        CallButtonImageView imageView = null;
        View child = null;
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child instanceof CallButtonImageView) {
                imageView = (CallButtonImageView) child;
                if (imageView.getType() == type) {
                    return imageView;
                }
            }
        }
        return null;
    }

    public void hide()
    {
        // Fades to alpha 0 with the accelerate curve and sets the bar to GONE only when the fade
        // ends.
        animate()
                .alpha(0)
                .setInterpolator(ACCELERATE_INTERPOLATOR)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE rather than just transparent, so the hidden bar no longer takes
                        // layout space or receives touches.
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
    }

    public void inflate(final @Nullable CallButton... buttons)
    {
        // Children are removed before the argument check, so inflate with null or no arguments
        // leaves an empty bar.
        removeAllViews();
        if (buttons == null || buttons.length == 0) {
            return;
        }
        final Context context = getContext();
        // Any of these types triggers the automatic stop button.
        final EnumSet<CallButton> shareSet = EnumSet.of(CallButton.SHARE_MEDIA, CallButton.SHARE_PHOTO, CallButton.SHARE_PICTURE, CallButton.SCREENCAST, CallButton.SNAPSHOT);
        // The set drops duplicates and keeps first-seen order. For example, MICRO, SHARE_PHOTO,
        // SCREENCAST, MICRO, HANGUP becomes MICRO, SHARE_STOP, SHARE_PHOTO, SCREENCAST, HANGUP.
        final Set<CallButton> collection = new LinkedHashSet<>(Arrays.asList(buttons));
        boolean shareStopAdded = false;
        for (final CallButton type : collection) {
            if (type != null) {
                // a stop button goes before the first share button unless one was requested explicitly
                if (!shareStopAdded && shareSet.contains(type) && !collection.contains(CallButton.SHARE_STOP)) {
                    addView(CallButton.SHARE_STOP.inflate(context, this));
                    shareStopAdded = true;
                }
                final View view = type.inflate(context, this);
                // A type whose inflate returns null adds nothing and is skipped.
                if (view != null) {
                    addView(view);
                }
            }
        }
    }

    public boolean isRemote()
    {
        return isRemote;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        Callback.n(view);
        // The finally block makes the two closing calls run even when the listener throws.
        try {
            // Views that are not call buttons, or clicks with no listener set, are not forwarded.
            if (view instanceof CallButtonImageView && listener != null) {
                final CallButtonImageView imageView = (CallButtonImageView) view;
                listener.onCallButtonClick(imageView, imageView.getType(), isRemote);
            }
        }
        finally {
            Callback.o();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void setOnCallButtonClickListener(final @Nullable Listener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Children show their pressed state at once instead of after the tap delay.
        return false;
    }

    public void show() {
        // The listener is cleared first, so the hide listener cannot set the bar to GONE when this
        // fade-in ends. Visibility is set to VISIBLE right away so the fade can be seen.
        animate().setListener(null).alpha(1).setInterpolator(DECELERATE_INTERPOLATOR).start();
        setVisibility(VISIBLE);
    }

    public void update(final @Nullable Call call)
    {
        // With no call, or a call that is not active, the buttons keep whatever state they last
        // had.
        if (call == null || call.status() != Call.Status.ACTIVE) {
            return;
        }
        final AudioModule audio = call.audio();
        final VideoModule video = call.video();
        final VideoProducer videoProducer = video.producer();
        // Both camera view producers and UVC producers count as cameras for the pause rules below.
        final boolean isUvcCamera = videoProducer instanceof UvcProducer;
        final MyVideoProducerCameraView myVideoProducerCameraView = videoProducer instanceof MyVideoProducerCameraView ? (MyVideoProducerCameraView) videoProducer : null;
        final ScreenshareModule screenshare = call.screenshare();
        final RecordingModule recording = call.conference().recording();
        call.isConference();
        final boolean videoSending = video.isSending();
        final boolean isRecording = recording.isRecording();
        // Sharing counts both the screenshare module and the image view's own sending and
        // receiving state.
        final boolean screenshareSending = screenshare.isSending() || ProgressivexImageView.isSending();
        final boolean screenshareReceiving = screenshare.isReceiving() || ProgressivexImageView.isReceiving();
        final boolean videoReceiving = video.isReceiving();
        final boolean isPlayerView = VideoProducerExtensionsKt.isMyVideoProducerPlayerView(videoProducer);

        // All remote flags come from the remote state stored by build and are false when it is
        // null.
        final boolean remoteAudioEnabled = remoteState != null && remoteState.isMuted();
        final boolean remoteCameraGranted = remoteState != null && remoteState.isCameraEnabled();
        final boolean remoteCameraPaused = remoteState != null && remoteState.isCameraPaused();
        final boolean remoteFlashAvailable = remoteState != null && remoteState.isFlashAvailable();
        final boolean remotePlayerGranted = remoteState != null && remoteState.isPlayerEnabled();
        final boolean remotePlayerPaused = remoteState != null && remoteState.isPlayerPaused();
        final boolean remoteFlashActivated = remoteState != null && remoteState.isFlashEnabled();

        // media shared from this side (screenshare or a played video) and from the other side
        final boolean localSharing = screenshareSending || (videoSending && isPlayerView);
        final boolean remoteSharing = screenshareReceiving || (videoReceiving && remotePlayerGranted);
        // shareSending is true when either side shares. For example, a remote screenshare disables
        // the local bar's share buttons, while the local stop button stays disabled because
        // localSharing is false.
        final boolean shareSending = localSharing || remoteSharing;
        // Used only by SAVE_MEDIA, which needs some stream in either direction.
        final boolean anyStreaming = videoSending || videoReceiving || screenshareSending || screenshareReceiving;

        for (int i = 0; i < getChildCount(); i++)
        {
            final View child = getChildAt(i);
            if (child instanceof CallButtonImageView)
            {
                final CallButtonImageView imageView = (CallButtonImageView) child;

                // Each case decides enabled, which CallButtonImageView turns into showing or
                // collapsing the button, and activated, which selects the icon's state.
                switch (imageView.getType())
                {
                    case MESSAGES:
                        imageView.setEnabled(true);
                        break;

                    case RECORDING_PAUSE_RESUME:
                        imageView.setActivated(isRecording);
                        imageView.setEnabled(true);
                        break;

                    case MICRO:
                        if (isRemote) {
                            imageView.setActivated(!remoteAudioEnabled);
                        }
                        else {
                            // Before audio has started, the local mute state is left as it was and
                            // only enabled is set.
                            if (audio.isStarted()) {
                                imageView.setActivated(!audio.isRecorderMuted());
                            }
                        }
                        imageView.setEnabled(true);
                        break;

                    case VIDEO:
                        // While the image view is running, the video button is hidden and its
                        // activated state is left untouched.
                        if (ProgressivexImageView.isRunning()) {
                            imageView.setEnabled(false);
                            break;
                        }
                        imageView.setActivated(isRemote ? remoteCameraGranted : videoSending);
                        // The local camera toggle is disabled while the producer is a player view,
                        // because then the video comes from a played file.
                        imageView.setEnabled(isRemote || !isPlayerView);
                        break;

                    case VIDEO_SOURCE:
                        // The ternary binds looser than &&, so the remote side needs only camera
                        // permission, while the local side needs sending video from a camera view
                        // producer.
                        imageView.setEnabled(isRemote ? remoteCameraGranted : videoSending && myVideoProducerCameraView != null);
                        break;

                    case AUDIO_SOURCE:
                        // Image level 1 selects the headset icon and 0 any other route. Only the
                        // local bar can change the route.
                        imageView.setImageLevel(audio.route() == AudioModule.AudioRoute.HEADSET ? 1 : 0);
                        imageView.setEnabled(!isRemote);
                        break;

                    case SHARE_MEDIA:
                        // Share buttons are hidden while media is shared in either direction;
                        // activated shows whether a screenshare runs on this bar's side.
                        imageView.setEnabled(!shareSending);
                        if (isRemote) {
                            imageView.setActivated(screenshareReceiving);
                        }
                        else {
                            imageView.setActivated(screenshareSending);
                        }
                        break;

                    case SHARE_PHOTO:
                        imageView.setEnabled(!shareSending);
                        break;

                    case SHARE_PICTURE:
                        imageView.setEnabled(!shareSending);
                        break;

                    case SHARE_STOP:
                        // The stop button is enabled only for sharing that belongs to this bar's
                        // side: remote sharing on the remote bar, local sharing on the local bar.
                        imageView.setActivated(true);
                        if (isRemote) {
                            imageView.setEnabled(remoteSharing);
                        }
                        else {
                            imageView.setEnabled(localSharing);
                        }
                        break;

                    case VIDEO_PAUSE_RESUME: {
                        if (isRemote) {
                            imageView.setActivated(remoteCameraPaused);
                            imageView.setEnabled(remoteCameraGranted);
                        }
                        else {
                            // The local pause button needs a camera producer that is sending. It
                            // shows as activated when that producer is a MyVideoProducer reporting
                            // paused.
                            final boolean isCameraProducer = myVideoProducerCameraView != null || isUvcCamera;
                            imageView.setActivated(isCameraProducer && videoProducer instanceof MyVideoProducer && ((MyVideoProducer)videoProducer).isPaused());
                            imageView.setEnabled(isCameraProducer && videoSending);
                        }
                        break;
                    }

                    case SCREENCAST:
                        imageView.setEnabled(!shareSending);
                        break;

                    case SNAPSHOT: {
                        // A screenshare flowing toward the other bar's side disables snapshots
                        // here. Otherwise a snapshot needs live, unpaused video from this bar's
                        // side.
                        if (isRemote && screenshareSending)
                            imageView.setEnabled(false);
                        else if (!isRemote && screenshareReceiving)
                            imageView.setEnabled(false);
                        else {
                            if (isRemote)
                                imageView.setEnabled(videoReceiving && !remoteCameraPaused && !remotePlayerPaused);
                            else
                                imageView.setEnabled(videoSending && videoProducer instanceof MyVideoProducer && !((MyVideoProducer)videoProducer).isPaused());
                        }
                        break;
                    }

                    case FLASH:
                        if (isRemote) {
                            imageView.setActivated(remoteFlashActivated);
                            // The remote flash is offered only when the remote side reports a
                            // flash and its camera is not paused.
                            imageView.setEnabled(remoteFlashAvailable && !remoteCameraPaused);
                        }
                        else {
                            // The local flash needs a camera view producer that has a flash and is
                            // not paused; activated mirrors whether the flash is on.
                            imageView.setEnabled(myVideoProducerCameraView != null && myVideoProducerCameraView.isFlashAvailable() && !myVideoProducerCameraView.isPaused());
                            imageView.setActivated(myVideoProducerCameraView != null && myVideoProducerCameraView.isFlashEnabled());
                        }
                        break;

                    case SAVE_MEDIA:
                        imageView.setEnabled(anyStreaming);
                        break;

                    case GEOLOCATION: {
                        // Geolocation is shown only on the remote bar, and it is activated while
                        // the remote side's GPS request is active.
                        imageView.setEnabled(isRemote);
                        // A missing remote state means there is no GPS request, like the flags above.
                        final @Nullable GpsRequest gpsRequest = remoteState != null ? remoteState.gpsRequest() : null;
                        imageView.setActivated(isRemote && gpsRequest != null && gpsRequest.isRequesting());
                        break;
                    }

                    case ERASE:
                        // Erase is enabled during any screenshare, when the local producer is
                        // paused, or for a host whose remote camera or player is granted and
                        // paused.
                        boolean enabled = false;
                        if (screenshareSending || screenshareReceiving)
                            enabled = true;
                        else if (videoProducer instanceof MyVideoProducer && ((MyVideoProducer)videoProducer).isPaused())
                            enabled = true;
                        else if (session != null && session.config.role() == Session.Role.HOST && ((remoteCameraGranted && remoteCameraPaused) || (remotePlayerGranted && remotePlayerPaused)))
                            enabled = true;
                        imageView.setEnabled(enabled);
                        break;

                    case HANGUP:
                        imageView.setEnabled(true);
                        break;

                    // Types without a rule of their own are always shown.
                    default:
                        imageView.setEnabled(true);
                }
            }
        }
    }

    @Keep
    public interface Listener
    {
        /**
         * Called from onClick with the tapped view, its type and whether it sits on the remote
         * bar.
         */
        void onCallButtonClick(@NonNull CallButtonImageView imageView, @NonNull CallButton type, boolean isRemote);
    }
}
