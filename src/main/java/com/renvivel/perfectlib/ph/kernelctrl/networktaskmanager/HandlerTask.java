/*
 * Provides one task object whose mode, fixed by the constructor used, decides how the index and
 * three untyped slots are read. Mode 0, as an Rx function, asks a template entry's component for a
 * download Maybe, given an image URL, priority and cancelable. Mode 1 starts a resource download
 * for a GUID and returns its observable. Mode 2, as a media3 Consumer, reports a load-started
 * event to a listener. accept suits only the mode 2 instance and apply only the others, because
 * each casts the slots to its own mode's types.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;

import java.util.Collections;

public final class HandlerTask implements Function, Consumer {

  public final int mode;
  public final int index;
  public final Object primary;
  public final Object secondary;
  public final Object tertiary;

  public HandlerTask(int index, String imageUrl, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable task) {
    this.mode = 0;
    this.index = index;
    this.primary = imageUrl;
    this.secondary = priority;
    this.tertiary = task;
  }

  public HandlerTask(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int index) {
    this.mode = 2;
    this.primary = eventDispatcher;
    this.secondary = loadEventInfo;
    this.tertiary = mediaLoadData;
    this.index = index;
  }

  public HandlerTask(DownloadTaskCancelable task, String guid, NetworkTaskManager.TaskPriority priority, int index) {
    this.mode = 1;
    this.tertiary = task;
    this.primary = guid;
    this.secondary = priority;
    this.index = index;
  }

  @Override
  public void accept(Object e) {
    // Window index and period ID come from the dispatcher captured at construction, not from the
    // listener.
    MediaSourceEventListener listener = (MediaSourceEventListener) e;
    MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.primary;
    listener.onLoadStarted(dispatcher.windowIndex,
            dispatcher.mediaPeriodId,
            (LoadEventInfo) this.secondary,
            (MediaLoadData) this.tertiary,
            this.index);
  }

  @Override
  public Object apply(Object result) {
    int index = this.index;
    Object secondary = this.secondary;
    Object primary = this.primary;
    Object tertiary = this.tertiary;
    switch (this.mode) {
      case 0:
        {
          TemplateUtils.TemplateEntry entry = (TemplateUtils.TemplateEntry) result;

          Log.log(3, "IdSystemDataHelper", "[#" + index + "] component#getDownloadMaybe()");

          BeautyMode beautyMode = entry.beautyMode;
          final YMKPrimitiveData.SourceType sourceType = entry.sourceType;

          // In this mode primary is the image URL and secondary the priority, as set by the first
          // constructor.
          return entry.component.getDownloadMaybe(
                  entry.input, (String) primary, beautyMode, sourceType, (NetworkTaskManager.TaskPriority) secondary, (DownloadTaskCancelable) tertiary
          );
        }
      default:
        {
          ResourceDownloadTask downloadTask = (ResourceDownloadTask) result;

          DownloadTaskCancelable task = (DownloadTaskCancelable) tertiary;
          // Cancellation is checked before the downloader is built and submitted.
          task.throwIfCanceled();

          final DownloadHandle handle = ResourceDownloadTask.createDownloader((String) primary, downloadTask, (NetworkTaskManager.TaskPriority) secondary)
                  .submit(NetworkTaskManagerHolder.get());

          // The disposable calls handle.cancel, so disposing the cancelable stops the submitted
          // download.
          task.addDisposables(Collections.singletonList(Disposables.fromRunnable(handle::cancel)));

          Log.log(3, "IdSystemDataHelper", "[#" + index + "] #getDownloadImageObservable(); " + "DownloadHandle#startDownload()");

          // This cast requires the submitted handle to be a BaseDownloadHandle.
          return ((BaseDownloadHandle) handle).observe(null, null);
        }
    }
  }
}
