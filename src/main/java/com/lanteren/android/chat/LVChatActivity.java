/*
 * Shows a web-based chat for one product SKU. createIntent puts the SKU and a campaign flag in the
 * intent, and onStart reports a page view each time the activity starts. onCreate reads the chat
 * settings, builds a JSON object with the SKU, OS, device type and language, sets up the web view
 * and loads the chat page. After the first page load, the page's start function is called with the
 * sid, the language and that JSON. The page then drives the screen by navigating to URLs that
 * start with lv: alloffline shows the offline panel, closechat finishes, and any other command
 * reveals the web view.
 */
package com.lanteren.android.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.tealium.TealiumUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat activity with iAdvise (web chat)
 * Chat page from campaign or product sheet
 */
public class LVChatActivity extends LVBaseActivity {

	private WebView mWebView;
	
	/**
	 * Guards onPageFinished so the start function is injected only after the first page load, not
	 * after later navigations inside the web view.
	 */
	private boolean isInitialPage = true;
	
	/**
	 * Intent parameters
     */
	private static final String SKU = "SKU";
	/**
	 * Intent extra keys written by createIntent and read in onCreate and onStart.
	 */
	private static final String FROM_CAMPAIGN = "FROM_CAMPAIGN";

	/**
	 * Hide the loader, the offline panel and the web view
	 */
	private void hideall() {
		// Callers hide all three views first and then show one, so only one panel is visible at a
		// time.
		findViewById(R.id.prog).setVisibility(View.INVISIBLE);
		findViewById(R.id.all_offline).setVisibility(View.INVISIBLE);
		mWebView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onStart() {
		// Runs each time the activity becomes visible, so coming back to it reports the chat page
		// again. The campaign page name has the current campaign tag appended directly, with no
		// separator.
		super.onStart();
		final String sku = getIntent().getStringExtra(SKU);

		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("product_sku", sku);

		AdditionalParameters additionalParameters = new AdditionalParameters();
        additionalParameters.addParameter("sku", sku);
		PrimoHelper.trackPage(this, "chat_page", TrackingParameters.getInstance(this).getJsonObject(additionalParameters));
		TealiumUtils.trackPage(
				this,
				getIntent().getBooleanExtra(FROM_CAMPAIGN, false) ? "LVPass/ChatPageCampaign" + LVDataManager.getCurrentCampaign().getCampaign_tag() : "LVPass/ChatPage",
				"ChatPage",
				parameters
		);
	}

	/**
	 * Use this to launch the activity so both extras are present; a missing FROM_CAMPAIGN extra
	 * reads as false.
	 */
	public static Intent createIntent(Activity ac, final String sku, boolean isFromCampaign)
	{
		Intent in = new Intent(ac,LVChatActivity.class);
		in.putExtra(SKU,sku);
		in.putExtra(FROM_CAMPAIGN,isFromCampaign);
		return in;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		// The sid, the language and the offline texts used below all come from this object, taken
		// from the campaigns held by LVDataManager.
		final Chat chat = LVDataManager.getCampaigns(this).getChat();

        // sku passed in the intent
		final String sku = getIntent().getStringExtra(SKU);

		// device information passed to the chat page
		final JSONObject json = new JSONObject();
		try {
			// This JSON is passed unchanged as the third argument to the page's start function in
			// onPageFinished.
			json.put("sku", sku);
			json.put("os", "Android");
			json.put("device_type", "smartphone");
			json.put("pays", chat.getLang());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.printf("JSON: %s", json.toString());

        // chat webview
		mWebView = (WebView) findViewById(R.id.chat_web_view);
		// JavaScript must be on for the page's start function and its lv URL commands to run.
		mWebView.getSettings().setJavaScriptEnabled(true);
		// History, form data and cache, including its disk files, are cleared so each chat opens
		// without state from an earlier one.
		mWebView.clearHistory();
		mWebView.clearFormData();
		mWebView.clearCache(true);

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onConsoleMessage(String message, int lineNumber, String sourceID) {
				Log.d(LVChatActivity.this.getClass().getName(), message + " -- From line " + lineNumber + " of " + sourceID);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Log.w(LVChatActivity.this.getClass().getName(), "errorCode " + errorCode + "\n" + description + "\n" + failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean callSuper = true;
				if (url.toLowerCase().startsWith("lv"))
				{
					Log.i(LVChatActivity.this.getClass().getName(), "Loading iadvise url " + url);
					callSuper = false;
					String command = url.split("//")[1];

					if (command.equals("alloffline")) {
                        // advisor unavailable messages
						Log.i(LVChatActivity.this.getClass().getName(), "All offline");
						hideall();
						findViewById(R.id.all_offline).setVisibility(View.VISIBLE);
						HashMap<String, String> parameters = new HashMap<>();
						parameters.put("product_sku", sku);
						TealiumUtils.trackPage(
								LVChatActivity.this,
								"LVPass/NoAdvisor",
								"NoAdvisor",
								parameters);
					} else if (command.equals("closechat"))
					{
						Log.i(LVChatActivity.this.getClass().getName(), "Close chat");
                        // close activity
						finish();
					}
					else
                    // load chat for basic URL
					{
						Log.i(LVChatActivity.this.getClass().getName(), "Loading chat window");
						// doInBackground waits 800 ms off the UI thread; onPostExecute then runs
						// on the UI thread, where hiding the loader and showing the web view is
						// allowed.
						new AsyncTask()
						{

							@Override
							protected Object doInBackground(Object...objects) {
								try {
									Thread.sleep(800);
									
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								return null;
							}
							
							@Override
							protected void onPostExecute(Object result)
							{
								hideall();
								mWebView.setVisibility(View.VISIBLE);
							}
							
						}.execute();
									
					}
				}
				// Other URLs go to the default client, which lets the web view load them;
				// returning true keeps the web view from loading the lv URL itself.
				if(callSuper)
					return super.shouldOverrideUrlLoading(view, url);

				// app commands are handled here
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (isInitialPage) {
					isInitialPage = false;

					// JSONObject.quote escapes sid and lang and wraps them as JavaScript strings;
					// String.valueOf turns a null value into the text null, so the page receives
					// the string null. The device JSON is inserted as an object literal.
					view.loadUrl("javascript:start(" + JSONObject.quote(String.valueOf(chat.getSid())) + ","
							+ JSONObject.quote(String.valueOf(chat.getLang())) + "," + json.toString() + ");");
				}
			}
		});

        // set following info in the UI
		final Calendar instance = Calendar.getInstance();
		((TextView) findViewById(R.id.chat_time)).setText(instance.get(Calendar.HOUR_OF_DAY) + ":" + (instance.get(Calendar.MINUTE) < 10 ? "0" + instance.get(Calendar.MINUTE) : String.valueOf(instance.get(Calendar.MINUTE))));

		// The offline texts are set up front, so the panel is ready whenever the page sends the
		// alloffline command.
		TextView msgTV = (TextView) findViewById(R.id.text_unavailable);
		msgTV.setText(chat.getAllOfflineMessage());

		TextView titleTV = (TextView)findViewById(R.id.text_header_unavailable);
		titleTV.setText(chat.getAllOfflineTitle());

        // close chat on clicking "x"
		findViewById(R.id.chat_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// animate loader
		Animation loaderAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_loader);
		// A linear interpolator keeps the loader spinning at a constant speed instead of easing in
		// and out.
		loaderAnimation.setInterpolator(new LinearInterpolator());
		findViewById(R.id.loader).startAnimation(loaderAnimation);

		// open chat URL
		mWebView.loadUrl("https://chat.example/tags/lvpass/iadvize_dev.html");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
