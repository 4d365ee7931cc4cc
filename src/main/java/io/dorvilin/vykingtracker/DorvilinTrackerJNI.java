/*
 * Bridges Java code to a native foot tracker. It loads the native library, drives the tracker
 * through native methods, and receives native callbacks on private methods that are marked @Keep.
 * Initialise starts native setup, but the state only becomes READY when trackerReady(true)
 * arrives. Start then reads camera and texture sizes as JSON from native code. It allocates a
 * TrackingData whose buffers go to the native start call, and TextureAllocations that convert
 * those buffers through RenderScript into the surfaces of an ImageTextures. Each onUpdate converts
 * and sends the buffers, then hands the TrackingData to the listeners. Stop returns the state to
 * READY, and destroy resets it to NOT_READY.
 */
package io.dorvilin.vykingtracker;

import android.content.Context;
import android.opengl.Matrix;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Type;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.filament.Engine;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;


public final class DorvilinTrackerJNI {

    /**
     * Evaluated once at class load. When true, the static block skips loading the native library
     * and initialise returns false before calling native code.
     */
    public static final boolean isEmulator = Build.HARDWARE.contains("ranchu");

    public enum MaskType {
        LEG_AND_TROUSERS(0),

        FOOT_LEG_AND_TROUSERS(1),

        TROUSERS(2);

        public final int value;

        private MaskType(int value) {
            this.value = value;
        }
    }

    @Keep
    public static int getMaskForLegAndTrousers() {
        return MaskType.LEG_AND_TROUSERS.value;
    }

    @Keep
    public static int getMaskForFootLegAndTrousers() {
        return MaskType.FOOT_LEG_AND_TROUSERS.value;
    }

    @Keep
    public static int getMaskForTrousers() {
        return MaskType.TROUSERS.value;
    }

    /**
     * Receives native log event strings, which onLogEventCallback forwards one by one.
     */
    @FunctionalInterface
    @Keep
    public interface OnLogEventCallback {
        void onEvent(String message);
    }

    /**
     * Groups the luma, chroma and mask textures. TextureAllocations binds its three output
     * allocations to their surfaces. createImageTextures builds all three from the same Engine.
     */
    @Keep
    public static final class ImageTextures {
        private final ImageTexture mTextureLuma;
        public ImageTexture mTextureChroma;
        private final ImageTexture mTextureMask;

        private ImageTextures(@NonNull ImageTexture textureLuma,
                              @NonNull ImageTexture textureChroma,
                              @NonNull ImageTexture textureMask) {
            mTextureLuma = textureLuma;
            mTextureChroma = textureChroma;
            mTextureMask = textureMask;
        }

        public ImageTexture getTextureLuma() {
            return mTextureLuma;
        }

        public ImageTexture getTextureChroma() {
            return mTextureChroma;
        }

        public ImageTexture getTextureMask() {
            return mTextureMask;
        }

        /**
         * Destroys the three textures in the order luma, chroma, mask.
         */
        @Keep
        public void destroyFilamentResources() {
            mTextureLuma.destroy();
            mTextureChroma.destroy();
            mTextureMask.destroy();
        }
    }

    /**
     * Holds an input allocation and a surface-backed output allocation for each of luma, chroma
     * and mask. The inputs mirror the TrackingData byte layout, and the outputs are four-byte
     * elements pushed to the texture surfaces. For a 1280x720 image, luma is 1280x720 at one byte
     * (921600 bytes). Chroma is 640x360 at two bytes (460800 bytes), which matches the imageWidth
     * * imageHeight / 2 that start gives TrackingData.
     */
    @Keep
    public static final class TextureAllocations {
        private final TextureConversionScript mScript;
        @NonNull
        private final Allocation mInputAllocationLuma;
        @Nullable
        private Allocation mOutputAllocationLuma;
        @NonNull
        private final Allocation mInputAllocationChroma;
        @Nullable
        private Allocation mOutputAllocationChroma;
        @NonNull
        private final Allocation mInputAllocationMask;
        @Nullable
        private Allocation mOutputAllocationMask;
        /**
         * Set by update and cleared by send, so each converted frame is pushed to the surfaces at
         * most once.
         */
        @NonNull
        private Boolean hasBeenUpdated = false;
        /**
         * Doubles as the release guard: destroy frees the inputs and the context only while this
         * is non-null, then nulls it. This makes repeated destroy calls, including the one from
         * finalize, do nothing.
         */
        @Nullable
        private RenderScript mRenderScript;

