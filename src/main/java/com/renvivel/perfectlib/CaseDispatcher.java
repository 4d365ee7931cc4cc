/*
 * Adapts one object to several callback and function interfaces, with the constructor fixing both
 * the target object and a case id. apply switches on caseId, casting the argument and the target
 * to the types that case expects, and returns either a converted value or a deferred RxJava
 * Single. Any id without its own case, such as 14 to 16, 19 or anything above 22, falls into the
 * default branch, which expects a File. The three onAnalyze overloads and invalidate ignore caseId
 * and cast target to the matching callback or renderer type, so the target must fit the interface
 * actually invoked.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;
import android.util.Pair;

import com.torletro.clgpuimage.GlInvalidator;
import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.exceptions.NoSelraTiaProductException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.perfectlib.internal.FramebufferRendererImpl;
import com.renvivel.perfectlib.jniproxy.CUISelraTia;
import com.renvivel.perfectlib.jniproxy.UISelraTiaJNI;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.ColorLab32f;
import com.renvivel.perfectlib.makeupcam.camera.EstimatedPDInfo;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrl;
import com.renvivel.perfectlib.makeupcam.camera.MakeupCheckResult;
import com.renvivel.perfectlib.makeupcam.camera.TrafficLightCheckResult;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTag;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.photo.template.PatternParser;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import unnamed.StringConcat;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Uninterruptibles;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.AbstractCollection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class CaseDispatcher implements Function, LiveMakeupCtrl.QualityCheckCallback, LiveMakeupCtrl.PupilAnalysisCallback, GlInvalidator, SelraTia.SelraTiaCallback {
	/**
	 * Chooses the branch of apply; the callback methods never read it.
	 */
	public final int caseId;
	/**
	 * Cast on every use to the type the chosen case or callback needs, so a mismatched target
	 * fails with ClassCastException only when it is used.
	 */
	public final Object target;

	public CaseDispatcher(Object target, int caseId) {
		this.caseId = caseId;
		this.target = target;
	}

	/**
	 * Calls the target on the current thread; any Throwable it raises is logged and handed to the
	 * thread's uncaught-exception handler if one is set, and otherwise goes no further.
	 */
	@Override
	public void onAnalyze(SelraTiaData selraTiaData, SelraTiaQualityCheck qualityCheck) {
        SelraTia.SelraTiaCallback clone = ((SelraTia.SelraTiaCallback) target);
        boolean cloneFlag = SelraTia.lvEnabled;
        try {
            clone.onAnalyze(selraTiaData, qualityCheck);
        } catch (Throwable throwable) {
            Log.e("SelraTia", "UncaughtException", throwable);
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
            }
        }
    }

	/**
	 * Fixes caseId to 12, so apply runs the setting rewrite over this list.
	 */
	public CaseDispatcher(List list) {
		caseId = 12;
		target = (AbstractCollection) list;
	}

	/**
	 * Wraps the raw estimate and check result in public types and hands delivery to PfCommons.post
	 * instead of calling the target directly.
	 */
	@Override
	public void onAnalyze(EstimatedPDInfo estimatedPDInfo, TrafficLightCheckResult checkResult) {
		PupilData pupilData = new PupilData(estimatedPDInfo);

		PupilQualityCheck pupilQualityCheck = new PupilQualityCheck(checkResult);
		PfCommons.post(new FailureCallbackRunnable((MakeupCam.PupilAnalysisCallback) target, pupilData, pupilQualityCheck, 11));
	}

	/**
	 * Wraps the check result and hands delivery to PfCommons.post, like the pupil overload.
	 */
	@Override
	public void onAnalyze(MakeupCheckResult makeupCheckResult) {
		QualityCheck check = new QualityCheck(makeupCheckResult);
        PfCommons.post(new CallbackDispatchRunnable(11, (MakeupCam.QualityCheckCallback) target, check));
	}

	/**
	 * The cast of arg and of target in each case must match what that case expects, or a
	 * ClassCastException is thrown.
	 */
	@Override
	public Object apply(Object arg) {
		switch (caseId) {
			// Resolves the look by its GUID and caches it only when found; an unknown GUID still
			// yields a LookInfo whose look is null and leaves the cache as it was.
			case 0: {
				MakeupLookMetadata metadata = (MakeupLookMetadata) arg;
				JewelryLookHandler target = (JewelryLookHandler) this.target;
				String digest = metadata.getGuid();
				Optional<YMKPrimitiveData.Look> optional = ApplyEffectUtility.getLookByGuid(digest);
                if (optional.isPresent()) {
                    target.cache.put(digest, optional.get());
                }
                YMKPrimitiveData.Look look = optional.orNull();

				return new LookInfo(target.cache, metadata, look, target.imageSource);
			}
			case 1: {
				ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) arg;
				ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
				return ((MakeupCamInternal.ConfigureData) target);
			}
			// Same steps as case 0, using the nail handler's cache and image source.
			case 2: {
                MakeupLookMetadata metadata2 = (MakeupLookMetadata) arg;
                NailLookHandler target2 = (NailLookHandler) this.target;
                String digest2 = metadata2.getGuid();
                Optional<YMKPrimitiveData.Look> optional2 = ApplyEffectUtility.getLookByGuid(digest2);
                if (optional2.isPresent()) {
                    target2.cache.put(digest2, optional2.get());
                }
                YMKPrimitiveData.Look look2 = optional2.orNull();

                return new LookInfo(target2.cache, metadata2, look2, target2.imageSource);
			}
			case 3: {
				ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) arg;
				int mode = PhotoMakeupInternal.ZERO;
				return ((AppliedResult) target).getBitmap();
			}
			// Sorts the SKU data in place by skin-tone match and returns the same list instance,
			// so the caller's list is reordered too.
			case 4: {
				List list = (List) arg;
				// An empty SKU list is rejected with NoSelraTiaProductException before any
				// native call is made.
				if (list.isEmpty()) {
					Log.println(3, "SelraTiaRecommendationHandler", "[sortSkuDatas] skuDatas is empty");
					throw new NoSelraTiaProductException("skuDatas is empty.");
				}
				Log.println(3, "SelraTiaRecommendationHandler",
						"[sortSkuDatas] Collect color array for Venus. skuDatas#size()=" + list.size());
				// lab32fs[i] holds the colour of list element i, so the native call can pair
				// colours with SKUs by index; for three SKUs both arrays have length 3.
				int size = list.size();
				ColorLab32f[] lab32fs = new ColorLab32f[size];
				for (int i = 0; i < size; i++) {
					lab32fs[i] = ((SelraTiaRecommendationHandler.SkuData) list.get(i)).colorLab;
				}
				// The target's skin tone is the reference colour the SKU colours are matched
				// against.
				LabColorSpace labSkinTone = ((SelraTiaData) target).getLabSkinTone();
				float l = labSkinTone.getL();
				float a = labSkinTone.getA();
				float b = labSkinTone.getB();
				ColorLab32f lab32f = new ColorLab32f(l, a, b);
				Log.println(3, "SelraTiaRecommendationHandler", "[sortSkuDatas] Get matching results.");
				// toArray copies references, not SkuData objects, so what the native call writes
				// is visible through the list that is sorted next.
				SelraTiaRecommendationHandler.SkuData[] datas = (SelraTiaRecommendationHandler.SkuData[]) list.toArray(new SelraTiaRecommendationHandler.SkuData[0]);
				CUISelraTia selraTia = SelraTiaRecommendationHandler.SelraTiaSingleton.selraTia;
				// The native matcher writes the matching order into the given SKU data.
				if (!UISelraTiaJNI.CUISelraTia_GetSelraTiaShadeMatching(selraTia.nativeHandle, selraTia, lab32f, lab32fs, datas)) {
					Log.d("SelraTiaRecommendationHandler", "Get shade finder matching result (L*a*b*) failed.");
					throw new RuntimeException("Can't get shade finder matching result.");
				}
				Log.println(3, "SelraTiaRecommendationHandler", "[sortSkuDatas] skuDatas=" + list);
				Log.println(3, "SelraTiaRecommendationHandler", "[sortSkuDatas] Sort data by order.");
				// Sorting must follow the native call, because the order this comparator reads is
				// only written there.
				Collections.sort(list, new SkuOrderComparator(0));
				Log.println(3, "SelraTiaRecommendationHandler", "[sortSkuDatas] skuDatas=" + list);
				Log.println(3, "SelraTiaRecommendationHandler", "[sortSkuDatas] Return result.");
				return list;
			}
			// Copies the tag fields into the builder; a null name, image URL or image source
			// throws NullPointerException before any Tag is built, while the numeric id always
			// converts, for example 42 to "42".
			case 5: {
				GenericTag genericTag = (GenericTag) arg;
				Tag.Builder builder = new Tag.Builder();
				String tagId = Long.toString(genericTag.id);
				Objects.requireNonNull(tagId);
				builder.tagId = tagId;
				String name = genericTag.name;
				Objects.requireNonNull(name);
				builder.name = name;
				String thumbnail = genericTag.imgUrl;
				Objects.requireNonNull(thumbnail);
				builder.thumbnail = thumbnail;
				Configuration.ImageSource imageSource = (Configuration.ImageSource) target;
				Objects.requireNonNull(imageSource);
				builder.imageSource = imageSource;
				return new Tag(builder);
			}
			// Looks the pattern up in the readable database; an unknown id gives Optional.absent()
			// rather than an exception.
			case 6: {
				String patternId = (String) arg;
				int typeCode = VtoDetail.TYPE;
				VtoDetail detail = (VtoDetail.PatternEarringsOrNail) target;
				PatternTemplate pattern = PatternInfoDao.getById(YMKDatabase.getReadableDatabase(), patternId);
				Optional optional;
				if (pattern == null) {
					Log.d("VtoDetailPatternEarrings", "[getPatterns] can not get pattern, ID=" + patternId);
					optional = Optional.absent();
				} else {
					String content = pattern.firstThumbPath();
					ProductInfo productInfo = detail.productInfo;
					Objects.requireNonNull(productInfo);
					Objects.requireNonNull(patternId);
					Objects.requireNonNull(content);
					optional = Optional.of(new VtoPattern.PatternEarrings(productInfo, patternId, content));
				}
				return optional;
			}
			// Cases 7, 8, 9 and 11 each build the counterpart wrapper type, taking productInfo
			// from the target and the item from arg.
			case 7: {
				SubItemInfo info = (SubItemInfo) arg;
				ProductInfo productInfo = ((VtoPalette.PaletteMajor) target).productInfo;
				return new VtoPattern.PaletteMajor(productInfo, info);
			}
			case 8: {
				SubItemInfo info = (SubItemInfo) arg;
				ProductInfo productInfo = ((VtoPalette.SubPalette) target).productInfo;
				return new VtoPattern.SubPalette(productInfo, info);
			}
			case 9: {
				SkuInfo info = (SkuInfo) arg;
				ProductInfo productInfo = ((VtoPattern.PaletteMajor) target).productInfo;
				return new VtoPalette.PaletteMajor(productInfo, info);
			}
			// Lists.transform only gives a lazy view, so ImmutableList.copyOf runs the mapper once
			// per parsed item here and keeps the results; copyOf also rejects a null mapped item
			// with NullPointerException.
			case 10: {
				PatternTemplate patternInfo = (PatternTemplate) arg;
				VtoPattern.PatternMajor patternMajor = (VtoPattern.PatternMajor) target;
				ImmutableList list = ImmutableList.copyOf(Lists.transform(PatternParser.parseItems(TemplateUtils.loadPattern(patternInfo.guid)),
						new MapperDispatcher(20)));
				SubItemInfo.Builder builder = new SubItemInfo.Builder();
				// The pattern GUID doubles as the id of the built sub-item.
				builder.setId(patternInfo.guid);
				builder.options = Nulls.nullToEmptyList(list);
				SubItemInfo info = new SubItemInfo(builder);
				ProductInfo productInfo = patternMajor.productInfo;
				SkuInfo skuInfo = patternMajor.skuInfo;
				return new VtoPalette.PatternMajor(productInfo, skuInfo, info);
			}
			case 11: {
				Pair pair = (Pair) arg;
				VtoPattern pattern = (VtoPattern.SubPalette) target;
				SkuInfo first = (SkuInfo) pair.first;
				SubItemInfo second = (SubItemInfo) pair.second;
				ProductInfo productInfo = pattern.productInfo;
				return new VtoPalette.SubPalette(productInfo, first, second);
			}
			// Fills in a product GUID from the SKU-GUID-to-product-GUID map for settings that
			// carry neither GUID. For example, a setting with SKU GUID s1 and the map {s1: p1} is
			// rebuilt with product GUID p1. A missing or empty mapping throws
			// IllegalArgumentException and aborts the whole list.
			case 12: {
				Map<String, String> productIds = (Map<String, String>) arg;
				ImmutableSet set = ApplyEffectUtility.skinAndTeethModes;
				ImmutableList emptyValue = ImmutableList.of();
				ImmutableList.Builder<VtoSetting> list = new ImmutableList.Builder<>();
				for (Iterator iterator = ((List) (AbstractCollection) target).iterator(); iterator.hasNext();) {
					VtoSetting setting = (VtoSetting) iterator.next();
					// Only settings without both a product GUID and a SKU set GUID are rewritten;
					// others pass through unchanged, keeping their order.
					if (TextUtils.isEmpty(setting.productGuid) && TextUtils.isEmpty(setting.skuSetGuid)) {
						String skuId = setting.skuGuid;
						if (TextUtils.isEmpty(skuId)) {
							throw new AssertionError("Setting already validate in VtoSetting#Builder.");
						}
						String productId = productIds.get(skuId);
						if (TextUtils.isEmpty(productId)) {
							throw new IllegalArgumentException(StringConcat.concat("Can't find product GUID for SKU GUID=", skuId, ""));
						}
						setting = VtoSetting.builder(setting).setProductGuid(productId).build();
					}
					list.add(setting);
				}
				ImmutableList<VtoSetting> re = list.build();
				Log.println(3, "ApplyEffectUtility", "[handleNoProductIdSettings] mappedResult=" + Iterables.toString(re));
				return re;
			}
			case 13: {
				String lookGuid = (String) arg;
				return ((LookHandler) target).getLookInfo(lookGuid);
			}
			// Blocks the calling thread, ignoring interrupts, until initSignal releases, then
			// passes the value through unchanged.
			case 17: {
				MakeupCam makeupCam = (MakeupCam) target;
				String value = (String) arg;
				Uninterruptibles.awaitUninterruptibly(makeupCam.liveCam.getLiveMakeupCtrl().initSignal);
				return value;
			}
			// SingleFromCallable defers the GL work until subscription and runs the callable again
			// for each subscriber.
			case 18: {
				FrameProcessingThread.Frame frame = (FrameProcessingThread.Frame) arg;
				PhotoMakeup photoMakeup = (PhotoMakeup) target;
				GlCallable callable = new GlCallable(8, photoMakeup, frame);
				return new io.reactivex.internal.operators.single.SingleFromCallable<>(callable);
			}
			// Nothing runs until the returned Single is subscribed; SourceDispatcher then runs the
			// script.
			case 20: {
				String script = (String) arg;
				JsExecutor executor = (JsExecutor) target;
				SourceDispatcher source = new SourceDispatcher(15, executor, script);
				return new io.reactivex.internal.operators.single.SingleCreate<>(source);
			}
			case 21: {
				List list = (List) arg;
				return (Sku2) target;
			}
			// Background SKUs are queried for background metadata and all other types for their
			// SKU set; both results are collected into a map and reduced to this SKU by
			// SkuGuidMapper.
			case 22: {
				String value = (String) arg;
				Sku sku = (Sku) target;
				boolean isBackground = sku.getType().equals(SkuBeautyMode.FeatureType.BACKGROUND.toString());
				String skuGuid = sku.getSkuGuid();
				io.reactivex.internal.operators.single.SingleMap single;
				if (isBackground) {
					ImmutableSet set = ApplyEffectUtility.skinAndTeethModes;
					io.reactivex.Single collected = ApplyEffectUtility.queryBackgroundMetadata((Set) Collections.singleton(skuGuid))
							.collectInto(new ConcurrentHashMap<>(), new MultiFunction(11));
					SkuGuidMapper mapper = new SkuGuidMapper(skuGuid, 2);
					single = new io.reactivex.internal.operators.single.SingleMap<>(collected, mapper);
				} else {
					ImmutableSet set = ApplyEffectUtility.skinAndTeethModes;
					io.reactivex.Single collected = ApplyEffectUtility.fetchSkuSetSingle(0,
							(Set) Collections.singleton(skuGuid)).collectInto(new ConcurrentHashMap<>(), new MultiFunction(10));
					SkuGuidMapper mapper = new SkuGuidMapper(skuGuid, 3);
					single = new io.reactivex.internal.operators.single.SingleMap<>(collected, mapper);
				}
				return single;
			}
			// Fills the builder's path and size from the file and returns the same builder;
			// File.length() returns 0 for a missing file.
			default: {
				File file = (File) arg;
				String path = file.getAbsolutePath();
				DownloadImageInfo.Builder builder = (DownloadImageInfo.Builder) target;
				builder.path = path;
				builder.size = file.length();
				return builder;
			}
		}
	}

	/**
	 * Reports the renderer itself as dirty to its own listener.
	 */
	@Override
	public void invalidate() {
        FramebufferRendererImpl framebufferRendererImpl = (FramebufferRendererImpl) this.target;
        framebufferRendererImpl.onDirtyListener.onDirty(framebufferRendererImpl);
	}

}
