/*
 * Shows a dialog with a retry button that the user cannot cancel away. A tap runs the listener
 * given through setmOnClickListener, if one is set, and then closes the dialog. The listener is
 * held only in a field and not in the arguments, so a fragment recreated by the system has none,
 * and a tap then only closes the dialog.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.base.custom.LVTextView;

public class LVRetrySynchroPopup extends LVBaseDialogFragment    {

	public static LVRetrySynchroPopup newInstance() {
		return new LVRetrySynchroPopup();
	}

	private View mRootView;

	private Button mRetryButton;

	private LVTextView mTitleTextView;
	private LVTextView mContextTextView;

	private Context mContext;
	private OnClickListener mOnClickListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	/**
	 * Must be called before the user taps retry; a later call replaces any earlier listener.
	 */
	public void setmOnClickListener(OnClickListener onClickListener) {
		this.mOnClickListener = onClickListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.retry_synchro_popup, container, false);

		mRetryButton =	(Button)mRootView.findViewById(R.id.button_retry);

		mRetryButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// The caller's listener runs before dismiss, with the tapped retry button as its
				// view.
				if (mOnClickListener != null) {
					mOnClickListener.onClick(v);
				}
				dismiss();
			}
		});

		mTitleTextView = (LVTextView) mRootView.findViewById(R.id.textview_title);
		mContextTextView = (LVTextView) mRootView.findViewById(R.id.textview_context);
		// Because the dialog is not cancelable, the back key and outside touches leave it open; it
		// closes through the retry button or a call to dismiss.
		setCancelable(false);

		return mRootView;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		return super.show(transaction, tag);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Lets a caller close the dialog directly; it does nothing but dismiss and does not run the
	 * retry listener.
	 */
	public void onClick(View v) {
		dismiss();
	}

}
