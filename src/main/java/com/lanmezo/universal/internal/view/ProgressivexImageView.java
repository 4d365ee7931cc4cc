/*
 * Shows a still picture shared during a call, either received or sent, with an annotation overlay
 * laid over it. The picture and the running, sending and receiving flags are static, so every
 * instance sees the same state and the static getters report it. loadBitmap and loadUri mark the
 * share as running, activate screen share and post work to the view's thread; when sending, the
 * bitmap is pushed to the sink from a background task. stop recycles the picture, stops the sink
 * if sending and clears the flags. configure must supply the sink before any sending load, or
 * before stop while sending.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.internal.util.Utils;
import com.lanmezo.universal.internal.util.Views;
import com.lanmezo.universal.model.Session;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import net.midanex.sdk.Sink;

@SuppressLint("AppCompatCustomView")
@Keep
public class ProgressivexImageView extends ImageView {

    /**
     * Destination for pushed pictures; used only when sending.
     */
    private Sink.Progressivex sink;
    private static Bitmap pictureBitmap;
    /**
     * Guards recycling in stop against a concurrent background push, so a push sees either a live
     * bitmap or none.
     */
    private static final Object pictureLock = new Object();
    private int source;
    private static boolean isReceiving;
    private static boolean isSending;
    private static boolean isRunning;
    @Inject CapabilitiesRepository capabilitiesRepository;
    @Inject AdvancedAnnotationsWrapper advancedAnnotationsWrapper;
    @Inject @Named("advancedAnnotationsContainer") ViewGroup advancedAnnotationsContainer;

    public ProgressivexImageView(Context context) {
        super(context);
        init();
    }

    public ProgressivexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressivexImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void addAdvancedAnnotationView() {

        advancedAnnotationsWrapper.setAnchor(this);
        Views.layoutOver(advancedAnnotationsContainer, this);
        advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.DrawDrop);
        advancedAnnotationsWrapper.resumeAnnotations(this);
    }

    private void init() {
        SDKInjector.getSdkInjector().getCallComponent().inject(ProgressivexImageView.this);
    }

    public static boolean isReceiving() {
        return isReceiving;
    }

    public static boolean isRunning() {
        return isRunning;
    }

    public static boolean isSending() {
        return isSending;
    }

    private void pushLoadedBitmap() {
        synchronized (pictureLock) {
            // Skips the push if stop has already cleared or recycled the picture.
            if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                sink.push(pictureBitmap);
            }
        }
    }

    private void applyLoadedBitmap(boolean isSending) {
        // Runs on the view's thread through the post in loadBitmap.
        setImageBitmap(pictureBitmap);
        setScaleType(ScaleType.FIT_CENTER);

        if (isSending) {
            ProgressivexImageView.isSending = true;
            // The push runs off the view's thread.
            AsyncTask.execute(this::pushLoadedBitmap);
        } else {
            isReceiving = true;
        }
    }

    private void pushInitialBitmap() {
        pushLoadedBitmap();
    }

    public void loadUriDeferred(final Uri uri, boolean isSending) {
        // Decodes on the calling thread; loadUri posts this call, so there the decode happens on
        // the view's thread.
        loadInitialData(getContext().getApplicationContext(), uri, isSending);
    }

    private void loadInitialData(Context context, final Uri uri, boolean isSending) {
            try {
                // Scaled down to fit maxPictureSize. An IOException is only printed, and then
                // nothing is displayed or pushed.
                pictureBitmap = Utils.loadBitmapFromFile(context, uri, maxPictureSize());

                if (pictureBitmap == null) {
                    Universal.logger().e("[ProgressivexImageView] picture is null");
                }
                else if (pictureBitmap.isRecycled()) {
                    Universal.logger().e("[ProgressivexImageView] picture is recycled");
                }
                else {
                    setImageBitmap(pictureBitmap);

                    // Only a sending load pushes; a receiving one just displays.
                    if (isSending) {
                        AsyncTask.execute(this::pushInitialBitmap);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    private Size maxPictureSize() {
        final Session session = Session.get();
        // With no session the smaller 1080 by 1920 limit applies.
        if (session != null && session.usecase.takeUhdSnapshot) {
            return new Size(2160, 3840);
        } else {
            return new Size(1080, 1920);
        }
    }

    public void configure(net.midanex.sdk.Sink.Progressivex sink) {
        this.sink = sink;
    }

    public int getSource() {
        return source;
    }

    @AnyThread
    public void loadBitmap(Bitmap bitmap, boolean isSending) {
        // These steps run on the calling thread before anything is posted, so isRunning is set at
        // once.
        isRunning = true;
        capabilitiesRepository.activateScreenShare();

        if (isSending) {
            DataChannelAction.STARTED_PICTURE.send();
        }

        pictureBitmap = bitmap;
        // Applying is posted to the view's thread, and the annotation overlay is attached after it
        // on the same thread.
        post(() -> applyLoadedBitmap(isSending));
        post(this::addAdvancedAnnotationView);
    }

    @AnyThread
    public void loadUri(@NonNull final Uri uri, boolean isSending) {
        isRunning = true;
        capabilitiesRepository.activateScreenShare();

        if (isSending) {
            DataChannelAction.STARTED_PICTURE.send();
            ProgressivexImageView.isSending = true;
        } else {
            isReceiving = true;
        }

        // Both flags were already set above; the deferred load and the overlay attach then run in
        // post order on the view's thread.
        post(() -> loadUriDeferred(uri, isSending));
        post(this::addAdvancedAnnotationView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable drawable = this.getDrawable();

        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Aspect-fit: the scale is the smaller of the two spec-to-intrinsic ratios, and the
            // spec modes are ignored. A 1000 by 500 picture in a 400 by 400 spec gives min(0.4,
            // 0.8) = 0.4 and measures 400 by 200.
            final int iw = drawable.getIntrinsicWidth();
            final int ih = drawable.getIntrinsicHeight();

            final int w = MeasureSpec.getSize(widthMeasureSpec);
            final int h = MeasureSpec.getSize(heightMeasureSpec);

            final float fw = iw;
            final float fh = ih;

            final float ratio = Math.min(w / fw, h /fh);
            final int _w = Math.round(fw * ratio);
            final int _h = Math.round(fh * ratio);

            setMeasuredDimension(_w, _h);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the annotation overlay aligned with the new bounds.
        this.advancedAnnotationsWrapper.layoutOver(this, this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the annotations, and their result decides whether the event counts
        // as consumed.
        return advancedAnnotationsWrapper.processTouch(new AdvancedAnnotationsAPI.Touch(event), this);
    }

    public void restore(@NonNull final Session session) {
        // A picture still held in the static field is redisplayed as received; otherwise the
        // session's content Uri is reloaded, and if neither exists nothing happens.
        if (pictureBitmap != null) {
            loadBitmap(pictureBitmap, false);
        } else {
            final Uri uri = session.parameters.screenshareContentUri;
            if (uri != null) {
                loadUri(uri, false);
            }
        }
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Nullable
    public Bitmap snapshot() {
        return SnapshotKt.getSnapshot(this);
    }

    public void stop() {

        // Does nothing unless a load has marked the share as running, so repeated calls have no
        // effect.
        if (isRunning) {

            synchronized (pictureLock) {
                if (pictureBitmap != null) {
                    pictureBitmap.recycle();
                }

                pictureBitmap = null;
            }
            setImageDrawable(null);
            advancedAnnotationsWrapper.processDeleteAll();

            // Checked before the flags are cleared below; after that the sending state would no
            // longer be visible here.
            if (isSending()) {
                sink.stop();
            }

            isRunning = false;
            capabilitiesRepository.stopScreenShare();
            isReceiving = false;
            isSending = false;
            DataChannelAction.STOPPED_PICTURE.send();

            // postInvalidate lets the final redraw be requested from any thread.
            postInvalidate();
        }
    }
}
