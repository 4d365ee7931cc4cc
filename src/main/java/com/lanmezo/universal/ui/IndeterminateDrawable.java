/*
 * Draws a stroked arc inside its bounds and animates it as an endless spinner. A Builder collects
 * the paint, padding and timings. The private constructor turns them into a fixed inset and gets
 * an AnimatorSet of three infinitely repeating ObjectAnimators from IndeterminateAnimatorFactory.
 * The animators drive startAngle, endAngle and rotation through the public setters by property
 * name, each setter invalidates the drawable, and draw() renders the arc from the three current
 * values. Until onBoundsChange runs, the drawing rectangle is empty and nothing shows.
 */
package com.lanmezo.universal.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

@Keep
public class IndeterminateDrawable extends Drawable implements Animatable {

    /**
     * The centred square the arc is drawn in, recomputed in onBoundsChange; one instance is reused
     * rather than reallocated.
     */
    private final RectF drawingBounds = new RectF();

    /**
     * Inset applied on every side after squaring; it holds the builder padding plus room for the
     * stroke.
     */
    private final float padding;

    @NonNull
    private final Paint paint;

    @NonNull
    private final Animator animator;

    private static final float EXTRA_PADDING_SAFE_ZONE = 0.5F;
    /**
     * Angle values in degrees, changed only through the setters below.
     */
    private float startAngle;
    private float endAngle;
    private float rotation;

    private IndeterminateDrawable(@NonNull final IndeterminateDrawable.Builder builder) {
        this.paint = IndeterminateDrawable.Builder.getPaint(builder);
        final float builderPadding = IndeterminateDrawable.Builder.getPadding(builder);
        // The stroke is centred on the arc path, so half its width is added to keep it inside the
        // bounds. Example: padding 0 and an 8px stroke give 0 + 4 + 0.5 = 4.5px.
        this.padding = builderPadding + this.paint.getStrokeWidth() / 2.0F + EXTRA_PADDING_SAFE_ZONE;
        this.animator = IndeterminateDrawable.IndeterminateAnimatorFactory.createIndeterminateDrawableAnimator(this, builder);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // useCenter is false, so only the curved stroke is drawn, with no lines to the centre.
        // Example: rotation 100, start 20 and end 80 draw an arc from 120 degrees sweeping 60
        // degrees.
        canvas.drawArc(this.drawingBounds, this.rotation + this.startAngle, this.endAngle - this.startAngle, false, this.paint);
    }

    @Override
    public int getOpacity() {
        // Only a stroked arc is drawn, so the rest of the bounds is always transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public boolean isStarted() {
        return this.animator.isStarted();
    }

    @Override
    public void onBoundsChange(@NonNull final Rect bounds) {
        super.onBoundsChange(bounds);
        this.drawingBounds.set(bounds);
        final float width = bounds.width();
        final float height = bounds.height();
        // Insetting the longer side by half the difference makes the area square and centred.
        // Example: 200x100 bounds with padding 10 give xInset 50 and yInset 0, so the rect is
        // inset by 60 and 10 to (60,10,140,90), an 80x80 square.
        final float xInset = Math.max(0.0F, (width - height) / 2.0F);
        final float yInset = Math.max(0.0F, (height - width) / 2.0F);
        this.drawingBounds.inset(xInset + this.padding, yInset + this.padding);
    }

