/*
 * Shows a campaign page in a full-screen activity. The activity loads the URL from the
 * CAMPAIGN_URL_KEY extra into a WebView with JavaScript enabled, and a centered spinner is shown
 * while each page loads. Links with http or https stay in the WebView; any other scheme is passed
 * to the system as ACTION_VIEW and the activity closes. The page can also close the activity
 * through the androidJsInterface bridge, and back closes it once the WebView has no history left.
 * Each of these close paths calls the static listener, and onStart and onStop report the activity
 * to Pritatix.
 */
package com.fenbenor.pritatix.campaign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.pritatix.utils.PritatixLog;

public class CampaignWebViewActivity extends Activity {
	public final static String CAMPAIGN_URL_KEY = "campaignUrlKey";

	/**
	 * Stays null until setCampaignWebViewListener is called; until then, closing the activity
	 * notifies no one.
	 */
	private static TCampaignWebViewListener listener = null;

	private WebView webView = null;
	private View loadingView = null;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String url = intent.getStringExtra(CAMPAIGN_URL_KEY);
		// finish() does not return, so with a missing url onCreate returns right after it.
		if (url == null || url.length() == 0)
		{
			finish();
			return;
		}

		RelativeLayout containerView = new RelativeLayout(this);
		RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		containerView.setLayoutParams(containerLayoutParams);

		WebView webView = new WebView(this);
		ViewGroup.LayoutParams webViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(webViewLayoutParams);
		containerView.addView(webView);

		this.webView = webView;

		// The spinner is added after the WebView, so it draws on top of the page, centered in the
		// shared RelativeLayout.
		ProgressBar loadingView = new ProgressBar(this);
		RelativeLayout.LayoutParams loadingViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		loadingViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		loadingView.setLayoutParams(loadingViewLayoutParams);
		loadingView.setIndeterminate(true);
		containerView.addView(loadingView);

		this.loadingView = loadingView;
		
		this.setContentView(containerView);

		WebSettings settings = this.webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		// Page scripts reach the bridge as androidJsInterface; on API 17 and up only methods
		// annotated @JavascriptInterface, here close(), can be called.
		this.webView.addJavascriptInterface(new PritatixJavascriptInterface(), "androidJsInterface");

		this.webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);

				hideLoadingView();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);

				showLoadingView();
			}

			@SuppressLint("DefaultLocale")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				if (url.toLowerCase().matches("^(http|https)://.*$"))
				{
					webView.loadUrl(url);
				}
				else
				{
					// If no app handles the URL, startActivity throws before finish, so the
					// activity stays open and the failure is only logged.
					try
					{
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						finish();
						notifiyCampaignWebviewClosed();
					}
					catch (Exception e)
					{
						PritatixLog.w("Unable to open url \"" + url + "\" internally, the application does not manage this url", e);
					}
				}
				// Returning true stops the WebView from loading the URL itself; the http branch
				// has already loaded it explicitly.
				return true;
			}
		});

		this.webView.loadUrl(url);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Reports this activity to Pritatix between onStart and onStop, the same way other tracked
		// activities are reported.
		Pritatix.onStartActivity(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		Pritatix.onStopActivity(this);
	}

	private void showLoadingView()
	{
		this.loadingView.setVisibility(View.VISIBLE);
	}

	private void hideLoadingView()
	{
		this.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed()
	{
		// Back walks the page history first; the listener is notified only when back actually
		// closes the activity.
		if (this.webView.canGoBack())
		{
			this.webView.goBack();
		}
		else
		{
			super.onBackPressed();
			this.notifiyCampaignWebviewClosed();
		}
	}

	private void notifiyCampaignWebviewClosed()
	{
		if (listener != null)
		{
			listener.onCampaignWebViewActivityClosed();
		}
	}

	/**
	 * Only a Pritatix instance may register; any other listener throws IllegalAccessError. The
	 * listener is static and shared by every instance.
	 */
	public static void setCampaignWebViewListener(TCampaignWebViewListener listener)
	{
		if (listener instanceof Pritatix)
		{
			CampaignWebViewActivity.listener = listener;
		}
		else
		{
			throw new IllegalAccessError("You are not allowed to use this method!");
		}
	}

	public static interface TCampaignWebViewListener
	{
		public void onCampaignWebViewActivityClosed();
	}

	/**
	 * An inner, non-static class, so close() can call finish() on the enclosing activity; bridge
	 * methods run on a WebView thread, not the UI thread.
	 */
	private class PritatixJavascriptInterface
	{
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void close()
		{
			finish();
			notifiyCampaignWebviewClosed();
		}
	}
}
