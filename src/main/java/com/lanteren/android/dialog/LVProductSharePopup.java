/*
 * Places a share popup next to a share button whose position the caller passes to newInstance as
 * top and left offsets. onCreateView compares the room between the action bar and the top offset
 * with the estimated height from getPopupHeight. It then inflates a "down" layout that opens below
 * the button or an "up" layout that opens above it, and adjusts the top margin to match. The
 * margins go on the main content view and the dialog window is pinned to the top. Each share
 * button found in the layout passes the tap to the host's shareActions when the host is
 * LVNativeProductActivity, then closes the popup.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fenbenor.utils.DeviceInfoHelper;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.products.LVNativeProductActivity;

public class LVProductSharePopup extends LVBaseDialogFragment    {

    /**
     * The offsets go into the arguments, so they survive recreation; onCreateView applies them as
     * pixel margins.
     */
    public static LVProductSharePopup newInstance(int pTop, int pLeft) {
        LVProductSharePopup frag = new LVProductSharePopup();
        Bundle args = new Bundle();
        args.putInt(POS_TOP, pTop);
        args.putInt(POS_LEFT, pLeft);
        frag.setArguments(args);
        return frag;
    }

    private View mRootView;
    private ViewGroup mContentView;

    private ImageButton mCloseButton;
    private Button mDismissButton;

    private Context mContext;
    /**
     * Bundle keys for the two offsets; getInt returns 0 for a missing key, which would place the
     * popup at the top-left corner.
     */
    private static String POS_TOP ="position top";
    private static String POS_LEFT ="position left";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
        Bundle args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Assumes the host is an AppCompatActivity with a support action bar; any other host fails
        // here with a ClassCastException or NullPointerException.
        AppCompatActivity activity = (AppCompatActivity) mContext;
        int actionbarHeight =  (activity.getSupportActionBar().getHeight());

        int top_margin = 0;
        int left_margin = 0;

        Bundle args = getArguments();
        if (args != null) {
            top_margin = args.getInt(POS_TOP);
            left_margin = args.getInt(POS_LEFT);
        }

        // check from the top position whether there is enough space for the popup above the "share" button
        int layout_height = getPopupHeight();

        // Example: with top 300, action bar 150 and popup height 200, 300 - 150 - 200 = -50, which
        // is below 0, so there is no room above and the popup opens downward.
        if (top_margin-actionbarHeight-layout_height < 0){
            int middle_popup = 0;
            mRootView = inflater.inflate(R.layout.popup_product_share_down, container, false);
            middle_popup =  (int)this.getResources().getDimension(R.dimen.middle_margin);
            // In the down layout, the content is pushed one middle margin below the given top.
            top_margin = top_margin+middle_popup;
        } else {
            int middle_button = 0;
            mRootView = inflater.inflate(R.layout.popup_product_share_up, container, false);
            DeviceInfoHelper.onTablet(mContext);
            middle_button  = (int)this.getResources().getDimension(R.dimen.middle_margin);
            // The up layout's content starts one popup height above the button, then moves down by
            // one middle margin; for example, top 600, height 200 and margin 16 give 416.
            top_margin = top_margin - layout_height + middle_button;
        }

        // position at the height of the button for the triangle.
        float density = getResources().getDisplayMetrics().density;
        // 25dp converted to pixels and rounded down: 50 at density 2.0, 37 at density 1.5.
        int position_triangle = (int)Math.floor(25 * density);
        // if the statusbar is gone, we add its height to the popup top margin
        if (DeviceInfoHelper.getStatusBarHeight(getActivity()) == 0)
            top_margin = position_triangle+top_margin;


        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        // Both controls are used without a null check, so both layouts must contain them.
        mDismissButton =	(Button)mRootView.findViewById(R.id.dismiss_control);
        mCloseButton =	(ImageButton)mRootView.findViewById(R.id.button_share_close);

        mDismissButton.setOnClickListener(clickListener);
        mCloseButton.setOnClickListener(clickListener);

        mContentView =(ViewGroup)mRootView.findViewById(R.id.main_content);
        // The cast requires main_content to sit in a RelativeLayout in both layouts; the margins
        // are changed in place on its existing params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        layoutParams.setMargins(left_margin,top_margin,0,0);

        // Pinning the window to the top makes the top margin count from the top of the window, not
        // from a centered position.
        getDialog().getWindow().setGravity(Gravity.TOP);

        OnClickListener shareListener = new OnClickListener() {

            @Override
            public void onClick(View v) {

                // With any other host, a share tap only closes the popup.
                if (mContext instanceof LVNativeProductActivity) {
                    ((LVNativeProductActivity)mContext).shareActions(v);
                }
                dismiss();
            }


        };

        // Each share id is looked up and null-checked on its own, so either layout may carry any
        // subset of these buttons.
        ImageButton shareButton;

        shareButton = (ImageButton) mRootView.findViewById(R.id.share_button_mail);
        if (shareButton != null)
            shareButton.setOnClickListener(shareListener);


        shareButton = (ImageButton) mRootView.findViewById(R.id.share_button_message);
        if (shareButton != null)
            shareButton.setOnClickListener(shareListener);

        shareButton = (ImageButton) mRootView.findViewById(R.id.share_button_twitter);
        if (shareButton != null)
            shareButton.setOnClickListener(shareListener);              

        shareButton = (ImageButton) mRootView.findViewById(R.id.share_button_facebook);
        if (shareButton != null)
            shareButton.setOnClickListener(shareListener);              

        shareButton = (ImageButton) mRootView.findViewById(R.id.share_button_googleplus);
        if (shareButton != null)
            shareButton.setOnClickListener(shareListener);              

        shareButton = (ImageButton) mRootView.findViewById(R.id.share_button_pinterest);
        if (shareButton != null)
            shareButton.setOnClickListener(shareListener);

        shareButton = (ImageButton) mRootView.findViewById(R.id.share_button_weibo);
        if (shareButton != null)
            shareButton.setOnClickListener(shareListener);

        shareButton = (ImageButton) mRootView.findViewById(R.id.share_button_wechat);
        if (shareButton != null)
            shareButton.setOnClickListener(shareListener);


        return mRootView;
    }

    /**
     * Estimates the popup height in pixels as the close button height, plus one share item, plus
     * two middle margins, plus a 38dp triangle. For example, the triangle adds 76 pixels at
     * density 2.
     */
    private int getPopupHeight(){

        int  dialog_height = 0;

        dialog_height = (int) this.getResources().getDimension(R.dimen.native_product_share_bt_close_height);
        dialog_height += (int) this.getResources().getDimension(R.dimen.native_product_share_popup_item_size);
        // The cast applies before the doubling, so the margin is truncated first and then
        // multiplied by 2.
        dialog_height += (int) this.getResources().getDimension(R.dimen.middle_margin)*2;
        // The float from applyDimension is added through +=, which truncates the sum back to an
        // int.
        dialog_height += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,38,getResources().getDisplayMetrics()); // size of triangle

        return dialog_height;

    }

}