        /**
         * Creates its own RenderScript context per instance. The surfaces of imageTextures must
         * already exist, because the constructor binds the outputs to them at the end.
         */
        private TextureAllocations(@NonNull Context context, int imageWidth, int imageHeight,
                                   int maskWidth, int maskHeight,
                                   @NonNull ImageTextures imageTextures) {

            RenderScript rs = RenderScript.create(context);
            mRenderScript = rs;
            mScript = new TextureConversionScript(rs);

            // One unsigned byte per pixel at full image size, used only as script input.
            mInputAllocationLuma = Allocation.createTyped(rs,
                    new Type.Builder(rs, Element.U8(rs))
                            .setX(imageWidth).setY(imageHeight).create(), Allocation.USAGE_SCRIPT);
            // USAGE_IO_OUTPUT lets ioSend push the converted contents to the surface bound below.
            // The four-byte element matches the other two outputs.
            mOutputAllocationLuma = Allocation.createTyped(rs,
                    new Type.Builder(rs, Element.U8_4(rs))
                            .setX(imageWidth).setY(imageHeight).create(), Allocation.USAGE_SCRIPT |
                            Allocation.USAGE_GRAPHICS_TEXTURE | Allocation.USAGE_IO_OUTPUT);

            // Half width and half height with two bytes per element. Integer division truncates
            // odd sizes, so a 1281-wide image gives 640 columns.
            mInputAllocationChroma = Allocation.createTyped(rs,
                    new Type.Builder(rs, Element.U8_2(rs))
                            .setX(imageWidth / 2).setY(imageHeight / 2).create(),
                    Allocation.USAGE_SCRIPT);
            mOutputAllocationChroma = Allocation.createTyped(rs,
                    new Type.Builder(rs, Element.U8_4(rs))
                            .setX(imageWidth / 2).setY(imageHeight / 2).create(),
                    Allocation.USAGE_SCRIPT | Allocation.USAGE_GRAPHICS_TEXTURE | Allocation.USAGE_IO_OUTPUT);

            // Already four bytes per element, which matches the maskWidth * maskHeight * 4 buffer
            // size that start uses.
            mInputAllocationMask = Allocation.createTyped(rs,
                    new Type.Builder(rs, Element.U8_4(rs))
                            .setX(maskWidth).setY(maskHeight).create(), Allocation.USAGE_SCRIPT);
            mOutputAllocationMask = Allocation.createTyped(rs,
                    new Type.Builder(rs, Element.U8_4(rs))
                            .setX(maskWidth).setY(maskHeight).create(), Allocation.USAGE_SCRIPT |
                            Allocation.USAGE_GRAPHICS_TEXTURE | Allocation.USAGE_IO_OUTPUT);

            // Binds each output to the surface of its texture. Until this runs, ioSend has no
            // destination.
            mOutputAllocationLuma.setSurface(imageTextures.mTextureLuma.getSurface());
            mOutputAllocationChroma.setSurface(imageTextures.mTextureChroma.getSurface());
            mOutputAllocationMask.setSurface(imageTextures.mTextureMask.getSurface());
        }

        /**
         * Calls destroy in a finally block, so cleanup runs even if super.finalize throws. This
         * relies on destroy being safe to repeat.
         */
        @Override
        public void finalize() throws Throwable {
            try {
                super.finalize();
            } finally {
                destroy();
            }
        }

