/*
 * Wraps the native makeup engine loaded from libvenus.so in the app's native library directory,
 * and adds Java-side checks around its JNI calls. An atomic bitmask hands out decoder slot indexes
 * to concurrent callers. The setup methods check their arguments, call UIMakeupJNI with this
 * object's native pointer, and turn a false native result into an exception. As a result they
 * return true or throw, and never return false.
 */
package com.renvivel.perfectlib.core;

import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.io.IO;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseVenus extends CUIMakeupLive {
    /**
     * Bit i set means decoder slot i is taken. Only bits 0 to 13 are handed out by
     * getDecoderIndex.
     */
    public final AtomicInteger decoderMask = new AtomicInteger(0);

    public boolean eyeContactEnabled = false;

    public boolean faceRegionOccluded = false;

    public boolean modelsLoaded = false;
    public boolean liveModeEnabled = false;
    public int lastError = 0;

    public BaseVenus() {
        super(IO.addTrailingSlash(PfCommonsJni.getNativeLibraryPath()) + "libvenus.so");
    }

    /**
     * Finds the lowest clear bit by counting trailing zeros of the inverted mask, then claims it
     * with compareAndSet. If another thread changed the mask first, or all 14 slots are taken, the
     * loop tries again. Example: with mask 0b0101, ~mask has one trailing zero, so the index is 1,
     * the new mask is 0b0111, and 1 is returned.
     */
    public int getDecoderIndex() {
        //get the lowest bit which is 0
        while (true) {
            int oldMask = decoderMask.get();
            int zeroIndex = Integer.numberOfTrailingZeros(~oldMask);
            if (zeroIndex < 14) {//just keep 14 decoder / thread
                final int newMask = oldMask | (1 << zeroIndex);
                if (decoderMask.compareAndSet(oldMask, newMask)) {
                    return zeroIndex;
                }
            }
        }
    }

    /**
     * XORs the argument into the mask, retrying compareAndSet until no other thread changed the
     * mask in between, so concurrent updates are not lost.
     */
    public final void releaseDecoderIndex(int zeroIndex) {
        while (true) {
            int oldMask = decoderMask.get();
            final int newMask = oldMask ^ zeroIndex;//toggle the given bits
            if (decoderMask.compareAndSet(oldMask, newMask)) {
                break;
            }
        }
    }

    /**
     * Checks the inputs before crossing into native code. Both model arrays, the colorable layer
     * array, each of its entries and the colors array must be non-null. The layer count must equal
     * intermediateModelRawSize, so for a raw size of 3, a layer array of length 4 throws.
     */
    public final boolean preprocessEyeContactModel(int[] intermediateModel,
                                                byte[] staticModel,
                                                Object[] colorableLayers,
                                                int[] colors,
                                                int intermediateModelRawSize,
                                                int staticModelRawSize,
                                                int frame_width,
                                                int frame_height) {
        Objects.requireNonNull(intermediateModel, "intermediate_model == null");
        Objects.requireNonNull(staticModel, "static_model == null");
        Objects.requireNonNull(colorableLayers, "colorable_layers == null");
        if (colorableLayers.length != intermediateModelRawSize) {
            throw new IllegalArgumentException("colorable_layers.length ("
                    + colorableLayers.length + ") != " + intermediateModelRawSize);
        }
        int i = 0;
        for (Object name : colorableLayers) {
            Objects.requireNonNull(name, "name[" + i + "] == null");
            i++;
        }
        Objects.requireNonNull(colors, "colors == null");
        // The fixed 200, 200 arguments go to the native call in the same positions for every
        // caller. Only the frame size comes from the parameters.
        if (!UIMakeupJNI.CUIMakeupLive_PreprocessEyeContactModel(swigCPtr, this,
                intermediateModel, staticModel, colorableLayers, colors,
                intermediateModelRawSize, staticModelRawSize,
                200, 200,
                frame_width, frame_height)) {
            throw new IllegalArgumentException("PreprocessEyeContactModel failed.");
        }
        return true;
    }

    /**
     * Passes true to the native occlusion setter. The faceRegionOccluded field is not changed
     * here.
     */
    public final boolean enableFaceRegionOcclusion() {
        if (!UIMakeupJNI.CUIMakeupLive_SetFaceRegionOccludeLV(swigCPtr, this, true)) {
            throw new RuntimeException("SetFaceRegionOccludeLV failed.");
        }
        return true;
    }

    /**
     * On failure the exception message lists all four paths given, so a wrong or missing model
     * file shows up in the stack trace.
     */
    public final boolean setInternalModelPaths(String detectionModelPath,
                                  String alignModelPath,
                                  String eyeLipModelPath,
                                  String aiModelPath) {
        if (!UIMakeupJNI.CUIMakeupLive_SetInternalModelPaths(swigCPtr, this,
                detectionModelPath, alignModelPath, eyeLipModelPath, aiModelPath)) {
            throw new RuntimeException("SetInternalModelPaths failed. " +
                    "detect=" + detectionModelPath +
                    ", align=" + alignModelPath +
                    ", eye=" + eyeLipModelPath +
                    ", mouth=" + aiModelPath);
        }
        return true;
    }

    public final boolean setInternalModelPathsLV(String detectionModelPath,
                                    String alignModelPath,
                                    String eyeLipModelPath,
                                    String regionModelPath) {
        if (!UIMakeupJNI.CUIMakeupLive_SetInternalModelPathsLV(swigCPtr, this,
                detectionModelPath, alignModelPath, eyeLipModelPath, regionModelPath)) {
            throw new RuntimeException("SetInternalModelPaths failed. " +
                    "detect=" + detectionModelPath +
                    ", align=" + alignModelPath +
                    ", eye=" + eyeLipModelPath +
                    ", region=" + regionModelPath);
        }
        return true;
    }
}
