/*
 * Hosts the local video producer view, sizes itself to the active producer's preview, draws a
 * collimator overlay over its children, and switches between a full-screen layout and a draggable
 * bottom-right thumbnail. configure must run before updatePosition or onVisibilityChange, because
 * both read the session, system UI helpers and player wrapper that configure stores.
 * setActiveProducer decides which producer drives measuring and touch handling. While a
 * FloatingListener exists the view is in thumbnail mode, and touches go to the default view
 * handling instead of to annotations and zoom.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.common.MyVideoProducer;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapper;
import com.lanmezo.universal.internal.util.Utils;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.util.SystemUiHelper;

import javax.inject.Inject;

import net.midanex.sdk.Call;
import net.midanex.sdk.util.Dimension;

public class MyVideoProducerWrapper extends FrameLayout {

    /**
     * Overlay drawn after the children in dispatchDraw; its rectangle follows the view size
     * through onSizeChanged.
     */
    private final Collimator collimator = new Collimator();
    private @NonNull MyVideoProducerCameraView cameraProducer;
    @Inject AdvancedAnnotationsWrapper advancedAnnotationsWrapper;
    /**
     * Reused as the output of FloatingListener.getSafeRect by both updatePosition and
     * onVisibilityChange.
     */
    @NonNull private final Rect floatingRect = new Rect();
    /**
     * Scratch output filled by the ViewUtils measure helpers and read once at the end of
     * onMeasure.
     */
    @NonNull private final Dimension measureDim = new Dimension();
    /**
     * Non-null only while the view is in floating thumbnail mode; updatePosition creates it and
     * clears it.
     */
    @Nullable private FloatingListener floatingListener;
    @Nullable private MyVideoProducer activeProducer;
    private VideoPlayerWrapper videoPlayerWrapper;
    private SystemBarConfig systemBarConfig;
    private SystemUiHelper systemUiHelper;
    @Nullable private Call call;
    private Session session;

    public MyVideoProducerWrapper(Context context) {
        super(context);
        init();
    }

    public MyVideoProducerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoProducerWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // In the layout editor no injector is available, so initialisation stops here and the
        // collimator and injected fields are left unset.
        if (isInEditMode()) {
            return;
        }

        setWillNotDraw(false);
        collimator.init(this);
        // Fills advancedAnnotationsWrapper, which onTouchEvent uses without a null check.
        SDKInjector.getSdkInjector().getCallComponent().inject(this);
    }

    public void configure(@Nullable Call call, SystemUiHelper systemUiHelper, SystemBarConfig systemBarConfig, @NonNull Session session, VideoPlayerWrapper videoPlayerWrapper) {
        this.call = call;
        this.systemUiHelper = systemUiHelper;
        this.systemBarConfig = systemBarConfig;
        this.session = session;
        this.videoPlayerWrapper = videoPlayerWrapper;

        final Usecase usecase = session.usecase;
        // A null ratio or safe area leaves the collimator's current value in place rather than
        // resetting it.
        final Float ratio = usecase.ocrRatio();
        if (ratio != null) {
            this.collimator.ratio(ratio);
        }

        final Float safeArea = usecase.ocrSafeArea();
        if (safeArea != null) {
            // The use case's safe area is halved before it reaches the collimator, so 0.8 is
            // passed as 0.4.
            this.collimator.safeArea(safeArea / 2f);
        }
        this.collimator.show(session.parameters.showCollimator);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // A failure while drawing the children is logged rather than thrown, so the collimator
        // below is still drawn over whatever was rendered.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            Universal.logger().e(e);
        }

        collimator.draw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cameraProducer = findViewById(R.id.universal_video_producer_camera);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final MyVideoProducer producer = activeProducer;
        final Call call = this.call;
        // Three cases: with no active producer the parent's specs are used as they are; a producer
        // with a known preview size keeps that size's aspect; a camera producer without a preview
        // yet falls back to the call's video profile and the portrait resource flag, and any other
        // producer without a preview falls back to the specs.
        if (producer == null) {
            net.midanex.sdk.util.ViewUtils.measureWithSpecs(measureDim, widthMeasureSpec, heightMeasureSpec);
        } else {
            final Point previewSize = producer.getPreviewSize();
            if (previewSize == null) {

                if (producer instanceof MyVideoProducerCameraView && call != null) {
                    net.midanex.sdk.util.ViewUtils.measureWithVideoProfile(measureDim, call.parameters().videoProfile(), getResources().getBoolean(R.bool.universal_isPortrait), widthMeasureSpec, heightMeasureSpec);
                } else {
                    net.midanex.sdk.util.ViewUtils.measureWithSpecs(measureDim, widthMeasureSpec, heightMeasureSpec);
                }

            } else {
                net.midanex.sdk.util.ViewUtils.measureWithPreviewSize(measureDim, previewSize, widthMeasureSpec, heightMeasureSpec);
            }
        }

        setMeasuredDimension(measureDim.width, measureDim.height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (floatingListener != null) {
            // Re-anchors the thumbnail after a resize so it stays inside its allowed area.
            floatingListener.fixPosition(true);
        }

        collimator.updateRect(w, h);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // In thumbnail mode touches go to the default view handling.
        if (floatingListener != null) {
            return super.onTouchEvent(event);
        } else {
            final MyVideoProducer producer = activeProducer;
            // A started producer consumes every touch: it is first passed to the annotations,
            // then, unless paused, to the zoom detector of the camera or UVC producer. An absent
            // or unstarted producer leaves the event to the default handling.
            if (producer != null && producer.isStarted()) {
                advancedAnnotationsWrapper.processTouch(new AdvancedAnnotationsAPI.Touch(event), this);
                if (!producer.isPaused()) {
                    if (producer == cameraProducer) {
                        cameraProducer.scaleDetector.onTouchEvent(event);
                        cameraProducer.scaleDetector.isInProgress();
                    } else if (producer instanceof UvcProducer) {
                        UvcProducer uvcProducer = (UvcProducer)producer;
                        MyScaleGestureDetector scaleDetector = uvcProducer.scaleDetector;
                        scaleDetector.onTouchEvent(event);
                        scaleDetector.isInProgress();
                    }
                }
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        }
    }

    public void onVisibilityChange() {

        // Only in thumbnail mode: the safe area is recomputed from the current margin and system
        // bar state, and floating movement restarts inside it.
        if (floatingListener != null) {

            final Rect dst = floatingRect;
            final int margin = getResources().getDimensionPixelSize(R.dimen.universal_call_video_producer_margin);

            FloatingListener.getSafeRect(floatingListener, dst, margin, systemUiHelper, systemBarConfig, videoPlayerWrapper, getContext());
            floatingListener.restart(dst);
        }
    }

    /**
     * Read on the next measure and touch; no relayout is requested here.
     */
    public void setActiveProducer(@Nullable MyVideoProducer activeProducer) {
        this.activeProducer = activeProducer;
    }

    public void showCollimator(boolean show) {
        collimator.show(show);
        // Redraws so the collimator change shows without waiting for another draw.
        invalidate();
    }

    @SuppressLint("RtlHardcoded")
    public void updatePosition() {

        // Requires configure first, for the session and call, and a FrameLayout parent, since the
        // layout params are cast to FrameLayout.LayoutParams.
        final boolean followScreenOrientation = Utils.videoProducerToFullscreen(session, call);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();

        // Full screen: fill the parent, centred, and stop and drop any floating listener so
        // dragging ends.
        if (followScreenOrientation) {
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            if (floatingListener != null) {
                floatingListener.stop();
                floatingListener = null;
            }
            setLayoutParams(params);
        } else {
            // Thumbnail: a square of the size dimension pinned bottom-right. The listener is
            // created only on the first switch into this mode, and it is told whether the session
            // role is HOST.
            int size = getResources().getDimensionPixelSize(R.dimen.universal_call_video_producer_size);
            int margin = getResources().getDimensionPixelSize(R.dimen.universal_call_video_producer_margin);

            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.width = size;
            params.height = size;
            setLayoutParams(params);

            if (floatingListener == null) {

                floatingListener = new FloatingListener(this, true, session.config.role() == Session.Role.HOST);
                final Rect dst = floatingRect;
                FloatingListener.getSafeRect(floatingListener, dst, margin, systemUiHelper, systemBarConfig, videoPlayerWrapper, getContext());

                floatingListener.start(dst);
            }
        }

        // Thumbnail effects are switched on for the floating layout and off for full screen.
        ViewUtils.applyThumbnailEffects(this, !followScreenOrientation);
    }
}
