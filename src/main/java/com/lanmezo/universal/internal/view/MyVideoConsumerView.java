/*
 * Draws remote video frames as a scaled bitmap and sends touches to the annotation overlay, to
 * remote camera zoom, or to default handling while the view is a floating thumbnail. Frames and
 * binding arrive through the VideoConsumer callbacks (onBind, onFrame, onStart, onStop, onUnbind).
 * onFrame swaps the bitmap and then either requests a new layout or just redraws, while onMeasure
 * and updateScaling derive the view size and the destination rectangle from the current bitmap.
 * configure has to run before touch handling or updatePosition, since both read the session and
 * remote state stored there. updatePosition switches between a full-screen layout that anchors the
 * annotation overlay and a small corner thumbnail driven by a FloatingListener.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.universal.R;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.internal.model.RemoteState;
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapper;
import com.lanmezo.universal.internal.util.Utils;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.util.SystemUiHelper;

import javax.inject.Inject;
import javax.inject.Named;

import net.midanex.sdk.Call;
import net.midanex.sdk.DataChannelModule;
import net.midanex.sdk.Frame;
import net.midanex.sdk.Participant;
import net.midanex.sdk.VideoConsumer;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ScaleType;

@Keep
public class MyVideoConsumerView extends View implements VideoConsumer, MyScaleGestureDetector.OnScaleCallback {
    private static final OldLogger log = OldLogger.get(OldLogger.Internal.VIDEO_CONSUMER);
    @Inject AdvancedAnnotationsWrapper advancedAnnotationsWrapper;
    @Inject @Named("advancedAnnotationsContainer") ViewGroup advancedAnnotationsContainer;
    @Inject CapabilitiesRepository capabilitiesRepository;
    /**
     * Antialiasing is turned off here; bitmap filtering is switched separately by setFilterBitmap
     * and read back by isFilterBitmap.
     */
    private final Paint bitmapPaint = new Paint();
    /**
     * Destination rectangle in view coordinates for drawing the frame, recomputed by updateScaling
     * from scaleType, bitmap size and view size, and emptied on unbind so nothing is drawn.
     */
    private final RectF dst = new RectF();
    @NonNull
    private ScaleType scaleType = ScaleType.FIT;
    /**
     * Latest frame, written by onFrame and cleared by onUnbind, so readers copy it to a local and
     * null-check that copy once.
     */
    private Bitmap bitmap;
    private Participant participant;
    private String who;
    private boolean isStarted;

    @Nullable
    private FloatingListener floatingListener;

    private final Rect floatingRect = new Rect();
    private Session session;
    /**
     * Set in configure from the session's use case; when true, onTouchEvent reports as handled
     * every touch that gets past its early checks.
     */
    private boolean allowLiveHoverAndPointer;

    private SystemUiHelper systemUiHelper;
    private SystemBarConfig systemBarConfig;
    private VideoPlayerWrapper videoPlayerWrapper;
    @Nullable
    private Call call;
    @Nullable
    private DataChannelModule dc;
    /**
     * Created in init after the edit-mode check, so it stays null in layout previews.
     */
    @NonNull MyScaleGestureDetector scaleDetector;
    @Nullable
    private RemoteState remoteState;

    public MyVideoConsumerView(Context context) {
        super(context);
        init();
    }

    public MyVideoConsumerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoConsumerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the local participant's id in a conference call, otherwise 0.
     */
    private int findAnnotationsFrom() {
        return (call != null && call.isConference()) ? call.conference().myself().id() : 0;
    }

    /**
     * Returns the bound participant's id when in a conference with a bound participant, otherwise
     * 1.
     */
    private int findAnnotationsTo() {
        return (call != null && call.isConference() && participant != null) ? participant.id() : 1;
    }

    private void init() {
        // Layout previews return here, so neither the detector nor the injected fields are set up
        // in edit mode.
        if (isInEditMode()) return;
        who = net.midanex.sdk.util.ViewUtils.whoami(this);
        bitmapPaint.setAntiAlias(false);
        scaleDetector = new MyScaleGestureDetector(getContext(), this);
        // remoteState is still null at this point, so this call returns at once; zoom is only
        // configured by later calls made after configure.
        updateCameraZoom();

        SDKInjector.getSdkInjector().getCallComponent().inject(this);
    }

    /**
     * Posting puts requestLayout on the UI thread even when a frame arrives on another thread.
     */
    @AnyThread
    private void postRequestLayout() {
        post(requestLayoutRunnable);
    }

    @SuppressLint("WrongThread")
    @AnyThread
    private void updateScaling() {
        // The field is read once so that an onUnbind clearing it cannot null it between the check
        // and the use.
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) return;
        // Fills dst from the scale type, the frame size and the current view size; before the
        // first frame dst keeps whatever it held.
        net.midanex.sdk.util.ViewUtils.applyScalingTo(scaleType, dst, bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight());
    }

    public void configure(@NonNull final DataChannelModule dc, SystemUiHelper systemUiHelper, SystemBarConfig systemBarConfig, Session session, VideoPlayerWrapper videoPlayerWrapper, @Nullable RemoteState remoteState) {
        this.dc = dc;
        this.systemUiHelper = systemUiHelper;
        this.systemBarConfig = systemBarConfig;
        this.session = session;
        this.videoPlayerWrapper = videoPlayerWrapper;
        this.remoteState = remoteState;
        // Derived once here, so later changes to session.config take effect only when configure
        // runs again.
        this.allowLiveHoverAndPointer = session.usecase.videoOutPointer(session.config);
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    @NonNull
    public ScaleType getScaleType() {
        return scaleType;
    }

    public boolean isFilterBitmap() {
        return bitmapPaint.isFilterBitmap();
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public void onBind(@NonNull final Call call, @NonNull final Participant participant) {
        if (log.d()) log.d("onBind(%d) %s", participant.id(), who);
        this.call = call;
        this.participant = participant;
        postInvalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        net.midanex.sdk.util.ViewUtils.safeDrawBitmap(canvas, bitmap, null, dst, bitmapPaint);
    }

    @Override
    public void onFrame(@NonNull Frame frame) {
        // The previous frame is kept only to compare its dimensions with the new one.
        final Bitmap old = bitmap;
        final Bitmap bitmap = frame.bitmap;
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        this.bitmap = bitmap;
        // A first frame or a size change, for example 640x480 to 1280x720, changes what onMeasure
        // returns and where dst lies, so it needs a new layout; a same-size frame only needs a
        // redraw.
        if (old == null || old.getWidth() != w || old.getHeight() != h) {
            updateScaling();
            postRequestLayout();
        } else {
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final Bitmap bitmap = this.bitmap;
        // With no frame the view measures 0x0, so an unbound consumer, or one that has not yet
        // received a frame, takes no space.
        if (bitmap == null) {
            setMeasuredDimension(0, 0);
        } else {
            final int w = bitmap.getWidth();
            final int h = bitmap.getHeight();
            final int dw = View.MeasureSpec.getSize(widthMeasureSpec);
            final int dh = View.MeasureSpec.getSize(heightMeasureSpec);
            // Fits the frame inside the offered size while keeping its aspect ratio, using only
            // the spec sizes and not the modes; for example, 640x480 in 1080x1920 gives s =
            // min(1.6875, 4.0) = 1.6875 and a 1080x810 view.
            final float s = Math.min(1.f * dw / w, 1.f * dh / h);
            setMeasuredDimension(Math.round(s * w), Math.round(s * h));
        }
    }

    // capability "Camera Zoom" (start)
    @Override
    public void onScale(float scaleFactor) {
        // Converts the pinch scale factor to an integer percent and sends it as a ZOOM_CAMERA
        // action on the data channel given to configure.
        DataChannelAction.ZOOM_CAMERA.send(dc, new Object[]{ViewUtils.floatPercentToIntPercent(scaleFactor)});
    }
    // capability "Camera Zoom" (end)

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // dst depends on the view size, so it is recomputed before the thumbnail position and the
        // annotation overlay are realigned to the new size.
        updateScaling();
        if (floatingListener != null) {
            floatingListener.fixPosition(true);
        }
        advancedAnnotationsWrapper.layoutOver(this, this);
    }

    @Override
    public void onStart() {
        if (log.d()) log.d("onStart() %s", who);
        // Touch handling beyond the default is allowed only while this flag is set.
        isStarted = true;
    }

    @Override
    public void onStop() {
        if (log.d()) log.d("onStop() %s", who);
        isStarted = false;
        postInvalidate();
    }

    // for draw engine
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A floating thumbnail never feeds annotations or zoom; its touches get the default View
        // handling.
        if (floatingListener != null) {
            return super.onTouchEvent(event);
        }
        if (!isStarted()) {
            return super.onTouchEvent(event);
        }
        // Without remote state there is no annotation or zoom path, so the touch is consumed only
        // when live hover and pointer are allowed.
        if (remoteState == null) {
            return allowLiveHoverAndPointer || super.onTouchEvent(event);
        }
        // The annotation overlay sees every touch first, including touches that then turn out to
        // be part of a pinch.
        boolean processTouch = advancedAnnotationsWrapper.processTouch(new AdvancedAnnotationsAPI.Touch(event), this);
        // === zoom camera start ===
        if ((!remoteState.isCameraEnabled() || !remoteState.isCameraPaused()) && (!remoteState.isPlayerEnabled() || !remoteState.isPlayerPaused()) && remoteState.isCameraEnabled()) {
            // Zoom is tried only when the remote camera is enabled and not paused, the player is
            // not both enabled and paused, and the local role is host.
            if (session.config.role() == Session.Role.HOST) {
                scaleDetector.onTouchEvent(event);
                if (scaleDetector.isInProgress()) {
                    // Don't trigger annotation if it's zoom functionality
                    return true;
                }
            }
        }
        // === zoom camera end ===
        if (allowLiveHoverAndPointer) {
            // With live hover and pointer allowed, every touch is reported as handled, whatever
            // processTouch returned.
            return true;
        }
        return processTouch;
    }

    @Override
    public void onUnbind() {
        if (log.d()) log.d("onUnbind() %s", who);
        // Clearing the bitmap and dst makes onMeasure return 0x0 and onDraw draw nothing; the
        // posted layout and redraw apply this from any thread.
        this.call = null;
        participant = null;
        bitmap = null;
        dst.setEmpty();
        postRequestLayout();
        postInvalidate();
    }

    public void onVisibilityChange() {
        if (floatingListener != null) {
            // Recomputes the area the thumbnail may occupy, inset by this margin and shaped by
            // system bars and the video player, then restarts the listener inside it.
            final int margin = getResources().getDimensionPixelSize(R.dimen.universal_call_video_consumer_margin);
            FloatingListener.getSafeRect(floatingListener, floatingRect, margin, systemUiHelper, systemBarConfig, videoPlayerWrapper, getContext());
            floatingListener.restart(floatingRect);
        }
    }

    @Override
    @Nullable
    public Participant participant() {
        return participant;
    }

    public void paused() {
        // Pausing switches the overlay to the DrawDrop standalone mode, and resumed sets it back
        // to Pointer.
        advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.DrawDrop);
    }

    public void resumed() {
        advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.Pointer);
    }

    @UiThread
    public void setFilterBitmap(boolean v) {
        if (log.d()) log.d("setFilterBitmap(%b) %s", v, who);
        bitmapPaint.setFilterBitmap(v);
        // Calls invalidate directly, so this must run on the UI thread, unlike the frame
        // callbacks, which use postInvalidate.
        invalidate();
    }

    @UiThread
    public void setScaleType(@NonNull final ScaleType scaleType) {
        if (log.d()) log.d("setScaleType(%s) %s", scaleType, who);
        this.scaleType = scaleType;
        // dst is recomputed before the redraw so the new scale type shows on the next draw.
        updateScaling();
        invalidate();
    }

    @Nullable
    public Bitmap snapshot() {
        return SnapshotKt.getSnapshot(this);
    }

    @SuppressLint("RtlHardcoded")
    public void updatePosition() {
        // at is true when the session and call put the consumer in full screen; both come from
        // configure and onBind.
        boolean at = Utils.videoConsumerToFullscreen(session, call);
        // The cast requires the parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (at) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width  = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Leaving thumbnail mode stops and drops the listener, so a later switch back builds
            // and starts a new one.
            if (floatingListener != null) {
                floatingListener.stop();
                floatingListener = null;
            }
            this.setLayoutParams(layoutParams);

            advancedAnnotationsWrapper.setAnchor(this); // (re)add "this" to anchors
            advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.Pointer);
            advancedAnnotationsWrapper.layoutOver(this, this); // (re)uses "this" as anchors
            advancedAnnotationsWrapper.resumeAnnotations(this); // (re)uses "this" as anchors
        } else {
            int consumerSize = getResources().getDimensionPixelSize(R.dimen.universal_call_video_consumer_size);
            int margin = getResources().getDimensionPixelSize(R.dimen.universal_call_video_consumer_margin);
            layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            layoutParams.width  = consumerSize;
            layoutParams.height = consumerSize;
            this.setLayoutParams(layoutParams);
            // Repeated calls while already a thumbnail keep the running listener and only reapply
            // the size and gravity.
            if (floatingListener == null) {
                boolean user = session.config.role() == Session.Role.HOST;
                floatingListener = new FloatingListener(this, true, user);
                FloatingListener.getSafeRect(floatingListener, floatingRect, margin, systemUiHelper, systemBarConfig, videoPlayerWrapper, getContext());
                floatingListener.start(floatingRect);
            }
        }
        // Thumbnail effects are turned on only in the floating layout.
        ViewUtils.applyThumbnailEffects(this, !at);
    }

    // capability "Camera Zoom" (start)
    public void updateCameraZoom() {
        // Returns without change when there is no remote state, and leaves the detector untouched
        // while a pinch is in progress.
        if (remoteState == null || scaleDetector.isInProgress()) {
            return;
        }
        scaleDetector.configure(remoteState.cameraZoom());
    }
    // capability "Camera Zoom" (end)

    private final Runnable requestLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

}