    @Override
    public void setAlpha(final int alpha) {
        // Alpha and the colour filter go onto the shared Paint, so they also affect other
        // drawables built from the same Builder.
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    /**
     * The setter names must match the property strings in IndeterminateAnimatorFactory.
     * invalidateSelf() asks for a redraw, so each animation frame is shown.
     */
    @Keep
    public void setEndAngle(final float endAngle) {
        this.endAngle = endAngle;
        invalidateSelf();
    }

    @Keep
    public void setRotation(final float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Keep
    public void setStartAngle(final float startAngle) {
        this.startAngle = startAngle;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard stops a second start() call from restarting the set at zero while it is
        // already going.
        if (!this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    public void stop() {
        // isStarted() is used rather than isRunning(), so stop() also ends a set that has been
        // started but is not yet running.
        if (this.animator.isStarted()) {
            this.animator.end();
        }
    }

    /**
     * Defaults are no padding, a 1333ms sweep cycle, a 6665ms rotation cycle, a round-capped
     * anti-aliased stroke, and the theme's colorAccent.
     */
    public static class Builder {

        @NonNull
        private final DisplayMetrics displayMetrics;

        @NonNull
        private final Paint paint;

        private int rotationDuration;

        private int sweepDuration;

        @Dimension
        private float padding;

        public Builder(@NonNull final Context context) {
            this.padding = 0.0F;
            this.sweepDuration = 1333;
            this.rotationDuration = 6665;
            this.displayMetrics = context.getResources().getDisplayMetrics();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            // The default stroke is 4dp.
            this.paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, this.displayMetrics));
            final TypedValue typedValue = new TypedValue();
            // If colorAccent does not resolve in the theme, the colour falls back to black.
            final boolean hasValue = context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            this.paint.setColor(hasValue ? typedValue.data : Color.BLACK);
        }

        public IndeterminateDrawable build() {
            return new IndeterminateDrawable(this);
        }

        @NonNull
        public Builder color(@ColorInt final int color) {
            this.paint.setColor(color);
            return this;
        }

        @NonNull
        public Builder padding(@Dimension final float padding) {
            this.padding = padding;
            return this;
        }

        @NonNull
        public Builder padding(@Dimension final int padding) {
            this.padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) padding, this.displayMetrics);
            return this;
        }

        @NonNull
        public Builder rotationDuration(final int rotationDuration) {
            this.rotationDuration = rotationDuration;
            return this;
        }

        @NonNull
        public Builder strokeWidth(@Dimension final float strokeWidth) {
            this.paint.setStrokeWidth(strokeWidth);
            return this;
        }

        @NonNull
        public Builder strokeWidth(@Dimension final int strokeWidth) {
            this.paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) strokeWidth, this.displayMetrics));
            return this;
        }

        @NonNull
        public Builder sweepDuration(final int sweepDuration) {
            this.sweepDuration = sweepDuration;
            return this;
        }

        /**
         * These static accessors let the drawable and the factory read the Builder's private
         * fields; getPaint returns the live Paint, not a copy.
         */
        public static float getPadding(@NonNull final Builder builder) {
            return builder.padding;
        }

        public static Paint getPaint(@NonNull final Builder builder) {
            return builder.paint;
        }

        public static int getRotationDuration(@NonNull final Builder builder) {
            return builder.rotationDuration;
        }

        public static int getSweepDuration(@NonNull final Builder builder) {
            return builder.sweepDuration;
        }
    }

    public static final class IndeterminateAnimatorFactory {

        /**
         * The property strings resolve to setEndAngle, setRotation and setStartAngle on the
         * drawable, so they must stay in step with those method names.
         */
        private static final String END_ANGLE = "endAngle";
        private static final float END_ANGLE_MAX = 360.0F;
        private static final String ROTATION = "rotation";
        private static final int ROTATION_END_ANGLE = 719;
        private static final String START_ANGLE = "startAngle";
        private static final float START_ANGLE_MAX = 359.0F;

        @NonNull
        private static Animator createAnimationAnimator(@NonNull final IndeterminateDrawable indeterminateDrawable,
                                                        @NonNull final Builder builder) {
            // Rotation goes linearly from 0 to 719 over rotationDuration. With RESTART it jumps
            // back to 0 at the start of each cycle.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(indeterminateDrawable, ROTATION, 0.0F, (float) ROTATION_END_ANGLE);
            animator.setDuration(Builder.getRotationDuration(builder));
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            return animator;
        }

        @NonNull
        private static Interpolator createEndInterpolator() {
            // The end curve covers only 10% of its range in the first half of a cycle (36 of 360
            // degrees), then speeds up to reach the full value at the end.
            final Path path = new Path();
            path.lineTo(0.5F, 0.1F);
            path.cubicTo(0.7F, 0.15F, 0.6F, 0.75F, 1.0F, 1.0F);
            return new PathInterpolator(path);
        }

        @NonNull
        public static Animator createIndeterminateDrawableAnimator(@NonNull final IndeterminateDrawable indeterminateDrawable,
                                                                   @NonNull final Builder builder) {
            final AnimatorSet animation = new AnimatorSet();
            // playTogether starts all three at once. The start and end animators share
            // sweepDuration, so their cycles repeat in step.
            animation.playTogether(createStartAngleAnimator(indeterminateDrawable, builder),
                    createSweepAngleAnimator(indeterminateDrawable, builder),
                    createAnimationAnimator(indeterminateDrawable, builder));
            return animation;
        }

        @NonNull
        private static Animator createStartAngleAnimator(@NonNull final IndeterminateDrawable indeterminateDrawable,
                                                         @NonNull final Builder builder) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(indeterminateDrawable, START_ANGLE, 0.0F, START_ANGLE_MAX);
            animator.setDuration(Builder.getSweepDuration(builder));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(createStartInterpolator());
            return animator;
        }

        @NonNull
        private static Interpolator createStartInterpolator() {
            final Path path = new Path();
            // The start curve covers 85% of its range in the first half, so at mid-cycle
            // startAngle is about 305 while endAngle is 36. By the end of the cycle they reach 359
            // and 360.
            path.cubicTo(0.3F, 0.0F, 0.1F, 0.75F, 0.5F, 0.85F);
            path.lineTo(1.0F, 1.0F);
            return new PathInterpolator(path);
        }

        @NonNull
        private static Animator createSweepAngleAnimator(@NonNull final IndeterminateDrawable indeterminateDrawable,
                                                         @NonNull final Builder builder) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(indeterminateDrawable, END_ANGLE, 0.0F, END_ANGLE_MAX);
            animator.setDuration(Builder.getSweepDuration(builder));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(createEndInterpolator());
            return animator;
        }

        private IndeterminateAnimatorFactory() {
        }
    }
}
