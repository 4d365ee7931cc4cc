/*
 * Resolves model files already present in a given directory, with no copying, by joining the
 * directory and file name. The required variant throws when the file is missing, and the optional
 * variant logs and returns null.
 */
package com.renvivel.perfectlib.core;

import com.renvivel.common.utility.Log;

import java.io.File;

public final class VenusModel$Files {
        public final String fileName;

        public VenusModel$Files(String fileName) {
            this.fileName = fileName;
        }

        /**
         * The directory is joined with no separator, so it must end with one. Example: "/data/m/"
         * plus "x.bin" gives "/data/m/x.bin".
         */
        public static String resolveModelPath(String modelDirectory, VenusModel$Files file) {
            final String path = modelDirectory + file.fileName;
            if (!new File(path).exists()) {
                throw new RuntimeException("Cannot find model. fileName=" + file.fileName);
            }
            return path;
        }

        public static String resolveOptionalModelPath(String modelDirectory, VenusModel$Files file) {
            final String path = modelDirectory + file.fileName;
            if (!new File(path).exists()) {
                Log.log(3, "VenusModel", "Doesn't have model " + path);
                return null;
            }
            return path;
        }
    }
