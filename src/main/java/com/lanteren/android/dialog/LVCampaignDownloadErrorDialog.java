/*
 * Builds a cancelable error dialog with a semi-transparent theme. The layout is set in the
 * constructor, so the dialog is ready to show once built, and its OK button only dismisses it.
 */
package com.lanteren.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.lanteren.android.R;

public class LVCampaignDownloadErrorDialog extends Dialog {
	
    private Button mBtnOk;
	private Context mContext;
    public DialogInterface.OnClickListener positiveButtonClickListener;
	
	public LVCampaignDownloadErrorDialog(Context context) {
		super(context, R.style.LV_Widget_Styled_SemiTransDialogTheme);
		this.mContext = context;
		customView();
	}
	

	/**
	 * Customize view
	 */
	private void customView() {
		setCancelable(true);
		setContentView(R.layout.campaign_error_popup);
        // Must follow setContentView; before that there is no content view, so the lookup would
        // return null.
        mBtnOk = (Button) findViewById(R.id.btn_ok);
		
		mBtnOk.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}


}
