/*
 * Serves as an RxJava mapping function in one of two roles fixed by kind at construction, both
 * using the shared SkuQuery. Kind 0 turns a list into a request. Other kinds validate a
 * SkuResponse by sorting each returned Sku2 by its status code. The query's QueryOptions then
 * decide whether not-found or not-supported SKUs end the stream with an exception. Finally it
 * wraps either only the OK SKUs or every SKU in a SkuResult.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import app.download.tasks.PayloadMapper;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.SkuNotFoundException;
import com.renvivel.perfectlib.exceptions.SkuNotSupportedException;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuResponse;
import com.google.common.collect.Lists;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class SkuMetadataChecker implements Function {
   public final int kind;
   public final SkuQuery query;

   public SkuMetadataChecker(SkuQuery query, int kind) {
      this.kind = kind;
      this.query = query;
   }

   // kind 0 builds the request, any other kind checks the returned metadata statuses
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0:
         return this.query.buildRequest((List)input);
      default:
         SkuResponse response = (SkuResponse)input;
         SkuQuery query = this.query;
         Log.println(3, "SkuManager", "begin check sku metadata status");
         LinkedList allSkus = new LinkedList();
         LinkedList notFoundSkus = new LinkedList();
         LinkedList notSupportedSkus = new LinkedList();
         LinkedList okSkus = new LinkedList();

         // Every SKU goes into allSkus; a status other than OK, NOT_FOUND or NOT_SUPPORT is kept
         // only there, so such a SKU can reach the result only when okSkusOnly is off.
         for(Sku2 sku : (Collection<Sku2>)response.skus) {
            allSkus.add(sku);
            switch(Sku2.Status2.fromValue(sku.statusCode)) {
            case NOT_SUPPORT:
               notSupportedSkus.add(sku);
               break;
            case NOT_FOUND:
               notFoundSkus.add(sku);
               break;
            case OK:
               okSkus.add(sku);
               break;
            default:
               break;
            }
         }

         Log.println(3, "SkuManager", "finish check sku metadata status");
         SkuQuery.QueryOptions options = query.options;
         // Not-found is checked before not-supported, so when both lists are non-empty and both
         // throw options are set, SkuNotFoundException is the one raised; with a throw option off
         // the affected SKUs are only logged and stay in allSkus.
         if(!notFoundSkus.isEmpty()) {
            Log.d("SkuManager", "sku not found: " + notFoundSkus);
            if(options.throwIfNotFound) {
               // The exception message is the not-found list mapped element by element through
               // PayloadMapper and rendered with toString.
               throw new SkuNotFoundException(Lists.transform(notFoundSkus, new PayloadMapper(7)).toString());
            }
         }

         if(!notSupportedSkus.isEmpty()) {
            Log.d("SkuManager", "sku not supported: " + notSupportedSkus);
            if(options.throwIfNotSupported) {
               throw new SkuNotSupportedException(Lists.transform(notSupportedSkus, new PayloadMapper(8)).toString());
            }
         }

         SkuResult result;
         Log.println(3, "SkuManager", "return sku metadata and wrap in Result");
         // Example: a response with statuses OK, NOT_FOUND, OK and both throw options off yields
         // two SKUs when okSkusOnly is set and all three otherwise.
         if(options.okSkusOnly) {
            result = new SkuResult<>(okSkus);
         } else {
            result = new SkuResult<>(allSkus);
         }

         return result;
      }
   }
}
