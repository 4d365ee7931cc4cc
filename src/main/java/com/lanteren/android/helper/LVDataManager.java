/*
 * Keeps the app's shared data in static fields and in the default SharedPreferences. The campaign
 * and book set is stored as one serialized string, loaded lazily into a static cache, and replaced
 * by saveCampaigns, clearCampaigns or a finished download. Download progress is tracked in public
 * counters. When updateProgressDownload sees the count reach the total, it merges
 * downLoadCampaigns into the stored set through saveDownloadedCampaigns. Small flags (first
 * launch, slideshow, bootstrap, sync version, SKU number) and the "requested" navigation objects
 * sit beside that, and mArticleInfos is a derived cache rebuilt from the campaign set.
 */
package com.lanteren.android.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.fenbenor.utils.MSTVString;
import com.fenbenor.utils.ObjectSerializer;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.LVApplication;
import com.lanteren.android.webservices.data.ArticleInfo;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.android.webservices.data.Product;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Every member is static, so callers share one copy of each value across the process.
 */
public class LVDataManager {

	/**
	 * While this is null, updateProgressDownload does nothing, including the final merge.
	 */
	public static NotificationHelper	downNotification			= null;

	/**
	 * Holds the last value computed by updateProgressDownload.
	 */
	public static int					downLoadPercentage			= 0;
	/**
	 * The incoming set: merged into the stored campaigns when the download completes, or cleaned
	 * when it fails.
	 */
	public static LVCampaign			downLoadCampaigns;
	/**
	 * Both byte counters are only reset here, by cleanDownLoadConfig.
	 */
	public static long					currentFileDownLoadSize		= 0L;
	public static long					currentFileTotalSize		= 0L;
	/**
	 * A downLoadCount above downLoadTotalCount is treated as failure by updateProgressDownload,
	 * equality as completion.
	 */
	public static int					downLoadCount				= 0;
	public static int					downLoadTotalCount			= 0;
	/**
	 * Set true on failure; nothing in this class sets it back to false.
	 */
	public static boolean				downLoadFailed				= false;

	/**
	 * Preference keys; the LAST_SYNC value is written by setLastSync but not read in this class.
	 */
	private static String				LAST_SYNC					= "last_sync_time";
	private static String				LAST_SYNC_VERSION			= "last_sync_version";
	private static String				IS_BOOTSTRAP_CACHED			= "is bootstrap_cached";
	private static String				IS_FIRST_TIME_LAUNCH		= "is first time launch";
	private static String				IS_FIRST_TIME_XMAS_SLIDESHOW= "is first time xmas_slideshow";
	private static String				STORE_CAMPAIGNS				= "store campagins";
	private static  String				DEFAULT_JSON				= "default.json";
	private static  String				SKUNUMBER					= "SKUNUMBER";
	/**
	 * Refreshed from preferences on every getSkunumber call.
	 */
	private static int					mSkunumber= 0;
	/**
	 * Shared by the first-launch and the slideshow getters and setters, so it holds whichever of
	 * the two flags was touched last.
	 */
	private static boolean				mIsFirtTimeLaunch			= false;
	private static Campaign				mCurrentCampaign			= null;
	/**
	 * Lazy cache filled by getCampaigns, replaced by saveCampaigns, and dropped by clearCampaigns.
	 */
	private static LVCampaign			mCampaigns;
	/**
	 * Built from the campaign texts in getShippingInfos; set to null so the next call rebuilds it.
	 */
	private static List<ArticleInfo>	mArticleInfos;
	/**
	 * Plain holders set and read through the getters and setters at the end of the class, with no
	 * persistence.
	 */
	private static Product				requestedProduct			= null;
	private static Dispatch				requestedProductDispatch	= null;
	private static Content				requestedContent			= null;
	private static Campaign				requestedParentCampaign		= null;
	private static Integer				requestedCampaignId			= null;

	/**
	 * getShippingInfos assigns only Delivery, Payment, Exchange and Service.
	 */
	public enum ArticleType{
		None, ProductDetail, ProductCare, Delivery, Payment, Exchange, Service
	}

