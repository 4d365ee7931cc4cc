/*
 * Shares text, image, video-link and webpage messages to WeChat through one shared instance.
 * registerApp must run first: it creates and registers the IWXAPI once and hands the activity's
 * intent to it. Each share method returns silently while that API is null. Otherwise a share
 * method builds a WXMediaMessage into mCurrentMessage, records its type tag in mReqType and opens
 * the switch dialog. The dialog calls selectScene back, which wraps the stored message in a
 * request and sends it, and results reach the listener as a success flag and a message through
 * onResp, onReceive or onActivityResult.
 */
package com.fenbenor.mysociallib.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

public class MSTVWeChat extends BroadcastReceiver implements
		MSTVWeChatSwitchView.MSTVWeChatSwitchViewListener, IWXAPIEventHandler {

	/**
	 * Sentinel for "no explicit theme"; when the popup theme equals it, openSwitchView uses the
	 * dialog's one-argument constructor.
	 */
	public final static int DEFAULT_THEME = -10001;

	/**
	 * Type tags that buildTransaction puts in front of the timestamp in each transaction id.
	 */
	public final static String WX_SHARE_IMG = "img";
	public final static String WX_SHARE_EMOJI = "emoji";
	public final static String WX_SHARE_VIDEO = "video";
	public final static String WX_SHARE_MUSIC = "music";
	public final static String WX_SHARE_TEXT = "text";
	public final static String WX_SHARE_WEBPAGE = "webpage";

	/**
	 * Created eagerly; every caller of getInstance shares this object, so the pending message,
	 * tag, images and listener are common to all of them.
	 */
	private static MSTVWeChat mMSTVWeChat = new MSTVWeChat();

	public IWXAPI api;
	private Context mContext;
	/**
	 * Tag of the last prepared share, read by selectScene when it builds the transaction id.
	 */
	private String mReqType = WX_SHARE_TEXT;

	/**
	 * Message built by the last share call and held until a scene is chosen; null until a share
	 * method has run with a registered API.
	 */
	private WXMediaMessage mCurrentMessage;

	private MSTVWeChatRespListener mListener;

	/**
	 * Optional button images applied to each new dialog; null leaves the layout's own images.
	 */
	private Bitmap mImgLeft;
	private Bitmap mImgRight;

	private int mDefaultPopupTheme = DEFAULT_THEME;

	public interface MSTVWeChatRespListener {
		public void onResp(boolean success, String msg);
	}

	public static MSTVWeChat getInstance() {
		return mMSTVWeChat;
	}

	/**
	 * Stores the context and creates and registers the API only on the first call, so a later call
	 * returns true without registering again. The launch intent is handed to the API on every call
	 * so that a WeChat response which started the activity reaches onResp. The context must be an
	 * Activity or the cast throws.
	 */
	public boolean registerApp(Context con, String api_key) {
		boolean success = true;
		mContext = con;
		if (api == null) {
			api = WXAPIFactory.createWXAPI(con, api_key, true);
			success = api.registerApp(api_key);
		}
		api.handleIntent(((Activity) con).getIntent(), this);
		return success;
	}

	/**
	 * unregister the app from WeChat
	 */
	public void onActivityResult() {
		// The null check lets this be called before registerApp without failing.
		if (api != null) {
			api.unregisterApp();
		}
	}

	/**
	 * Callback of IWXAPIEventHandler
	 */
	@Override
	public void onReq(BaseReq arg0) {
	}

	/**
	 * Callback of IWXAPIEventHandler
	 */
	@Override
	public void onResp(BaseResp resp) {
		boolean success = true;
		String msg = null;
		// Every branch reports to the listener when one is set. ERR_OK is the only success, while
		// auth denied, user cancel and any other code are failures, each with its own fixed
		// message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			success = false;
			msg = "身份验证失败";
			if (mListener != null) {
				mListener.onResp(success, msg);
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			success = false;
			msg = "取消发送";
			if (mListener != null) {
				mListener.onResp(success, msg);
			}
			break;
		case BaseResp.ErrCode.ERR_OK:
			success = true;
			msg = "发送成功";
			if (mListener != null) {
				mListener.onResp(success, msg);
			}
			break;
		default:
			success = false;
			msg = "发送失败";
			if (mListener != null) {
				mListener.onResp(success, msg);
			}
			break;
		}
	}

	/**
	 * Appends the current milliseconds to the tag, e.g. "img" at time 12345 gives "img12345"; a
	 * null tag yields the bare time.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	// swtich the pop up view
	private void openSwitchView(int theme) {

		MSTVWeChatSwitchView mMSTVSwitchView;
		// Any value other than DEFAULT_THEME is passed to the dialog as its theme.
		if (theme != DEFAULT_THEME) {
			mMSTVSwitchView = new MSTVWeChatSwitchView(mContext, theme);
		} else {
			mMSTVSwitchView = new MSTVWeChatSwitchView(mContext);
		}
		// This object is the listener, so a button tap ends in selectScene.
		mMSTVSwitchView.setListener(this);
		mMSTVSwitchView.customLeftButton(mImgLeft);
		mMSTVSwitchView.customRightButton(mImgRight);
		mMSTVSwitchView.show();
	}

	public int getDefaultPopupTheme() {
		return mDefaultPopupTheme;
	}

	public void setDefaultPopupTheme(int defaultPopupTheme) {
		this.mDefaultPopupTheme = defaultPopupTheme;
	}

	/*
	 * Share methods
	 */

	// check the app has intall on the device
	public boolean checkWeChatInstall() {
		// api is not checked here, so calling this before registerApp throws a
		// NullPointerException.
		boolean ck = api.isWXAppInstalled();
		return ck;
	}

	// share photo to wechat
	public void sharePhotoPost(String title, String desc, Bitmap pic,
			Bitmap thumBmp) {
		// Without a registered API nothing is built and no dialog is shown.
		if (api != null) {
			mReqType = WX_SHARE_IMG;
			WXImageObject imgObj = new WXImageObject(pic);
			mCurrentMessage = new WXMediaMessage();
			mCurrentMessage.mediaObject = imgObj;
			mCurrentMessage.title = title;
			mCurrentMessage.description = desc;
			if (thumBmp != null) {
				mCurrentMessage.thumbData = Util.bmpToByteArray(thumBmp, true);
			}
			openSwitchView(mDefaultPopupTheme);
		}
	}

	// share video to wechat
	public void shareVideoLinkPost(String title, String desc, String ivideoUrl,
			Bitmap thumBmp) {
		if (api != null) {
			mReqType = WX_SHARE_VIDEO;
			WXVideoObject video = new WXVideoObject();
			video.videoUrl = ivideoUrl;
			mCurrentMessage = new WXMediaMessage(video);
			mCurrentMessage.title = title;
			mCurrentMessage.description = desc;
			if (thumBmp != null) {
				mCurrentMessage.thumbData = Util.bmpToByteArray(thumBmp, true);
			}
			openSwitchView(mDefaultPopupTheme);
		}
	}

	// share webpage to wechat
	public void shareWebLinkPost(String title, String desc, String iLink,
			Bitmap thumBmp) {
		if (api != null) {
			mReqType = WX_SHARE_WEBPAGE;
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = iLink;
			mCurrentMessage = new WXMediaMessage(webpage);
			mCurrentMessage.title = title;
			mCurrentMessage.description = desc;
			if (thumBmp != null) {
				mCurrentMessage.thumbData = Util.bmpToByteArray(thumBmp, true);
			}
			openSwitchView(mDefaultPopupTheme);
		}
	}

	// share text only to wechat
	public void shareTextPost(String title, String desc, Bitmap thumBmp) {
		if (api != null) {
			// The type tag here is WX_SHARE_TEXT, so transaction ids for text shares start with
			// "text".
			mReqType = WX_SHARE_TEXT;
			WXTextObject textObj = new WXTextObject();
			// The text body is desc; title only goes on the surrounding message.
			textObj.text = desc;
			mCurrentMessage = new WXMediaMessage();
			mCurrentMessage.mediaObject = textObj;
			mCurrentMessage.title = title;
			mCurrentMessage.description = desc;
			if (thumBmp != null) {
				mCurrentMessage.thumbData = Util.bmpToByteArray(thumBmp, true);
			}
			openSwitchView(mDefaultPopupTheme);
		}
	}

	// custom the left and right buttons of the pop up view
	public void customPopUpButtom(Bitmap left, Bitmap right) {
		// The images take effect on the next dialog opened, not on one already showing.
		mImgLeft = left;
		mImgRight = right;
	}

	/*
	 * Broadcast receiver, reports a failed send
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast delivered here is reported as a failure, whatever its intent holds.
		if (mListener != null) {
			mListener.onResp(false, "发送失败");
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Hands the returned data to the API so a WeChat response reaches onResp; null data is
			// ignored. api must already exist.
			api.handleIntent(data, this);
			switch (requestCode) {
			default:
				break;
			}
		}
	}

	public MSTVWeChatRespListener getListener() {
		return mListener;
	}

	public void setListener(MSTVWeChatRespListener listener) {
		this.mListener = listener;
	}

	/*
	 * Callback from the switch view: send the message to the chosen scene.
	 */
	@Override
	public void selectScene(int sceneId) {
		// For the timeline scene, title and description are swapped in place on the stored message
		// before sending; the session scene sends them unchanged.
		if (sceneId == SendMessageToWX.Req.WXSceneTimeline) {
			String originalTitle = mCurrentMessage.title;
			String originalDesc = mCurrentMessage.description;
			mCurrentMessage.title = originalDesc;
			mCurrentMessage.description = originalTitle;
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(mReqType);
		req.message = mCurrentMessage;
		req.scene = sceneId;

		// api is non-null here because the dialog is opened only by share methods that check it.
		api.sendReq(req);
	}

}
