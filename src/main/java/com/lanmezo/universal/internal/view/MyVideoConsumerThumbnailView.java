/*
 * Draws one participant's video as a thumbnail. It shows the newest frame bitmap scaled to fit, or
 * a dimmed rounded background with a camera-off icon, and puts the display name on a rounded plate
 * at the bottom. The VideoConsumer callbacks onBind, onStart, onFrame, onStop and onUnbind update
 * the participant, the started flag and the bitmap. They reach the view only through post and
 * postInvalidate. Width follows height: the view is square without a bitmap and otherwise takes
 * the frame's aspect ratio. Layout and size changes recompute the icon bounds, the bitmap
 * rectangle and the label through updateScaling.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.lanmezo.universal.R;

import net.midanex.sdk.Call;
import net.midanex.sdk.Frame;
import net.midanex.sdk.Participant;
import net.midanex.sdk.VideoConsumer;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ScaleType;

@Keep
@SuppressWarnings("WeakerAccess")
public class MyVideoConsumerThumbnailView extends View implements VideoConsumer {

    private static final OldLogger log = OldLogger.get(OldLogger.Internal.VIDEO_CONSUMER);

    @NonNull
    private final LabelWrapper labelWrapper = new LabelWrapper();
    @NonNull
    private final RectF bitmapRect = new RectF();
    @NonNull
    private final Paint bitmapPaint = new Paint();
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setColor(0x44000000);
        }
    };
    @NonNull
    private final RectF emptyDrawableBounds = new RectF();
    @NonNull
    private final TextPaint labelTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG) {
        {
            setColor(Color.WHITE);
            setTextAlign(Paint.Align.CENTER);
            setLinearText(true);
        }
    };
    @NonNull
    private final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setColor(0xcc000000);
        }
    };
    private Drawable emptyDrawable;
    private boolean isStarted;
    @Nullable
    private Bitmap bitmap;
    @Nullable
    private Call call;
    @Nullable
    private Participant participant;

    /**
     * Set by whoami and used only to tag log lines.
     */
    private String who;
    @NonNull
    private final Runnable visibilityLayoutInvalidate = new Runnable() {

        @Override
        public void run() {
            setVisibility(participant != null ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }
    };
    private float labelExtraPadding;
    private float labelRadius;

    public MyVideoConsumerThumbnailView(Context context) {
        super(context);
        init();
    }

    public MyVideoConsumerThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoConsumerThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean drawBitmap(Canvas canvas) {
        Participant p = participant;
        Bitmap b = bitmap;
        // Falls back to the no-video look when the view is not started, has no participant, or the
        // participant is not sending video; otherwise the result of safeDrawBitmap decides.
        final boolean isSendingVideo = isStarted && p != null && p.isSendingVideo();
        if (!isSendingVideo) {
            return false;
        }
        return net.midanex.sdk.util.ViewUtils.safeDrawBitmap(canvas, b, null, bitmapRect, bitmapPaint);
    }

    private void drawNoVideo(Canvas canvas) {
        canvas.drawRoundRect(emptyDrawableBounds, labelRadius, labelRadius, emptyPaint);
        emptyDrawable.draw(canvas);
    }

    private void init() {
        // Skipped in the layout editor, which leaves the icon and the label sizes unset there.
        if (isInEditMode()) {
            return;
        }
        who = net.midanex.sdk.util.ViewUtils.whoami(this);
        emptyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.universal_ic_videocam_off_36dp);
        labelTextPaint.setTextSize(getResources().getDimension(R.dimen.universal_thumbnail_label_text_size));
        labelExtraPadding = getResources().getDimension(R.dimen.universal_thumbnail_label_text_padding);
        labelRadius = getResources().getDimension(R.dimen.universal_thumbnail_label_radius);
        ViewUtils.applyThumbnailEffects(this, true);
    }

    private void postVisibilityLayoutInvalidate() {
        post(visibilityLayoutInvalidate);
    }

    private void updateScaling() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Centres the icon at its intrinsic size. Example: a 160x120 view with a 48x48 icon gives
        // bounds from 56,36 to 104,84.
        int widthDiv2 = (int) (emptyDrawable.getIntrinsicWidth() / 2f);
        int heightDiv2 = (int) (emptyDrawable.getIntrinsicHeight() / 2f);
        int cx = (int) (viewWidth / 2f);
        int cy = (int) (viewHeight / 2f);
        emptyDrawable.setBounds(cx - widthDiv2, cy - heightDiv2, cx + widthDiv2, cy + heightDiv2);
        emptyDrawableBounds.set(0, 0, viewWidth, viewHeight);
        final Bitmap b = bitmap;
        if (b != null) {
            // FIT keeps the frame's aspect ratio inside the view. Without a bitmap the rectangle
            // is emptied so that no stale area is drawn.
            net.midanex.sdk.util.ViewUtils.applyScalingTo(ScaleType.FIT, bitmapRect, b.getWidth(), b.getHeight(), getWidth(), getHeight());
        } else {
            bitmapRect.setEmpty();
        }
        // Builds the label again for the current width.
        labelWrapper.refresh();
    }

    @Override
    @Nullable
    public Participant participant() {
        return participant;
    }

    public boolean isFilterBitmap() {
        return bitmapPaint.isFilterBitmap();
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    @SuppressLint("WrongThread")
    public void onBind(@NonNull Call call, @NonNull Participant participant) {
        log.d("onBind(%d) %s", participant.id(), who);
        this.call = call;
        this.participant = participant;
        // The label wrapper keeps its own participant reference and builds the label now, even
        // though the width may still be zero until updateScaling rebuilds it after layout.
        labelWrapper.onBind(participant);
        postVisibilityLayoutInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!drawBitmap(canvas)) {
            drawNoVideo(canvas);
        }
        labelWrapper.draw(canvas);
    }

    @Override
    @SuppressLint("WrongThread")
    public void onFrame(@NonNull Frame frame) {
        if (!isStarted) {
            return;
        }
        // Only the latest frame is kept, and frames that arrive while the view is not started are
        // dropped.
        Bitmap previousBitmap = bitmap;
        Bitmap nextBitmap = frame.bitmap;
        int nextBitmapWidth = nextBitmap.getWidth();
        int nextBitmapHeight = nextBitmap.getHeight();
        bitmap = nextBitmap;
        // A first frame, or a frame of a new size, changes the measured width, so a full layout
        // pass is posted; frames of the same size only redraw.
        if (previousBitmap == null || previousBitmap.getWidth() != nextBitmapWidth || previousBitmap.getHeight() != nextBitmapHeight) {
            postVisibilityLayoutInvalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateScaling();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Bitmap b = bitmap;
        int measuredWidth;
        int measuredHeight;
        // Both dimensions come from the height spec. Example: a height of 120 with no bitmap gives
        // 120x120; with a 640x480 bitmap the scale is 0.25 and the result is 160x120.
        if (b == null) {
            measuredWidth = MeasureSpec.getSize(heightMeasureSpec);
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            int bitmapWidth = b.getWidth();
            int bitmapHeight = b.getHeight();
            float scale = MeasureSpec.getSize(heightMeasureSpec) / (float) bitmapHeight;
            measuredWidth = Math.round(bitmapWidth * scale);
            measuredHeight = Math.round(bitmapHeight * scale);
        }
        if (log.d()) {
            log.d("onMeasure -> %dx%d", measuredWidth, measuredHeight);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        log.d("onSizeChanged(%d, %d, %d, %d)", w, h, oldw, oldh);
        updateScaling();
        invalidate();
    }

    @Override
    @SuppressLint("WrongThread")
    public void onStart() {
        log.d("onStart() %s", who);
        isStarted = true;
        postVisibilityLayoutInvalidate();
    }

    @Override
    @SuppressLint("WrongThread")
    public void onStop() {
        log.d("onStop() %s", who);
        isStarted = false;
        // Clearing the bitmap makes the next measure square and makes onFrame treat the next frame
        // as a size change.
        bitmap = null;
        bitmapRect.setEmpty();
        postVisibilityLayoutInvalidate();
    }

    @Override
    @SuppressLint("WrongThread")
    public void onUnbind() {
        log.d("onUnbind() %s", who);
        call = null;
        // Clears everything onBind set, so the posted runnable hides the view.
        participant = null;
        bitmap = null;
        bitmapRect.setEmpty();
        labelWrapper.onUnbind();
        postVisibilityLayoutInvalidate();
    }

    @UiThread
    public void setFilterBitmap(boolean filterBitmap) {
        log.d("setFilterBitmap(%b) %s", filterBitmap, who);
        bitmapPaint.setFilterBitmap(filterBitmap);
        invalidate();
    }

    /**
     * Holds the name label and its plate rectangle; they are drawn only when there is a
     * participant and a non-empty display name.
     */
    private final class LabelWrapper {

        private final RectF rect = new RectF();

        private Participant participant;

        private CharSequence label;

        public void onBind(Participant participant) {
            this.participant = participant;
            refresh();
        }

        public void onUnbind() {
            this.participant = null;
            this.label = null;
        }

        private void draw(Canvas canvas) {
            if (!isReady()) {
                return;
            }
            canvas.drawRoundRect(rect, labelRadius, labelRadius, labelBackgroundPaint);
            // Centres the text horizontally. The baseline sits above the bottom by the descent
            // plus half the padding, which leaves half the padding above and below the text inside
            // the plate.
            canvas.drawText(label, 0, label.length(), getWidth() / 2f, getHeight() - labelTextPaint.descent() - labelExtraPadding / 2f, labelTextPaint);
        }

        private boolean isReady() {
            return participant != null && label != null;
        }

        private void refresh() {
            Participant participant = this.participant;
            if (participant == null) {
                label = null;
                return;
            }
            String display = participant.displayName();
            if (TextUtils.isEmpty(display)) {
                label = null;
                return;
            }
            // Cuts the name with an ellipsis so it fits the view width minus padding on both
            // sides.
            label = TextUtils.ellipsize(display, labelTextPaint, getWidth() - labelExtraPadding * 2, TextUtils.TruncateAt.END);
            float measureTextSize = labelTextPaint.measureText(label, 0, label.length());
            float textHeight = labelTextPaint.descent() - labelTextPaint.ascent();
            // The plate is the text width plus padding on each side and the text height plus one
            // padding. It is centred horizontally and sits flush with the bottom. Example: a view
            // 160 wide, padding 8 and text 60 wide give a plate 76 wide starting at x 42.
            rect.set(0, 0, measureTextSize + labelExtraPadding * 2, textHeight + labelExtraPadding);
            rect.offset((getWidth() - rect.width()) / 2f, (getHeight() - rect.height()));
        }
    }
}
