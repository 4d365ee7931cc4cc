/*
 * Shows a popup without a title bar, with dismiss and close controls and a call button whose label
 * is used as the phone number. A page view is tracked on every onStart. onCreateView wires the
 * buttons: when the label is non-empty, a tap opens the phone dialer with that number; otherwise
 * the call button is hidden.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;

public class LVNoMcomPopup extends LVBaseDialogFragment {
	private Context mContext;
	private View mRootView;
	
	private Button mDismissButton;
	private Button mCallButton;
	private ImageButton mCloseButton;

	
    
    /**
     * Creates the dialog fragment
     * @return
     */
    public static LVNoMcomPopup newInstance() {
    	LVNoMcomPopup frag = new LVNoMcomPopup();
    	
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
	public void onStart() {
		super.onStart();
		// Runs on every start of the fragment, so the page is tracked again each time the popup
		// comes back into view.
		PrimoHelper.trackPage(getActivity(), "popup_mco_not_available_page", TrackingParameters.getInstance(getActivity()).getJsonObject());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.nomcom_popup, container, false);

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
		
		mCallButton = (Button) mRootView.findViewById(R.id.button_call);
		// The number is the call button's text from the layout, not a factory argument; the cast
		// assumes that text is a plain String.
		String number = (String)mCallButton.getText();
		if(number != null && number.length() > 0) {
	
			mCallButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callAction();
				}
			});
		}
		else {
			// INVISIBLE keeps the button's space in the layout, so the popup's size doesn't change
			// when no number is set.
			mCallButton.setVisibility(View.INVISIBLE);
		}
		
		return mRootView;
	}
	
	/**
	 * Shows the dialog using the given transaction
	 */
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		// Returns the back stack id from the superclass unchanged.
		int resultat = super.show(transaction, tag);

		return resultat;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onClick(View v) {
		dismiss();
	}
	
	private void callAction(){
		try {
			// The label is read again at tap time, so any change to the button text since
			// onCreateView is dialled.
			String number = mCallButton.getText().toString();
			if(number != null) {
				// ACTION_DIAL only fills in the dialer and the user still has to place the call;
				// an exception, for example when no activity handles the intent, is only printed.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
				startActivity(intent);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
