/*
 * Copies makeup model files bundled in the APK's assets into the app's files directory under
 * mcsdk/makeup_model/, and returns their paths. The copy happens only when the target file is
 * missing. When a prefix and postfix are set, files sharing both are deleted first, which removes
 * other versions of the same model. Copy and delete errors become RuntimeException in
 * getModelPath. getOptionalModelPath first checks whether the asset exists and returns null if it
 * does not.
 */
package com.renvivel.perfectlib.core;

import android.content.Context;
import android.text.TextUtils;

import com.renvivel.common.android.Apk;
import com.renvivel.common.utility.Log;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.zip.ZipException;

public final class VenusModel$Assets {
        public final String prefix;
        public final String postfix;
        public final String versionedName;

        /**
         * With this constructor, prefix and postfix stay empty, so clearOldVersions does nothing
         * for such a model.
         */
        public VenusModel$Assets(String versionedName) {
            Preconditions.checkArgument(!TextUtils.isEmpty(versionedName), "versionedName can't be null or empty");
            this.prefix = "";
            this.postfix = "";
            this.versionedName = versionedName;
        }

        /**
         * with prefix, postfix
         */
        public VenusModel$Assets(String prefix, String postfix, String versionedName) {
            Preconditions.checkArgument(!TextUtils.isEmpty(prefix), "prefix can't be null or empty");
            Preconditions.checkArgument(!TextUtils.isEmpty(postfix), "postfix can't be null or empty");
            Preconditions.checkArgument(!TextUtils.isEmpty(versionedName), "versionedName can't be null or empty");
            this.prefix = prefix;
            this.postfix = postfix;
            this.versionedName = versionedName;
        }

        /**
         * Matches files that start with the prefix and end with the postfix. With prefix "m_" and
         * postfix ".dat", "m_2.dat" is deleted and "x_2.dat" is kept.
         */
        public static void clearOldVersions(Context context, VenusModel$Assets model) throws IOException {
            if (TextUtils.isEmpty(model.prefix) || TextUtils.isEmpty(model.postfix)) {
                return;
            }
            // files sharing this model's prefix and postfix
            final File[] oldVersionedFiles = new File(getModelDirectory(context))
                    .listFiles((dir, name) -> name.startsWith(model.prefix) && name.endsWith(model.postfix));
            // listFiles returns null when the directory does not exist yet, and then there is
            // nothing to clear.
            if (oldVersionedFiles != null) {
                for (File file : oldVersionedFiles) {
                    // A failed delete counts as an error only if the file is still there, so a
                    // file removed meanwhile by someone else is not an error.
                    if (!file.delete() && file.exists()) {
                        throw new IOException("Delete file failed. file=" + file.getAbsolutePath());
                    }
                }
            }
        }

        /**
         * Creates the parent directory, then tries the copy up to five times, retrying only on
         * ZipException. Any other IOException escapes at once. If all five attempts hit
         * ZipException, one more copy runs outside the try, so its exception reaches the caller.
         */
        public static void downloadModel(Context context, String assetFile, File outputFile) throws IOException {
            final File parentDir = Objects.requireNonNull(outputFile.getParentFile());
            if (!parentDir.isDirectory() && !parentDir.mkdirs()) {
                throw new IOException(
                        "Could not create directory at " + parentDir.getAbsolutePath());
            }
            // on ZipException retry 5 times before a last attempt that may throw
            IOException uncompressException = null;
            for (int i = 0; i < 5; i++) {
                try {
                    Apk.copyAsset(context, assetFile, outputFile);
                    return;
                } catch (ZipException exception) {
                    uncompressException = exception;
                }
            }
            if (uncompressException != null) {
                Apk.copyAsset(context, assetFile, outputFile);
            }
        }

        /**
         * The returned path ends with a slash, so callers append the versioned file name directly.
         */
        public static String getModelDirectory(Context context){
            return context.getFilesDir().getAbsolutePath() + "/mcsdk/makeup_model/";
        }

        /**
         * Builds the asset path by plain concatenation, so assetsPrefix must end with its own
         * separator. Example: "models/" plus "a_1.bin" gives "models/a_1.bin". An existing output
         * file is returned as is, without checking its contents.
         */
        public static String getModelPath(Context context, String assetsPrefix, VenusModel$Assets model) {
            context = context.getApplicationContext();
            final String assetFile = assetsPrefix + model.versionedName;
            final String outputPath = getModelDirectory(context) + model.versionedName;
            final File outputFile = new File(outputPath);
            if (!outputFile.exists()) {
                // copy model to data directory
                try {
                    clearOldVersions(context, model);
                    downloadModel(context, assetFile, outputFile);
                } catch (IOException e) {
                    throw new RuntimeException("Cannot copy model. fileName=" + model.versionedName, e);
                }
            }
            return outputPath;
        }

        /**
         * @return model path, or null if not exists.
         */
        public static String getOptionalModelPath(Context context, String assetsPrefix, VenusModel$Assets model) {
            context = context.getApplicationContext();

            final String assetFile = assetsPrefix + model.versionedName;
            final String outputPath = getModelDirectory(context) + model.versionedName;
            final File outputFile = new File(outputPath);
            if (!outputFile.exists()) {
                // copy model to data directory
                try {
                    // Old versions are cleared before the asset probe, so they are deleted even
                    // when the method then returns null. The probe opens and closes the asset only
                    // to learn whether it exists. Any Throwable there means the model is missing.
                    clearOldVersions(context, model);
                    // Check if file exists
                    try (InputStream inputStream = Apk.openAsset(context, assetFile)) {
                    } catch (Throwable e) {
                        Log.log(3, "VenusModel", "Doesn't have model " + assetFile);
                        return null;
                    }
                    downloadModel(context, assetFile, outputFile);
                } catch (IOException e) {
                    throw new RuntimeException("Cannot copy model. fileName=" + model.versionedName, e);
                }
            }
            return outputPath;
        }
    }
