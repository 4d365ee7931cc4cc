/*
 * Builds a white, vertical screen in code, with a bold title, an editable field holding the device
 * id and a centred "Envoyer par mail" button. onResume refreshes DeviceInfo and fills the field
 * from the id saved in the "android_ps_s" preferences, or from DeviceInfo.getDeviceId() when
 * nothing is saved. Tapping the button opens a chooser to send the field's current text by mail.
 * onStart and onStop report the visible period to Pritatix.
 */
package com.fenbenor.pritatix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.pritatix.utils.DeviceInfo;

public class PritatixDeviceIdActivity extends Activity implements OnClickListener {

	/**
	 * Created in onCreate and read later in onResume and onClick, which the activity lifecycle
	 * always runs after onCreate.
	 */
	private EditText idTextView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Density converts dp to pixels, and the int casts truncate. At density 2.0 the side
		// padding is 32 px and the top padding is 20 px.
		final float DPI = getResources().getDisplayMetrics().density;
		int padding = (int) (16*getResources().getDisplayMetrics().density);
		int paddingTop = (int) (10*DPI);

		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, paddingTop, padding, 0);
		layout.setBackgroundColor(Color.WHITE);

		TextView titleTextView = new TextView(this);
		LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleTextViewLayoutParams.topMargin = (int) (14*DPI);
		titleTextView.setLayoutParams(titleTextViewLayoutParams);
		titleTextView.setText("Votre identifiant est le suivant :");
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);

		idTextView = new EditText(this);
		LinearLayout.LayoutParams idTextViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		idTextViewLayoutParams.topMargin = (int) (20*DPI);
		idTextView.setLayoutParams(idTextViewLayoutParams);

		Button sendByMailButton = new Button(this);
		LinearLayout.LayoutParams sendByMailButtonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sendByMailButtonLayoutParams.topMargin = (int) (50*DPI);
		sendByMailButtonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		sendByMailButton.setLayoutParams(sendByMailButtonLayoutParams);
		// Adds 24 dp of horizontal padding and no vertical padding, so the button is wider than
		// its text.
		int horizontal = (int) (24*getResources().getDisplayMetrics().density);
		sendByMailButton.setPadding(horizontal, 0, horizontal, 0);
		sendByMailButton.setText("Envoyer par mail");
		// The activity is the click listener, and onClick does not check which view was tapped
		// because this button is the one view registered.
		sendByMailButton.setOnClickListener(this);

		layout.addView(titleTextView);
		layout.addView(idTextView);
		layout.addView(sendByMailButton);

		this.setContentView(layout);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onStopActivity in onStop so Pritatix sees each visible period.
		Pritatix.onStartActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes DeviceInfo before getDeviceId() is read below.
		DeviceInfo.retrieveInfo(this);

		// An empty default means no saved id, so the field falls back to the retrieved device id.
		// Because this runs on every resume, any edit the user made in the field is replaced.
		SharedPreferences pref = this.getSharedPreferences("android_ps_s", Context.MODE_PRIVATE);
		String saveId = pref.getString("device_save", "");
		idTextView.setText((saveId == null || saveId.equals(""))?DeviceInfo.getDeviceId():saveId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Pritatix.onStopActivity(this);
	}

	@Override
	public void onClick(View v) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The mail body carries the id currently shown in the field, whether saved, retrieved or
		// edited by the user.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, idTextView.getText().toString());
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Identifiant Pritatix");
		// The message/rfc822 type limits the chooser to apps that handle mail. The null title
		// gives the system's default chooser title.
		emailIntent.setType("message/rfc822") ;
		startActivity(Intent.createChooser(emailIntent, null));
	}

}
