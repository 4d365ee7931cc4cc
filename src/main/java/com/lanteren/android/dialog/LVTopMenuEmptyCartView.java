/*
 * Shows a dialog anchored to the top of the screen. Its content block is pushed down by a pixel
 * offset and kept away from the right edge by a dimension resource. newInstance puts the offset in
 * the arguments, onCreate reads it into mBeginY, and onCreateView applies it as the top margin.
 * Tapping dismiss_control closes the dialog.
 */
package com.lanteren.android.dialog;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;

public class LVTopMenuEmptyCartView extends LVBaseDialogFragment {

	/**
	 * Arguments key shared by newInstance and onCreate.
	 */
	private static String BEGIN_Y = "begin_y";
	private View mRootView;
	private int mBeginY;
    private Button mDismissButton;
    private ViewGroup mContentView;

	/**
	 * The argument holds the top offset in pixels.
	 */
	public static LVTopMenuEmptyCartView newInstance(int beginY) {
		LVTopMenuEmptyCartView frag = new LVTopMenuEmptyCartView();
		Bundle args = new Bundle();
		args.putInt(BEGIN_Y, beginY);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
		Bundle args = getArguments();
		if (args != null) {
			// With no arguments, mBeginY stays 0 and the content starts at the top of the window.
			mBeginY = args.getInt(BEGIN_Y);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mRootView = inflater.inflate(R.layout.empty_cart_view, container, false);

        mDismissButton = (Button) mRootView.findViewById(R.id.dismiss_control);

        mDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		mContentView = (ViewGroup) mRootView.findViewById(R.id.main_content);
    	// The cast requires main_content to sit in a RelativeLayout; e.g. beginY 120 gives a 120
    	// px top margin, and the resource sets the right margin.
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
		int margin_right = (int) getResources().getDimension(R.dimen.empty_cart_popup_margin_right);
		params.setMargins(0, mBeginY, margin_right, 0);

		// Top gravity puts the dialog window at the top of the screen, so the margin set above
		// offsets the content from there.
		getDialog().getWindow().setGravity(Gravity.TOP);
		return mRootView;
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		int resultat = super.show(transaction, tag);

		return resultat;
	}

	public void onClick(View v) {
		dismiss();
	}
}
