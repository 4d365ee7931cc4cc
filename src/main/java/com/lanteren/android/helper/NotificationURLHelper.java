/*
 * Turns a notification path into an ActivityCrawler that records which screen to open.
 * getCrawlerFromUrl splits the path on slashes and chooses by segment count. One segment is looked
 * up in urlMap for a page constant. Two or four segments under the campaign prefix give a campaign
 * or a campaign chapter, and any other shape gives null.
 */
package com.lanteren.android.helper;

import java.io.Serializable;
import java.util.HashMap;

public class NotificationURLHelper {
	public static final String STORE_LOCATOR_URL = "/storelocator";
	public static final String FEATURED_PRODUCTS_URL = "/featuredproducts";
	public static final String CAMPAIGN_BASE_URL = "/campaign/";

	private static HashMap<String, Integer> urlMap = new HashMap<String, Integer>() {
	    @Override public Integer get(Object key) {
	        // Unknown keys return -1 instead of null, because getCrawlerFromUrl unboxes the result
	        // into the int page argument and a null would throw NullPointerException there.
	        return containsKey(key) ? super.get(key) : Integer.valueOf(-1);
	    }
	};
	static {
		urlMap.put(STORE_LOCATOR_URL, ActivityCrawler.PAGE_STORE_LOCATOR);
		urlMap.put(FEATURED_PRODUCTS_URL, ActivityCrawler.PAGE_FEATURED_PRODUCTS);
	}

	public static ActivityCrawler getCrawlerFromUrl(String url) {

		// url must be non-null. split keeps the leading empty string and drops trailing ones, so
		// "/storelocator" gives 2 parts (1 segment) and "/campaign/42/intro/3" gives 5 (4
		// segments). A path without a leading slash counts one segment fewer.
		String urls[] = url.split("/");
		
		// "/campaign" alone has one segment, so it lands here and yields a PAGE crawler with page
		// -1.
		if (urls.length-1 == 1) {
			// url: /<page>
			return new ActivityCrawler(url, urlMap.get(url));
		} else if (urls.length-1 == 2 && url.startsWith(CAMPAIGN_BASE_URL)) {
			// url: /campaign/<campaignId>
			return new ActivityCrawler(url, urls[2]);
		} else if (urls.length-1 == 4 && url.startsWith(CAMPAIGN_BASE_URL)) {
			// url: /campaign/<campaignId>/<chapterType>/<index>
			try {
				return new ActivityCrawler(url, urls[2], urls[3],
						Integer.valueOf(urls[4]));
			} catch (NumberFormatException e) {
				// A non-numeric index gives null like any other unrecognised path.
				return null;
			}
		}

		return null;
	}

	public static class ActivityCrawler implements Serializable {

		public static final int PAGE = 1;
		public static final int PAGE_STORE_LOCATOR = 6;
		public static final int PAGE_FEATURED_PRODUCTS = 5;
		public static final int FULL_CAMPAIGN = 2;
		public static final int CAMPAIGN_CHAPTER = 4;

		private final String mUrl;
		private int mUrlType = -1;
		private int mIndex = -1;
		private int mPage = -1;
		private String mCampgainId;
		private String mChapterType;

		private ActivityCrawler(String url, int page) {
			mUrl = url;
			mUrlType = PAGE;
			mPage = page;
		}
		
		private ActivityCrawler(String url, String campaignId) {
			mUrl = url;
			mUrlType = FULL_CAMPAIGN;
			mCampgainId = campaignId;
		}

		private ActivityCrawler(String url, String campaignId,
				String chapterType, int index) {
			mUrl = url;
			mUrlType = CAMPAIGN_CHAPTER;
			mCampgainId = campaignId;
			mChapterType = chapterType;
			mIndex = index;
		}

		public int getType() {
			return mUrlType;
		}
		
		public int getPageType() {
			return mPage;
		}

		/**
		 * The id is only parsed here, so a non-numeric campaign segment, or a PAGE crawler whose
		 * id is null, throws NumberFormatException at this call.
		 */
		public int getCampaignId() {
			return Integer.valueOf(mCampgainId);
		}

		public String getChapterType() {
			return mChapterType;
		}

		public int getChapterIndex() {
			return mIndex;
		}

		@Override
		public String toString() {
			return mUrl;
		}

	}

}
