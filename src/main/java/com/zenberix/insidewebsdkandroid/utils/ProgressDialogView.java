/*
 * Shows a loading dialog that cannot be canceled and holds one tinted image, which spins while the
 * dialog is visible. The constructor lays out the image, show starts the rotation once the window
 * appears, and detaching from the window dismisses the dialog.
 */
package com.zenberix.insidewebsdkandroid.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenberix.insidewebapp.R;

public class ProgressDialogView extends Dialog {

    public final ImageView progressImageView;

    /**
     * The style argument is used as the image's drawable resource, not as a theme; the dialog
     * theme is always TransparentProgressDialog.
     */
    public ProgressDialogView(Context context, int style) {
        super(context, R.style.TransparentProgressDialog);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wmlp);
        setTitle(null);
        // Back presses and outside touches cannot close the dialog; only dismiss does.
        setCancelable(false);
        setOnCancelListener(null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressImageView = new ImageView(context);
        progressImageView.setImageResource(style);    //相关的Loading图片
        progressImageView.setColorFilter(context.getResources().getColor(R.color.app_color), PorterDuff.Mode.SRC_ATOP);    //render 渲染
        layout.addView(progressImageView, lParams);    //相关的Loading view
        addContentView(layout, lParams);
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            dismiss();  //try catch 跟随生命周期
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void show() {
        super.show();
        // The pivot sits at half the view's own width and height, so the image spins about its
        // center. With a linear interpolator and a 2000 ms duration, it turns a steady 180 degrees
        // per second without end.
        RotateAnimation anim = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(2000);
        progressImageView.setAnimation(anim);
        progressImageView.startAnimation(anim);
    }
}
