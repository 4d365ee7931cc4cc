/*
 * Runs the campaign sync: SynChroCampaign sends device type, locale, a bucketed screen size and an
 * hour stamp to the sync endpoint, maps the JSON reply into LVCampaign, builds Link lists for
 * web_page contents, and hands media URLs not yet on disk to DownloadMediaTask. Progress and
 * failure live in static LVDataManager fields that both the response handler and the background
 * task read and write, reset when a reply holds campaigns. The class also posts contact forms and
 * JSON product requests through LVWebService.
 */
package com.lanteren.android.webservices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.MediaStoreHelper;
import com.fenbenor.utils.NetworkHelper;
import com.fenbenor.utils.UrlHelper;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.LVApplication;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.NotificationHelper;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.android.webservices.data.Link;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.json.JSONException;
import org.json.JSONObject;

public class LVMainWebService {

	/**
	 * Endpoint name and query keys of the sync request built in SynChroCampaign.
	 */
	public static final String WS_SYNCHRO = "sync";
	public static final String WS_SYNCHRO_DEVICE = "device";
	public static final String WS_SYNCHRO_DEVICE_TABLET = "tablet";
	public static final String WS_SYNCHRO_DEVICE_MOBILE = "mobile";
	public static final String WS_SYNCHRO_WIDTH = "w";
	public static final String WS_SYNCHRO_HEIGHT = "h";
	public static final String WS_SYNCHRO_LOCALE = "locale";
	public static final String WS_SYNCHRO_TEST = "test";
	public static final String WS_SYNCHRO_DATE = "date";
	
	
	/**
	 * WS_CONTACT is the endpoint both wsSendContact overloads post to; the field keys are not read
	 * in this class.
	 */
	public static final String WS_CONTACT = "contact";
	public static final String WS_CONTACT_FIRST_NAME = "first_name";
	public static final String WS_CONTACT_LAST_NAME = "last_name";
	public static final String WS_CONTACT_MAIL = "email";
	public static final String WS_CONTACT_COUNTRY = "country";
	public static final String WS_CONTACT_TYPE = "type";
	public static final String WS_CONTACT_MESSAGE = "message";
	public static final String WS_CONTACT_ABOUT = "about";

	/**
	 * Screen size buckets sent with the sync request; SynChroCampaign picks one from the real
	 * screen width.
	 */
	public static final int NORMAL_SIZE_WIDTH = 640;
	public static final int NORMAL_SIZE_HEIGHT = 960;
	public static final int SMALL_SIZE_WIDTH = 320;
	public static final int SMALL_SIZE_HEIGHT = 480;
	public static final int GRAND_SIZE_WIDTH = 768;
	public static final int GRAND_SIZE_HEIGHT = 1024;

	/**
	 * start the web service to synchronize
	 * 
	 * @param context
	 * @throws JSONException
	 */
	public static void startSynchronisation(Context context)
			throws JSONException {
		// A new notification is created and stored in LVDataManager.downNotification, replacing
		// any earlier one, before the request is sent.
		LVDataManager.downNotification = new NotificationHelper(context);
		LVDataManager.downNotification.createNotification();
		SynChroCampaign(context);
	}