        /**
         * Returns null so callers can write textureAllocations = textureAllocations.destroy() and
         * drop their reference in one step. The output and input allocations and the RenderScript
         * context are released.
         */
        public TextureAllocations destroy() {
            if (mOutputAllocationLuma != null) {
                mOutputAllocationLuma.destroy();
                mOutputAllocationLuma = null;
            }
            if (mOutputAllocationChroma != null) {
                mOutputAllocationChroma.destroy();
                mOutputAllocationChroma = null;
            }
            if (mOutputAllocationMask != null) {
                mOutputAllocationMask.destroy();
                mOutputAllocationMask = null;
            }
            if (mRenderScript != null) {
                mInputAllocationLuma.destroy();
                mInputAllocationChroma.destroy();
                mInputAllocationMask.destroy();
                mRenderScript.destroy();
                mRenderScript = null;
            }
            return null;
        }

        /**
         * copyFromUnchecked copies raw bytes without checking the array's type against the
         * allocation element. The arrays therefore have to be sized from the same configuration as
         * these allocations. Conversion runs in the order luma, chroma, mask, and then the frame
         * is marked as ready for send.
         */
        public void update(@NonNull byte[] imageLumaData,
                           @NonNull byte[] imageChromaData,
                           @NonNull byte[] maskData) {

            mInputAllocationLuma.copyFromUnchecked(imageLumaData);
            mInputAllocationChroma.copyFromUnchecked(imageChromaData);
            mInputAllocationMask.copyFromUnchecked(maskData);

            mScript.convertLuma(mInputAllocationLuma, mOutputAllocationLuma);
            mScript.convertChroma(mInputAllocationChroma, mOutputAllocationChroma);
            mScript.convertMask(mInputAllocationMask, mOutputAllocationMask);
            hasBeenUpdated = true;
        }

        /**
         * Publishes the latest converted outputs to the bound surfaces. When update has not run
         * since the last send, it does nothing, so repeated calls never resend a frame.
         */
        public void send() {
            if (hasBeenUpdated) {
                mOutputAllocationLuma.ioSend();
                mOutputAllocationChroma.ioSend();
                mOutputAllocationMask.ioSend();
                hasBeenUpdated = false;
            }
        }
    }

    public static final class TrackingData {
        @Keep
        public byte[] imageLumaData;
        @Keep
        private final int imageLumaLength;
        @Keep
        public byte[] imageChromaData;
        @Keep
        private final int imageChromaLength;
        @Keep
        public byte[] maskData;
        @Keep
        private final int maskLength;
        @Keep
        private float imageOrientation = 0f;
        @Keep
        private float imageWidth = 0f;
        @Keep
        private float imageHeight = 0f;

        /**
         * A 4x4 identity matrix. getObjectTransform returns it when the type matches no case, and
         * copy shares it by reference.
         */
        public float[] identityTransform =
                new float[]{1f, 0f, 0f, 0f,
                        0f, 1f, 0f, 0f,
                        0f, 0f, 1f, 0f,
                        0f, 0f, 0f, 1f
                };

        /**
         * Sixteen floats each, one 4x4 matrix per foot, starting as all zeros.
         */
        @Keep
        private float[] leftObjectTransform = new float[16];
        @Keep
        private float[] rightObjectTransform = new float[16];

        @Keep
        private boolean isLeftObjectDetected = false;
        @Keep
        private boolean isRightObjectDetected = false;


        /**
         * Leaves all three buffers null and the lengths zero. copy uses this constructor, so
         * copies carry no image data.
         */
        public TrackingData() {
            imageLumaLength = 0;
            imageChromaLength = 0;
            maskLength = 0;
        }

        /**
         * Allocates each buffer at its given length. start passes w*h, w*h/2 and tw*th*4, so for a
         * 256x256 mask the mask buffer is 262144 bytes.
         */
        public TrackingData(int imageLumaLength, int imageChromaLength, int maskLength) {
            this.imageLumaData = new byte[imageLumaLength];
            this.imageLumaLength = imageLumaLength;
            this.imageChromaData = new byte[imageChromaLength];
            this.imageChromaLength = imageChromaLength;
            this.maskData = new byte[maskLength];
            this.maskLength = maskLength;
        }

