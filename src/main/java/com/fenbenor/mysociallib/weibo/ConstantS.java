/*
 * Holds the Weibo app settings and the OAuth parameter names used by the Weibo code. SCOPE is
 * passed to Weibo.getInstance in MSTVWeibo.registerApp, and the remaining names match OAuth
 * request fields such as client_id and redirect_uri.
 */
package com.fenbenor.mysociallib.weibo;

public interface ConstantS {

	public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	public static final String REDIRECT_URL = "http://www.sina.com";
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

	public static final String CLIENT_ID = "client_id";
	public static final String RESPONSE_TYPE = "response_type";
	public static final String USER_REDIRECT_URL = "redirect_uri";
	public static final String USER_SCOPE = "scope";
	public static final String DISPLAY = "display";
	public static final String PACKAGE_NAME = "packagename";

	public static final String KEY_HASH = "key_hash";
}
