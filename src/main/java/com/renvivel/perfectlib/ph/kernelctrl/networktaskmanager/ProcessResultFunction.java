/*
 * Must run on a worker thread. The returned future is already complete, holding either a template
 * callback or a DataFormatException, so a parse failure never throws.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.zip.DataFormatException;

import org.json.JSONException;

/** Parses the zip info of a downloaded look into a template result. */
public final class ProcessResultFunction implements AsyncFunction {
  @Override
  public final ListenableFuture apply(Object o) throws JSONException {
    MakeupLookMetadata zipInfo = (MakeupLookMetadata) o;
    Objects.requireNonNull(zipInfo);
    // Fails at once when called off a worker thread, before any parsing.
    Threads.assertWorkerThread();
    final YMKPrimitiveData.SourceType sourceType = YMKPrimitiveData.SourceType.DOWNLOAD;
    // The metadata is passed to its own zipInfo with the DOWNLOAD source type; an absent result
    // means it could not become template data.
    Optional dataOpt = zipInfo.zipInfo.toProcessData(zipInfo, sourceType);
    return dataOpt.isPresent()
        ? Futures.immediateFuture(new TemplateUtils.TemplateCallback((TemplateUtils.TemplateData) dataOpt.get()))
        : Futures.immediateFailedFuture(new DataFormatException("[getProcessResult] parse zip info failed."));
  }
}
