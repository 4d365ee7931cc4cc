/*
 * Dialog that runs the standard back handling and then notifies an optional listener.
 */
package com.fenbenor.mysociallib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class MSTVSocialDialog extends Dialog{
	
	// Callback
	
	public interface OnBackClickedListener{
		public void onBackClick();
	}

	private OnBackClickedListener mListener;


	public void setOnBackClickedListener(OnBackClickedListener listener){
		this.mListener = listener;
	}
	
	
	// Constructors
	//
	
	public MSTVSocialDialog(Context context) {
		super(context);
	}
	
	public MSTVSocialDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public MSTVSocialDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	

	// Callbacks
	//
	
	@Override
	public void onBackPressed() {
		// The default handling runs first, so on a cancelable dialog the listener fires after the
		// dialog has already been cancelled.
		super.onBackPressed();
		if (mListener != null) {
			mListener.onBackClick();
		}
	}
}
