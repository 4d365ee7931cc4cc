/*
 * Loads per-face distortion models into the native makeup engine, copies the resulting maps into
 * the GPU filter's distortion buffers, and switches each face's distortion filter on or off.
 * loadModels first asks the engine, under the controller's shared write lock, how large its
 * intermediate buffer is. It then maps each model file, passes it with a scratch array of that
 * size to the engine, and splits the array into two equal halves for the filter. Each face gets a
 * DistortionSlot holding its on/off flag; applyEnabledState later copies every slot into
 * faceEnabled and pushes the first three values to the filter. loadModels must run before
 * applyEnabledState, because slots start out null.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.text.TextUtils;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFaceDistortionFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.ymk.engine.MutableInteger;
import com.google.common.io.Files;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

final class FaceDistortionHelper {

    /**
     * A per-face on/off flag. create picks a fixed or a mutable variant, so faces whose model is
     * marked fixed ignore later toggles.
     */
    public abstract static class DistortionSlot {
        public abstract void setValue(boolean value);

        public abstract boolean getValue();

        /**
         * dynamic selects MutableDistortionSlot, whose setValue takes effect; otherwise a
         * FixedDistortionSlot keeps initialState for good. Example: create(false, true) gives a
         * slot that still reports true after setValue(false).
         */
        public static DistortionSlot create(boolean dynamic, boolean initialState) {
            if (dynamic) {
                final MutableDistortionSlot instance = new MutableDistortionSlot();
                instance.value = initialState;
                return instance;
            }
            return new FixedDistortionSlot(initialState);
        }

        public static final class FixedDistortionSlot extends DistortionSlot {
            public final boolean value;

            public FixedDistortionSlot(boolean value) {
                this.value = value;
            }

            /**
             * Does nothing, so the value given at construction never changes.
             */
            @Override
            public final void setValue(boolean value) {}

            @Override
            public final boolean getValue() {
                return value;
            }
        }

        public static final class MutableDistortionSlot extends DistortionSlot {
            public boolean value;

            @Override
            public final void setValue(boolean value) {
                this.value = value;
            }

            @Override
            public final boolean getValue() {
                return value;
            }
        }
    }

    /**
     * Describes one face's model: the model file path, where an empty or unmappable path means no
     * model for that face, and whether the face's slot ignores toggles.
     */
    public static final class DistortionModelSpec {

        public final String path;

        public final boolean fixed;

        public DistortionModelSpec(String path, boolean fixed) {
            this.path = path;
            this.fixed = fixed;
        }
    }

    public final StickerLiveController controller;

    /**
     * Taken from the controller's maxFaceCount; it sizes both arrays and bounds every loop over
     * faces.
     */
    public final int faceCount;

    public final DistortionSlot[] slots;

    /**
     * Last values copied from slots by applyEnabledState. StickerLiveController.getFaceFlags hands
     * out this same array, so its readers see later updates.
     */
    public final boolean[] faceEnabled;

    public FaceDistortionHelper(StickerLiveController controller) {
        this.controller = controller;
        this.faceCount = controller.maxFaceCount;
        this.slots = new DistortionSlot[faceCount];
        this.faceEnabled = new boolean[faceCount];
    }

    /**
     * Precondition: models holds at least faceCount entries, since entry i is read for every face
     * index. Throws IllegalArgumentException on an empty list, RuntimeException if the engine
     * cannot report its intermediate size, and IllegalStateException if no face's model could be
     * mapped. Faces without a usable model get a slot fixed to false.
     */
    public final void loadModels(ArrayList<DistortionModelSpec> models) {
        if (models.isEmpty()) {
            throw new IllegalArgumentException("empty list");
        }
        // Out-parameter that the engine fills with the intermediate buffer length.
        final MutableInteger buffLenBox = new MutableInteger();
        final StickerLiveController controller = this.controller;
        // Engine calls go through the write lock shared with ApplyEffectCtrl; the finally block
        // releases it even when the size query throws.
        controller.lock.lock();
        try {
            final CUIMakeupLive venus = controller.venus;
            if (!UIMakeupJNI.CUIMakeupLive_GetFaceDistortionIntermediateSize(venus.nativePointer, venus, buffLenBox)) {
                throw new RuntimeException("get intermediate size failed");
            }
        } finally {
            controller.lock.unlock();
        }
        final int buffLen = buffLenBox.value;
        final int faceCount = this.faceCount;
        final DistortionSlot[] slots = this.slots;
        boolean allSkipped = true;
        for (int i = 0; i < faceCount; ++i) {
            final String path = models.get(i).path;
            MappedByteBuffer buffer = null;
            // A null or empty path skips mapping. A mapping failure is logged and handled the same
            // way, leaving buffer null.
            if (!TextUtils.isEmpty(path)) {
                try {
                    buffer = Files.map(new File(path));
                } catch (Throwable tr) {
                    Log.e("FaceDistortionHelper", "Files.map() failed.", tr);
                }
            }
            if (buffer != null) {
                // A loaded model starts enabled; a model marked fixed gets a slot that can never
                // be switched off.
                slots[i] = DistortionSlot.create(!models.get(i).fixed, true);
                // A fresh scratch array for each face, sized to the reported length, passed to
                // SetFaceDistortionModel along with the mapped file and the face index.
                final byte[] buff = new byte[buffLen];
                // The lock is taken again for each face rather than being held across file
                // mapping.
                controller.lock.lock();
                try {
                    final CUIMakeupLive venus = controller.venus;
                    UIMakeupJNI.CUIMakeupLive_SetFaceDistortionModel(venus.nativePointer, venus, buffer, buff, i);
                } finally {
                    controller.lock.unlock();
                }
                final CLMakeupLiveFilter filter = controller.filter;
                // The intermediate buffer holds two halves; index -1 addresses the scene buffers
                if (i >= -1 && i < 3) {
                    // Filter buffer fields are written while holding faceDistortionLock, and
                    // nothing is copied unless faceDistortionReady is set.
                    synchronized (filter.faceDistortionLock) {
                        if (filter.faceDistortionReady) {
                            if (i == -1) {
                                filter.sceneDistortionFirstBuffer = null;
                                filter.sceneDistortionSecondBuffer = null;
                                for (int face = 0; face < 3; face++) {
                                    filter.faceDistortionFirstBuffers[face] = null;
                                    filter.faceDistortionSecondBuffers[face] = null;
                                }
                                final int pixelCount = filter.distortionMapWidth * filter.distortionMapHeight;
                                final int halfSize = pixelCount << 2;
                                if (buffLen >= pixelCount << 3) {
                                    if (filter.sceneDistortionFirstBuffer == null
                                            || filter.sceneDistortionFirstBuffer.capacity() != halfSize) {
                                        filter.sceneDistortionFirstBuffer = ByteBuffer.allocate(halfSize);
                                    }
                                    if (filter.sceneDistortionSecondBuffer == null
                                            || filter.sceneDistortionSecondBuffer.capacity() != halfSize) {
                                        filter.sceneDistortionSecondBuffer = ByteBuffer.allocate(halfSize);
                                    }
                                    ((Buffer) filter.sceneDistortionFirstBuffer).clear();
                                    filter.sceneDistortionFirstBuffer.put(buff, 0, halfSize);
                                    ((Buffer) filter.sceneDistortionFirstBuffer).position(0);
                                    ((Buffer) filter.sceneDistortionSecondBuffer).clear();
                                    filter.sceneDistortionSecondBuffer.put(buff, halfSize, halfSize);
                                    ((Buffer) filter.sceneDistortionSecondBuffer).position(0);
                                    filter.sceneDistortionUpdated = true;
                                    // After a scene update, every face is marked as having no
                                    // model and its distortion filter is invalidated.
                                    for (int face = 0; face < 3; face++) {
                                        filter.faceDistortionModelSet[face] = false;
                                        filter.faceDistortionFilters[face].invalidate();
                                    }
                                }
                            } else {
                                // Called before distortionMapWidth and distortionMapHeight are
                                // read for face i.
                                filter.prepareFaceDistortion(i);
                                // Each half takes 4 bytes per map pixel, and the scratch array
                                // must hold both halves. Example: a 64×64 map gives pixelCount
                                // 4096 and halfSize 16384, and requires buffLen ≥ 32768. Bytes
                                // 0..16383 go to the first buffer and 16384..32767 to the second.
                                // A shorter buffLen leaves the filter untouched.
                                final int pixelCount = filter.distortionMapWidth * filter.distortionMapHeight;
                                final int halfSize = pixelCount << 2;
                                if (buffLen >= pixelCount << 3) {
                                    // Buffers are reused when their capacity already equals
                                    // halfSize and reallocated otherwise.
                                    if (filter.faceDistortionFirstBuffers[i] == null
                                            || filter.faceDistortionFirstBuffers[i].capacity() != halfSize) {
                                        filter.faceDistortionFirstBuffers[i] = ByteBuffer.allocate(halfSize);
                                    }
                                    if (filter.faceDistortionSecondBuffers[i] == null
                                            || filter.faceDistortionSecondBuffers[i].capacity() != halfSize) {
                                        filter.faceDistortionSecondBuffers[i] = ByteBuffer.allocate(halfSize);
                                    }
                                    ((Buffer) filter.faceDistortionFirstBuffers[i]).clear();
                                    // clear() resets position and limit so the put starts at 0;
                                    // position(0) afterwards rewinds the buffer for readers.
                                    filter.faceDistortionFirstBuffers[i].put(buff, 0, halfSize);
                                    ((Buffer) filter.faceDistortionFirstBuffers[i]).position(0);
                                    ((Buffer) filter.faceDistortionSecondBuffers[i]).clear();
                                    filter.faceDistortionSecondBuffers[i].put(buff, halfSize, halfSize);
                                    ((Buffer) filter.faceDistortionSecondBuffers[i]).position(0);
                                    // The face's filter is invalidated and flagged as having a
                                    // new, updated model.
                                    filter.faceDistortionFilters[i].invalidate();
                                    filter.faceDistortionModelSet[i] = true;
                                    filter.faceDistortionUpdated[i] = true;
                                }
                            }
                        }
                    }
                }
                // Any mapped model counts here, even when the filter was not ready or buffLen was
                // too small to copy.
                allSkipped = false;
            } else {
                // With no model, this face's slot is fixed to false, so toggles can never enable
                // it.
                slots[i] = DistortionSlot.create(false, false);
            }
        }
        if (allSkipped) {
            throw new IllegalStateException("no valid buffer been set");
        }
    }

    /**
     * Squash slot flags into calculated enabled/disabled flag array.<br>
     * After this method invoked, {@link CLMakeupLiveFaceDistortionFilter} specified by #i got
     * its own enabled/disabled flag updated to {@code faceEnabled[i]}
     */
    public final void applyEnabledState()
    {
        final int faceCount = this.faceCount;
        final DistortionSlot[] dss = this.slots;
        // Every slot must already be set by loadModels; a null slot throws NullPointerException
        // here.
        for (int i = 0; i < faceCount; ++i) {
            faceEnabled[i] = dss[i].getValue();
        }
        final StickerLiveController ctrl = controller;
        // The per-face enabled flags on the filter are written under the controller's monitor, and
        // each one also under that distortion filter's own stateLock.
        synchronized (ctrl.monitor) {
            final CLMakeupLiveFilter filter = ctrl.filter;
            final boolean[] enabled = faceEnabled;
            // Only indices 0 to 2 are pushed to the filter. With fewer faces only that many are
            // pushed; flags past the third stay only in faceEnabled.
            for (int i = 0; i < Math.min(3, enabled.length); ++i) {
                final CLMakeupLiveFaceDistortionFilter distortionFilter = filter.faceDistortionFilters[i];
                synchronized (distortionFilter.stateLock) {
                    distortionFilter.enabled = enabled[i];
                }
            }
        }
    }
}