	/**
	 * Synchronize the campaign information with the web service and download
	 * the resource
	 * 
	 * @param context
	 * @throws JSONException
	 */
	public static void SynChroCampaign(final Context context)
			throws JSONException {
		boolean onTablet = DeviceInfoHelper.onTablet(context);
		Locale locale = context.getResources().getConfiguration().locale;
		// Gives values such as en_US; a locale with no country gives a trailing underscore, as in
		// fr_.
		String language = locale.getLanguage() + "_" + locale.getCountry();

		HashMap<String, String> paramMap = new HashMap<String, String>();

		paramMap.put(LVMainWebService.WS_SYNCHRO_DEVICE, onTablet ? LVMainWebService.WS_SYNCHRO_DEVICE_TABLET
				: LVMainWebService.WS_SYNCHRO_DEVICE_MOBILE);

		paramMap.put(LVMainWebService.WS_SYNCHRO_LOCALE, language);

		int width = DeviceInfoHelper.getScreenWidth(context);
		int height = DeviceInfoHelper.getScreenHeight(context);

		// Only the width picks the bucket and the device height is overwritten: 480 gives 320x480,
		// 720 gives 640x960, and 768 or more gives 768x1024.
		if (width < LVMainWebService.NORMAL_SIZE_WIDTH) {
			width = LVMainWebService.SMALL_SIZE_WIDTH;
			height = LVMainWebService.SMALL_SIZE_HEIGHT;

		} else if (width < LVMainWebService.GRAND_SIZE_WIDTH) {
			width = LVMainWebService.NORMAL_SIZE_WIDTH;
			height = LVMainWebService.NORMAL_SIZE_HEIGHT;

		} else {
			width = LVMainWebService.GRAND_SIZE_WIDTH;
			height = LVMainWebService.GRAND_SIZE_HEIGHT;
		}

		paramMap.put(LVMainWebService.WS_SYNCHRO_WIDTH, String.valueOf(width));
		paramMap.put(LVMainWebService.WS_SYNCHRO_HEIGHT, String.valueOf(height));

		// Outside test mode the test key is left out rather than sent as false.
		if (LVApplication.MODE_TEST) {
			paramMap.put(LVMainWebService.WS_SYNCHRO_TEST, "true");
		}

		Calendar c = Calendar.getInstance();
		// Hour resolution in the device's default time zone, so all requests within the same hour
		// send the same date value.
		SimpleDateFormat gsdf = new SimpleDateFormat("yyyyMMddHH", Locale.US);
		String gdate = gsdf.format(c.getTime());
		Log.v(gdate);

		paramMap.put(LVMainWebService.WS_SYNCHRO_DATE, gdate);

		RequestParams params = new RequestParams(paramMap);

		LVWebService.get(context, LVMainWebService.WS_SYNCHRO, params,
				new AsyncHttpResponseHandler() {
					// When the response returned by REST has Http
					// response code '200'
					@Override
					public void onSuccess(String response) {
						// A null body is ignored, and parse, mapping or IO errors are only logged,
						// so the shared download state is left as it was.
						if (response != null) {

							Log.v("Successfully got a response");

							try {
								// Read the received JSON
								Log.v("<=== Begin download campaigns");

								JsonFactory jfactory = new JsonFactory();
								ObjectMapper mapper = new ObjectMapper();

								SimpleModule module = new SimpleModule(
										"module", Version.unknownVersion());

								mapper.registerModule(module);

								JsonParser jParser = jfactory
										.createJsonParser(response);

								// The whole body is mapped into one LVCampaign by an ObjectMapper
								// whose registered module is empty.
								LVCampaign new_campaigns = mapper.readValue(
										jParser,
										mapper.getTypeFactory().constructType(
												LVCampaign.class));

								// An empty campaign list ends the sync here without touching the
								// counters, the download task or the progress.
								if (new_campaigns.getCampaigns().size() != 0) {

									// Resets the shared counters read by the progress updates and
									// DownloadMediaTask; the total comes from the server's asset
									// count, not from the number of URLs gathered below.
									LVDataManager.currentFileDownLoadSize = 0;
									LVDataManager.currentFileTotalSize = 0;
									LVDataManager.downLoadCount = 0;
									LVDataManager.downLoadTotalCount = new_campaigns
											.getAssets_count();
									LVDataManager.downLoadFailed = false;

									LVDataManager.downLoadCampaigns = new_campaigns;

									List<String> urlMedia = new ArrayList<String>();

									for (Campaign campaign : new_campaigns
											.getCampaigns()) {

										for (Content content : campaign
												.getContent()) {
											// Each web_page content gets a fresh Link list built
											// from its dispatch entries, replacing its earlier web
											// page list.
											if (content.getType().equals(
													"web_page")) {
												List<Link> links = new ArrayList<Link>();

												for (Dispatch dispatch : content
														.getLists()) {

													Link link = new Link();
													link
															.setUrl(dispatch
																	.getUrl());

													// The url_opens_inside value is cast to Boolean, and
													// a missing value becomes false.
													Boolean openExternal = (Boolean) dispatch
															.getAdditionalProperties()
															.get("url_opens_inside");

													link
															.setOpenInside(openExternal == null ? false
																	: openExternal
																			.booleanValue());

													links.add(link);
												}

												content.setWebPageList(links);
											}

										}

										// urlMedia is a local list that only these
										// downLoadResource calls can fill, so disabled campaigns
										// add nothing; the featured product tab is handled the
										// same way when present.
										if (campaign.getEnabled()) {
											campaign.downLoadResource(context,
													urlMedia);
										}
									}

									if (new_campaigns.getFeatured_product_tab() != null) {
										new_campaigns
												.getFeatured_product_tab()
												.downLoadResource(context,
														urlMedia);
									}

									if (urlMedia.size() > 0) {

										List<String> urlMediaToDownLoad = new ArrayList<String>();

										// check is file exist
										for (int i = 0; i < urlMedia.size(); i++) {
											String url = urlMedia.get(i);

											String fileStringEncode = UrlHelper
													.urlEncode(url);

											if (!MediaStoreHelper.existFile(
													context, fileStringEncode)) {
												urlMediaToDownLoad.add(url);
											} else {
												LVDataManager.downLoadCount++;
												LVDataManager
														.updateProgressDownload(context);
											}

										}

										String[] strs = new String[urlMediaToDownLoad
												.size()];

										for (int i = 0; i < urlMediaToDownLoad
												.size(); i++) {
											strs[i] = urlMediaToDownLoad.get(i);
										}

										// Runs even when every file exists and the array is empty,
										// so doInBackground still sets the count to the total and
										// sends a last progress update.
										DownloadMedia(context, strs);
									}
								}

							} catch (JsonGenerationException e) {
								Log.e("JsonGenerationException", e);
							} catch (JsonParseException e) {
								Log.e("JsonParseException", e);
							} catch (JsonMappingException e) {
								Log.e("JsonMappingException", e);
							} catch (IOException e) {
								Log.e("IOException", e);
							}
						}
					}

					// When the response returned by REST has Http
					// response code other than '200' such as '404',
					// '500' or '403' etc
					@Override
					public void onFailure(Throwable e, String response) {

						// With an LVApplication context the current activity gets a retry alert; a
						// NullPointerException there is caught and logged so the failure path
						// still finishes.
						if (context instanceof LVApplication) {
							try {
								Activity activity = ((LVApplication) context)
										.getCurrentActivity();

								LVAlertPopUpHelper
										.showAlertRetrySynchro(activity);
							} catch (NullPointerException ex) {
								Log.e("NullPointerException", e);
							}
						}

						Log.v("Response failed :(");

						Log.e(e);
					}
				});
	}

