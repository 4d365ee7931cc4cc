/*
 * Moves cookies between the loopj PersistentCookieStore, built on the application context, and the
 * WebView CookieManager. syncCookie pushes stored cookies onto a URL, saveCookies also copies that
 * URL's WebView cookies into the store, and clear empties the store.
 */
package com.lanteren.android.webservices;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.loopj.android.http.PersistentCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class CookieSync {

	/**
	 * Sync the cookies
	 * 
	 * @param context
	 * @param url
	 */
	public static void syncCookie(Context context, String url) {
		if (context != null) {
			// CookieSyncManager.getInstance only works after createInstance has run, which in this
			// class happens only in clear; a null context makes each method do nothing.
			CookieSyncManager.getInstance().sync();
			PersistentCookieStore myCookieStore = new PersistentCookieStore(context.getApplicationContext());
			List<Cookie> cookies = myCookieStore.getCookies();
			CookieManager cookieManager = CookieManager.getInstance();
			for (Cookie eachCookie : cookies) {
				// Only name and value are sent, so every stored cookie is set on the given URL
				// without its stored domain, path or expiry.
				String cookieString = eachCookie.getName() + "=" + eachCookie.getValue();
				cookieManager.setCookie(url, cookieString);
			}
			CookieSyncManager.getInstance().sync();
		}
	}

	/**
	 * Save all cookies
	 * 
	 * @param context
	 * @param url
	 */
	public static void saveCookies(Context context, String url) {
		if (context != null) {
			CookieSyncManager.getInstance().sync();
			PersistentCookieStore myCookieStore = new PersistentCookieStore(context.getApplicationContext());
			List<Cookie> cookies = myCookieStore.getCookies();
			CookieManager cookieManager = CookieManager.getInstance();
			// The WebView cookies for the url are stored in the persistent store.
			String webCookies = cookieManager.getCookie(url);
			if (webCookies != null) {
				String host = Uri.parse(url).getHost();
				// A header such as "a=1; b=x=y" yields a=1 and b=x=y: the split is on the first
				// '=', both sides are trimmed, and pieces with no name or no '=' are skipped.
				for (String pair : webCookies.split(";")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						BasicClientCookie webCookie = new BasicClientCookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
						webCookie.setDomain(host);
						webCookie.setPath("/");
						myCookieStore.addCookie(webCookie);
					}
				}
			}
			// The list was read before the WebView cookies were added, so this writes back only
			// cookies that were already stored.
			for (Cookie eachCookie : cookies) {

				String cookieString = eachCookie.getName() + "=" + eachCookie.getValue();

				cookieManager.setCookie(url, cookieString);

			}

			CookieSyncManager.getInstance().sync();
		}
	}

	/**
	 * remove all cookies
	 * 
	 * @param context
	 */
	public static void clear(Context context) {
		if (context != null) {
			CookieSyncManager.createInstance(context);
			PersistentCookieStore myCookieStore = new PersistentCookieStore(context.getApplicationContext());
			myCookieStore.clear();
			CookieSyncManager.getInstance().sync();
		}
	}
}
