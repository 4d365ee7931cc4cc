/*
 * Shows the latest frame bitmap delivered to this video consumer and stays hidden while it has
 * none. onFrame stores each frame's bitmap and, on the first one after having none, posts a
 * visibility update. onStop drops the bitmap and posts the same update, so the view stays GONE
 * until frames arrive again. onMeasure sizes the view from the bitmap, or to zero without one.
 */
package com.lanmezo.universal.internal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.Frame;
import net.midanex.sdk.internal.view.VideoConsumerView;
import net.midanex.sdk.util.Dimension;
import net.midanex.sdk.util.ViewUtils;

@Keep
public class CallOverlayConsumerView extends VideoConsumerView
{
    private @Nullable Bitmap bitmap;
    /**
     * One Runnable instance is reused for every post, and it reads the bitmap when it runs.
     */
    private final Runnable updateVisibility = () -> CallOverlayConsumerView.this.updateVisibility();

    public CallOverlayConsumerView(Context context)
    {
        super(context);
        init();
    }

    public CallOverlayConsumerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CallOverlayConsumerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        isInEditMode();
    }

    private void updateVisibility() {
        setVisibility(bitmap == null ? GONE : VISIBLE);
    }

    @Override
    public void onFrame(@NonNull Frame frame)
    {
        super.onFrame(frame);
        // Only the change from no bitmap to a bitmap needs a visibility update; later frames just
        // replace the bitmap.
        final boolean hadNoBitmap = bitmap == null;
        bitmap = frame.bitmap;
        if (hadNoBitmap) {
            post(updateVisibility);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            setMeasuredDimension(0, 0);
        }
        else {
            final Dimension dimension = ViewUtils.getMeasuredDimension(widthMeasureSpec, heightMeasureSpec, bitmap.getWidth(), bitmap.getHeight());
            setMeasuredDimension(dimension.width, dimension.height);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        post(updateVisibility);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Clearing the bitmap makes the view GONE now, and the first frame after a restart shows
        // it again.
        bitmap = null;
        post(updateVisibility);
    }
}
