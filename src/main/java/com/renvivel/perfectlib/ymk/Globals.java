/*
 * Keeps one process-wide ContextWrapper in the static instance field and resolves storage folder
 * paths through it, so instance must be assigned before either path method runs. The external
 * files folder falls back to the internal files folder. ensureLoaded reads a constant only to
 * trigger Constants2's static initializer, which in turn calls the common Constants.ensureLoaded.
 */
package com.renvivel.perfectlib.ymk;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.List;

public final class Globals extends ContextWrapper {

  public static final List emptyList = ImmutableList.of();
  public static Globals instance;

  public Globals(Context baseContext) {
    super(baseContext);
  }

  /**
   * Forces the static initializer of {@link Constants2} to run.
   */
  public static void ensureLoaded() {
    int i = Constants2.defaultValue;
  }

  public static String getExternalFilesFolderPath() {

    String path;

    final File f = getInstance().getExternalFilesDir(null);
    // getExternalFilesDir returns null when shared storage is unavailable, which is why the
    // internal folder is used instead.
    if (f != null) {
      path = f.getAbsolutePath();
    } else {
      path = getFilesFolderPath();
    }

    return path;
  }

  public static String getFilesFolderPath() {
    return getInstance().getFilesDir().getAbsolutePath();
  }

  public static Globals getInstance() {
    return instance;
  }

  public abstract static class Constants2 {
    public static final int defaultValue;

    static {
      defaultValue = 0;
      com.renvivel.common.Constants.ensureLoaded();
    }
  }

}
