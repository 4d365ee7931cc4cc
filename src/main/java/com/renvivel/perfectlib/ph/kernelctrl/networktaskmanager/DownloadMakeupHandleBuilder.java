/*
 * Collects download settings in public fields with defaults, and start turns them into a running
 * handle. forMetadata sets the metadata and its directory; start chooses the handle class, starts
 * its download and then registers it with the cancelable, so settings must be in place before
 * start is called.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.text.TextUtils;

import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.network.DownloadKey;
import com.renvivel.common.network.DownloadStateMonitor;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.DownloadCacheStrategy;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import io.reactivex.disposables.Disposables;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class DownloadMakeupHandleBuilder {
  /**
   * Not the same flag as fetchSku below: this one becomes keepAllParts in the handle, and fetchSku
   * becomes fetchSkus.
   */
  public boolean fetchSkus;
  public MakeupLookMetadata metadata = MakeupLookMetadata.EMPTY;
  public DownloadTask.Key key = DownloadKey.NULL_KEY;
  public File metadataFile;
  public NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
  public DownloadStateMonitor monitor = DownloadStateMonitors.noOp;
  public boolean fetchPartsFlag = true;
  public boolean fetchLook = true;
  public File outputFile;
  public DownloadCacheStrategy cacheStrategy = DownloadCacheStrategy.CACHE_FIRST;
  public boolean fetchSku = true;
  public Configuration.ImageSource imageSource = Configuration.ImageSource.FILE;
  public DownloadTaskCancelable cancelable = DownloadTaskCancelable.NOP_CANCELABLE;
  public boolean hasLookGuid;
  public Set<String> allowedStickerIds;
  /**
   * Becomes the handle's overwrite field; fetchPartsFlag above becomes fetchParts.
   */
  public boolean fetchParts;

  public static DownloadMakeupHandleBuilder forMetadata(MakeupLookMetadata metadata) {
    final DownloadMakeupHandleBuilder builder = new DownloadMakeupHandleBuilder();
    // A null metadata throws NullPointerException here; metadataFile is the download directory
    // derived from that metadata.
    builder.metadata = Objects.requireNonNull(metadata, "metadata can't be null");
    builder.metadataFile = new File(DownloadFolderHelper.getDownloadDirectoryPath(builder.metadata));

    return builder;
  }

  public final DownloadHandle start() {

    final DownloadMakeupHandle handle;

    // An output file or fetchSkus gives the plain handle. Otherwise, references, a filterGuid or
    // hasLookGuid select the batched SkuPrefetchMakeupHandle, and anything else falls back to the
    // plain handle.
    if (outputFile != null || fetchSkus) {
      handle = new DownloadMakeupHandle(this);
    } else if (metadata != null && (!MoreCollections.isNullOrEmpty(metadata.references) || !TextUtils.isEmpty(metadata.filterGuid) || hasLookGuid)) {
      handle = new SkuPrefetchMakeupHandle(this);
    } else {
      handle = new DownloadMakeupHandle(this);
    }

    // The download starts before registration, so it runs even if the cancelable is disposed
    // below.
    handle.startDownload(NetworkTaskManagerHolder.get());

    // registers the handle with the cancelable
    final DownloadTaskCancelable taskCancelable = cancelable;
    final List handles = Collections.singletonList(handle);
    // A nop cancelable records nothing.
    if (!taskCancelable.nop) {
      Log.println(3, "DownloadTaskCancelable", "[addDownloadHandle] add " + handles.size() + " handles");
      synchronized (taskCancelable.disposables) {
        // Under the disposables lock, the handle is kept only while the cancelable is not
        // disposed.
        if (taskCancelable.nop || !taskCancelable.disposables.isDisposed()) {
          taskCancelable.handles.addAll(handles);
        }
      }
      for (final DownloadHandle downloadHandle : (List<DownloadHandle>) handles) {
        // Wraps each handle's cancel as a disposable, so disposing the cancelable cancels the
        // download.
        taskCancelable.disposables.add(Disposables.fromRunnable(downloadHandle::cancel));
      }
    }
    return handle;
  }
}