	/**
	 * From Honeycomb on, plain execute runs AsyncTasks one after another, so the thread pool
	 * executor lets this task run beside others; older versions use execute.
	 */
	@SuppressLint("NewApi")
	public static void DownloadMedia(Context context, String[] urls) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

			new DownloadMediaTask(context)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
		} else {
			new DownloadMediaTask(context).execute(urls);
		}
	}

	/**
	 * Downloads the given URLs one at a time on a background thread; mFileName holds the encoded
	 * name of the URL in hand and is written by both doInBackground and downloadMedia.
	 */
	private static class DownloadMediaTask extends
			AsyncTask<String, Integer, Void> {

		private String mFileName;
		private Context mContext;

		DownloadMediaTask(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... urls) {
			Log.v("doInBackground doing download of video");

			for (int i = 0; i < urls.length; i++) {
				String url = urls[i];

				// A URL that appears again later in the array is skipped, so only its last copy is
				// downloaded; the scan grows with the square of the array length.
				boolean duplicate = false;

				for (int j = i + 1; j < urls.length; j++) {
					if (urls[i].equals(urls[j])) {
						duplicate = true;
					}
				}

				if (!duplicate) {
					try {
						mFileName = UrlHelper.urlEncode(url);

						// Restores %2F and %3A to / and : and turns spaces into %20 so the name
						// parses as a URI; only URIs with a scheme are downloaded, and syntax
						// errors skip the URL without logging.
						String cleanpath = mFileName.replace("%2F", "/")
								.replace("%3A", ":").replace(" ", "%20");
						URI uri = new URI(cleanpath);

						if (uri.getScheme() != null) {
							downloadMedia(url);
						}
					} catch (URISyntaxException e) {

					}
				}

			}

			// The count is forced to the total after the loop, whether each download succeeded,
			// failed or was skipped.
			LVDataManager.downLoadCount = LVDataManager.downLoadTotalCount;

			LVDataManager.updateProgressDownload(mContext);

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

			Log.v("onProgressUpdate Progress so far: " + progress[0]);

		}

		@Override
		protected void onPostExecute(Void result) {
		}

		private void downloadMedia(String mediaUrl) {
			// Once any download fails the flag stays set, so every later URL in this run returns
			// at once.
			if (LVDataManager.downLoadFailed) {
				return;
			}

			InputStream is = null;
			HttpURLConnection urlConnection = null;

			if (NetworkHelper.isNetworkAvailable(mContext)) {
				try {

					mFileName = UrlHelper.urlEncode(mediaUrl);

					String cleanpath = mFileName.replace("%2F", "/")
							.replace("%3A", ":").replace(" ", "%20");
					URI uri = new URI(cleanpath);

					String cleanUrl = uri.toASCIIString();

					URL url = new URL(cleanUrl);

					urlConnection = (HttpURLConnection) url.openConnection();

					// Only the connect timeout is set, at 60 000 ms.
					urlConnection.setConnectTimeout(1000 * 60);

					is = urlConnection.getInputStream();

					LVDataManager.currentFileDownLoadSize = 0;
					// getContentLength gives -1 when the server sends no length.
					LVDataManager.currentFileTotalSize = urlConnection
							.getContentLength();

					Log.v("sync beginning downLoad :" + mFileName);
					Log.v("sync currentFileTotalSize :"
							+ LVDataManager.currentFileTotalSize);

				} catch (FileNotFoundException e) {
					// HttpURLConnection throws FileNotFoundException for responses such as 404; it
					// is only logged and does not set downLoadFailed, unlike any other exception
					// below.
					Log.e("Error", e);
				} catch (Exception e) {
					Log.e("Error", e);

					LVDataManager.downLoadFailed = true;
				}

			} else {
				Log.v("Lost net");
				LVDataManager.downLoadFailed = true;
			}

			if (!LVDataManager.downLoadFailed) {
				// The read callback ignores progress; success is judged only by the file existing
				// afterwards in the app's private files directory under the encoded name.
				MediaStoreHelper.saveMedia(mContext, is, mFileName,
						new MediaStoreHelper.OnSaveInputStream() {

							@Override
							public void read(int index) {
							}
						});

				File file = mContext.getFileStreamPath(mFileName);

				Log.v("sizeofdownload: " + file.length());

				if (file.exists()) {
					Log.v("sync download success of :" + mFileName);

					LVDataManager.downLoadCount++;

					LVDataManager.updateProgressDownload(mContext);

					LVDataManager.currentFileDownLoadSize = 0;
					LVDataManager.currentFileTotalSize = 0;
				} else {
					LVDataManager.downLoadFailed = true;
				}
			}

			// Any failure, including no network, shows the retry alert when an LVApplication
			// context allows it and then calls LVDataManager's two cleanup methods.
			if (LVDataManager.downLoadFailed) {

				if (mContext instanceof LVApplication) {

					try {
						Activity activity = ((LVApplication) mContext)
								.getCurrentActivity();

						LVAlertPopUpHelper.showAlertRetrySynchro(activity);

					} catch (NullPointerException e) {

					}
				}

				LVDataManager.cleanDownLoadData(mContext);
				LVDataManager.cleanDownLoadConfig();

			}

		}
	}

	/**
	 * Posts a prepared entity with the given content type to the contact endpoint; the other
	 * overload sends form params instead.
	 */
	public static void wsSendContact(Context context, HttpEntity entity,
			String contentType, AsyncHttpResponseHandler responseHandler) {

		LVWebService.post(context, WS_CONTACT, entity, contentType,
				responseHandler);

	}

	public static void wsSendContact(Context context, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		LVWebService.post(context, WS_CONTACT, params, responseHandler);
	}

	public static void wsFindSkuLiveData(Context context, String productSKU, AsyncHttpResponseHandler responseHandler) {
		try {
			// Sends {"skuId": sku} as a UTF-8 JSON body. On a JSONException or
			// UnsupportedCharsetException only a stack trace is printed and no request is made, so
			// responseHandler is never called.
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("skuId", productSKU);
			
			StringEntity entity = new StringEntity(jsonParams.toString(), "UTF-8");
			entity.setContentType("application/json;charset=UTF-8");
			entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json;charset=UTF-8"));

			LVWebService.vuittonPost(context, true, "findSkuLiveData", entity, responseHandler);
		} catch (JSONException exception) {
			exception.printStackTrace();
		} catch (java.nio.charset.UnsupportedCharsetException exception){
			exception.printStackTrace();
		}
	}
	
	public static void wsAddToCart(Context context, String productSKU, AsyncHttpResponseHandler responseHandler) {
		try {
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("skuId", productSKU);
			// The quantity is always 1; besides this field, the request differs from
			// wsFindSkuLiveData in its action name and the false flag.
			jsonParams.put("quantity", 1);
			
			StringEntity entity = new StringEntity(jsonParams.toString(), "UTF-8");
			entity.setContentType("application/json;charset=UTF-8");
			entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json;charset=UTF-8"));
			
			// productSKU must not be null here, since toString is called on it.
			android.util.Log.d("Add to cart", "SKU: " + productSKU.toString());

			LVWebService.vuittonPost(context, false, "addToCart", entity, responseHandler);
		} catch (JSONException exception) {
			exception.printStackTrace();
		} catch (java.nio.charset.UnsupportedCharsetException exception){
			exception.printStackTrace();
		}
	}
}
