/*
 * Shows a popup without a title bar, with dismiss and close controls, displaying a message. The
 * message is held in the String field mContext, filled by newInstance through setText and copied
 * into the content view only in onCreateView. The title view is looked up but keeps its layout
 * text. A click listener can be stored and read back through the accessors, but onCreateView
 * attaches it to no view.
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

public class LVPopupView extends LVBaseDialogFragment {
	private Context context;
	private View mRootView;
	private LVTextView mTVTitle;
	private LVTextView mTVContext;
	private String mContext;
	private View.OnClickListener mOnClickListener;
	
	private Button mDismissButton;
	private ImageButton mCloseButton;

	
    
    /**
     * Creates the dialog fragment
     * @param message
     * @return
     */
    public static LVPopupView newInstance(String message) {
    	LVPopupView frag = new LVPopupView();
    	// setText only stores the message, so it must be called before the view is created;
    	// calling it after onCreateView does not change the shown text.
    	frag.setText(message);
    	
        return frag;
    }
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// Here the Context is kept in context, while mContext is a String that holds the message.
    	this.context = activity;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Same no-title style as the sibling popups, so their frames match.
        setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.popup_view, container, false);

		// Both the dismiss control and the close icon end in dismiss(), so either one closes the
		// popup.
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
        mTVTitle = (LVTextView) mRootView.findViewById(R.id.textview_title);
		mTVContext = (LVTextView) mRootView.findViewById(R.id.textview_context);
		// A null message keeps the layout's text, while an empty string replaces it with nothing.
		if(mContext != null) {
			mTVContext.setText(mContext);
		}

		return mRootView;
	}

	/**
	 * add text into the view
	 * @param message
	 */
	public void setText(String message) {
		// Stored in mContext, which onCreateView reads when it fills the content view.
		mContext = message;
	}

	public View.OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	public void setOnClickListener(View.OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}
}