        /**
         * Copies the scalars and flags and clones both transforms, so later writes to this
         * object's matrices do not reach the copy. The identity matrix is shared, and the image
         * buffers are not copied.
         */
        @Keep
        public TrackingData copy() {
            TrackingData other = new TrackingData();
            other.imageOrientation = imageOrientation;
            other.imageHeight = imageHeight;
            other.imageWidth = imageWidth;
            other.identityTransform = identityTransform;
            other.isLeftObjectDetected = isLeftObjectDetected;
            other.isRightObjectDetected = isRightObjectDetected;
            other.leftObjectTransform = leftObjectTransform.clone();
            other.rightObjectTransform = rightObjectTransform.clone();
            return other;
        }

        @Keep
        public boolean isLeftObjectDetected() {
            return isLeftObjectDetected;
        }

        @Keep
        public boolean isRightObjectDetected() {
            return isRightObjectDetected;
        }

        @Keep
        public float getImageOrientation() {
            return imageOrientation;
        }

        @Keep
        public float getImageWidth() {
            return imageWidth;
        }

        @Keep
        public float getImageHeight() {
            return imageHeight;
        }

        /**
         * Returns the internal array itself, so a caller that writes into it changes this
         * TrackingData.
         */
        @Keep
        public float[] getLeftObjectTransform() {
            return leftObjectTransform;
        }

        @Keep
        public float[] getRightObjectTransform() {
            return rightObjectTransform;
        }

        /**
         * Selects the matrix by foot, falling back to the identity matrix. Passing null throws
         * NullPointerException from the enum switch.
         */
        @Keep
        public float[] getObjectTransform(DetectedObjectType detectedObjectType) {
            switch (detectedObjectType) {
                case LEFT_FOOT:
                    return leftObjectTransform;
                case RIGHT_FOOT:
                    return rightObjectTransform;
            }
            return identityTransform;
        }

        /**
         * Follows the same selection as getObjectTransform and returns false for any unmatched
         * case.
         */
        @Keep
        public boolean isObjectDetected(DetectedObjectType detectedObjectType) {
            switch (detectedObjectType) {
                case LEFT_FOOT:
                    return isLeftObjectDetected;
                case RIGHT_FOOT:
                    return isRightObjectDetected;
            }
            return false;
        }

        @Keep
        public enum DetectedObjectType {
            LEFT_FOOT,
            RIGHT_FOOT
        }
    }

    /**
     * The listener receives the frame index and the shared TrackingData that native code writes
     * into.
     */
    @FunctionalInterface
    @Keep
    public interface OnUpdateListener {
        void onUpdate(Integer frameIndex, TrackingData trackingData);
    }

    @Keep
    public interface CallbackDelegate {
        void trackerReady(boolean isReady);
    }

    /**
     * Called from native code for each frame. Indices up to 5 are ignored entirely, and the frame
     * rate is sampled for every later frame. A log tag and message are built at most once every
     * 10000 ms.
     */
    @Keep
    private void onUpdate(int frameIndex) {
        if (frameIndex <= 5) return;

        double frameRate = frameRateCounter.update();
        if (System.currentTimeMillis() > (lastFrameRateLogTime + 10000)) {
            lastFrameRateLogTime = System.currentTimeMillis();
            String tag = logTagFormatter.apply("onUpdate");
            String message = String.format("(Frame rate: %f)", frameRate);
        }

        // Conversion needs both objects, which start creates together and stop and destroy clear
        // together.
        if (textureAllocations != null && trackingData != null) {
            textureAllocations.update(trackingData.imageLumaData,
                    trackingData.imageChromaData,
                    trackingData.maskData);
        }
        // Runs whenever allocations exist. send itself skips the push unless update ran just
        // before.
        if (textureAllocations != null) {
            textureAllocations.send();
        }

        // Every listener gets the same live TrackingData instance, not a copy. A listener that
        // must keep a frame's pose can call copy().
        if (trackingData != null) {
            for (OnUpdateListener updateListener : updateListeners) {
                updateListener.onUpdate(frameIndex, trackingData);
            }
        }
    }