	/**
	 * Goes through getCampaigns, so it may read preferences. Returns an empty list when there are
	 * no campaigns.
	 */
	public static List<Integer> getUnlockedCampaigns(Context ctx){
		List<Integer>result = new ArrayList<Integer>();
		LVCampaign camp = getCampaigns(ctx);
		if (camp != null && camp.getCampaigns() != null )
			for (Campaign campaign : camp.getCampaigns())
				if (campaign.isUnLocked())
					result.add(campaign.getId());
		return result;
	}

   
	/**
	 * Same as getUnlockedCampaigns, but over the book list.
	 */
	public static List<Integer> getUnlockedBooks(Context ctx){
		List<Integer>result = new ArrayList<Integer>();
		LVCampaign camp = getCampaigns(ctx);
		if (camp != null && camp.getBooks() != null )
			for (Campaign campaign : camp.getBooks())
				if (campaign.isUnLocked())
					result.add(campaign.getId());
		return result;
	}
	
	
	/**
	 * Defaults to 0 when nothing is stored. If the read throws, the previously cached value is
	 * returned.
	 */
	public static int getSkunumber(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		try
		{
			mSkunumber = sp.getInt(SKUNUMBER, 0);
		}
		catch(Exception fe)
		{
			Log.d("Error", fe);
		}
		
		return mSkunumber;
	}

	/**
	 * The cache is updated before the write, so it changes even when the commit throws.
	 */
	public static void setSkunumber(final Context context,final int skunumber) {
		mSkunumber = skunumber;
		try {
		    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		    SharedPreferences.Editor editor = sharedPref.edit();		                   
		    editor.putInt(SKUNUMBER, skunumber);		        
		    editor.commit();
		} catch (Exception fe) {
		    fe.printStackTrace();
		}
	}
	
	/**
	 * The default of true means a fresh install reports a first launch until
	 * setIsFirtTimeLanc(context, false) is stored.
	 */
	public static boolean isFirtTimeLanc(Context context) {
		SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		try
		{
			mIsFirtTimeLaunch = sp.getBoolean(IS_FIRST_TIME_LAUNCH, true);
		}
		catch(Exception fe)
		{
			Log.d("Error", fe);
		}
		
		return mIsFirtTimeLaunch;
	}

	/**
	 * Returns false when the key was never written or the read throws.
	 */
	public static boolean isBootstrapCached(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		boolean isCached = false;
		try
		{
			isCached  = sp.getBoolean(IS_BOOTSTRAP_CACHED, false);
		}
		catch(Exception fe)
		{
			Log.d("Error", fe);
		}
		return isCached;
		
	}
	
