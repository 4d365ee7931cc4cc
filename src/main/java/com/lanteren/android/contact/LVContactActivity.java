/*
 * Builds a contact form whose country, type and about choices come from a locale-specific XML
 * asset, parsed with Simple XML into an LVContactXMLFieldset. onCreate binds the views and loads
 * the XML, ending the screen if nothing was parsed. It then fills the country spinner, preselects
 * the device's country, and wires the type spinner so each choice refills the about spinner from
 * the matching subject2 field. sendButtonAction requires every input and a well-formed mail, then
 * posts the values through LVMainWebService and reports the outcome in an alert and a Tealium
 * event. The text watchers undo the orange highlight that validation applies.
 */
package com.lanteren.android.contact;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.fenbenor.utils.FormatHelper;
import com.fenbenor.utils.log.Log;
import com.tealium.library.Tealium;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.base.custom.LVButton;
import com.lanteren.android.base.custom.LVEditText;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.webservices.LVMainWebService;
import com.lanteren.tealium.TealiumUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class LVContactActivity extends LVBaseActivity {

	private static final String TEALIUM_TAG_CONTACT_FORM = "ContactForm";

	/**
	 * Shared by every instance of this activity; loadInfoFromXML uses it to turn the asset stream
	 * into an LVContactXMLFieldset.
	 */
	private static Serializer mSerializer = new Persister();

	private LVEditText mEditTextFirstName;
	private LVEditText mEditTextLastName;
	private LVEditText mEditTextMail;
	private LVEditText mEditTextMessage;
	
	private Spinner mSpinnerCountry;
	private Spinner mSpinnerType;
	private Spinner mSpinnerAbout;
	
	private LVButton mTelButton;
	/**
	 * Stays null until loadInfoFromXML parses an asset, and onCreate closes the screen if it is
	 * still null afterwards.
	 */
	private LVContactXMLFieldset mXmlObject = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTealiumTag(TEALIUM_TAG_CONTACT_FORM);
		setContentView(R.layout.contact_activity);
		EasyTracker.getTracker().sendView(getString(R.layout.contact_activity));

		mSpinnerCountry = (Spinner) findViewById(R.id.spinner_country);
		mSpinnerType = (Spinner) findViewById(R.id.spinner_type);
		mSpinnerAbout = (Spinner) findViewById(R.id.spinner_about);

		mEditTextFirstName = (LVEditText) findViewById(R.id.editText_firstname);
		mEditTextLastName = (LVEditText) findViewById(R.id.editText_lastname);
		mEditTextMail = (LVEditText) findViewById(R.id.editText_mail);
		mEditTextMessage = (LVEditText) findViewById(R.id.editText_message);

		// Typing in a field restores black text and brown hint colours, which undoes the orange
		// that sendButtonAction sets on empty or malformed entries. The same watcher is repeated
		// below for last name, mail and message.
		mEditTextFirstName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int colortext = getResources().getColor(R.color.black);
				int colorHintText = getResources().getColor(R.color.contact_textcolor_brun);

				mEditTextFirstName.setTextColor(colortext);
				mEditTextFirstName.setHintTextColor(colorHintText);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		mEditTextLastName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int colortext = getResources().getColor(R.color.black);
				int colorHintText = getResources().getColor(R.color.contact_textcolor_brun);

				mEditTextLastName.setTextColor(colortext);
				mEditTextLastName.setHintTextColor(colorHintText);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		mEditTextMail.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int colortext = getResources().getColor(R.color.black);
				int colorHintText = getResources().getColor(R.color.contact_textcolor_brun);

				mEditTextMail.setTextColor(colortext);
				mEditTextMail.setHintTextColor(colorHintText);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		mEditTextMessage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int colortext = getResources().getColor(R.color.black);
				int colorHintText = getResources().getColor(R.color.contact_textcolor_brun);

				mEditTextMessage.setTextColor(colortext);
				mEditTextMessage.setHintTextColor(colorHintText);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mTelButton = (LVButton) findViewById(R.id.button_tel);
		
		// The button's label is also the number that callButtonAction dials. An empty label hides
		// the button with INVISIBLE, so it still takes its space in the layout.
		String number = (String) mTelButton.getText();
		
		if( number == null || number.length() <= 0 )
		{
			mTelButton.setVisibility(View.INVISIBLE);
		}

		loadInfoFromXML();
		
		// Without a parsed form there is nothing to fill the spinners with, so the screen closes.
		// The return stops the rest of onCreate from using the null object, because finish only
		// schedules the close.
		if( mXmlObject == null )
		{
			finish();
			return;
		}

		if( mSpinnerCountry != null )
		{
			mSpinnerCountry.setAdapter(new AdapterSpinner(this, R.layout.spinner_item_view, R.id.textView,
					mXmlObject.getCountries()));

			// Preselects the country whose XML value equals the locale's country code. For
			// example, a Canadian locale gives "CA", and if "CA" is the third value of the country
			// field, the spinner selects index 2. This works because getCountries lists the labels
			// in the same order as the field's values.
			Configuration config = getBaseContext().getResources().getConfiguration();
			String countrycode = config.locale.getCountry();

			if( countrycode != null && countrycode.length() > 0 )
			{
				// Every field is scanned but only the country field matches; the break leaves only
				// the inner loop.
				for( LVContactXMLField field : mXmlObject.getFields() )
				{
					if( field.getId().equals(LVContactXMLFieldset.COUNTRY_ID) )
					{
						List<LVContactXMLValue> values = field.getValues();

						for( int i = 0; i < values.size(); i++ )
						{
							LVContactXMLValue value = values.get(i);

							if( value.getValue().equals( countrycode) )
							{
								mSpinnerCountry.setSelection(i);
								break;
							}
						}
					}
				}
			}
		}

		if( mSpinnerType != null )
		{
			mSpinnerType.setAdapter(new AdapterSpinner(this, R.layout.spinner_item_view, R.id.textView,
					mXmlObject.getSubject1()));
			
			// Each type choice takes the subject1 value at the same position and refills the about
			// spinner with the subject2 field whose dependId equals that value. Android also
			// delivers the initial selection here after layout, so the about spinner is filled
			// before the user touches anything.
			mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					for( LVContactXMLField field : mXmlObject.getFields() )
					{
						if( field.getId().equals(LVContactXMLFieldset.SUBJECT1_ID) )
						{
							// The spinner position indexes this list directly, because the type
							// adapter was built from the same list by getSubject1.
							LVContactXMLValue value = field.getValues().get(position);
							
							if( mSpinnerAbout != null )
							{	
								mSpinnerAbout.setAdapter(new AdapterSpinner(LVContactActivity.this, R.layout.spinner_item_view, R.id.textView, 
																mXmlObject.getSubject2(value.getValue())));
							}
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});

		}
	}

	@Override
	public void onCustomActionBar() {
		super.onCustomActionBar();

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	public void closeButtonAction(View target) {
		finish();

	}

	/**
	 * Opens the dialer with the tapped view's text already entered; ACTION_DIAL starts no call by
	 * itself. The Tealium event records whether startActivity threw, for example when no app
	 * handles the dial intent.
	 */
	public void callButtonAction(View target) {
		
		if( target instanceof TextView )
		{
			String number = ((TextView) target).getText().toString();
			
			if( number != null )
			{
				try {
				    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
				    startActivity(intent); 
	
				    TealiumUtils.createOnPageLoadStub(this, TEALIUM_TAG_CONTACT_FORM, "Call/Success");
				} catch (Exception e) {
				    TealiumUtils.createOnPageLoadStub(this, TEALIUM_TAG_CONTACT_FORM, "Call/Failed");
				}
			}
		}
	}
	

	/**
	 * Reads all seven inputs, then does one of three things: highlights what is missing, flags a
	 * malformed mail, or submits. The spinner values sent are the displayed labels from
	 * getValuesToStringArray, not the XML value codes.
	 */
	public void sendButtonAction(View target) {
		
		final String fistname = mEditTextFirstName.getText().toString();
		final String lastname = mEditTextLastName.getText().toString();
		final String mail = mEditTextMail.getText().toString();
		final String message = mEditTextMessage.getText().toString();

		final String country = mSpinnerCountry.getSelectedItem().toString();
		final String type = mSpinnerType.getSelectedItem().toString();
		final String about = mSpinnerAbout.getSelectedItem().toString();

		if( fistname != null && fistname.length() > 0 &&
			lastname != null && lastname.length() > 0 &&
			mail != null && mail.length() > 0 &&
			message != null && message.length() > 0 &&
			country != null && country.length() > 0 &&
			type != null && type.length() > 0 &&
			about != null && about.length() > 0 )
		{
			// The mail format is checked only once all seven values are present. A bad address
			// turns its text orange, and the mail watcher resets that on the next edit.
			if(! FormatHelper.isValidEmail(mail))
			{
				int color = getResources().getColor(R.color.orange);

				mEditTextMail.setTextColor(color);

				LVAlertPopUpHelper.showAlert(this, getString(R.string.share_contact_alert_mail_format));
			}
			else
			{
				// retrieve language to send in request
				Locale locale = getResources().getConfiguration().locale;
				// Only the language part goes to the server as locale; for example, a
				// French-Canadian locale sends "fr".
				String language = locale.getLanguage();

				HashMap<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("first_name", fistname);
				paramMap.put("last_name", lastname);
				paramMap.put("email", mail);
				paramMap.put("country", country);
				paramMap.put("type", type);
				paramMap.put("about", about);
				paramMap.put("message", message);
				paramMap.put("locale", language);
				
				// This payload is shared with the asynchronous callbacks below, which add the
				// "event" key once the response or failure arrives.
				final HashMap<String, String> tealiumParams = new HashMap<String, String>();
				tealiumParams.put("position", TEALIUM_TAG_CONTACT_FORM);
				
				// Flattens the request into key/value; pairs, for example
				// "country/France;type/Order;". HashMap iteration makes the order of the pairs
				// unspecified.
				StringBuilder builder = new StringBuilder(256);
				
				for (Map.Entry<String, String> element : paramMap.entrySet()) {
				    builder.append(element.getKey());
				    builder.append("/");
				    builder.append(element.getValue());
				    builder.append(";");
				}
				
				tealiumParams.put("properties", builder.toString());
				
				RequestParams params = new RequestParams(paramMap);
	
				LVMainWebService.wsSendContact(this, params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
	
						Log.v(response);
	
						// Defaults to "false", so a response without a "sent" key falls into the
						// failure branch. Only the exact string "true" counts as success.
						String isSuccess = "false";
						try {
							isSuccess = response.getString("sent");
						} catch (JSONException e) {
							Log.e("JSONException", e);
						}
	
						String tealiumEvent;
	
						if( isSuccess.equals("true") ) {
	
							// display the success dialog
							LVAlertPopUpHelper.showAlert(LVContactActivity.this, getString(R.string.share_contact_send_success));
	
							// clear editText
							mEditTextFirstName.setText(null);
							mEditTextLastName.setText(null);
							mEditTextMail.setText(null);
							mEditTextMessage.setText(null);
	
							// Only the four text fields were cleared; the three spinners keep
							// their selections for the next message.
							tealiumEvent = "SendEmail/Success";
						}
						else {
	
							// display the failure dialog
							LVAlertPopUpHelper.showAlert(LVContactActivity.this, getString(R.string.share_alert_title));
	
							tealiumEvent = "SendEmail/Failure";
						}
	
						tealiumParams.put("event", tealiumEvent);
						// Tealium tracking
						Tealium.track(LVContactActivity.this, tealiumParams, null);
					}
	
					@Override
					public void onSuccess(JSONArray timeline) {
						try {
							JSONObject firstEvent = (JSONObject) timeline.get(0);
							Log.v(firstEvent);
						} catch (JSONException e) {
							Log.e("JSONException", e);
						}
					};
	
					// A failed request sends only the failure tracking event; no alert is shown to
					// the user here.
					@Override
					public void onFailure(Throwable e, JSONObject errorResponse) {
						// Tealium tracking
						tealiumParams.put("event", "SendEmail/Failure");
						Tealium.track(LVContactActivity.this, tealiumParams, null);
					};
				});
			}
		}
		else
		{
			// Only the empty text fields get an orange hint. An empty spinner value also leads
			// here, but the spinners get no highlight.
			int color = getResources().getColor(R.color.orange);

			if( fistname == null || fistname.length() <= 0 )
			{
				mEditTextFirstName.setHintTextColor(color);
			}

			if( lastname == null || lastname.length() <= 0 )
			{
				mEditTextLastName.setHintTextColor(color);
			}

			if( mail == null || mail.length() <= 0 )
			{
				mEditTextMail.setHintTextColor(color);
			}

			if( message == null || message.length() <= 0 )
			{
				mEditTextMessage.setHintTextColor(color);
			}
			
			LVAlertPopUpHelper.showAlert(this, getString(R.string.share_contact_alert_context));
		}
	}

	/**
	 * Tries three assets from most to least specific and parses the first one that opens. For a
	 * French-Canadian locale that is contactUsForm_fr_CA.xml, then contactUsForm_fr.xml, then
	 * contactUsForm_en.xml. A locale with no country yields contactUsForm_fr_.xml on the first
	 * try, which then falls through to the next.
	 */
	private void loadInfoFromXML() {

		InputStream is = null;

		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String country = locale.getCountry();

		String langCountryFileName = "contactUsForm_" + language + "_" + country + ".xml";
		String langFileName = "contactUsForm_" + language + ".xml";
		String defaultFileName = "contactUsForm_en.xml";

		Log.v("contact " + langCountryFileName);
		Log.v("contact " + langFileName);
		Log.v("contact " + defaultFileName);

		try {
			is = getResources().getAssets().open(langCountryFileName);
		} catch (IOException e) {
			Log.v(e.getMessage());
			try {
				is = getResources().getAssets().open(langFileName);
			} catch (IOException e1) {
				Log.v(e1.getMessage());
				try {
					is = getResources().getAssets().open(defaultFileName);
				} catch (IOException e2) {
					Log.v(e2.getMessage());
				}
			}
		}

		// If all three opens failed, is stays null and the read throws; this branch then calls
		// finish(). The stream is closed once the read ends.
		try {
			// The final argument false makes the read non-strict, so XML elements and attributes
			// that the classes do not map are ignored instead of failing the parse.
			mXmlObject = mSerializer.read(LVContactXMLFieldset.class, is, false);
		} catch (IOException e) {
			Log.v(e.getMessage());
			// The finish call only queues the close; onCreate still finds mXmlObject null and
			// returns early.
			finish();
		} catch (Exception e) {
			Log.v(e.getMessage());
			finish();
		} finally {
			if( is != null )
			{
				try {
					is.close();
				} catch (IOException e) {
					Log.v(e.getMessage());
				}
			}
		}


	}


	/******** ANALYTICS TAGS ***********/

	@Override
	public TrackInfo getMenuClickTag() {
		return new TrackInfo("click_menu_from_contact_page");
	}

	@Override
	public TrackInfo getBagClickTag() {
		return new TrackInfo("click_shopping_bag_from_contact_page_mco");
	}

	@Override
	public TrackInfo getBagClickTagNonMco() {
		return new TrackInfo("click_shopping_bag_from_contact_page_nonmco");
	}

	@Override
	public TrackInfo getNativeBackTag() {
		return new TrackInfo("click_devicenativebackbutton_from_contact_page");
	}

	/**
	 * Returns null, so this screen provides no close-contact tag.
	 */
	@Override
	public TrackInfo getCloseContactTag() {
		return null;
	}

	/**
	 * Shows each label in the textView of spinner_item_view, both in the closed spinner and in its
	 * drop-down list, by deferring to ArrayAdapter.
	 */
	private class AdapterSpinner extends ArrayAdapter<String> {

		public AdapterSpinner(Context context, int resource, int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}

	    @Override
	    public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return super.getDropDownView(position, convertView, parent);
	    }

	}
}
