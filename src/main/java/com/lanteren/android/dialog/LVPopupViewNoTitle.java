/*
 * Shows a popup without a title bar, with dismiss and close controls and one body text.
 * newInstance stores the message through setPopup; onCreateView inflates the layout without a
 * title, wires both controls to dismiss() and copies the stored text into the text view. The text
 * is read only while the view is built, so setPopup has to run before the popup is shown. The
 * click listener accessors only store and return a value; the layout's controls never call it.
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

public class LVPopupViewNoTitle extends LVBaseDialogFragment {
	private Context context;
	private View mRootView;
	private LVTextView mTVText;
	private String mContextText;
	private String mContextTitle;
	private View.OnClickListener mOnClickListener;
	
	private Button mDismissButton;
	private ImageButton mCloseButton;

	
    
    /**
     * Creates the dialog fragment
     * @param message
     * @return
     */
	public static LVPopupViewNoTitle newInstance(String message) {
			LVPopupViewNoTitle frag = new LVPopupViewNoTitle();
			// Stored before the fragment is attached; nothing reads it until onCreateView.
			frag.setPopup(message);
        return frag;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for parity with the sibling popups; the shown code does not read it.
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title area; this layout has no title view either.
        setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.popup_view_withouttitle, container, false);

		// The dismiss control and the close icon get separate listeners that do the same thing:
		// they close the popup.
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
        mTVText = (LVTextView) mRootView.findViewById(R.id.textview_context_text);
		// A null message keeps the layout's default text; any non-null value, even an empty one,
		// replaces it.
		if(mContextText != null) {
			mTVText.setText(mContextText);
		}
		return mRootView;
	}

	/**
	 * add text into the view
	 * @param message
	 */
	public void setPopup(String message) {
		// Only writes the field, so later calls have no effect on a popup whose view is already
		// built.
		mContextText = message;
	}


	public View.OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	public void setOnClickListener(View.OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}
}