	public static  void setBootstrapCached(Context context, boolean  isCached) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	    SharedPreferences.Editor editor =sharedPref.edit();
	    editor.putBoolean(IS_BOOTSTRAP_CACHED, isCached);
		editor.commit();
	}
	 	 
	
	/**
	 * lastTime is unboxed for putLong, so it must not be null. This method also raises the
	 * in-process flag that shouldSync reads.
	 */
	public static void setLastSync(Context context, Long lastTime){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(LAST_SYNC, lastTime);
		editor.commit();
		LVApplication.setWasSynced(true);
	}
	
	/**
	 * The answer comes only from LVApplication's flag, not from the stored time, so it is true
	 * until setLastSync runs in this process.
	 */
	public static boolean shouldSync(Context context){
		
		return !LVApplication.getWasSynced();
	}
	
	/**
	 * Returns 0 when no version was ever stored.
	 */
	public static int getLastSyncVersion(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		return sp.getInt(LAST_SYNC_VERSION, 0);
	}

	/**
	 * Stores the app's current versionCode. If the package lookup fails, commit runs with no
	 * change, so the old value stays.
	 */
	public static void setLastsyncVersion(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		try {
			editor.putInt(LAST_SYNC_VERSION, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		editor.commit();
	}
	
	/**
	 * Overwrites mIsFirtTimeLaunch with the slideshow flag, which defaults to true when absent.
	 */
	public static boolean isFirtTimeXmasSlideshow(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		try
		{
			mIsFirtTimeLaunch = sp.getBoolean(IS_FIRST_TIME_XMAS_SLIDESHOW, true);
		}
		catch(Exception fe)
		{
			Log.d("Error", fe);
		}
		
		return mIsFirtTimeLaunch;
	}
	
	/**
	 * The cache is set before the write, so it changes even if the commit throws.
	 */
	public static void setIsFirtTimeLanc(Context context,final boolean isFirtTimeLaunch) {
		mIsFirtTimeLaunch = isFirtTimeLaunch;
		try {
		    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		    SharedPreferences.Editor editor = sharedPref.edit();		                 
		    editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirtTimeLaunch);		        
		    editor.commit();
		} catch (Exception fe) {
		    fe.printStackTrace();
		}
	}
	
	/**
	 * Writes the slideshow key but shares mIsFirtTimeLaunch with the first-launch flag.
	 */
	public static void setIsFirtTimeXmasSlideshow(Context context,final boolean isFirtTimeLaunch) {
		mIsFirtTimeLaunch = isFirtTimeLaunch;
		try {
		    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		    SharedPreferences.Editor editor = sharedPref.edit();		                 
		    editor.putBoolean(IS_FIRST_TIME_XMAS_SLIDESHOW, isFirtTimeLaunch);		        
		    editor.commit();
		} catch (Exception fe) {
		    fe.printStackTrace();
		}
	}
	
	/**
	 * Loads campaigns lazily from preferences and caches them. When nothing is stored, an empty
	 * LVCampaign is created and saved. After a deserialization error the cache stays null and an
	 * empty LVCampaign is returned, so the next call tries again.
	 */
	public static LVCampaign getCampaigns(Context context) {
		if (mCampaigns == null) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			try {
				// When deserialize yields null, a fresh empty set is created and saved, so later
				// calls load it from preferences.
				mCampaigns = (LVCampaign) ObjectSerializer.deserialize(sp.getString(STORE_CAMPAIGNS, null));
				if (mCampaigns == null){
					mCampaigns = new LVCampaign();
					mCampaigns.saveToLocal(context);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return mCampaigns != null ? mCampaigns : new LVCampaign();
	}

	/**
	 * Stores a serialized empty LVCampaign rather than removing the key. Both caches are then
	 * dropped, so getCampaigns reloads the empty set and getShippingInfos rebuilds. If
	 * serialization fails, the stored value stays, but the caches are still cleared.
	 */
	public static void clearCampaigns(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		try {
			editor.putString(STORE_CAMPAIGNS, ObjectSerializer.serialize(new LVCampaign()));
			editor.commit();
		} catch (IOException e) {
			Log.v(e.getMessage());
		}
		mCampaigns = null;
		mArticleInfos = null;

	}
	
	/**
	 * The cache takes the argument before serialization, so memory reflects it even when the write
	 * fails. The commit runs in either case.
	 */
	public static void saveCampaigns(Context context, LVCampaign _campaigns) {
		mCampaigns = _campaigns;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		try {
			editor.putString(STORE_CAMPAIGNS, ObjectSerializer.serialize(_campaigns));
		} catch (IOException e) {
			Log.v(e.getMessage());
		}
		editor.commit();

	}
	
	/**
	 * Parses the bundled default.json asset with Jackson into an LVCampaign. Returns null if the
	 * asset is missing or parsing fails, and neither caches nor persists the result.
	 */
	public static LVCampaign loadDefaultCampaign(Context context){
		Log.v("<=== load default Campaign");
		
		LVCampaign _default = null;

		try {
			InputStream in = context.getResources().getAssets().open(DEFAULT_JSON);
			JsonFactory jfactory = new JsonFactory();
			ObjectMapper mapper = new ObjectMapper();
			JsonParser jParser = jfactory.createJsonParser(in);
			_default = (LVCampaign) mapper.readValue(jParser, mapper.getTypeFactory().constructType(LVCampaign.class));
			in.close();
		} catch (FileNotFoundException e) {
			Log.v(e.getMessage());
		} catch (IOException e) {
			Log.v(e.getMessage());
		}

		return _default;
	}
	
	/**
	 * Resets only the byte counters; the file counts and the percentage keep their values.
	 */
	public static void cleanDownLoadConfig(){
		currentFileDownLoadSize = 0L;
		currentFileTotalSize = 0L;
	}
	
	/**
	 * Does nothing when no download set is present.
	 */
	public static void cleanDownLoadData(Context context){
		if (downLoadCampaigns != null) {
			downLoadCampaigns.cleanDownLoad(context);
		}
	}
	
	public static Campaign getCurrentCampaign(){
		return mCurrentCampaign;
	}
	
	public static void setCurrentCampaign(Campaign _camp){
		mCurrentCampaign = _camp;
	}

	/**
	 * Integer percentage of finished files, rounded down: 3 of 8 gives 300 / 8 = 37. A total of 0
	 * gives 0.
	 */
	public static int getDownloadPercentage(){
		return downLoadTotalCount > 0 ? (downLoadCount * 100) / downLoadTotalCount : 0;
	}
	
	/**
	 * Called as files finish. It pushes the percentage to the notification, then either merges, on
	 * equal counts, or marks failure, on an overshoot.
	 */
	public static void updateProgressDownload(Context context) {
		if (LVDataManager.downNotification != null) {
			downLoadPercentage = LVDataManager.getDownloadPercentage();
			final int _percent = downLoadPercentage;
			LVDataManager.downNotification.progressUpdate(_percent);
			Log.v("downLoadCount = " + downLoadCount);
			Log.v("downLoadPercentage = " + downLoadPercentage);

			// With downLoadTotalCount 5 and downLoadCount 5, this branch merges. With a count of
			// 6, the next branch fails the download.
			if (downLoadCount == downLoadTotalCount) {

				try {
					// Blocks the calling thread for one second before merging.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Log.e("InterruptedException", e);
				}
				Log.v("downLoad complet");
				
				// downLoadCampaigns must be non-null here, because saveDownloadedCampaigns reads
				// its lists directly.
				LVDataManager.saveDownloadedCampaigns(context, LVDataManager.downLoadCampaigns);

				LVDataManager.cleanDownLoadConfig();

				Log.v("===> end download campaigns");
			} else if (downLoadCount > downLoadTotalCount) {
				//failed downLoad
				LVDataManager.downLoadFailed = true;
				LVDataManager.cleanDownLoadData(context);
				LVDataManager.cleanDownLoadConfig();
				
				Log.v("download campaigns failed :(");
				Log.v("===> end download campaigns");
			}
		}
	}
	
	/**
	 * Built once and then served from mArticleInfos, the same list instance each time. Delivery,
	 * exchange and service entries need both a title and a text. The payment entry needs only its
	 * title.
	 */
	public static List<ArticleInfo> getShippingInfos (Context context){
		List<ArticleInfo> shippingInfos;
		// This local shadows the static cache field of the same name.
		LVCampaign mCampaigns = LVDataManager.getCampaigns(context);
		if (LVDataManager.mArticleInfos != null) {
			shippingInfos = LVDataManager.mArticleInfos;
		} else {
			LVDataManager.mArticleInfos = new ArrayList<ArticleInfo>();

			if (!MSTVString.isEmptyOrNull(mCampaigns.getDelivery_title()) && !MSTVString.isEmptyOrNull(mCampaigns.getDelivery_text())) {
				ArticleInfo info = new ArticleInfo();
				info.setTitle(mCampaigns.getDelivery_title());
				info.setContent(mCampaigns.getDelivery_text());
				info.setType(ArticleType.Delivery);
				LVDataManager.mArticleInfos.add(info);
			}

			if (!MSTVString.isEmptyOrNull(mCampaigns.getPayment_title())) {
				ArticleInfo info = new ArticleInfo();
				info.setTitle(mCampaigns.getPayment_title());
				info.setContent(mCampaigns.getPayment_text());
				info.setType(ArticleType.Payment);
				LVDataManager.mArticleInfos.add(info);
			}

			if (!MSTVString.isEmptyOrNull(mCampaigns.getReturn_exchange_title()) && !MSTVString.isEmptyOrNull(mCampaigns.getReturn_exchange_text())) {
				ArticleInfo info = new ArticleInfo();
				info.setTitle(mCampaigns.getReturn_exchange_title());
				info.setContent(mCampaigns.getReturn_exchange_text());
				info.setType(ArticleType.Exchange);
				LVDataManager.mArticleInfos.add(info);
			}

			if (!MSTVString.isEmptyOrNull(mCampaigns.getCustomer_service_title()) && !MSTVString.isEmptyOrNull(mCampaigns.getCustomer_service_text())) {
				ArticleInfo info = new ArticleInfo();
				info.setTitle(mCampaigns.getCustomer_service_title());
				info.setContent(mCampaigns.getCustomer_service_text());
				info.setType(ArticleType.Service);
				LVDataManager.mArticleInfos.add(info);
			}

			shippingInfos = mArticleInfos;
		}
		
		return shippingInfos;
	}
	
	public static Integer getRequestedCampaignId() {
		return requestedCampaignId;
	}

	public static void setRequestedCampaignId(Integer _id) {
		requestedCampaignId = _id;
	}
	
	/**
	 * Merge order: first remove old campaigns and books absent from the download, clearing their
	 * resources. Then add or replace the incoming ones, copy the scalar settings, persist, and
	 * reset the derived caches. When the cache is loaded, old_campaigns is that same object, so
	 * memory changes before the save.
	 */
	public static void saveDownloadedCampaigns(Context context, LVCampaign downLoadCampaigns) {
		
		LVCampaign old_campaigns = getCampaigns(context);
		List<Campaign> deleted = new ArrayList<Campaign>();
		List<Campaign> deletedBooks = new ArrayList<Campaign>();

		// Old campaigns missing from the new list get their downloaded resources cleared, and are
		// then removed from old_campaigns before it is saved.
		for (Campaign c : old_campaigns.getCampaigns())
			if (!c.presentInList(downLoadCampaigns.getCampaigns())) {
				deleted.add(c);
				c.clearDownLoadResource(context);
				}
		
		for (Campaign b : old_campaigns.getBooks())
			if (!b.presentInList(downLoadCampaigns.getBooks())) {
				deletedBooks.add(b);
				b.clearDownLoadResource(context);
				}
		// Removal happens after both loops, so the lists are not changed while being iterated.
		old_campaigns.getCampaigns().removeAll(deleted);
		old_campaigns.getBooks().removeAll(deletedBooks);
	
		// Example: old ids {1, 2}, incoming 2 (enabled) and 3 (disabled). Id 1 was removed above,
		// the stored 2 is replaced by the incoming object, and 3 is added because it was absent. A
		// disabled incoming campaign that already exists keeps the stored object.
		for (Campaign newCampaign : downLoadCampaigns.getCampaigns()) {
			if (newCampaign.getEnabled()) {
				if (old_campaigns != null && old_campaigns.contains(newCampaign)) {
					old_campaigns.remove(newCampaign);
				}
				old_campaigns.getCampaigns().add(newCampaign);

			} else {
				if (old_campaigns != null && !old_campaigns.contains(newCampaign))
					old_campaigns.getCampaigns().add(newCampaign);
			}
		}
		
		android.util.Log.v("books", "save camp downLoadCampaigns.getBooks() "+downLoadCampaigns.getBooks());
		
		// Books follow the same rule as campaigns, using containsBook and removeBook.
		for (Campaign newBook : downLoadCampaigns.getBooks()) {
			if (newBook.getEnabled()) {
				if (old_campaigns != null && old_campaigns.containsBook(newBook))
					old_campaigns.removeBook(newBook);
				old_campaigns.getBooks().add(newBook);

			} else {
				if (old_campaigns != null && !old_campaigns.containsBook(newBook))
					old_campaigns.getBooks().add(newBook);
			}
		}
			// Each of these settings is overwritten with the downloaded value, regardless of what
			// was stored.
			old_campaigns.setFeatured_product_tab(downLoadCampaigns.getFeatured_product_tab());
			old_campaigns.setDeviceExceptions(downLoadCampaigns.getDevice_Exceptions());
			old_campaigns.setCart_url(downLoadCampaigns.getCart_url());
			old_campaigns.setCheck_url(downLoadCampaigns.getCheck_url());
			old_campaigns.setProduct_list_url(downLoadCampaigns.getProduct_list_url());
			old_campaigns.setOpen_pop_up_url(downLoadCampaigns.getOpen_pop_up_url());
			old_campaigns.setGo_back_url(downLoadCampaigns.getGo_back_url());
			old_campaigns.setStore_locator_url(downLoadCampaigns.getStore_locator_url());
			old_campaigns.setShare_app_url(downLoadCampaigns.getShare_app_url());
			old_campaigns.setLv_store_lang(downLoadCampaigns.getLv_store_lang());
			old_campaigns.setHas_tealium(downLoadCampaigns.getHas_tealium());
			old_campaigns.setDelivery_text(downLoadCampaigns.getDelivery_text());
			old_campaigns.setDelivery_title(downLoadCampaigns.getDelivery_title());
			old_campaigns.setPayment_title(downLoadCampaigns.getPayment_title());
			old_campaigns.setPayment_text(downLoadCampaigns.getPayment_text());
			old_campaigns.setReturn_exchange_text(downLoadCampaigns.getReturn_exchange_text());
			old_campaigns.setReturn_exchange_title(downLoadCampaigns.getReturn_exchange_title());
			old_campaigns.setAdditional_information_title(downLoadCampaigns.getAdditional_information_title());
			old_campaigns.setCustomer_service_title(downLoadCampaigns.getCustomer_service_title());
			old_campaigns.setCustomer_service_text(downLoadCampaigns.getCustomer_service_text());
			old_campaigns.setProduct_care(downLoadCampaigns.getProduct_care());
			old_campaigns.setCustomer_service_phone_number(downLoadCampaigns.getCustomer_service_phone_number());
			old_campaigns.setLegal_privacy_url(downLoadCampaigns.getLegal_privacy_url());
			old_campaigns.setContact_form_url(downLoadCampaigns.getContact_form_url());
			old_campaigns.setCall_for_inquiry(downLoadCampaigns.getCall_for_inquiry());
			old_campaigns.setshare_product_subject(downLoadCampaigns.getShare_product_subject());
			old_campaigns.setShare_product_text(downLoadCampaigns.getShare_product_text());
			old_campaigns.setAdd_to_cart_url(downLoadCampaigns.getAdd_to_cart_url());
			old_campaigns.setFind_sku_live_data_url(downLoadCampaigns.getFind_sku_live_data_url());
			old_campaigns.setProduct_page_url(downLoadCampaigns.getProduct_page_url());
			old_campaigns.setConfirmation_page_url(downLoadCampaigns.getConfirmation_page_url());
			old_campaigns.setChat(downLoadCampaigns.getChat());
			old_campaigns.setClickCollectLabel(downLoadCampaigns.getClickCollectLabel());
		
			
		// After saving, the article cache is dropped so the next getShippingInfos uses the new
		// texts.
		old_campaigns.saveToLocal(context);
		mArticleInfos = null;

		cleanDownLoadConfig();
    }
    
    /**
     * Returns true only when the id appears in the stored unavailable-ids list.
     */
    public static boolean availableInOtherCountries(Context context, String campaignCalvidexID) {
		return getCampaigns(context).getUnavailable_campaign_calvidex_ids().contains(campaignCalvidexID);
	}
	
	/**
	 * Searches campaigns first, then falls back to books. Returns the first id match, or null when
	 * neither list has one.
	 */
	public static Campaign getCampaignById(Integer id, Context context) {
		List<Campaign> campaigns = getCampaigns(context).getCampaigns();
		for (Campaign c : campaigns)
			if (c.getId().equals(id) )
				return c;
		
		return getBookById(id,context);
	}
	
	/**
	 * Returns null when no book has the id.
	 */
	public static Campaign getBookById(Integer id, Context context){
		List<Campaign>books = getCampaigns(context).getBooks();
		for (Campaign c : books)
			if (c.getId().equals(id) )
				return c;
		return null;
	}

	public static Content getRequestedContent() {
		return requestedContent;
	}
	
	public static void setRequestedContent(Content requestedContent) {
		LVDataManager.requestedContent = requestedContent;
	}
	
	/**
	 * The requested* setters only hold values in memory for the matching getters; nothing here
	 * clears them.
	 */
	public static void setRequestedParentCampaign(Campaign _camp) {
		requestedParentCampaign = _camp;
	}

	public static Product getRequestedProduct() {
		return requestedProduct;
	}

	public static void setRequestedProduct(Product requestedProduct) {
		LVDataManager.requestedProduct = requestedProduct;
	}

	public static Dispatch getRequestedProductDispatch() {
		return requestedProductDispatch;
	}
	
	public static Campaign getRequestedParentCampaign() {
		return requestedParentCampaign;
	}

	public static void setRequestedProductDispatch(Dispatch requestedProductDispatch) {
		LVDataManager.requestedProductDispatch = requestedProductDispatch;
	}

	
	
}
