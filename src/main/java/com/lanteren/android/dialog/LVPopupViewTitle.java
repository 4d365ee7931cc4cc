/*
 * Shows a popup without a title bar, with dismiss and close controls, a title line and a body
 * text. The factory passes both strings to setPopup, and onCreateView copies each non-null one
 * into its view after wiring both controls to dismiss(). The strings are read only while the view
 * is built, so setPopup must be called before the popup is shown to take effect. The click
 * listener can be stored and read back, but no view in this class calls it.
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

import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.base.custom.LVTextView;

public class LVPopupViewTitle extends LVBaseDialogFragment {
	private Context context;
	private View mRootView;
	private LVTextView mTVTitle;
	private LVTextView mTVText;
	private String mContextText;
	private String mContextTitle;
	private View.OnClickListener mOnClickListener;
	
	private Button mDismissButton;
	private ImageButton mCloseButton;

	
    
    /**
     * Creates the dialog fragment
     * @param contextTitle
     * @param contextText
     * @return
     */
	public static LVPopupViewTitle newInstance(String contextTitle,String contextText) {
			LVPopupViewTitle frag = new LVPopupViewTitle();
			// Sets the fields before attach; the views don't exist yet, so nothing is displayed at
			// this point.
			frag.setPopup(contextTitle,contextText);
        return frag;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept on attach, like the sibling popups do; the shown code does not read it here.
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same style as the other popups; the title is part of the layout, not the dialog's own
        // title bar.
        setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The with-title layout provides both text views looked up below.
		mRootView = inflater.inflate(R.layout.popup_view_withtitle, container, false);

		// Both close controls call dismiss(), so a tap on either one closes the popup the same
		// way.
		mDismissButton = (Button) mRootView.findViewById(R.id.dismiss_control);
		
		mDismissButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mCloseButton  = (ImageButton) mRootView.findViewById(R.id.button_close);

		mCloseButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        mTVTitle = (LVTextView) mRootView.findViewById(R.id.textview_context_title);
		mTVText = (LVTextView) mRootView.findViewById(R.id.textview_context_text);
        // The title and the text are checked separately, so a null one keeps its layout default
        // while the other is still set.
        if(mContextTitle != null) {
			mTVTitle.setText(mContextTitle);
		}
		if(mContextText != null) {
			mTVText.setText(mContextText);
		}
		return mRootView;
	}

	/**
	 * add title and text into the view
	 * @param contextTitle
	 * @param contextText
	 */
	public void setPopup(String contextTitle,String contextText) {
		// Only the fields change; once onCreateView has run, the views are not updated.
		mContextText = contextText;
		mContextTitle = contextTitle;
	}


	public View.OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	public void setOnClickListener(View.OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}
}
