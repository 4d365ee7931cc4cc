/*
 * get reads a field by key from a Bundle or from one of the three data classes, and text joins the
 * text and the url. Each share method then hands that text to a chooser, an SMS view or a named
 * app package. An intent is started only when some installed activity resolves it, so when no app
 * matches, the void methods do nothing and the others return false.
 */
package com.lanteren.android.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Image;
import com.lanteren.android.webservices.data.Introduction_video;

/**
 * Shares the object a screen set in currentShareObject (a Bundle with "share subject", "share
 * text" and "share url", or a Content, Image or Introduction_video, which carry no URL) by mail, message or a social
 * app. The calls that name an app return false when that app is not installed.
 */
public class LVShareHelper {

	/**
	 * Read again on every share call, so it must be set before the call and stays in place until
	 * it is replaced.
	 */
	public static Object currentShareObject;

	/** With a shared Image, Twitter also gets the image URL. */
	public static boolean shareWithPhoto = false;

	public static void shareByMail(Activity activity) {
		// The message/rfc822 type narrows the chooser to apps that handle mail.
		shareByMail(activity, "message/rfc822");
	}

	public static void shareByMail(Activity activity, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType(mimeType)
				.putExtra(Intent.EXTRA_SUBJECT, get("subject"))
				.putExtra(Intent.EXTRA_TEXT, text());
		// The subject is also used as the chooser title.
		start(activity, Intent.createChooser(intent, get("subject")));
	}

	public static void shareByMessage(Activity activity) {
		// The sms: URI has no number, so the messaging app opens with the text filled in from
		// sms_body and asks for a recipient.
		start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")).putExtra("sms_body", text()));
	}

	public static void shareByTwitter(Activity activity) {
		String text = text();
		// Only an Image has a URL to add. Example: text "Look" and image_url "u" give "Look u".
		if (shareWithPhoto && currentShareObject instanceof Image) {
			text = text + " " + ((Image) currentShareObject).getImage_url();
		}
		// When the app is missing, falls back to the web tweet page, with the text URL-encoded
		// into the query.
		if (!shareToApp(activity, "com.twitter.android", text)) {
			start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text))));
		}
	}

	public static void shareByFb(Activity activity) {
		shareByFb(activity, null, null, null);
	}

	public static void shareByFb(Activity activity, View.OnClickListener onOk, View.OnClickListener onCancel) {
		shareByFb(activity, onOk, onCancel, null);
	}

	/**
	 * onOk runs when the app received the intent and onCancel when it did not, each with a null
	 * view. Either listener may be null.
	 */
	public static void shareByFb(Activity activity, View.OnClickListener onOk, View.OnClickListener onCancel, TrackInfo trackInfo) {
		boolean shared = shareToApp(activity, "com.facebook.katana", text());
		View.OnClickListener listener = shared ? onOk : onCancel;
		if (listener != null) {
			listener.onClick(null);
		}
	}

	public static boolean shareByGooglePlus(Activity activity) {
		return shareToApp(activity, "com.google.android.apps.plus", text());
	}

	public static boolean shareByPinterest(Activity activity) {
		return shareToApp(activity, "com.pinterest", text());
	}

	public static boolean shareByWeibo(Activity activity) {
		return shareToApp(activity, "com.sina.weibo", text());
	}

	public static boolean shareByWechat(Activity activity) {
		return shareToApp(activity, "com.tencent.mm", text());
	}

	/**
	 * Returns false without starting anything when no activity in that package handles a
	 * text/plain ACTION_SEND.
	 */
	private static boolean shareToApp(Activity activity, String packageName, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
				.putExtra(Intent.EXTRA_TEXT, text);
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			return false;
		}
		activity.startActivity(intent);
		return true;
	}

	private static void start(Activity activity, Intent intent) {
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		}
	}

	/**
	 * Examples: text "A" and url "B" give "A B"; an empty url gives "A"; an empty text gives "B";
	 * both null give null. Content, Image and Introduction_video return null for "url", so for
	 * them the result is the text alone.
	 */
	private static String text() {
		String text = get("text");
		String url = get("url");
		if (url == null || url.isEmpty()) {
			return text;
		}
		return text == null || text.isEmpty() ? url : text + " " + url;
	}

	/**
	 * Bundle keys carry a prefix, so the key "subject" reads "share subject". The data classes
	 * answer only subject and text; any other object, null included, gives null.
	 */
	private static String get(String key) {
		Object o = currentShareObject;
		if (o instanceof Bundle) {
			return ((Bundle) o).getString("share " + key);
		}
		if (o instanceof Content) {
			Content c = (Content) o;
			return key.equals("subject") ? c.getShare_subject() : key.equals("text") ? c.getShare_text() : null;
		}
		if (o instanceof Image) {
			Image i = (Image) o;
			return key.equals("subject") ? i.getShare_subject() : key.equals("text") ? i.getShare_text() : null;
		}
		if (o instanceof Introduction_video) {
			Introduction_video v = (Introduction_video) o;
			return key.equals("subject") ? v.getShare_subject() : key.equals("text") ? v.getShare_text() : null;
		}
		return null;
	}
}
