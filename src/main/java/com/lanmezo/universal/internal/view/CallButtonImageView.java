/*
 * Draws one call button as an image that grows into or collapses out of its LinearLayout row when
 * it is enabled or disabled, and tints its icon from a color state list. setEnabled controls
 * visibility. The first call sets weight, alpha and vertical offset at once, and later changes
 * animate all three together, with weight going through the getWeight and setWeight accessors.
 * setColorFilter stores the tint, and drawableStateChanged reapplies it so the color follows
 * states such as enabled and activated.
 */
package com.lanmezo.universal.internal.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanmezo.universal.R;

public class CallButtonImageView extends AppCompatImageView
{
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    /**
     * Shared set that is never started; setEnabled stores it only to mark that the initial state
     * has been applied.
     */
    private static final AnimatorSet EMPTY_ANIMATOR_SET = new AnimatorSet();

    private ColorStateList tint;
    private CallButton type;
    private @Nullable AnimatorSet animator;

    public CallButtonImageView(Context context)
    {
        super(context);
    }

    public CallButtonImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CallButtonImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Showing uses the overshoot curve, so the button briefly overshoots before settling. Hiding
     * uses the accelerate curve.
     */
    private @NonNull AnimatorSet createAnimator(final boolean visible)
    {
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "weight", getWeightForVisibility(visible)),
                ObjectAnimator.ofFloat(this, "alpha", getAlphaForVisibility(visible)),
                ObjectAnimator.ofFloat(this, "translationY", getTranslationYForVisibility(visible))
                );
        if (visible) {
            set.setInterpolator(OVERSHOOT_INTERPOLATOR);
        }
        else {
            set.setInterpolator(ACCELERATE_INTERPOLATOR);
        }
        return set;
    }

    private float getAlphaForVisibility(boolean visible)
    {
        return visible ? 1 : 0;
    }

    /**
     * A hidden button is pushed twice the bar height away, upward for TOP gravity and downward
     * otherwise. For example, with a 56 px bar a top button moves to -112 and a bottom one to 112.
     */
    private float getTranslationYForVisibility(boolean visible)
    {
        final android.view.ViewGroup.LayoutParams layoutParams = getLayoutParams();
        final boolean isTop = layoutParams instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams)layoutParams).gravity == Gravity.TOP;
        final float size = getResources().getDimension(R.dimen.universal_call_button_bar_height);
        return visible ? 0 : (isTop ? -size : size) * 2;
    }

    private float getWeightForVisibility(boolean visible)
    {
        return visible ? 1 : 0;
    }

    private void updateTintColor() {
        // Falls back to color 0 when the list has no entry for the current state.
        setColorFilter(tint.getColorForState(getDrawableState(), 0));
    }

    @Override
    public void drawableStateChanged()
    {
        super.drawableStateChanged();
        // Only stateful lists are reapplied, because a plain color does not change with state.
        if (tint != null && tint.isStateful()) {
            updateTintColor();
        }
    }

    public CallButton getType() {
        return type;
    }

    @Keep
    public float getWeight()
    {
        final android.view.ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Without LinearLayout params there is no weight to read, so 1 when enabled and 0 when
        // disabled is reported instead.
        return layoutParams instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams)layoutParams).weight : (isEnabled() ? 1 : 0);
    }

    public void setColorFilter(@Nullable final ColorStateList colorStateList)
    {
        this.tint = colorStateList;
        if (tint == null) {
            super.setColorFilter(null);
        }
        else {
            super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // The change check means repeated calls with the same value start no animation.
        final boolean changed = enabled != isEnabled();
        super.setEnabled(enabled);
        // Focusability follows enabled, so collapsed buttons drop out of focus navigation.
        super.setFocusable(enabled);
        if (changed) {
            // A running animation is cancelled so two sets do not drive the same properties at
            // once.
            if (animator != null && animator.isStarted()) {
                animator.cancel();
            }
            if (animator == null) {
                setWeight(getWeightForVisibility(enabled));
                setAlpha(getAlphaForVisibility(enabled));
                setTranslationY(getTranslationYForVisibility(enabled));
            }
            else {
                final AnimatorSet local = createAnimator(enabled);
                local.start();
                this.animator = local;
            }
        }
        if (animator == null) {
            animator = EMPTY_ANIMATOR_SET; // the first call applies the state directly, later calls animate
        }
    }

    public void setType(CallButton _type)
    {
        this.type = _type;
        // _type must not be null, because its drawable is read right away.
        setImageResource(_type.drawable);
    }

    /**
     * Target of the "weight" ObjectAnimator, which looks it up by name through reflection. Keep
     * stops it from being stripped.
     */
    @Keep
    public void setWeight(float weight)
    {
        final android.view.ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            // Layout is requested on the parent only when the weight really changes, because the
            // parent's LinearLayout shares space by weight.
            if (linearLayoutParams.weight != weight) {
                linearLayoutParams.weight = weight;
                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestLayout();
                }
            }
        }
    }
}
