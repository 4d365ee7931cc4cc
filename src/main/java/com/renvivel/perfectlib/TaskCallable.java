/*
 * Runs one of many unrelated background jobs chosen by the constructor's type code and returns
 * either a finished value or an Rx source for the caller to subscribe to. Several cases clear
 * module state by reflectively invoking a static clearAllCompletable on a handler class when a
 * module flag is on, and return an empty Completable otherwise. Other cases build update checks
 * that answer true at once on a language change and otherwise fetch with the stored digest. The
 * rest query SelraTia settings, refresh skin-care inventory, or read sku and background rows from
 * the readable database after asserting a worker thread.
 */
package com.renvivel.perfectlib;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuUpdateConfig;
import com.renvivel.perfectlib.ph.utility.networkcache.GetLookListCacheProvider;
import com.renvivel.perfectlib.ph.utility.networkcache.JewelryLookFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.LookFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.NailLookFetcher;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCareProductDao;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCare3Product;
import com.renvivel.perfectlib.rh.utility.networkcache.SelraTiaCacheStrategy;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia.SelraTiaRequests;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.flowable.FlowableFromFuture;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result type of call varies per case, so callers must cast by the type code they constructed
 * the object with.
 */
public final class TaskCallable implements Callable {
	/**
	 * Selects the job in call: 0 through 17 each have their own branch, and every other value
	 * reads background rows.
	 */
	public final int type;

	public TaskCallable(int type) {
		this.type = type;
	}

