/*
 * Shows a popup without a title bar, built on the alert_view layout, with a plain-text title and
 * message set through the factory. The dismiss control, the close icon and the OK button share one
 * listener, so each of them only calls dismiss(). The OK button is relabelled from a string
 * resource, and the remark line is hidden.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenbenor.utils.MSTVString;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;

public class LVMessagePopup extends LVBaseDialogFragment {
	private Context mContext;
	private View mRootView;
	private TextView mTextViewTitle;
	private TextView mTextViewMessage;
	private TextView mTextViewRemark;
	private Button mDismissButton;
	private Button mOKButton;
	private ImageButton mCloseButton;
	private String mTitle, mMessage;

	/**
	 * Creates the dialog fragment
	 * 
	 * @param title
	 * @param message
	 * @return
	 */
	public static LVMessagePopup newInstance(String title, String message) {
		LVMessagePopup frag = new LVMessagePopup();
		frag.mTitle = title;
		frag.mMessage = message;

		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same no-title style as the other popups in this package.
		setStyle(STYLE_NO_TITLE,
				R.style.LV_Widget_Styled_EmptyCart);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// alert_view also holds a remark text view; this popup hides it below.
		mRootView = inflater.inflate(R.layout.alert_view, container, false);

		mDismissButton = (Button) mRootView.findViewById(R.id.dismiss_control);
		mCloseButton = (ImageButton) mRootView.findViewById(R.id.button_close);
		mOKButton = (Button) mRootView.findViewById(R.id.button_call);
		mTextViewTitle = (TextView) mRootView
				.findViewById(R.id.textview_title);
		mTextViewMessage = (TextView) mRootView
				.findViewById(R.id.textview_context);
		mTextViewRemark = (TextView) mRootView
				.findViewById(R.id.textviex_remark);

		// One shared listener, so the three controls behave the same way.
		android.view.View.OnClickListener closeListener = new android.view.View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		};

		mDismissButton.setOnClickListener(closeListener);
		// Colour is read through mContext, which onAttach must already have set; onAttach runs
		// before onCreateView.
		mDismissButton.setBackgroundColor(mContext.getResources().getColor(
				R.color.black_trans));
		mCloseButton.setOnClickListener(closeListener);
		mOKButton.setOnClickListener(closeListener);
		// The label comes from a string resource, but the click only dismisses, as set just above.
		mOKButton.setText(R.string.retrysynchro_btn_notFirstTime);

		// Text is set as plain text, with no HTML parsing; a null or empty title or message keeps
		// the layout's default.
		if (!MSTVString.isEmptyOrNull(mTitle)) {
			mTextViewTitle.setText(mTitle);
		}

		if (!MSTVString.isEmptyOrNull(mMessage)) {
			mTextViewMessage.setText(mMessage);
		}

		// INVISIBLE hides the remark but keeps its space in the layout, unlike GONE.
		mTextViewRemark.setVisibility(View.INVISIBLE);

		return mRootView;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
