/*
 * Per-guid progress record holding a guid, its expected file size and a progress value starting at
 * 0.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

final class SkuProgressEntry {
  public final long fileSize;
  public final String guid;
  public double progress;


  public SkuProgressEntry(String guid,
                          long fileSize) {

    this.guid = guid;
    this.fileSize = fileSize;
    progress = 0d;
  }
}
