/*
 * Lets the user drag a view inside its parent and keeps it within the parent's bounds reduced by
 * per-side margins. start attaches this listener (to the first child of a HorizontalScrollView)
 * and clamps the view into place. restart changes the margins and animates the view so it stays
 * pinned to edges it was already touching. stop detaches and clears the translation. When the
 * parent has no size yet, positioning is posted to run later on the view. getSafeRect builds the
 * margins from padding, system bar insets and bar heights.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;

import com.lanmezo.universal.R;
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapper;
import com.lanmezo.universal.util.SystemUiHelper;

public class FloatingListener implements View.OnTouchListener {
    @NonNull
    private final View view;
    @NonNull
    private final View parent;
    private final int touchSlop;
    /**
     * Margins from the parent's edges, not coordinates: left and top are minimum X and Y, and
     * right and bottom are gaps kept from the parent's right and bottom edges.
     */
    @NonNull
    private final Rect rect = new Rect();
    private final boolean hasLocalBar;
    private final boolean hasRemoteBar;

    private boolean isDragging;
    private boolean exitTouchSlop;

    private float startX;
    private float startY;
    private float startRawX;
    private float startRawY;

    public FloatingListener(@NonNull final android.view.View view, boolean isize, boolean ibar) {
        super();
        this.view = view;
        // The parent is fixed here, so the view must already have a View parent when this is
        // constructed.
        this.parent = (View) view.getParent();
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.hasLocalBar = isize;
        this.hasRemoteBar = ibar;
    }

    private void animatePosition(@NonNull final Rect nextRect) {
        final int parentWidth = parent.getWidth();
        final int parentHeight = parent.getHeight();
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();
        final float viewLeft = view.getX();
        final float viewTop = view.getY();
        // Edge contact is tested against the old margins before they are replaced, so a pinned
        // view follows its edge. Example: parent 1000 wide, view 200, old right margin 16 gives
        // maxX 784; a view at 784 counts as onRight and moves to 700 when the new right margin is
        // 100. Left wins over right, and top over bottom.
        final boolean onLeft = viewLeft <= rect.left;
        final boolean onTop = viewTop <= rect.top;
        final boolean onRight = viewLeft >= (parentWidth - viewWidth) - rect.right;
        final boolean onBottom = viewTop >= (parentHeight - viewHeight) - rect.bottom;

        rect.set(nextRect);
        final int minX = rect.left;
        final int maxX = (parentWidth - viewWidth) - rect.right;
        final int minY = rect.top;
        final int maxY = (parentHeight - viewHeight) - rect.bottom;
        final float nextX = minMax(minX, onLeft ? minX : onRight ? maxX : viewLeft, maxX);
        final float nextY = minMax(minY, onTop ? minY : onBottom ? maxY : viewTop, maxY);

        // No animation starts during a drag, so the view never moves against the finger.
        if (!isDragging && (viewLeft != nextX || viewTop != nextY)) {
            view.animate().cancel();
            animateViewPosition(nextX, nextY);
        }
    }

    private void animateViewPosition(float finalX, float finalY) {
        view.animate()
                .x(finalX)
                .y(finalY)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void setPosition(@NonNull final Rect nextRect) {
        rect.set(nextRect);
        fixPosition(false);
    }

    /**
     * Clamps x into [min, max]; if min exceeds max, min is returned, e.g. minMax(16, 5, 10) = 16.
     */
    private static float minMax(float min, float x, float max) {
        return Math.max(min, Math.min(x, max));
    }

    public void fixPosition(boolean animate) {
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();
        final int parentWidth = parent.getWidth();
        final int parentHeight = parent.getHeight();

        final int minX = rect.left;
        final int maxX = (parentWidth - viewWidth) - rect.right;
        final int minY = rect.top;
        final int maxY = (parentHeight - viewHeight) - rect.bottom;
        final float nextX = minMax(minX, view.getX(), maxX);
        final float nextY = minMax(minY, view.getY(), maxY);
        // A running animation is cancelled first so it cannot carry the view back outside the new
        // bounds.
        view.animate().cancel();
        if (animate) {
            animateViewPosition(nextX, nextY);
        } else {
            view.setX(nextX);
            view.setY(nextY);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(android.view.View v, MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Cancels any snap animation and records the start position in parent and screen
                // coordinates; returning true keeps the later events of the gesture coming here.
                view.animate().cancel();
                isDragging = true;
                startX = view.getX();
                startY = view.getY();
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;
                exitTouchSlop = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                final float rawX = event.getRawX();
                final float rawY = event.getRawY();
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift view-local coordinates.
                final float dx = rawX - startRawX;
                final float dy = rawY - startRawY;

                final float max = Math.max(Math.abs(dx), Math.abs(dy));
                // Movement below the touch slop on both axes is ignored. Once crossed,
                // exitTouchSlop stays true until UP or CANCEL, so later small moves still drag.
                if (!exitTouchSlop && max < touchSlop)
                    return false;
                exitTouchSlop = true;
                final int parentWidth = parent.getWidth();
                final int parentHeight = parent.getHeight();
                final int viewWidth = view.getWidth();
                final int viewHeight = view.getHeight();

                // The new position is the start position plus the finger delta, clamped to the
                // same bounds that fixPosition uses.
                view.setX(minMax(rect.left, startX + dx, (parentWidth - viewWidth) - rect.right));
                view.setY(minMax(rect.top, startY + dy, (parentHeight - viewHeight) - rect.bottom));
                return true;
            }
            default:
                return false;
        }
    }

    public void restart(@NonNull final Rect rect) {
        if (parent.getWidth() > 0 && parent.getHeight() > 0) {
            animatePosition(rect);
        } else {
            // With no parent size the bounds are meaningless, so positioning waits until the
            // posted runnable runs. The runnable uses the passed rect, which hides the field of
            // the same name.
            view.post(new Runnable() {
                @Override
                public void run() {
                    animatePosition(rect);
                }
            });
        }
    }

    public void start(@NonNull final Rect rect) {
        ((view instanceof HorizontalScrollView)
                ? ((HorizontalScrollView) view).getChildAt(0)
                : view).setOnTouchListener(this);

        if (parent.getWidth() > 0 && parent.getHeight() > 0) {
            setPosition(rect);
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    setPosition(rect);
                }
            });
        }
    }

    public void stop() {
        ((view instanceof HorizontalScrollView)
                ? ((HorizontalScrollView) view).getChildAt(0)
                : view)
                .setOnTouchListener(null);
        view.animate().cancel();
        // setX and setY work through translation, so clearing it returns the view to its layout
        // position.
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    public static void getSafeRect(FloatingListener floatingListener, @NonNull final Rect rect,
                                   final int padding, @NonNull final SystemUiHelper systemUiHelper,
                                   @NonNull final SystemBarConfig systemBarConfig,
                                   @NonNull final VideoPlayerWrapper playerWrapper,
                                   Context context) {
        final boolean showing = systemUiHelper.isShowing();
        final int buttonHeight = context.getResources().getDimensionPixelSize(R.dimen.universal_call_button_bar_height);
        rect.left = padding;
        // Bar insets and button heights count only while the system UI is showing. Example:
        // padding 16, top inset 24, hasRemoteBar and buttonHeight 56 give top = 16 + 56 + 24 = 96;
        // when hidden, every side is just the padding.
        rect.top = padding
                + (showing ? (floatingListener.hasRemoteBar ? buttonHeight : 0) + systemBarConfig.getPixelInsetTop(false) : 0);
        rect.right = padding + (showing ? systemBarConfig.getPixelInsetRight() : 0);
        rect.bottom = padding
                + (showing
                ? systemBarConfig.getPixelInsetBottom()
                + (floatingListener.hasLocalBar ? buttonHeight : 0)
                + (playerWrapper.isPlayerBarShowings() ? buttonHeight : 0)
                : 0);
    }
}