    /**
     * Forwards a native log event to the registered callback, if one is set, and otherwise drops
     * it.
     */
    @Keep
    private void onLogEventCallback(String eventString) {
        String tag = logTagFormatter.apply("onLogEventCallback");
        String message = String.format("(%s)", eventString);
        if (logEventCallback != null) {
            logEventCallback.onEvent(eventString);
        }
    }

    /**
     * Only a true result moves the state to READY. A false result leaves the state unchanged but
     * is still passed to the delegate.
     */
    @Keep
    private void trackerReady(boolean isReady) {
        if (isReady) {
            trackerState = TrackerState.READY;
        }
        if (callbackDelegate != null) {
            callbackDelegate.trackerReady(isReady);
        }
    }


    /**
     * Smooths the frame rate with an equal-weight moving average of intervalMillis / delta. With
     * interval 10 (10000 ms) and steady 33 ms frames, the average approaches 10000/33 ≈ 303.03,
     * and update returns 303.03 * 1000 / 10000 ≈ 30.3. The first call after construction gives 0.5
     * * 303.03 ≈ 151.5, so 15.15 is returned.
     */
    public static class FrameRateCounter {
        public final long intervalMillis;
        public double smoothedFrameRate;
        public long lastUpdateTime;

        public FrameRateCounter(int interval) {
            intervalMillis = interval * 1000L;
            lastUpdateTime = System.currentTimeMillis();
        }

        public double update() {
            long currentUpdateTime = System.currentTimeMillis();
            long delta = currentUpdateTime - lastUpdateTime;
            lastUpdateTime = currentUpdateTime;

            // Exponential moving average of intervals per frame delta
            smoothedFrameRate = 0.5d * ((double) intervalMillis / delta)
                    + (1d - 0.5d) * smoothedFrameRate;

            return (smoothedFrameRate * 1000.0) / intervalMillis;
        }
    }


