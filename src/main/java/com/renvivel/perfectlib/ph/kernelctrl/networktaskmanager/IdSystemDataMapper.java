/*
 * Turns the server's ExtendedTemplateInfoSet into template data for one getIdSystemData2 request.
 * IdSystemDataHelper fills the public fields before the pipeline runs. apply then checks for
 * cancellation and spreads stickers, looks, filters and makeups into the callback's TemplateData.
 * Next it either returns the finished pair at once or first downloads the zip components gathered
 * from stickers. addEntriesToBuilder produces the entry list placed in that pair.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.renvivel.perfectlib.photo.template.ItemGroup;
import com.renvivel.perfectlib.photo.template.LipShape;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.IdcItem;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.template.idc.TemplateAttributes;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

final class IdSystemDataMapper implements Function {
   public DownloadTaskCancelable cancelable;
   public int requestId;
   /**
    * The ids the caller asked for; addEntriesToBuilder copies this collection, so it is never
    * modified here.
    */
   public AbstractCollection ids;
   /**
    * When empty or null, entries get an empty path list instead of this path.
    */
   public String downloadPath;
   public BeautyMode beautyMode;
   public YMKPrimitiveData.SourceType sourceType;
   public String skuFeatureType;
   public float intensity;

   /**
    * Adds one TemplateEntry per sticker, look and filter, using the timestamp paired with each
    * item, then one entry with timestamp 0 for each requested id none of them matched. For
    * example, ids [a, b, c], a sticker a at 5 and a filter c at 7 give a(5), c(7), b(0). Makeups
    * are not matched, so requested makeup ids land in the zero group. remove drops one occurrence
    * per match, so a duplicated requested id yields an extra zero-timestamp entry.
    */
   public final void addEntriesToBuilder(TemplateInfoSet.ExtendedTemplateInfoSet infoSet, ImmutableList.Builder builder) {
      // Ids that got no server data are still added with a zero timestamp.
      ArrayList remainingIds = new ArrayList<>(this.ids);
      String downloadPath = this.downloadPath;

      for(Pair pair : (List<Pair>)infoSet.stickers) {
         String guid = ((ItemDescriptor)pair.first).attr_guid;
         if(!TextUtils.isEmpty(downloadPath)) {
            builder.add(new TemplateEntry(guid, downloadPath, ((Long)pair.second).longValue()));
         } else {
            builder.add(new TemplateEntry(guid, Collections.emptyList(), ((Long)pair.second).longValue()));
         }

         remainingIds.remove(guid);
      }

      for(Pair pair : (List<Pair>)infoSet.looks) {
         String guid = ((TemplateAttributes)pair.first).attr_guid;
         if(!TextUtils.isEmpty(downloadPath)) {
            builder.add(new TemplateEntry(guid, downloadPath, ((Long)pair.second).longValue()));
         } else {
            builder.add(new TemplateEntry(guid, Collections.emptyList(), ((Long)pair.second).longValue()));
         }

         remainingIds.remove(guid);
      }

      for(Pair pair : (List<Pair>)infoSet.filters) {
         String guid = ((IdcPalette)pair.first).attr_guid;
         if(!TextUtils.isEmpty(downloadPath)) {
            builder.add(new TemplateEntry(guid, downloadPath, ((Long)pair.second).longValue()));
         } else {
            builder.add(new TemplateEntry(guid, Collections.emptyList(), ((Long)pair.second).longValue()));
         }

         remainingIds.remove(guid);
      }

      for(String id : (ArrayList<String>)remainingIds) {
         if(!TextUtils.isEmpty(downloadPath)) {
            builder.add(new TemplateEntry(id, downloadPath, 0L));
         } else {
            builder.add(new TemplateEntry(id, Collections.emptyList(), 0L));
         }
      }
   }

   /**
    * Builds TemplateData from infoSet and returns a Single of Pair(entry list, callback) for the
    * outer flatMap; a cancelled task throws before any work is done.
    */
   @Override
   public final Object apply(Object input) {
      TemplateInfoSet.ExtendedTemplateInfoSet infoSet = (TemplateInfoSet.ExtendedTemplateInfoSet)input;
      DownloadTaskCancelable cancelable = this.cancelable;
      cancelable.throwIfCanceled();
      TemplateUtils.TemplateCallback callback = new TemplateUtils.TemplateCallback();
      // data and templateData both refer to callback.data, so every step below writes into the
      // object the pair finally carries.
      TemplateUtils.TemplateData data = callback.data;
      int requestId = this.requestId;
      Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #makeData(); begin");
      TemplateUtils.TemplateData templateData = callback.data;

      for(Pair pair : (List<Pair>)infoSet.stickers) {
         ItemDescriptor item = (ItemDescriptor)pair.first;
         // A sticker with a zip is only recorded in idcZipComponents, keyed by guid, for later
         // download and gets no template now; a sticker without a zip is built immediately.
         if(!TextUtils.isEmpty(item.attr_itemZIP)) {
            com.renvivel.common.utility.Log.println(3, "IdSystemDataHelper", new StringBuilder("has zip, pattern id: ").append(item.attr_guid).append(", zip: ").append(item.attr_itemZIP).toString());
            String guid = item.attr_guid;
            String modeName = TemplateConsts.getModeName(this.beautyMode);
            if(!TextUtils.isEmpty(guid)) {
               List excluded = IdSystemDataHelper.excludedBeautyModes;
               // The exclusion test uses the request's beautyMode, not each sticker's own type, so
               // an excluded request mode drops every zip sticker of that request.
               BeautyMode mode = BeautyMode.valueOfSkuFeatureType(modeName);
               if(!excluded.contains(mode)) {
                  templateData.idcZipComponents.put(guid, new SkuDataForProtocol.IdSystemContentZip(guid));
               }
            }
            continue;
         }

         com.renvivel.common.utility.Log.println(3, "IdSystemDataHelper", new StringBuilder("no zip, pattern id: ").append(item.attr_guid).toString());
         ItemDescriptor.buildTemplate(item, templateData, this.sourceType, this.skuFeatureType, this.intensity, infoSet);
      }

      Iterator lookIterator = infoSet.looks.iterator();

      while(lookIterator.hasNext()) {
         TemplateAttributes attributes = (TemplateAttributes)((Pair)lookIterator.next()).first;
         Threads.assertWorkerThread();
         TemplateUtils.TemplateData target;
         if(templateData == null) {
            target = new TemplateUtils.TemplateData();
         } else {
            target = templateData;
         }

         Map templates = infoSet.templates;
         // The look's thumbnail is resolved from the download task stored in infoSet.templates
         // under its thumbnail key, and the ItemGroup gets that single path.
         String thumbnailPath = ResourceDownloadTask.resolveFilePath(attributes.attr_guid, (ResourceDownloadTask)templates.get(attributes.attr_thumbnail));
         target.textureGroups.add(new ItemGroup(attributes.attr_guid, Collections.singletonList(thumbnailPath), ""));
      }

      Iterator filterIterator = infoSet.filters.iterator();

      while(filterIterator.hasNext()) {
         ((IdcPalette)((Pair)filterIterator.next()).first).toProcessData(templateData, this.skuFeatureType, this.sourceType, infoSet);
      }

      Iterator makeupIterator = infoSet.makeups.iterator();

      while(makeupIterator.hasNext()) {
         IdcItem item = (IdcItem)((Pair)makeupIterator.next()).first;
         Threads.assertWorkerThread();
         TemplateUtils.TemplateData target;
         if(templateData == null) {
            target = new TemplateUtils.TemplateData();
         } else {
            target = templateData;
         }

         Map templates = infoSet.templates;
         // Each of the five resources is looked up the same way; a key with no stored task passes
         // null to resolveFilePath.
         String thumbnailPath = ResourceDownloadTask.resolveFilePath(item.attr_guid, (ResourceDownloadTask)templates.get(item.attr_thumbnail));
         String maskPath = ResourceDownloadTask.resolveFilePath(item.attr_guid, (ResourceDownloadTask)templates.get(item.attr_mask));
         String shadowPath = ResourceDownloadTask.resolveFilePath(item.attr_guid, (ResourceDownloadTask)templates.get(item.attr_shadow));
         String highlightPath = ResourceDownloadTask.resolveFilePath(item.attr_guid, (ResourceDownloadTask)templates.get(item.attr_highlight));
         String ombrePath = ResourceDownloadTask.resolveFilePath(item.attr_guid, (ResourceDownloadTask)templates.get(item.attr_lip_shape_ombre));

         String json;
         // The lip-shape data travels as a JSON string. If building it throws, the stack trace is
         // printed and the LipShape gets an empty string, so one bad item does not stop the
         // remaining makeups.
         try {
            JSONObject object = new JSONObject();
            object.put("attr_guid", item.attr_guid);
            object.put("attr_thumbnail", thumbnailPath);
            object.put("attr_mask", maskPath);
            object.put("attr_shadow", shadowPath);
            object.put("attr_highlight", highlightPath);
            object.put("attr_lip_shape_ombre", ombrePath);
            object.put("attr_height_intensity", item.attr_height_intensity);
            object.put("attr_height_upper_intensity", item.attr_height_upper_intensity);
            object.put("attr_height_lower_intensity", item.attr_height_lower_intensity);
            object.put("attr_size_intensity", item.attr_size_intensity);
            object.put("attr_width_intensity", item.attr_width_intensity);
            object.put("attr_mshaped_intensity", item.attr_mshaped_intensity);
            object.put("attr_lip_shape_roi_start", item.attr_lip_shape_roi_start);
            object.put("attr_itemZIP", item.attr_itemZIP);
            json = object.toString();
         } catch (Exception e) {
            e.printStackTrace();
            json = "";
         }

         target.lipShapes.add(new LipShape(item.attr_guid, thumbnailPath, json));
      }

      Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #makeData(); end");
      // With no zip components everything is ready, so the entries are built and the pair is
      // returned as an already-completed Single.
      if(data.idcZipComponents.isEmpty()) {
         Log.println(3, "IdSystemDataHelper", "no idcZipDownloadComponents");
         ImmutableList.Builder builder = new ImmutableList.Builder<>();
         this.addEntriesToBuilder(infoSet, builder);
         return Single.just(new Pair<>(builder.build(), callback));
      } else {
         Log.println(3, "IdSystemDataHelper", "has idcZipDownloadComponents, total: " + data.idcZipComponents.size());
         // Otherwise ResultFunction fetches every zip, and each result is folded into a counter
         // that starts at 0. ComponentListCollector builds the final pair once all fetches finish,
         // and the first failure fails the whole Single.
         Observable source = Observable.fromIterable(data.idcZipComponents.values());
         ResultFunction resultFunction = new ResultFunction(cancelable, 1);
         io.reactivex.internal.operators.observable.ObservableCollectSingle reduced = new io.reactivex.internal.operators.observable.ObservableCollectSingle<>(new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source, resultFunction, false), io.reactivex.internal.functions.Functions.justCallable(new AtomicInteger(0)), new androidx.media3.exoplayer.analytics.c_2(requestId, 3));
         ComponentListCollector collector = new ComponentListCollector(this, infoSet, callback);
         return new io.reactivex.internal.operators.single.SingleMap<>(reduced, collector);
      }
   }

   public IdSystemDataMapper() {}
}
