/*
 * Image view that shows an IndeterminateDrawable. It starts the drawable's animation when the view
 * is attached and its own visibility is VISIBLE, and stops it when either no longer holds. init
 * reads optional style attributes into a Builder and installs the drawable. Attach, detach,
 * visibility and drawable changes each call updateIndeterminateDrawableState to re-check these
 * conditions. onSizeChanged passes the view size to the drawable so the arc is laid out, and
 * show/hide fade the alpha around visibility changes.
 */
package com.lanmezo.universal.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanmezo.universal.R;

public class IndeterminateImageView extends AppCompatImageView {

    @NonNull
    private final Rect bounds;

    @Nullable
    private IndeterminateDrawable indeterminateDrawable;

    public IndeterminateImageView(final Context context) {
        super(context);
        this.bounds = new Rect();
        this.init(null, 0);
    }

    public IndeterminateImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.bounds = new Rect();
        this.init(attrs, 0);
    }

    public IndeterminateImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.bounds = new Rect();
        this.init(attrs, defStyle);
    }

    private void init(@Nullable final AttributeSet attrs, final int defStyle) {
        // In the layout editor no drawable is built, so the preview shows no spinner.
        if (this.isInEditMode()) {
            return;
        }

        final TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.universal_IndeterminateImageView, defStyle, 0);
        final IndeterminateDrawable.Builder builder = new IndeterminateDrawable.Builder(this.getContext());

        // Each attribute is applied only if it is set, so the Builder defaults stay in place
        // otherwise.
        if (array.hasValue(R.styleable.universal_IndeterminateImageView_indeterminate_color)) {
            builder.color(
                array.getColor(R.styleable.universal_IndeterminateImageView_indeterminate_color, Color.BLACK)
            );
        }

        if (array.hasValue(R.styleable.universal_IndeterminateImageView_indeterminate_padding)) {
            // getDimensionPixelSize already returns pixels, and the float cast picks the overload
            // that does not convert from dp a second time.
            builder.padding(
                (float) array.getDimensionPixelSize(R.styleable.universal_IndeterminateImageView_indeterminate_padding, 0)
            );
        }

        if (array.hasValue(R.styleable.universal_IndeterminateImageView_indeterminate_strokeWidth)) {
            builder.strokeWidth(
                array.getDimension(R.styleable.universal_IndeterminateImageView_indeterminate_strokeWidth, 0.0F)
            );
        }

        if (array.hasValue(R.styleable.universal_IndeterminateImageView_indeterminate_rotationDuration)) {
            builder.rotationDuration(
                array.getInt(R.styleable.universal_IndeterminateImageView_indeterminate_rotationDuration, 0)
            );
        }

        if (array.hasValue(R.styleable.universal_IndeterminateImageView_indeterminate_sweepDuration)) {
            builder.sweepDuration(
                array.getInt(R.styleable.universal_IndeterminateImageView_indeterminate_sweepDuration, 0)
            );
        }

        // The array is recycled once all values are read; it must not be used after this.
        array.recycle();
        this.setIndeterminateDrawable(builder.build());
    }

    private void updateIndeterminateDrawableState() {
        if (this.indeterminateDrawable == null) {
            return;
        }

        final boolean attached = isAttachedToWindow();
        final int visibility = getVisibility();

        // Both branches check isStarted() first, so repeated calls with unchanged state do
        // nothing. Only this view's own visibility is checked, not its parents'.
        if (!this.indeterminateDrawable.isStarted() && attached && visibility == VISIBLE) {
            this.indeterminateDrawable.start();
        }
        else if (this.indeterminateDrawable.isStarted() && (!attached || visibility != VISIBLE)) {
            this.indeterminateDrawable.stop();
        }
    }

    @Nullable
    public IndeterminateDrawable getIndeterminateDrawable() {
        return this.indeterminateDrawable;
    }

    public void hide(final boolean gone) {
        // If the view is already GONE or INVISIBLE as requested, this returns early. Otherwise the
        // view fades out, and the visibility change at the end of the fade stops the drawable
        // through setVisibility.
        if (getVisibility() == (gone ? GONE : INVISIBLE)) {
            return;
        }
        animate().alpha(0.0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                setVisibility(gone ? GONE : INVISIBLE);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.updateIndeterminateDrawableState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.updateIndeterminateDrawableState();
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // The drawable's onBoundsChange is called with the full view size so it can compute its
        // square drawing area.
        this.bounds.set(0, 0, w, h);
        if (this.indeterminateDrawable != null) {
            this.indeterminateDrawable.onBoundsChange(this.bounds);
        }
    }

    public void setIndeterminateDrawable(@Nullable final IndeterminateDrawable indeterminateDrawable) {
        // The drawable is installed as the image before being stored and checked for start, so a
        // null argument clears the image and leaves nothing to animate.
        this.setImageDrawable(indeterminateDrawable);
        this.indeterminateDrawable = indeterminateDrawable;
        this.updateIndeterminateDrawableState();
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        this.updateIndeterminateDrawableState();
    }

    public void show() {
        if (getVisibility() == VISIBLE) {
            // The ViewPropertyAnimator keeps its listener between animate() calls, so clearing it
            // stops a listener left by hide() from hiding the view when this fade-in ends.
            animate().alpha(1.0F).setListener(null);
            return;
        }
        // Alpha is set to 0 first so the fade starts from transparent. Setting VISIBLE then starts
        // the drawable.
        setAlpha(0.0F);
        setVisibility(VISIBLE);
        animate().alpha(1.0F).setListener(null);
    }
}
