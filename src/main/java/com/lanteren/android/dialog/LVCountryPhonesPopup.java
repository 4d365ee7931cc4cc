/*
 * Shows a popup without a title bar, with one dismiss button, that renders an HTML message in a
 * WebView. The factory stores a title and a message in fields; onCreateView inflates the layout,
 * wires the button to dismiss() and loads only the message into the WebView.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;

public class LVCountryPhonesPopup extends LVBaseDialogFragment {
	private Context mContext;
	private View mRootView;
	private WebView mWebView;
	private Button mDismissButton;
	private String mTitle, mMessage;
    
    /**
     * Creates the dialog fragment
     * @param title
     * @param message
     * @return
     */
    public static LVCountryPhonesPopup newInstance(String title, String message) {
    	LVCountryPhonesPopup frag = new LVCountryPhonesPopup();
    	frag.mTitle = title;
    	frag.mMessage = message;
    	
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// Stored on attach, like the other popups in this package do.
    	mContext = activity;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area; the popup's look comes from the named
        // style.
        setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the dialog fragment adds the view itself.
		mRootView = inflater.inflate(R.layout.popup_country_phones, container, false);

		mDismissButton  = (Button) mRootView.findViewById(R.id.button_dismiss);
		
		mDismissButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The message is loaded with a null base URL, so relative links or images in the HTML have
		// no page address to resolve against.
		mWebView = (WebView) mRootView.findViewById(R.id.webview);
		// mMessage is rendered as raw HTML. Characters such as '#' or '%' in it are passed through
		// as plain content.
		mWebView.loadDataWithBaseURL(null, mMessage, "text/html", "UTF-8", null);
		
		return mRootView;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
