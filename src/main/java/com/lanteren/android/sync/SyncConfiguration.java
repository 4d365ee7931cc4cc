/*
 * Holds the sync web service settings: the endpoint, the minimum sync interval, three fixed
 * screen-size buckets and the query parameter keys used by SyncHelper.
 */
package com.lanteren.android.sync;

public class SyncConfiguration {
	private static boolean getSuperAdmin(){
		// The two literals are always equal, so this returns false and WS_BASE_URL always takes
		// its non-dev branch.
		return !("prod".equals("prod"));
	}
	private static final String API_VERSION = "v5.2";
	private static final String WS_BASE_URL = (getSuperAdmin() ? "https://dev.sync-api.example/api/"
	+ API_VERSION + "/" : "https://sync-api.example/api/" + API_VERSION + "/");
	/**
	 * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
	 */
	public static final long MIN_SYNC_DIFF = 60 * 60 * 1000;
	public static final String SYNC_URL = WS_BASE_URL + "sync";

	public static final long MOODSTOCK_SYNC_DELAY = 1000;


	/**
	 * Screen-size buckets; getParameters sends one of these pairs instead of the real screen
	 * dimensions.
	 */
	public static final int NORMAL_SIZE_WIDTH = 640;
	public static final int NORMAL_SIZE_HEIGHT = 960;
	
	public static final int SMALL_SIZE_WIDTH = 320;
	public static final int SMALL_SIZE_HEIGHT = 480;
	
	public static final int GRAND_SIZE_WIDTH = 768;
	public static final int GRAND_SIZE_HEIGHT = 1024;
	
	/**
	 * Query parameter names and fixed values that getParameters puts into the sync request map.
	 */
	public class SyncParameters {

		public static final String WS_SYNCHRO = "sync";
		public static final String WS_SYNCHRO_LOCALE = "locale";
		public static final String WS_SYNCHRO_DEVICE = "device";
		public static final String WS_SYNCHRO_DEVICE_TABLET = "tablet";
		public static final String WS_SYNCHRO_DEVICE_MOBILE = "mobile";
		public static final String WS_SYNCHRO_DATE = "date";
		public static final String WS_SYNCHRO_WIDTH = "w";
		public static final String WS_SYNCHRO_HEIGHT = "h";
		public static final String WS_SYNCHRO_TEST = "test";
	}

}
