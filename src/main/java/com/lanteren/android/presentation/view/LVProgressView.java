/*
 * Inflates the progress layout into itself once inflation finishes. After the first layout pass it
 * spins endlessly, one full turn every 400 ms at constant speed.
 */
package com.lanteren.android.presentation.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.lanteren.android.R;

public final class LVProgressView extends FrameLayout {
    public LVProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot true, inflate returns the root, so progressView is this container and
        // the rotation applies to the whole view.
        final View progressView = LayoutInflater.from(getContext()).inflate(R.layout.view_progress, this, true);
        progressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so only one animator starts; every later layout pass would
                // otherwise stack another rotation.
                progressView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Both pivots come from the width, so a 100 px wide view turns about (50, 50), its
                // centre only when it is square.
                progressView.setPivotX(getWidth() / 2.0F);
                progressView.setPivotY(getWidth() / 2.0F);

                ObjectAnimator rotation = ObjectAnimator.ofFloat(progressView, "rotation", 0f, 360f);
                rotation.setDuration(400);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                rotation.start();
            }
        });
    }
}
