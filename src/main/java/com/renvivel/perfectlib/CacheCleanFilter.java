/*
 * Decides which files a cache clean may touch: each file is accepted unless its absolute path is
 * in excludedPaths, and every call first passes the future to CacheCleaner.checkCanceled.
 */
package com.renvivel.perfectlib;

import java.io.File;
import java.io.FileFilter;
import java.util.HashSet;
import java.util.concurrent.Future;

public final class CacheCleanFilter implements FileFilter {
  public final Future future;
  public final HashSet excludedPaths;

  public CacheCleanFilter(Future future, HashSet excludedPaths) {
    this.future = future;
    this.excludedPaths = excludedPaths;
  }

  @Override
  public final boolean accept(File file) {
    CacheCleaner.checkCanceled(future);
    String absolutePath = file.getAbsolutePath();
    // Matching is exact string equality on absolute paths, so the same file written as a different
    // path string is not excluded.
    return !excludedPaths.contains(absolutePath);
  }
}