    /**
     * The holder class is initialised on first access, so the shared instance is created lazily,
     * and the JVM runs that creation once.
     */
    @Keep
    public static DorvilinTrackerJNI getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public final static DorvilinTrackerJNI instance = new DorvilinTrackerJNI();
    }

    public DorvilinTrackerJNI() {
        String tag = logTagFormatter.apply("");

        String message = String.format("DorvilinTracker Version: %s", "2.3");
    }

    /**
     * Builds the default init JSON. baseDir is placed between quotes as-is, with no JSON escaping.
     * Locale.ENGLISH keeps the formatting independent of the device locale.
     */
    @Keep
    public static String getDefaultInitConfigUsing(String baseDir) {
        return String.format(Locale.ENGLISH,
                "{" +
                        "\"baseDir\":\"%s\",\n" +
                        " \"internetLoggingEnabled\": true,\n" +
                        " \"internetLogginEnabled\": true\n" +
                        "}",
                new Object[]{baseDir});
    }

    /**
     * Builds the default start JSON with the display size and fixed textureScale values. The fixed
     * locale makes %f write 0.6565 as 0.656500 with a dot, so the JSON stays valid in locales that
     * use a decimal comma.
     */
    @Keep
    public static String getDefaultStartConfigUsing(int displayWidth, int displayHeight) {
        return String.format(Locale.ENGLISH,
                "{" +
                        "\"displaySize\": [%d,%d],\n" +
                        " \"facing\": false,\n" +
                        " \"tracker\": \"foot\",\n" +
                        " \"textureScale\": {" +
                        "\"width\": %d,\n" +
                        "                  \"height\": %d,\n" +
                        "                  \"widthAv\": %d,\n" +
                        "                  \"heightAv\": %d,\n" +
                        "                  \"fusionFactor\": %f\n" +
                        "                   } \n" +
                        "}",
                new Object[]{displayWidth, displayHeight, 540, 960, 7, 7, 0.6565
                });
    }

    /**
     * Native code fills displayMatrix, then the matrix is adjusted for transform. Values outside
     * (0, 1], such as 0 or 1.5, become 1. That gives zero displacement and unit scale, so the
     * native matrix is left as returned.
     */
    @Keep
    public boolean cameraDisplayTransformForViewPort(int format, float transform, float scaleX,
                                                     float scaleY, int cameraTextureId,
                                                     float[] displayMatrix) {
        if (transform <= 0.0 || transform > 1.0) transform = 1.0f;
        boolean success = DorvilinCameraDisplayTransformForViewPortJNI(format,
                scaleX, scaleY, cameraTextureId, displayMatrix);
        if (success) {
            // Recentres the scaled image: with transform 0.8 the matrix is shifted by
            // (1 - 0.8) / 2 = 0.1 on x and y and scaled by 0.8.
            float displacement = (1f - transform) / 2f;
            // translateM and scaleM multiply on the right. Input coordinates are therefore scaled
            // first, then shifted, then mapped by the native matrix.
            Matrix.translateM(displayMatrix, 0, displacement, displacement, 0.0f);
            Matrix.scaleM(displayMatrix, 0, transform, transform, 1.0f);
        }
        return success;
    }

    /**
     * Mirrors the display variant, but scales x and y of the native projection by 1 / transform.
     * For example, 0.8 gives 1.25, and an out-of-range value gives 1, which leaves the matrix
     * unchanged.
     */
    @Keep
    public boolean cameraProjectionTransformForViewPort(int format, float transform, float scaleX,
                                                        float scaleY, float near, float far,
                                                        float[] projectionMatrix) {
        if (transform <= 0.0 || transform > 1.0) transform = 1.0f;
        boolean success = DorvilinCameraProjectionTransformForViewPortJNI(format,
                scaleX, scaleY, near, far, projectionMatrix);
        if (success) {
            Matrix.scaleM(projectionMatrix, 0, 1.0f / transform, 1.0f / transform, 1.0f);
        }
        return success;
    }

    /**
     * Creates three textures on the same Engine, in the order luma, chroma, mask.
     */
    @Keep
    public ImageTextures createImageTextures(Engine engine) {
        return new ImageTextures(
                new ImageTexture(engine),
                new ImageTexture(engine),
                new ImageTexture(engine));
    }

    /**
     * The callback is stored before native registration, so events that arrive right after
     * registering find it. A later call replaces the stored callback.
     */
    @Keep
    public void registerLogEventCallback(OnLogEventCallback logEventCallback) {
        this.logEventCallback = logEventCallback;
        DorvilinRegisterOnLogEvenCallbackJNI();
    }

    /**
     * Duplicates are skipped using equals. A null listener throws NullPointerException at toString
     * before anything is added.
     */
    @Keep
    public void addOnUpdateListener(OnUpdateListener updateListener) {
        String tag = logTagFormatter.apply("addOnUpdateListener");
        String message = String.format("(%s)", updateListener.toString());
        if (!updateListeners.contains(updateListener)) {
            updateListeners.add(updateListener);
        }
    }

    /**
     * Removes the first equal listener, if any. A null argument throws at toString.
     */
    @Keep
    public void removeOnUpdateListener(OnUpdateListener updateListener) {
        String tag = logTagFormatter.apply("removeOnUpdateListener");
        String message = String.format("(%s)", updateListener.toString());
        updateListeners.remove(updateListener);
    }

    @Keep
    public void setCallbackDelegate(CallbackDelegate delegate) {
        callbackDelegate = delegate;
    }

    /**
     * Once past NOT_READY, this returns true without calling native code again. Otherwise it
     * returns the native result but leaves the state alone, because READY only arrives through the
     * trackerReady callback.
     */
    @Keep
    public boolean initialise(Context context, String baseDir) {
        String tag = logTagFormatter.apply("initialise");
        String message = String.format("(%s)", "");

        if (isEmulator) return false;

        if (!trackerState.isNotReady()) {
            return true;
        }
        boolean result = DorvilinInitialiseJNI(context, baseDir);
        return result;
    }

    /**
     * Requires READY or RUNNING, and returns true at once if already running. Otherwise it grants
     * access with the API key and reads the camera size and textureScale from native code. It
     * builds the buffers and allocations, then calls native start. The state becomes RUNNING only
     * on success.
     */
    @Keep
    public boolean start(@NonNull Context context,
                         @NonNull ImageTextures imageTextures,
                         @NonNull String apiKey) {

        String tag = logTagFormatter.apply("start");
        String message = String.format("(%s)", apiKey);

        if (trackerState.isNotReady()) {
            String failureMessage = String.format("%s", "Not initialised.");
            return false;
        }

        if (trackerState.isRunning()) {
            return true;
        }

        if (!DorvilinAccessJNI(apiKey)) {
            String failureMessage = String.format("%s", "Access failed.");
            return false;
        }


        // Asks native code for the camera image size, orientation and configured texture scale as
        // one JSON object. The parsing below reads camera.imageWidth, camera.imageHeight and
        // config.textureScale.width/height.
        String cameraConfig = DorvilinGetValueJNI(String.format("%s",
                "{\"camera\": [\n" +
                        "        \"imageWidth\",\n" +
                        "        \"imageHeight\",\n" +
                        "        \"orientation\"\n" +
                        "        ]," +
                        "\"config\": [\n" +
                        "        \"textureScale\"\n" +
                        "        ]}"));

        tag = logTagFormatter.apply("start");
        message = String.format("CameraConfig %s: ", cameraConfig);

        try {
            JSONObject cameraConfigJson = new JSONObject(cameraConfig);
            JSONObject cameraJson = cameraConfigJson.getJSONObject("camera");
            int imageWidth = cameraJson.getInt("imageWidth");
            int imageHeight = cameraJson.getInt("imageHeight");
            JSONObject configJson = cameraConfigJson.getJSONObject("config");
            JSONObject textureScaleJson = configJson.getJSONObject("textureScale");
            int textureWidth = textureScaleJson.getInt("width");
            int textureHeight = textureScaleJson.getInt("height");

            // Built only when missing. stop and destroy null both fields, so each start after them
            // allocates anew at the current sizes.
            if (textureAllocations == null) {
                textureAllocations = new TextureAllocations(context,
                        imageWidth, imageHeight,
                        textureWidth, textureHeight, imageTextures);
            }
            if (trackingData == null) {
                // Buffer lengths follow the allocation layouts: full-size luma, half-by-half
                // two-byte chroma (w*h/2), and four-byte mask elements. A 1280x720 image gives
                // 921600 and 460800 bytes.
                trackingData = new TrackingData(imageWidth * imageHeight,
                        imageWidth * imageHeight / 2,
                        textureWidth * textureHeight * 4);
            }

        } catch (JSONException ex) {
            // A parse failure returns false with the state unchanged.
            tag = logTagFormatter.apply("start");
            message = String.format("Failed to parse camera configuration %s. (%s)",
                    cameraConfig, ex.toString());
            return false;
        }

        // Reached only when the configuration parsed, so trackingData is set here.
        boolean isSuccess = DorvilinStartJNI("{}", trackingData);
        if (!isSuccess) {
            String failureMessage = String.format("%s", "Start failed.");
        }
        if (isSuccess) {
            trackerState = TrackerState.RUNNING;
        }
        return isSuccess;
    }

    /**
     * Returns false before initialisation and true when not running. Otherwise it stops native
     * tracking and releases the allocations and data. It then revokes access, and only a
     * successful revoke sets the state back to READY.
     */
    @Keep
    public boolean stop() {
        String tag = logTagFormatter.apply("stop");
        String message = String.format("(%s)", "");

        if (trackerState.isNotReady()) {
            String failureMessage = String.format("%s", "Not initialised.");
            return false;
        }

        if (!trackerState.isRunning()) {
            return true;
        }

        if (!DorvilinStopJNI()) {
            String failureMessage = String.format("%s", "Stop failed.");
            return false;
        }

        if (textureAllocations != null) {
            // destroy returns null, so this also clears the field.
            textureAllocations = textureAllocations.destroy();
        }
        trackingData = null;

        boolean result = DorvilinUnAccessJNI();
        if (!result) {
            String failureMessage = String.format("%s", "Unaccess failed.");
        }

        message = String.format("return %b", result);

        if (result) {
            trackerState = TrackerState.READY;
        }

        return result;
    }

    /**
     * Releases the Java-side objects and resets the state to NOT_READY whatever the native result,
     * then returns what native destroy reports.
     */
    @Keep
    public boolean destroy() {

        if (textureAllocations != null) {
            textureAllocations = textureAllocations.destroy();
        }
        trackingData = null;

        trackerState = TrackerState.NOT_READY;

        return DorvilinDestroyJNI();
    }


    /**
     * Passes both strings straight to the native method of the same shape.
     */
    @Keep
    public void set3DModelSerialNumberJNI(String array_3DModelId, String serialNumber) {
        DorvilinSet3DModelSerialNumberJNI(array_3DModelId, serialNumber);
    }

    /**
     * Builds a tag from the fully qualified class name and the given name, so "stop" becomes
     * "io.dorvilin.vykingtracker.DorvilinTrackerJNI.stop".
     */
    public final static Converter<String, String> logTagFormatter = (String tag) -> DorvilinTrackerJNI.class.getName() + "." + tag;


    /**
     * NOT_READY and RUNNING each override one query to return true. READY answers false to both,
     * which is how start and stop tell the three states apart.
     */
    public enum TrackerState {
        NOT_READY {
            @Override
            public boolean isNotReady() {
                return true;
            }
        },
        READY,
        RUNNING {
            @Override
            public boolean isRunning() {
                return true;
            }
        };

        public boolean isNotReady() {
            return false;
        }

        public boolean isRunning() {
            return false;
        }
    }

    /**
     * A 10-second interval, so intervalMillis is 10000.
     */
    public final FrameRateCounter frameRateCounter = new FrameRateCounter(10);
    /**
     * Used by onUpdate to limit the frame-rate log to once every 10000 ms.
     */
    public long lastFrameRateLogTime = System.currentTimeMillis();

    public CallbackDelegate callbackDelegate = null;
    public OnLogEventCallback logEventCallback = null;

    /**
     * Changed by trackerReady, start, stop and destroy, and read by initialise, start and stop.
     */
    public TrackerState trackerState = TrackerState.NOT_READY;

    /**
     * Created in start and released in stop and destroy. onUpdate skips conversion while this is
     * null.
     */
    public TextureAllocations textureAllocations;
    /**
     * The instance passed to native start and to listeners. It is replaced on the first start
     * after stop or destroy.
     */
    public TrackingData trackingData;
    /**
     * Iterated by onUpdate on every frame after index 5.
     */
    public final ArrayList<OnUpdateListener> updateListeners = new ArrayList<>();

    /**
     * Implemented in the library loaded by the static block. Calling any of these when that
     * library was not loaded throws UnsatisfiedLinkError.
     */
    public final native boolean DorvilinAccessJNI(@NonNull String apiKey);
    public final native void DorvilinSet3DModelSerialNumberJNI(String array_3DModelId, String serialNumber);
    public final native boolean DorvilinStartJNI(@NonNull String args, @NonNull TrackingData trackingData);
    public final native boolean DorvilinStopJNI();
    public final native boolean DorvilinUnAccessJNI();
    public final native void DorvilinRegisterOnLogEvenCallbackJNI();
    public final native @Nullable String DorvilinGetValueJNI(@NonNull String args);
    public final native boolean DorvilinInitialiseJNI(@NonNull Context context, @NonNull String baseDir);
    public final native boolean DorvilinDestroyJNI();
    public final native boolean DorvilinCameraDisplayTransformForViewPortJNI(int format, float scaleX, float scaleY, int cameraTextureId, float[] displayMatrix);
    public final native boolean DorvilinCameraProjectionTransformForViewPortJNI(int format, float scaleX, float scaleY, float near, float far, float[] projectionMatrix);

    static {
        // Static initialisers run in textual order, so logTagFormatter and isEmulator are already
        // set here. The native library is loaded only off the emulator.
        String tag = logTagFormatter.apply("DorvilinTrackerJNI");
        String message = String.format("Build.HARDWARE: %s", Build.HARDWARE);
        if (!isEmulator) {
            System.loadLibrary("DorvilinJNI-native");
        }
    }

}
