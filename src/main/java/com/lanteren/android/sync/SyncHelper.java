/*
 * Downloads the campaign bootstrap from the sync endpoint, enriches it and saves it through
 * LVDataManager. Other methods read the saved data back to work out which resource URLs are not
 * yet stored locally, and which campaign should download next. syncBootstrap must have saved
 * campaigns before those methods can return anything useful. Missing files are found with
 * MediaStoreHelper.removeExistingFiles, and the results are wrapped in CampaignSyncHolder objects
 * that carry id, priority and pending URLs.
 */
package com.lanteren.android.sync;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.MediaStoreHelper;
import com.fenbenor.utils.UrlHelper;
import com.lanteren.android.LVApplication;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.InstagramObject;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.android.webservices.data.Link;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.json.JSONException;

public class SyncHelper {

	/**
	 * Reads one char at a time until read() returns -1 at end of stream, so the whole response is
	 * held in memory.
	 */
	private static String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}

	public static String readJsonFromUrl(String url) throws IOException,
			JSONException {
		// The stream is closed in the finally block even when decoding or reading throws; the
		// bytes are decoded as UTF-8.
		InputStream is = new URL(url).openStream();
		try {
			BufferedReader rd = new BufferedReader(new InputStreamReader(is,
					Charset.forName("UTF-8")));
			String jsonText = readAll(rd);
			return jsonText;
		} finally {
			is.close();
		}
	}

	/**
	 * Steps run in order: fetch and parse, expand web_page and Instagram content, mark books, then
	 * carry over unlock state and clear local data when needed, and finally save. An IOException
	 * from the request or parsing leaves the saved data untouched.
	 */
	public static void syncBootstrap(Context context) throws IOException{
		RequestManager request = new RequestManager();
		String request_content = SyncConfiguration.SYNC_URL;
		InputStreamReader response = request.executeISR(request_content, getParameters(context));
		JsonFactory jfactory = new JsonFactory();
		ObjectMapper mapper = new ObjectMapper();
		
		SimpleModule module = new SimpleModule("module", Version.unknownVersion());
		mapper.registerModule(module);
		
		JsonParser jParser = null;
		LVCampaign new_campaigns;
		try {
			// Parser and response are both closed in the finally block, whether or not Jackson
			// manages to map the JSON to LVCampaign.
			jParser = jfactory.createJsonParser(response);
			new_campaigns = mapper.readValue(jParser, mapper.getTypeFactory().constructType(LVCampaign.class));
		} finally {
			if (jParser != null) jParser.close();
			response.close();
		}
		Log.v("nsync", "campaigns size: "+new_campaigns.getCampaigns().size());
		for(Campaign camp : new_campaigns.getCampaigns()){
			for(Content content:camp.getContent()){ 
				if(content.getType().equals("web_page")){
					List<Link> links = new ArrayList<>();
					for(Dispatch d:content.getLists()){
						Link link = new Link();
						link.setUrl(d.getUrl());
						// Read from the dispatch's unmapped JSON properties; when the key is
						// absent, the link defaults to opening outside.
						Boolean opens_inside = (Boolean) d.getAdditionalProperties().get("url_opens_inside");
						if (opens_inside == null){
							opens_inside = false;
						};
 						link.setOpenInside(opens_inside);
						links.add(link);
					}
					content.setWebPageList(links);
					// Web-page content skips the Instagram step below, even if it has an Instagram
					// URL.
					continue;
				}
				
				
				
				if (content.getInstagramUrl() != null) {
					try {
						// Blocking network call per content item. Only JSONException and JSON parse
						// errors are caught; an IOException aborts the whole sync.
						String json = SyncHelper.readJsonFromUrl(content.getInstagramUrl());
						Gson gson = new Gson();
						List<InstagramObject> instagramObjects =gson.fromJson(json, new TypeToken<List<InstagramObject>>(){}.getType());
						content.setInstgramObjects(instagramObjects);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (JsonParseException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		Log.v("books", (new_campaigns.getBooks() == null) ? "new_campaigns.getBooks() null" : "new_campaigns.getBooks() size: "+new_campaigns.getBooks().size());
		
		if(new_campaigns.getBooks() != null){
			for (Campaign book: new_campaigns.getBooks()) {
				// Books arrive in a separate list, and this flag is the only thing that marks them
				// as books once they are saved together with campaigns.
				book.setIsBook(true);
			}
		}
		
		Log.v("nsync", "LVDataManager.isBootstrapCached(context): "+LVDataManager.isBootstrapCached(context));
		// When no bootstrap is cached, the unlock state is copied from the stored id lists onto
		// the new objects before the media cache and campaigns are cleared. Otherwise the cleared
		// data would lose which campaigns and books the user had unlocked.
		if(!LVDataManager.isBootstrapCached(context)){
			// we retrieve the unblocked campaign id from the cache to update their status
			List<Integer> unblocked = LVDataManager.getUnlockedCampaigns(context);
			for (Campaign camp: new_campaigns.getCampaigns()) {
				if (unblocked.contains(camp.getId())) {
					camp.setIsUnLocked(true);
				}
			}
			
			List<Integer> unlockedBooks = LVDataManager.getUnlockedBooks(context);
			if (new_campaigns.getBooks() != null) {
				for (Campaign book: new_campaigns.getBooks()) {
					if (unlockedBooks.contains(book.getId())) {
						book.setIsUnLocked(true);
					}
				}
			}
			MediaStoreHelper.clearCache(context);
			LVDataManager.clearCampaigns(context);
		}

		// Saves the enriched result whichever branch ran above.
		LVDataManager.saveDownloadedCampaigns(context, new_campaigns);
		Log.v("books", (LVDataManager.getCampaigns(context).getBooks() == null) ? "aaLVDataManager.getCampaigns(context).getBooks()null" : "aa LVDataManager.getCampaigns(context).getBooks() size: "+LVDataManager.getCampaigns(context).getBooks().size());
	}

	/**
	 * Returns the request parameters for the synchronisation: device type,
	 * locale, screen size and, in test mode, the test flag.
	 */
	private static Map<String, String> getParameters(Context context) {
		boolean onTablet = DeviceInfoHelper.onTablet(context);
		Locale locale = context.getResources().getConfiguration().locale;
		// Language and country joined by an underscore, for example "fr" and "FR" give "fr_FR".
		String localeStr = locale.getLanguage() + "_"
				+ locale.getCountry();
		int width;
		int height;
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put(SyncConfiguration.SyncParameters.WS_SYNCHRO_DEVICE,
				(onTablet ? SyncConfiguration.SyncParameters.WS_SYNCHRO_DEVICE_TABLET
						: SyncConfiguration.SyncParameters.WS_SYNCHRO_DEVICE_MOBILE));
		paramMap.put(SyncConfiguration.SyncParameters.WS_SYNCHRO_LOCALE,
				localeStr);
		width = DeviceInfoHelper.getScreenWidth(context);
		height = DeviceInfoHelper.getScreenHeight(context);
		// The real width chooses a bucket and the real height is discarded. Width 480 gives
		// 320×480, width 720 gives 640×960, and width 1080 gives 768×1024.
		if(width < SyncConfiguration.NORMAL_SIZE_WIDTH){
			width = SyncConfiguration.SMALL_SIZE_WIDTH;
			height = SyncConfiguration.SMALL_SIZE_HEIGHT;
		}else{
			if(width < SyncConfiguration.GRAND_SIZE_WIDTH){
				width = SyncConfiguration.NORMAL_SIZE_WIDTH;
				height = SyncConfiguration.NORMAL_SIZE_HEIGHT;
			}else{
				width = SyncConfiguration.GRAND_SIZE_WIDTH;
				height = SyncConfiguration.GRAND_SIZE_HEIGHT;
			}
		}
		paramMap.put(SyncConfiguration.SyncParameters.WS_SYNCHRO_WIDTH,
				String.valueOf(width));
		paramMap.put(SyncConfiguration.SyncParameters.WS_SYNCHRO_HEIGHT,
				String.valueOf(height));
		if (LVApplication.MODE_TEST) {
			paramMap.put(SyncConfiguration.SyncParameters.WS_SYNCHRO_TEST,
					"true");
		}
		Calendar.getInstance();
		return paramMap;
	}
	
	/**
	 * Gathers every resource URL of the featured product tab and keeps those with no local file
	 * under their URL-encoded name; the Set drops duplicates.
	 */
	public static Set<String> getFeaturedProductsImages(Context context) {
		List<String> links = new ArrayList<String>();
		Set<String> result = new HashSet<String>();
		if(LVDataManager.getCampaigns(context).getFeatured_product_tab() != null) {
			LVDataManager.getCampaigns(context).getFeatured_product_tab().downLoadResource(context, links);
		}
		for(String s : links) {
			if(!MediaStoreHelper.existFile(context, UrlHelper.urlEncode(s))) {
				result.add(s);
			}
		}
		Log.v("nsync", "getFeaturedProductsImages size: "+result.size());
		return result;
	}
	
	/**
	 * Returns each dispatch's image URL from the featured tab, or an empty list when there is no
	 * tab or it has no content.
	 */
	public static List<String> getDispatchPhotos(Context c) {
		List<String> l = new ArrayList<>();
		if(LVDataManager.getCampaigns(c).getFeatured_product_tab() == null) return l;
		if(LVDataManager.getCampaigns(c).getFeatured_product_tab().getContent() != null) {
			for(Content content : LVDataManager.getCampaigns(c).getFeatured_product_tab().getContent()) {
				for(Dispatch d : content.getLists()) {
					l.add(d.getImage_url());
				}
			}
		}
		return l;
	}
	
	/**
	 * The requested campaign is returned first, but only if it still has missing files; otherwise
	 * the highest priority campaign with missing files wins. Ties keep the earlier campaign
	 * because the comparison is strict. Returns null when nothing is missing.
	 */
	public static CampaignSyncHolder getNextCampaign(Context context) {
		Integer priorizedCampId = LVDataManager.getRequestedCampaignId();
		if(priorizedCampId != null) {
			for(Campaign camp : LVDataManager.getCampaigns(context).getCampaigns()) {
				if(priorizedCampId.equals(camp.getId())) {
					List<String> list = new ArrayList<String>();
					camp.downLoadResource(context, list);
					List<String> diff = MediaStoreHelper.removeExistingFiles(context, list);
					if(!diff.isEmpty()) return new CampaignSyncHolder(camp.getId(), camp.getPriority(), diff);
				}
			}
		}
		
		int priority = -1;
		CampaignSyncHolder holder = null;
		List<String> images = new ArrayList<String>();
		for(Campaign camp : LVDataManager.getCampaigns(context).getCampaigns()) {
			// While holder is null, every campaign is checked until one with missing files turns
			// up, whatever its priority.
			if(camp.getPriority() > priority || holder == null) {
				List<String> list = new ArrayList<String>();
				camp.downLoadResource(context, list);
				List<String> res = MediaStoreHelper.removeExistingFiles(context, list);
				if(!res.isEmpty()) {
					holder = new CampaignSyncHolder(camp.getId(), camp.getPriority(), res);
					priority = camp.getPriority();
					images = new ArrayList<String>(res);
				}
			}
		}
		// A new holder is returned with the copied URL list of the chosen campaign.
		if (holder != null) return  new CampaignSyncHolder(holder.getId(), holder.getPriority(), images);
		return null;
	}
	
	/**
	 * Lists all resources of the campaign without filtering out files that are already stored.
	 */
	public static CampaignSyncHolder getHolderForCampaign(Integer id, Context context) {
		Campaign camp = LVDataManager.getCampaignById(id, context);
		List<String> list = new ArrayList<>();
		camp.downLoadResource(context, list);
		CampaignSyncHolder res = new CampaignSyncHolder(id, camp.getPriority(), list);
		return res;
	}
	
	/**
	 * Each campaign's list also takes in the resources of its connected books, and each book then
	 * gets its own entry too, so a book's URLs can appear twice. Entries with nothing missing are
	 * left out.
	 */
	public static List<CampaignSyncHolder> getCampaignsToSync(Context context) {
		List<CampaignSyncHolder> res = new ArrayList<CampaignSyncHolder>();
		
		for(Campaign camp : LVDataManager.getCampaigns(context).getCampaigns()) {
			List<String> list = new ArrayList<String>();
			camp.downLoadResource(context, list);
			// Connected ids that LVDataManager cannot resolve to a book are skipped.
			for(Integer i : camp.getConnectedBookIds()) {
				Campaign book = LVDataManager.getBookById(i, context);
				if(book != null) {
					book.downLoadResource(context, list);
				}
			}
			List<String> images = MediaStoreHelper.removeExistingFiles(context, list);
			if(!images.isEmpty()) res.add(new CampaignSyncHolder(camp.getId(), camp.getPriority(), images));
		}
		
		if(LVDataManager.getCampaigns(context).getBooks() != null) {
		for(Campaign book : LVDataManager.getCampaigns(context).getBooks()) {
			List<String> list = new ArrayList<String>();
			book.downLoadResource(context, list);
			List<String> images = MediaStoreHelper.removeExistingFiles(context, list);
			if(!images.isEmpty()) res.add(new CampaignSyncHolder(book.getId(), book.getPriority(), images));
		}
		}
		return res;
	}
	
	/**
	 * The requested id wins if it is in the list. Otherwise the lowest priority value wins, unlike
	 * the Context overload, which picks the highest; ties keep the first entry, and an empty list
	 * gives null.
	 */
	public static CampaignSyncHolder getNextCampaign(List<CampaignSyncHolder> dl) {
		int pri = Integer.MAX_VALUE;
		CampaignSyncHolder res = null;
		Integer priorizedCampId = LVDataManager.getRequestedCampaignId();
		if(priorizedCampId != null) {
			for(CampaignSyncHolder holder : dl) {
				if(holder.getId() == priorizedCampId) return holder;
			}
		}
		
		for(CampaignSyncHolder hl : dl) {
			if(res == null || hl.getPriority() < pri) {
				pri = hl.getPriority();
				res = hl;
			}
		}
		return res;
	}
}
