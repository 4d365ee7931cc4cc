/*
 * Shares text, image, webpage, video and music objects to the Weibo client and handles OAuth
 * login, through one instance whose state is mostly static. registerApp stores the context and
 * builds the Weibo object that Login uses. isWeiboAppSupportAPI creates the IWeiboAPI that share
 * sends through, so it must run before any share call. Each share method fills a media object and
 * passes it to share, which wraps it in a message and request. After a valid login the listener
 * saves the token and sends mShareObject when it is not null.
 */
package com.fenbenor.mysociallib.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.BaseResponse;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.utils.Util;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MSTVWeibo implements IWeiboHandler.Response {

	private static MSTVWeibo mMSTVWeibo = new MSTVWeibo();

	private static SsoHandler mSsoHandler;
	private static Weibo mWeibo;
	private static Oauth2AccessToken mAccessToken;
	private static Context mCurrentContext;
	private static BaseMediaObject mShareObject;

	private TextView mText;
	IWeiboAPI mWeiboAPI = null;

	public static MSTVWeibo getInstance() {
		return mMSTVWeibo;
	}

	/**
	 * Must run before Login, which uses mWeibo; the context is kept so the login listener can save
	 * the token.
	 */
	public void registerApp(Context context, String app_key, String redirect_url) {
		mWeibo = Weibo.getInstance(app_key, redirect_url, ConstantS.SCOPE);
		mCurrentContext = context;
	}

	public boolean isLogin(Context context) {
		boolean isSessionValid = false;
		// The stored token replaces mAccessToken, and the result is simply whether its session is
		// valid.
		mAccessToken = AccessTokenKeeper.readAccessToken(context);
		if (mAccessToken.isSessionValid()) {
			isSessionValid = true;
			SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
			String date = df.format(new Date(mAccessToken.getExpiresTime()));
		}
		return isSessionValid;
	}

	public void Login(Context context) {
		mWeibo.anthorize(context, new AuthDialogListener());
	}

	public boolean isWeiboAppSupportAPI(Context context, String app_key) {
		// Creates a new API on every call and hooks the activity's launch intent so a client
		// response reaches onResponse. It then registers and returns whether the installed client
		// supports the API. The context must be an Activity.
		mWeiboAPI = WeiboSDK.createWeiboAPI(context, app_key);
		mWeiboAPI.responseListener(((Activity) context).getIntent(), this);
		mWeiboAPI.registerApp();
		return mWeiboAPI.isWeiboAppSupportAPI();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (resultCode) {
		default:
			break;
		}

	}

	/**
	 * Response from the Weibo client
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		default:
			break;
		}
	}

	/*
	 * Share with Weibo
	 */

	private void share(Context context, BaseMediaObject mediaObj) {
		// init message
		WeiboMessage weiboMessage = new WeiboMessage();
		// mWeiboAPI is set only by isWeiboAppSupportAPI, and the context is cast to Activity when
		// the request is sent.
		weiboMessage.mediaObject = mediaObj;
		// init request
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// The transaction id is the bare current milliseconds, with no type prefix.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;
		// open client
		mWeiboAPI.sendRequest((Activity) context, request);
	}

	// share text method
	public void shareText(Context context, String message, byte[] thumBmp) {
		// This method takes the thumbnail as bytes, while the other share methods take a Bitmap.
		TextObject textObject = new TextObject();
		textObject.text = message;
		if (thumBmp != null) {
			textObject.thumbData = thumBmp;
		}
		share(context, textObject);
	}

	// share an image
	public void shareImage(Context context, String title, String messge,
			Bitmap pic, Bitmap thumBmp) {
		ImageObject imageObject = new ImageObject();
		if (pic != null) {
			imageObject.setImageObject(pic);
		}
		if (thumBmp != null) {
			imageObject.setThumbImage(thumBmp);
		}
		// The title and description are set before the request is sent.
		imageObject.description = messge;
		imageObject.title = title;
		share(context, imageObject);
	}

	// share an web page
	public void shareWebpage(Context context, String title, String message,
			String iLink, Bitmap thumBmp) {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Util.generateId();
		mediaObject.title = title;
		mediaObject.description = message;
		if (thumBmp != null) {
			mediaObject.setThumbImage(thumBmp);
		}
		mediaObject.actionUrl = iLink;
		mediaObject.defaultText = message;
		share(context, mediaObject);
	}

	// share an video link
	public void shareVideo(Context context, String title, String message,
			String iLink, Bitmap thumBmp) {
		VideoObject videoObject = new VideoObject();
		videoObject.identify = Util.generateId();
		videoObject.title = title;
		videoObject.description = message;
		if (thumBmp != null) {
			videoObject.setThumbImage(thumBmp);
		}
		// actionUrl comes from getActionUrl, while iLink fills both data URLs.
		videoObject.actionUrl = getActionUrl();
		videoObject.dataUrl = iLink;
		videoObject.dataHdUrl = iLink;
		// Every video is sent with a fixed duration of 10.
		videoObject.duration = 10;
		videoObject.defaultText = message;
		share(context, videoObject);
	}

	// share an music link
	public void shareMusic(Context context, String title, String message,
			String iLink, Bitmap thumBmp) {
		MusicObject musicObject = new MusicObject();
		musicObject.identify = Util.generateId();
		musicObject.title = title;
		// Description uses the message text, which also goes into defaultText.
		musicObject.description = message;
		if (thumBmp != null) {
			musicObject.setThumbImage(thumBmp);
		}
		musicObject.actionUrl = getActionUrl();
		musicObject.dataUrl = iLink;
		musicObject.dataHdUrl = iLink;
		musicObject.duration = 10;
		musicObject.defaultText = message;
		share(context, musicObject);
	}

	private String getActionUrl() {
		// Appends the current milliseconds to a fixed prefix, so successive calls give different
		// strings.
		return "http://sina.com?eet" + System.currentTimeMillis();
	}

	class AuthDialogListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// Reads access_token and expires_in from the OAuth result bundle.
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			mAccessToken = new Oauth2AccessToken(token, expires_in);

			// After a valid login the token is saved and the pending share, if any, runs.
			if (mAccessToken.isSessionValid()) {
				// Saved under mCurrentContext, which is set only by registerApp.
				AccessTokenKeeper.keepAccessToken(mCurrentContext,
						mAccessToken);
				if (mShareObject != null) {
					share(mCurrentContext, mShareObject);
				}
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onWeiboException(WeiboException e) {
		}

	}

}
