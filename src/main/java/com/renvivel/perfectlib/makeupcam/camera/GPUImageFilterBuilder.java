/*
 * Builds the live makeup filter, choosing a texture scale factor from a per-device override, total
 * RAM and the GL maximum texture size. DeviceQuirks computes its override once, when the class is
 * first loaded, and createLiveFilter reads it on every call.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.PointF;
import android.os.Build;
import android.util.Pair;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.renvivel.common.opengl.GLInfo;
import com.renvivel.common.utility.CapacityUnit;
import com.renvivel.perfectlib.ymk.utility.DeviceInfoUtils;

public abstract class GPUImageFilterBuilder {

    /**
     * The scale factor is a power of two. A fixed device quirk takes priority. Otherwise more than
     * 4 GB RAM gives 4, and a texture size above 4096 with more than 3 GB gives 2. Both are
     * lowered to highestOneBit(maxTextureSize / maxTemplate); for example, 4096 / 2048 = 2. The
     * quotient can be 0, in which case the factor is 1.
     */
    public static CLMakeupLiveFilter createLiveFilter(int maxFaceCount, int maxTemplate) {
        PointF[] emptyEyePoints = EyeModel.eyePoints;

        int scaleFactor;
        // A positive quirk value wins outright; 0 means there is no override.
        if (DeviceQuirks.quirks > 0) {
            scaleFactor = DeviceQuirks.quirks;
        } else {
            Integer ramKBytes = DeviceInfoUtils.getTotalMemoryInKbs();
            // A null RAM value fails both tests and ends at 1. Example: with over 4 GB of RAM,
            // maxTextureSize 16384 and maxTemplate 4000, the quotient is 16384 / 4000 = 4, which
            // is not below 4, so the factor stays 4.
            if (ramKBytes != null && ramKBytes > CapacityUnit.GBS
                    .toKBs(4L)) {
                scaleFactor = 4;
                if (maxTemplate > 0) {
                    int spTest = GLInfo.maxTextureSize / maxTemplate;
                    if (spTest < 4) {
                        scaleFactor = Math.max(1, Integer.highestOneBit(spTest));
                    }
                }
            } else if (GLInfo.maxTextureSize > 4096
                    && ramKBytes != null
                    && ramKBytes > CapacityUnit.GBS
                    .toKBs(3L)
                    ) {
                scaleFactor = 2;
                if (maxTemplate > 0) {
                    int spTest = GLInfo.maxTextureSize / maxTemplate;
                    if (spTest < 2) {
                        scaleFactor = Math.max(1, Integer.highestOneBit(spTest));
                    }
                }
            } else {
                scaleFactor = 1;
            }
        }

        return new CLMakeupLiveFilter(
                true,
                maxFaceCount,
                900,
                600,
                2,
                emptyEyePoints,
                200,
                200,
                300,
                300,
                1,
                scaleFactor,
                true
        );
    }

    public static abstract class DeviceQuirks {
        public static final int quirks;

        static {
            @SuppressWarnings("unchecked")
            Pair<String, String>[] devices = new Pair[]{
                    Pair.create("Google", "Pixel 6a"),
            };

            int q = 0;
            // The loop bound matches the single entry in devices, so adding a device means raising
            // the bound.
            for (int i = 0; i <= 0; i++) {
                Pair<String, String> device = devices[i];
                if (Build.MANUFACTURER.equals(device.first) &&
                        Build.MODEL.equals(device.second)) {
                    q = 2; // fixed scale factor for these devices
                    break;
                }
            }
            quirks = q;
        }
    }
}
