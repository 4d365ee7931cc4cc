/*
 * Shows a dialog with an editable message and reports how it closed through a single callback. OK
 * passes the edited text with cancelled false. Cancel, or any dismissal not made by the class
 * itself, passes an empty string with cancelled true. Caller-supplied OK and Cancel listeners run
 * first. The dialog is then closed by the shared close step, which calls the callback set through
 * setCallback.
 */
package com.fenbenor.mysociallib;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MSTVSocialShareView{
	final MSTVSocialDialog dialog;
	EditText input;
	MSTVSocialCallback _callback;
	/**
	 * Catches dismissals that do not go through close(), such as the back key, and reports them as
	 * a cancel.
	 */
	private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface d) {
			scope.cancel();
		}
	};
	/**
	 * Field initializers run before the constructor body, so scope is set before any listener that
	 * uses it is registered.
	 */
	MSTVSocialShareView scope = this;

	public MSTVSocialShareView(Activity parent, String message, String titre) {
		this(parent, message, titre, null, null, null);
	}

	public MSTVSocialShareView(Activity parent, String message, String titre, MSTVSocialDialog.OnBackClickedListener onBackClickedListener) {
		this(parent, message, titre, null, null, onBackClickedListener);
	}

	public MSTVSocialShareView(Activity parent, String message, String titre, View.OnClickListener onOkClickedListener, View.OnClickListener onCancelClickedListener) {
		this(parent, message, titre, onOkClickedListener, onCancelClickedListener, null);
	}

	public MSTVSocialShareView(Activity parent, String message, String titre, View.OnClickListener onOkClickedListener, View.OnClickListener onCancelClickedListener, MSTVSocialDialog.OnBackClickedListener onBackClickedListener) {
		// Below API 14 the dialog is built with an explicit theme style; newer versions use the
		// default theme.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			dialog = new MSTVSocialDialog(parent, R.style.Theme_DialogActivity);
		}else dialog = new MSTVSocialDialog(parent);
		dialog.setOnBackClickedListener(onBackClickedListener);

		dialog.setOnDismissListener(onDismissListener);
		dialog.setContentView(R.layout.mysocial_popup);
		dialog.setTitle(titre);

		// The layout needs views with the ids message, dialogButtonOK and dialogButtonCANCEL; each
		// is cast and used without a null check.
		input = (EditText) dialog.findViewById(R.id.message);
		input.setText(message);

		Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButtonOK.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The caller's listener runs before send(), while the dialog is still showing.
				if (onOkClickedListener != null) {
					onOkClickedListener.onClick(v);
				}

				scope.send();
			}
		});

		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCANCEL);
		dialogButtonCancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (onCancelClickedListener != null) {
					onCancelClickedListener.onClick(v);
				}
				scope.cancel();
			}
		});
	}

	/**
	 * close() calls this callback on every exit path, so set it before show().
	 */
	public void setCallback(MSTVSocialCallback callback) {
		_callback = callback;
	}

	public void show() {
		dialog.show();
	}

	private void send() {
		close(input.getText().toString(), false);
	}

	private void cancel() {
		close("", true);
	}

	private void close(String text, boolean cancelled) {
		// Detach the dismiss listener so dismissing here is not reported as a cancel
		dialog.setOnDismissListener(null);
		dialog.dismiss();
		// Runs after dismiss; on cancel the text is "" and cancelled is true.
		_callback.back(text, cancelled);
		// Reattached so that if the dialog is shown again, a later outside dismissal is still
		// reported as a cancel.
		dialog.setOnDismissListener(onDismissListener);
	}
}
