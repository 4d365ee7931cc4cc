/*
 * Shows synchronisation progress in a non-cancelable dialog as a progress bar and a percentage
 * label. newInstance sets the starting percentage, onCreateView displays it, and progressUpdate
 * then updates both views together. Closing goes through completed or safeDismiss. completed waits
 * for the app to return to the foreground when LVApplication.isActivity is false. safeDismiss
 * waits for onResume when the fragment is not resumed.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.fenbenor.pritatix.appstate.AppStateAnalyzer;
import com.fenbenor.pritatix.appstate.AppStateListener;
import com.lanteren.android.LVApplication;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.base.custom.LVTextView;

/**
 * Popup qui affiche la progression de la synchronisation.
 */
public class LVSynchroPopUp extends LVBaseDialogFragment  {
	
	private ProgressBar mProgressBar;
	private View mRootView;
	private Context mContext;
	private ImageButton mCloseButton;
	private Button mDismissButton;
	private LVTextView mTextViewProgess;
	private int mPercentageComplete;

	/**
	 * Set by safeDismiss when the fragment is not resumed; onResume reads it and closes the dialog
	 * at that point.
	 */
	private boolean mShouldCloseWhenResumed = false;
	
    public static LVSynchroPopUp newInstance(int percentageComplete) {
		LVSynchroPopUp frag = new LVSynchroPopUp();

		// The value is kept in the field, not in the arguments Bundle, and onCreateView reads it
		// from there; e.g. 42 puts the bar at 42 and the label at "42%".
		frag.mPercentageComplete = percentageComplete;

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
		setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.popup_notification, container, false);

		mDismissButton = (Button) mRootView.findViewById(R.id.dismiss_control);

		mCloseButton = (ImageButton) mRootView.findViewById(R.id.btn_close);
		
		View.OnClickListener closeListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				dismiss();
			}
		};
		
		// The close button is hidden, and setCancelable(false) below turns off Back and outside
		// taps, so only code that calls a dismiss method closes this popup.
		mCloseButton.setVisibility(View.INVISIBLE);
		
		mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progressBar);
		
		mTextViewProgess = (LVTextView) mRootView.findViewById(R.id.textView_progress);
		
		String contentText = mPercentageComplete + "%";
		mTextViewProgess.setText(contentText);
		
		mProgressBar.setProgress(mPercentageComplete);
		
		setCancelable(false);
				
		return mRootView;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();

	}
	
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		int resultat = super.show(transaction, tag);

		return resultat;
	}

	/**
	 * Needs onCreateView to have run first, because both view fields are null before that; e.g. 75
	 * sets the bar to 75 and the label to "75%".
	 */
	public void progressUpdate(int percentageComplete) {
		mProgressBar.setProgress(percentageComplete);
		String contentText = percentageComplete + "%";
		mTextViewProgess.setText(contentText);
	}

	public void completed() {
		// When LVApplication.isActivity is false, dismissal waits for the next foreground event;
		// the listener then removes itself, so it dismisses only once.
		if (!LVApplication.isActivity) {
			AppStateAnalyzer.addAppStateListener(new AppStateListener() {
				@Override
				public void onApplicationDidEnterForeground(boolean firstEntry, int code) {
					dismiss();
					AppStateAnalyzer.removeAppStateListener(this);
				}

				@Override
				public void onApplicationDidEnterBackground() {  }
			});
		}
		else  {
			dismiss();
		}
	}

	public void safeDismiss()  {
		// dismissAllowingStateLoss does not fail when state was already saved; when the fragment
		// is not resumed, the close is postponed to onResume through the flag.
		if (isResumed()) {
			dismissAllowingStateLoss();
		} else {
			mShouldCloseWhenResumed = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mShouldCloseWhenResumed) {
			dismissAllowingStateLoss();
		}
	}


}
