package com.renvivel.perfectlib.ph.camera.panel;

import com.renvivel.common.network.DownloadKey;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadMakeupHandleBuilder;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKDownloadLookEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;

/**
 * Builds download requests for makeup looks that are started from the camera panel.
 */
public abstract class TemplateDownloadFactory
{
   /**
    * Prepares a download request for the given makeup look, keyed by its guid and monitored as a camera download.
    *
    * @param metadata
    *    Specifies the info of the makeup look.
    * @return
    *    The prepared download request
    */
   public static DownloadMakeupHandleBuilder createDownloadTask(final MakeupLookMetadata metadata)
   {
      DownloadMakeupHandleBuilder builder = DownloadMakeupHandleBuilder.forMetadata(metadata);
      // The request asks for the look's SKUs as well and marks it as carrying a look guid.
      builder.fetchSkus = true;
      builder.hasLookGuid = true;
      String guid = metadata.getGuid();
      // The guid becomes the download key, so requests for the same look share one key.
      builder.key = new DownloadKey.Guid(guid);
      MCSDKDownloadLookEvent.Source source = MCSDKDownloadLookEvent.Source.CAM;
      // Progress is reported with the look's declared file size and tagged with the CAM source for
      // the download-look analytics event.
      builder.monitor = DownloadStateMonitors.create(metadata.downloadFileSize, source, metadata.guid);
      return builder;
   }
}
