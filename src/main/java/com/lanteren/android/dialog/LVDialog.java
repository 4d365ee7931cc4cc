/*
 * Shows a cancelable confirmation dialog with a message and OK and Cancel buttons. Each show, each
 * button tap and each back press sends a PrimoHelper tracking call built from the
 * TrackingParameters JSON. The OK tap is handed to positiveButtonClickListener, which must be set
 * before OK is tapped; Cancel falls back to dismiss() when negativeButtonClickListener is null.
 * Because customView runs in the constructor, setMessage works at any time after construction.
 */
package com.lanteren.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanteren.android.R;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;

/**
 * Confirmation dialog with a message and OK / Cancel buttons
 */
public class LVDialog extends Dialog {

    private Context mContext;

    private TextView mMessageTextView;
    private Button mBtnOk;
    private Button mBtnCancel;

    /**
     * Callers assign these public fields directly; the dialog does not dismiss itself on OK, so
     * the positive listener decides what happens.
     */
    public DialogInterface.OnClickListener positiveButtonClickListener;
    public DialogInterface.OnClickListener negativeButtonClickListener;
    protected int defaultView;

    public LVDialog(Context context) {
        super(context, R.style.LV_Widget_Styled_DialogTheme);
        mContext = context;
        customView();
    }
    
    
    
    @Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the dialog is shown, so this page view is tracked once per show,
		// not once per instance.
		PrimoHelper.trackPage(mContext, "popup_really_want_to_leave", TrackingParameters.getInstance(mContext).getJsonObject());
    }

    /**
     * Customize view
     */
    private void customView() {
        setCancelable(true);

        setContentView(R.layout.dialog_view);

        // Views are looked up right after setContentView; setMessage and the click handlers depend
        // on these fields.
        mMessageTextView = (TextView) findViewById(R.id.message_textView);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);

        mBtnOk.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
				PrimoHelper.trackEvent(mContext, "click_ok", TrackingParameters.getInstance(mContext).getJsonObject());
                // There is no null check here, so tapping OK before positiveButtonClickListener is
                // assigned throws a NullPointerException after the event is tracked.
                positiveButtonClickListener.onClick(LVDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        mBtnCancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
				PrimoHelper.trackEvent(mContext, "click_cancel", TrackingParameters.getInstance(mContext).getJsonObject());
                // With no negative listener, Cancel just closes the dialog; with one, closing is
                // left to that listener.
                if (negativeButtonClickListener == null) {
                    dismiss();
                } else
                    negativeButtonClickListener.onClick(LVDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    public void setMessage(String message) {
        // The text view is non-null once the constructor has finished, so the check matters only
        // for calls made during construction.
        if (mMessageTextView != null)
            mMessageTextView.setText(message);
    }


	/**
	 * Tracks the native back button
	 */
	@Override
	public void onBackPressed() {
		// The superclass runs first, which cancels this cancelable dialog, and only then is the
		// back press tracked.
		super.onBackPressed();
		PrimoHelper.trackEvent(mContext, "click_devicenativebackbutton", TrackingParameters.getInstance(mContext).getJsonObject());
	}

}