	@Override
	public final Object call() throws NoSuchMethodException, ClassNotFoundException, InvocationTargetException, IllegalAccessException {
		// Declared outside the switch so the default case's finally block can reach it whether or
		// not the query assigned it.
		Cursor cursor = null;
		switch (this.type) {
			case 0:
				ApplyEffectParams applyEffectParams = PerfectLib.effectParams;
				Log.println(3, "PerfectLib", "clear makeup look finish");
				// When SUPPORT_MAKEUP is off, the handler class is never reached by reflection and
				// an already completed Completable is returned.
				return ModuleConfig.SUPPORT_MAKEUP ? (Completable) NailLookHandler.class.getDeclaredMethod("clearAllCompletable", new Class[0]).invoke(null, new Object[0]) : CompletableEmpty.INSTANCE;
			case 1:
				ApplyEffectParams applyEffectParams1 = PerfectLib.effectParams;
				Log.println(3, "PerfectLib", "clear nail look finish");
				return ModuleConfig.SUPPORT_MAKEUP ? (Completable) JewelryLookHandler.class.getDeclaredMethod("clearAllCompletable", new Class[0]).invoke(null, new Object[0]) : CompletableEmpty.INSTANCE;
			case 2:
				BasicPreferences skinCarePreferences = new BasicPreferences(DatabaseSharedPreferences.get("SkinCare3Preferences"));
				String extraInfo = SkinCare3RecommendationHandler.Preferences.sharedPreferences.getString("RECOMMENDATION_EXTRA_INFO", null);
				String checkInventory = skinCarePreferences.getString("FEATURE_CHECK_INVENTORY", "false");
				// The inventory refresh runs only when FEATURE_CHECK_INVENTORY equals "true"
				// ignoring case and stored extra info exists; in any other case the method
				// completes empty.
				if (!TextUtils.isEmpty(checkInventory) && "true".equalsIgnoreCase(checkInventory) && !TextUtils.isEmpty(extraInfo)) {
					JSONArray array;
					try {
						array = new JSONArray(extraInfo);
						// Reset every product's inventory before it is queried again.
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							if (object != null) {
								object.put("inventory", 0);
							}
						}
						// The zeroed array is saved before any new inventory is fetched, so if the
						// later query fails, every product stays at 0 rather than keeping a stale
						// count.
						SkinCare3RecommendationHandler.Preferences.sharedPreferences.edit().putString("RECOMMENDATION_EXTRA_INFO", array.toString()).apply();
					} catch (JSONException e) {
						Log.e("SkinCare3RecommendationHandler", "[updateInventory] json parse failed", e);
						// A malformed stored array ends the refresh before the database is read.
						return CompletableEmpty.INSTANCE;
					}
					SkinCareProductDao productDao = SkinCareProductDao.instance;
					// Product ids are read and resolved to products to build a map from UPC to
					// product id; products missing either value are skipped, and a duplicate UPC
					// keeps the last product id put into the HashMap.
					List productIds = productDao.getTextColumnByTextColumn(YMKDatabase.getReadableDatabase(), "ProductId", null, null);
					List products = productDao.getProductsById(YMKDatabase.getReadableDatabase(), productIds);
					HashMap upcToProductId = new HashMap<>();
					for (SkinCare3Product entry : (List<SkinCare3Product>) products) {
						if (!TextUtils.isEmpty(entry.getParsedPayload().upc) && !TextUtils.isEmpty(entry.getParsedPayload().productId)) {
							upcToProductId.put(entry.getParsedPayload().upc, entry.getParsedPayload().productId);
						}
					}
					// With no UPC to query, nothing is fetched and the method completes empty;
					// otherwise the inventory lookup runs on subscription, and ChainedFunction
					// type 7 turns its result, the UPC map and the zeroed array into the
					// completing step.
					if (!upcToProductId.isEmpty()) {
						SkuInventoryLoader inventoryQuery = new SkuInventoryLoader(upcToProductId);
						io.reactivex.internal.operators.single.SingleCreate inventorySingle = new io.reactivex.internal.operators.single.SingleCreate<>(inventoryQuery);
						ChainedFunction inventoryUpdate = new ChainedFunction(7, upcToProductId, array);
						return new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(inventorySingle, inventoryUpdate);
					}
				}
				return CompletableEmpty.INSTANCE;
			// Cases 3 to 5 return a fresh object on each call: an empty mutable set, the current
			// System.nanoTime reading boxed as a Long, and an empty HashMap.
			case 3:
				return Sets.newHashSet();
			case 4:
				return Long.valueOf(System.nanoTime());
			case 5:
				return new HashMap();
			case 6:
				Single jewelrySingle;
				// A language change answers true without any request; otherwise the stored digest
				// goes with the jewelry look fetch, and LookStepFunction type 9 turns the response
				// into the Single's result.
				if (SettingHelper.isJewelryLookLanguageChanged()) {
					jewelrySingle = Single.just(Boolean.TRUE);
				} else {
					String jewelryDigest = JewelryLookHandlerPreferences.getMessageDigest();
					Single jewelryRequest = new JewelryLookFetcher(jewelryDigest).fetch();
					LookStepFunction jewelryCheck = new LookStepFunction(9);
					jewelrySingle = new io.reactivex.internal.operators.single.SingleFlatMap<>(jewelryRequest, jewelryCheck);
				}
				return jewelrySingle;
			case 7:
				LookResponse cachedLooks = GetLookListCacheProvider.INSTANCE.loadLookList();
				// A cached look list yields its look GUIDs, mapped through GetterFunction type 0,
				// as a Guava immutable list; with no cache, the GUIDs of MAKEUP looks are read
				// from the database instead.
				return cachedLooks != null ? FluentIterable.from(cachedLooks.getLookList()).transform(new GetterFunction(0)).toList()
						: LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(), LookInfo2.LookType2.MAKEUP.label);
			case 8:
				Single lookSingle;
				// Same pattern as case 6 but for makeup looks, with LookFetcher given true and the
				// response checked by LookStepFunction type 16.
				if (SettingHelper.isLookLanguageChanged()) {
					lookSingle = Single.just(Boolean.TRUE);
				} else {
					String lookDigest = LookHandlerPreferences.getMessageDigest();
					Single lookRequest = new LookFetcher(lookDigest, true).fetch();
					LookStepFunction lookCheck = new LookStepFunction(16);
					lookSingle = new io.reactivex.internal.operators.single.SingleFlatMap<>(lookRequest, lookCheck);
				}
				return lookSingle;
			case 9:
				Single nailSingle;
				// Same pattern again for nail looks, with the response checked by LookStepFunction
				// type 26.
				if (SettingHelper.isNailLookLanguageChanged()) {
					nailSingle = Single.just(Boolean.TRUE);
				} else {
					String nailDigest = NailLookHandlerPreferences.getMessageDigest();
					Single nailRequest = new NailLookFetcher(nailDigest).fetch();
					LookStepFunction nailCheck = new LookStepFunction(26);
					nailSingle = new io.reactivex.internal.operators.single.SingleFlatMap<>(nailRequest, nailCheck);
				}
				return nailSingle;
			case 10:
				ApplyEffectParams applyEffectParams10 = PerfectLib.effectParams;
				return ModuleConfig.SUPPORT_MAKEUP ? (Completable) SkuHandler.class.getDeclaredMethod("clearAllCompletable", new Class[0]).invoke(null, new Object[0]) : CompletableEmpty.INSTANCE;
			case 11:
				ApplyEffectParams applyEffectParams2 = PerfectLib.effectParams;
				Log.println(3, "PerfectLib", "clear sku finish");
				return ModuleConfig.SUPPORT_MAKEUP ? (Completable) LookHandler.class.getDeclaredMethod("clearAllCompletable", new Class[0]).invoke(null, new Object[0]) : CompletableEmpty.INSTANCE;
			case 12:
				ApplyEffectParams applyEffectParams3 = PerfectLib.effectParams;
				Log.println(3, "PerfectLib", "clear jewelry look finish");
				// Unlike the other clear cases, this one is gated by SUPPORT_TUTORIAL and resolves
				// its handler class by name, so it is the only source of ClassNotFoundException.
				return ModuleConfig.SUPPORT_TUTORIAL ? (Completable) Class.forName("com.renvivel.perfectlib.TutorialHandler").getDeclaredMethod("clearAllCompletable", new Class[0]).invoke(null, new Object[0]) : CompletableEmpty.INSTANCE;
			case 13:
				boolean initialized = SelraTia.lvEnabled;
				Log.println(3, "SelraTia", "[queryDetectionMode] start");
				// The request is deferred, so nothing is sent until the resulting Single is
				// subscribed.
				io.reactivex.internal.operators.single.SingleDefer detectionModeRequest = SelraTiaRequests.createSelraTiaModeRequest();
				RxFunctionAdapter detectionModeMapper = new RxFunctionAdapter(26);
				Single detectionModeSingle = new io.reactivex.internal.operators.single.SingleMap<>(detectionModeRequest, detectionModeMapper);
				String selraTiaDetectMode = QuickLaunchPreferenceHelper.getSelraTiaDetectMode();
				// With a cached mode, this method subscribes once itself, routes both outcomes to
				// SelraTiaConsumer types 3 and 4, and gives the caller the cached string at once;
				// without a cached mode, the caller's subscription drives the only request.
				if (selraTiaDetectMode != null) {
					// Still run the request to refresh the cache, but answer with the cached value.
					detectionModeSingle.subscribe(new ConsumerSingleObserver<>(new SelraTiaConsumer(3), new SelraTiaConsumer(4)));
					Log.println(3, "SelraTia", "[queryDetectionMode] use the cache");
					detectionModeSingle = Single.just(selraTiaDetectMode);
				} else {
					Log.println(3, "SelraTia", "[queryDetectionMode] wait for request");
				}
				return detectionModeSingle;
			case 14:
				boolean initialized2 = SelraTia.lvEnabled;
				Log.println(3, "SelraTia", "[queryCustomFeatures] start");
				io.reactivex.internal.operators.single.SingleDefer customFeaturesRequest = SelraTiaRequests.createSelraTiaSettingsRequest();
				ResultFunction customFeaturesMapper = new ResultFunction(24);
				// The mapped settings pass through SelraTiaConsumer type 1 on success and type 2
				// on error, and the error still reaches the subscriber because doOnError only
				// observes it.
				io.reactivex.internal.operators.single.SingleDoOnSuccess customFeaturesSingle = (SingleDoOnSuccess) new io.reactivex.internal.operators.single.SingleMap<>(customFeaturesRequest,
						customFeaturesMapper).doOnSuccess(new SelraTiaConsumer(1));
				SelraTiaConsumer customFeaturesConsumer = new SelraTiaConsumer(2);
				return new io.reactivex.internal.operators.single.SingleDoOnError<>(customFeaturesSingle, customFeaturesConsumer);
			case 15:
				SQLiteDatabase sQLiteDatabaseGetReadableDatabase = YMKDatabase.getReadableDatabase();
				// Reads on the calling thread, which must be a worker thread, and returns only
				// rows with isDeleted equal to 0, ordered by _id ascending.
				Threads.assertWorkerThread();
				return SkuItemDao.querySkuItems(sQLiteDatabaseGetReadableDatabase, Contract.SkuItem.columnNames, "isDeleted=?", new String[]{"0"}, "_id ASC", null);
			case 16:
				ListenableFuture selraTiaFromCache = (ListenableFuture) new SelraTiaCacheStrategy().getFromCache();
				int bufferSize = Flowable.bufferSize();
				ObjectHelper.requireNonNull(selraTiaFromCache, "future is null");
				// The Flowable waits on the cache future with no timeout, since the timeout is 0
				// with a null unit, and the null default passed to the Single conversion means an
				// empty source ends in an error rather than a fallback value.
				FlowableFromFuture fromFuture = new FlowableFromFuture<>(selraTiaFromCache, 0L, null);
				return new io.reactivex.internal.operators.flowable.FlowableSingleSingle<>(fromFuture, null);
			case 17:
				Threads.assertWorkerThread();
				Log.println(3, "SkuHandler", "[checkNeedToUpdate] checking language");
				Single updateSingle;
				// Unlike cases 6, 8 and 9, the server check comes from
				// SkuHandler.checkServerUpdate using the default update config.
				if (SettingHelper.isSkuLanguageChanged()) {
					Log.println(3, "SkuHandler", "[checkNeedToUpdate] language changed");
					updateSingle = Single.just(Boolean.TRUE);
				} else {
					Log.println(3, "SkuHandler", "[checkNeedToUpdate] language no change");
					updateSingle = SkuHandler.checkServerUpdate(SkuUpdateConfig.DEFAULT);
				}
				return updateSingle;
			default:
				BaseDao backgroundDao = BackgroundInfoDao.INSTANCE;
				SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
				Threads.assertWorkerThread();
				List backgrounds;
				try {
					// Reads distinct non-deleted background rows ordered by guid; any failure,
					// including one inside toList, is logged and becomes an empty list, and the
					// finally block hands the cursor to IO.closeQuietly on every path.
					cursor = readableDatabase.query(true, backgroundDao.tableName, backgroundDao.columns, "isDeleted=0", null, null, null, "guid", null);
					backgrounds = backgroundDao.toList(cursor);
				} catch (Throwable t) {
					Log.e("BackgroundInfoDao", "[getBackgrounds] failed. queryNotDeletedRecordsOnly=true", t);
					backgrounds = Collections.emptyList();
				} finally {
					IO.closeQuietly(cursor);
				}
				return backgrounds;
		}
	}
}
