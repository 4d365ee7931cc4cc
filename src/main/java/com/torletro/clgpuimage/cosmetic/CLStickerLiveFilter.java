/*
 * Composites up to four face stickers and two scene stickers over an input frame in one fragment
 * pass of a GPUImage filter. Callers hand over per-frame state with setStickerData, which copies
 * it under dataLock, and texture names with setTextureIds; onInit resolves the sticker attribute
 * and uniform locations. onDraw then rotates the template coordinates, binds face textures to
 * units 1–4 and scene textures to units 5–6, and uploads scale, homography, offset, stretch and
 * visibility uniforms. The shader warps each face sticker through its homography, remaps scene
 * stickers by offset, scale and a vertical stretch, and blends the layers in a fixed order.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;


import com.torletro.clgpuimage.GPUImageFilter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * State lives in public fields, so code outside the class can set model sizes, templateRotation
 * and sceneEnabled directly.
 */
public final class CLStickerLiveFilter extends GPUImageFilter {

    /**
     * The vertex shader passes the position through and forwards three independent texture
     * coordinate sets: one for the camera image, one for face-sticker template space and one for
     * scene-sticker template space. This lets onDraw rotate the last two without touching the
     * first.
     */
    final private static String VERTEX_SHADER = "" +
            "attribute vec4 position;" +
            "attribute vec4 inputTextureCoordinate;" +
            "attribute vec4 inputStickerTemplateTextureCoordinate;" +
            "attribute vec4 inputStickerSceneTemplateTextureCoordinate;" +
            "varying vec2 textureCoordinate;" +
            "varying vec2 template_texture_coordinate;" +
            "varying vec2 scene_template_texture_coordinate;" +
            "void main()" +
            "{" +
            "    gl_Position = position;" +
            "    textureCoordinate = inputTextureCoordinate.xy;" +
            "    template_texture_coordinate = inputStickerTemplateTextureCoordinate.xy;" +
            "    scene_template_texture_coordinate = inputStickerSceneTemplateTextureCoordinate.xy;" +
            "}";

    /**
     * The fragment shader samples the source, then maps scene_template_texture_coordinate into
     * each scene sticker by subtracting its offset and dividing by its scale, and remaps y with
     * GetNewPositionForStretch. Any sticker coordinate outside [0,1] on either axis gets alpha 0,
     * so nothing past a sticker's edge shows. Layers are mixed face 0 to 3, then scene 0 and 1,
     * each weighted by alpha times its displayed flag. Later layers cover earlier ones, so scene
     * stickers sit on top. Output alpha is always 1.
     */
    final private static String FRAGMENT_SHADER = "" +
            "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n" +
            "varying vec2 textureCoordinate;" +
            "varying vec2 template_texture_coordinate;" +
            "varying vec2 scene_template_texture_coordinate;" +
            "uniform vec2 frame_face_sticker_scale_ratio_0;" +
            "uniform vec2 frame_face_sticker_scale_ratio_1;" +
            "uniform vec2 frame_face_sticker_scale_ratio_2;" +
            "uniform vec2 frame_face_sticker_scale_ratio_3;" +
            "uniform mat3 face_sticker_homography_0;" +
            "uniform mat3 face_sticker_homography_1;" +
            "uniform mat3 face_sticker_homography_2;" +
            "uniform mat3 face_sticker_homography_3;" +
            "uniform sampler2D inputImageTexture;" +
            "uniform sampler2D sticker_template_texture;" +
            "uniform sampler2D face_sticker_texture_0;" +
            "uniform sampler2D face_sticker_texture_1;" +
            "uniform sampler2D face_sticker_texture_2;" +
            "uniform sampler2D face_sticker_texture_3;" +
            "uniform sampler2D scene_sticker_texture_0;" +
            "uniform sampler2D scene_sticker_texture_1;" +
            "uniform float face_sticker_displayed_0;" +
            "uniform float face_sticker_displayed_1;" +
            "uniform float face_sticker_displayed_2;" +
            "uniform float face_sticker_displayed_3;" +
            "uniform float scene_sticker_displayed_0;" +
            "uniform float scene_sticker_displayed_1;" +
            "uniform vec3 min_rgb;" +
            "uniform vec3 max_rgb;" +
            "uniform vec2 scene_sticker_scale_ratio_0;" +
            "uniform vec2 scene_sticker_scale_ratio_1;" +
            "uniform vec2 scene_sticker_offset_0;" +
            "uniform vec2 scene_sticker_offset_1;" +
            "uniform vec2 scene_sticker_stretch_start_0;" +
            "uniform vec2 scene_sticker_stretch_start_1;" +
            "uniform vec2 scene_sticker_stretch_end_0;" +
            "uniform vec2 scene_sticker_stretch_end_1;" +
            "uniform float aspect_ratio_multiplier_frame_over_scene_0;" +
            "uniform float aspect_ratio_multiplier_frame_over_scene_1;" +
            "float GetNewPositionForStretch(float old_position, float start, float end, float aspect_ratio_multiplier)" +
            "{" +
            "    float new_position = old_position;" +
            "    if (start == 0.0 && end == 1.0)" +
            "    {" +
            "        return new_position;" +
            "    }" +
            "    if (old_position <= start / aspect_ratio_multiplier)" +
            "    {" +
            "        new_position = old_position * aspect_ratio_multiplier;" +
            "    }" +
            "    else if (old_position >= 1.0 - (1.0 - end) / aspect_ratio_multiplier)" +
            "    {" +
            "        float range_y = (1.0 - end) / aspect_ratio_multiplier;" +
            "        float offset_y = old_position - (1.0 - range_y);" +
            "        float offset_y_ratio = offset_y / range_y;" +
            "        new_position = end + (1.0 - end) * offset_y_ratio;" +
            "    }" +
            "    else" +
            "    {" +
            "        float range_y = 1.0 - (start + (1.0 - end)) / aspect_ratio_multiplier;" +
            "        float offset_y = old_position - start / aspect_ratio_multiplier;" +
            "        float offset_y_ratio = offset_y / range_y;" +
            "        new_position = start + offset_y_ratio * (end - start);" +
            "    }" +
            "    return new_position;" +
            "}" +
            "void main()" +
            "{" +
            "    vec4 source = texture2D(inputImageTexture, textureCoordinate);" +
            "    vec2 scene_sticker_texture_coordinate_0 = (scene_template_texture_coordinate - scene_sticker_offset_0) / scene_sticker_scale_ratio_0;" +
            "    vec2 scene_sticker_texture_coordinate_1 = (scene_template_texture_coordinate - scene_sticker_offset_1) / scene_sticker_scale_ratio_1;" +
            "    scene_sticker_texture_coordinate_0.y = GetNewPositionForStretch(scene_sticker_texture_coordinate_0.y, scene_sticker_stretch_start_0.y, scene_sticker_stretch_end_0.y, aspect_ratio_multiplier_frame_over_scene_0);" +
            "    scene_sticker_texture_coordinate_1.y = GetNewPositionForStretch(scene_sticker_texture_coordinate_1.y, scene_sticker_stretch_start_1.y, scene_sticker_stretch_end_1.y, aspect_ratio_multiplier_frame_over_scene_1);" +
            "    vec4 scene_sticker_template_0 = texture2D(scene_sticker_texture_0, scene_sticker_texture_coordinate_0);" +
            "    vec4 scene_sticker_template_1 = texture2D(scene_sticker_texture_1, scene_sticker_texture_coordinate_1);" +
            "    bool condition_scene_0 = (any(lessThan(scene_sticker_texture_coordinate_0, vec2(0.0))) || any(greaterThan(scene_sticker_texture_coordinate_0, vec2(1.0))));" +
            "    bool condition_scene_1 = (any(lessThan(scene_sticker_texture_coordinate_1, vec2(0.0))) || any(greaterThan(scene_sticker_texture_coordinate_1, vec2(1.0))));" +
            "    vec3 temp_coordinate_0 = vec3(template_texture_coordinate, 1.0) * face_sticker_homography_0;" +
            "    vec2 warp_face_sticker_texture_coordinate_0 = vec2(temp_coordinate_0.x / temp_coordinate_0.z, temp_coordinate_0.y / temp_coordinate_0.z) * frame_face_sticker_scale_ratio_0;" +
            "    vec3 temp_coordinate_1 = vec3(template_texture_coordinate, 1.0) * face_sticker_homography_1;" +
            "    vec2 warp_face_sticker_texture_coordinate_1 = vec2(temp_coordinate_1.x / temp_coordinate_1.z, temp_coordinate_1.y / temp_coordinate_1.z) * frame_face_sticker_scale_ratio_1;" +
            "    vec3 temp_coordinate_2 = vec3(template_texture_coordinate, 1.0) * face_sticker_homography_2;" +
            "    vec2 warp_face_sticker_texture_coordinate_2 = vec2(temp_coordinate_2.x / temp_coordinate_2.z, temp_coordinate_2.y / temp_coordinate_2.z) * frame_face_sticker_scale_ratio_2;" +
            "    vec3 temp_coordinate_3 = vec3(template_texture_coordinate, 1.0) * face_sticker_homography_3;" +
            "    vec2 warp_face_sticker_texture_coordinate_3 = vec2(temp_coordinate_3.x / temp_coordinate_3.z, temp_coordinate_3.y / temp_coordinate_3.z) * frame_face_sticker_scale_ratio_3;" +
            "    bool condition_0 = (any(lessThan(warp_face_sticker_texture_coordinate_0, vec2(0.0))) || any(greaterThan(warp_face_sticker_texture_coordinate_0, vec2(1.0))));" +
            "    bool condition_1 = (any(lessThan(warp_face_sticker_texture_coordinate_1, vec2(0.0))) || any(greaterThan(warp_face_sticker_texture_coordinate_1, vec2(1.0))));" +
            "    bool condition_2 = (any(lessThan(warp_face_sticker_texture_coordinate_2, vec2(0.0))) || any(greaterThan(warp_face_sticker_texture_coordinate_2, vec2(1.0))));" +
            "    bool condition_3 = (any(lessThan(warp_face_sticker_texture_coordinate_3, vec2(0.0))) || any(greaterThan(warp_face_sticker_texture_coordinate_3, vec2(1.0))));" +
            "    vec4 face_sticker_0 = texture2D(face_sticker_texture_0, warp_face_sticker_texture_coordinate_0);" +
            "    vec4 face_sticker_1 = texture2D(face_sticker_texture_1, warp_face_sticker_texture_coordinate_1);" +
            "    vec4 face_sticker_2 = texture2D(face_sticker_texture_2, warp_face_sticker_texture_coordinate_2);" +
            "    vec4 face_sticker_3 = texture2D(face_sticker_texture_3, warp_face_sticker_texture_coordinate_3);" +
            "    if (condition_0)" +
            "    {" +
            "        face_sticker_0.a = 0.0;" +
            "    }" +
            "    if (condition_1)" +
            "    {" +
            "        face_sticker_1.a = 0.0;" +
            "    }" +
            "    if (condition_2)" +
            "    {" +
            "        face_sticker_2.a = 0.0;" +
            "    }" +
            "    if (condition_3)" +
            "    {" +
            "        face_sticker_3.a = 0.0;" +
            "    }" +
            "    if (condition_scene_0)" +
            "    {" +
            "        scene_sticker_template_0.a = 0.0;" +
            "    }" +
            "    if (condition_scene_1)" +
            "    {" +
            "        scene_sticker_template_1.a = 0.0;" +
            "    }" +
            "    vec4 result = mix(source, face_sticker_0, face_sticker_0.a * face_sticker_displayed_0);" +
            "    result = mix(result, face_sticker_1, face_sticker_1.a * face_sticker_displayed_1);" +
            "    result = mix(result, face_sticker_2, face_sticker_2.a * face_sticker_displayed_2);" +
            "    result = mix(result, face_sticker_3, face_sticker_3.a * face_sticker_displayed_3);" +
            "    result = mix(result, scene_sticker_template_0, scene_sticker_template_0.a * scene_sticker_displayed_0);" +
            "    result = mix(result, scene_sticker_template_1, scene_sticker_template_1.a * scene_sticker_displayed_1);" +
            "    gl_FragColor = vec4(result.rgb, 1.0);" +
            "}";

    /**
     * Unit square corners as (s,t) pairs. rotateTextureCoords only permutes these four pairs and
     * never alters the values.
     */
    public static final float[] DEFAULT_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    /**
     * Held by onDraw while it reads stickerData's face fields and uploads the four face-sticker
     * uniform sets.
     */
    public final Object faceLock = new Object();
    /**
     * Held by setStickerData while copying into stickerData and rangeMetadata. onDraw also takes
     * it while uploading min_rgb and max_rgb from rangeMetadata.
     */
    public final Object dataLock = new Object();
    /**
     * Filter-owned copy of the caller's sticker state, filled through Copy. The caller's object
     * can be refilled for the next frame without changing what is drawn.
     */
    public final StickerData stickerData = new StickerData();
    public final CLMakeupLiveFilter.LiveDynamicRangeMetadata rangeMetadata = new CLMakeupLiveFilter.LiveDynamicRangeMetadata();

    /**
     * When false, both scene stickers get a displayed weight of 0 in onDraw regardless of
     * is_scene_displayed.
     */
    public boolean sceneEnabled;
    /**
     * GL texture names for the two scene stickers. A value of -1 makes onDraw skip the bind and
     * uniform upload for that slot, though its displayed flag is still written.
     */
    public final int[] sceneTextureIds = new int[2];
    public final int[] sceneTextureLocations = new int[2];
    public final int[] sceneScaleRatioLocations = new int[2];
    public final int[] sceneOffsetLocations = new int[2];
    public final int[] sceneStretchStartLocations = new int[2];
    public final int[] sceneStretchEndLocations = new int[2];
    public final int[] sceneDisplayedLocations = new int[2];

    /**
     * GL texture names for the four face stickers. A value of -1 skips the bind and the
     * scale-ratio upload for that slot, but its homography and displayed flag are still uploaded.
     */
    public final int[] faceTextureIds = new int[4];
    public final int[] faceTextureLocations = new int[4];
    public int templateCoordLocation;
    public int sceneTemplateCoordLocation;
    /**
     * Model size each face texture belongs to. onDraw divides the frame size by these to scale
     * warped coordinates. A slot is shown only when stickerData reports the same width and height.
     */
    public final int[] faceModelWidths = new int[4];
    public final int[] faceModelHeights = new int[4];
    /**
     * Pixel size of each scene sticker. onDraw clamps each value to at least 1 and uses height
     * over width in the aspect-ratio multiplier.
     */
    public final int[] sceneModelWidths = new int[2];
    public final int[] sceneModelHeights = new int[2];
    public int minRgbLocation;
    public int maxRgbLocation;
    /**
     * Reference orientation in degrees that rotateTextureCoords compares a rotation against. The
     * scene coordinates are built from this value itself.
     */
    public int templateRotation = 90;
    /**
     * Locations of the per-slot multiplier that GetNewPositionForStretch uses to size its outer
     * bands.
     */
    public final int[] aspectRatioLocations = new int[2];
    /**
     * Frame size divided by face model size, applied to the warped coordinate after the
     * perspective divide.
     */
    public final int[] frameScaleRatioLocations = new int[4];
    public final int[] faceDisplayedLocations = new int[4];
    public final int[] faceHomographyLocations = new int[4];
    /**
     * 32 bytes holds four vec2 vertices of floats, one per quad corner, in native byte
     * order, read as a FloatBuffer.
     */
    public final FloatBuffer templateCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    /**
     * Same layout as templateCoordBuffer, fed to inputStickerSceneTemplateTextureCoordinate. Both
     * buffers are fields because glVertexAttribPointer keeps a pointer into client memory that
     * must stay valid until the draw reads it.
     */
    public final FloatBuffer sceneTemplateCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();

    /**
     * Holder for one frame of sticker state. The arrays have fixed lengths that Copy relies on:
     * two per scene field, four per face field, and 4×9 homography floats.
     */
    public static class StickerData {

        /**
         * Floats per 3×3 homography; slot i starts at index i*9 of face_sticker_homography.
         */
        final int HOMOGRAPY_SIZE = 9;
        /**
         * Identity matrix copied into all four homography slots by the constructor, so an unset
         * slot maps template coordinates to themselves.
         */
        final float IDENTICAL_HOMOGRAPHY[] = new float[]{
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f
        };

        public boolean is_enabled;
        /**
         * While this is false, onDraw weights every face sticker 0, whatever its own displayed
         * flag.
         */
        public boolean is_face_detected = false;
        /**
         * Face template orientation in degrees, passed to rotateTextureCoords. Only values equal
         * to templateRotation plus 90, 180 or 270 (modulo 360) change the corners.
         */
        public int rotation = 90;
        public boolean is_flip = false;
        /**
         * Frame size in pixels. It is divided by the face model sizes for the warp scale. The
         * longer side over the shorter (each clamped to at least 1) feeds the scene aspect
         * multiplier.
         */
        public int frame_width = 480;
        public int frame_height = 640;
        /**
         * Per scene slot, the shader computes (coord - offset) / ratio. For example, offset 0.1
         * and ratio 0.5 take 0.35 to 0.5, and take 0.05 to -0.1, which falls outside [0,1] and is
         * hidden.
         */
        public float[] scene_ratio_x = new float[] {0, 0};
        public float[] scene_ratio_y = new float[] {0, 0};
        public float[] scene_offset_x = new float[] {0, 0};
        public float[] scene_offset_y = new float[] {0, 0};
        /**
         * Stretch band bounds per scene slot. Only the y components affect the shader, and only
         * when the aspect multiplier exceeds 1.
         */
        public float[] scene_stretch_start_x = new float[] {0, 0};
        public float[] scene_stretch_end_x = new float[] {0, 0};
        public float[] scene_stretch_start_y = new float[] {0, 0};
        public float[] scene_stretch_end_y = new float[] {0, 0};
        public boolean[] is_scene_displayed = new boolean[] {false, false};
        public boolean[] reset_scene_decoder = new boolean[] {false, false};
        public int[] face_sticker_model_width = new int[4];
        public int[] face_sticker_model_height = new int[4];
        public boolean[] is_face_sticker_displayed = new boolean[4];
        public boolean[] reset_decoder = new boolean[4];
        /**
         * Four 3×3 matrices back to back, nine floats each; slot i occupies indices i*9 through
         * i*9+8.
         */
        public float[] face_sticker_homography = new float[4 * 9];
        public int face_sticker_count = 0;
        public int scene_sticker_count = 0;

        public StickerData() {
            for (int i = 0; i < 4; ++i) {
                System.arraycopy(IDENTICAL_HOMOGRAPHY, 0, face_sticker_homography, i * HOMOGRAPY_SIZE, HOMOGRAPY_SIZE);
            }
        }

        /**
         * Copies every field into this instance's existing arrays rather than sharing other's
         * arrays, so later edits to other do not reach this copy. If an array in other is shorter
         * than 2, 4 or 36 elements, System.arraycopy throws IndexOutOfBoundsException partway
         * through and leaves this object half-updated.
         */
        public void Copy(final StickerData other) {
            this.is_enabled = other.is_enabled;
            this.rotation = other.rotation;
            this.is_flip = other.is_flip;
            this.is_face_detected = other.is_face_detected;
            this.frame_width = other.frame_width;
            this.frame_height = other.frame_height;
            System.arraycopy(other.is_scene_displayed, 0, this.is_scene_displayed, 0, 2);
            System.arraycopy(other.reset_scene_decoder, 0, this.reset_scene_decoder, 0, 2);
            System.arraycopy(other.scene_offset_x, 0, this.scene_offset_x, 0, 2);
            System.arraycopy(other.scene_offset_y, 0, this.scene_offset_y, 0, 2);
            System.arraycopy(other.scene_ratio_x, 0, this.scene_ratio_x, 0, 2);
            System.arraycopy(other.scene_ratio_y, 0, this.scene_ratio_y, 0, 2);
            System.arraycopy(other.scene_stretch_start_x, 0, this.scene_stretch_start_x, 0, 2);
            System.arraycopy(other.scene_stretch_end_x, 0, this.scene_stretch_end_x, 0, 2);
            System.arraycopy(other.scene_stretch_start_y, 0, this.scene_stretch_start_y, 0, 2);
            System.arraycopy(other.scene_stretch_end_y, 0, this.scene_stretch_end_y, 0, 2);
            System.arraycopy(other.face_sticker_model_width, 0, this.face_sticker_model_width, 0, 4);
            System.arraycopy(other.face_sticker_model_height, 0, this.face_sticker_model_height, 0, 4);
            System.arraycopy(other.is_face_sticker_displayed, 0, this.is_face_sticker_displayed, 0, 4);
            System.arraycopy(other.reset_decoder, 0, this.reset_decoder, 0, 4);
            this.face_sticker_count = other.face_sticker_count;
            System.arraycopy(other.face_sticker_homography, 0, this.face_sticker_homography, 0, 4 * HOMOGRAPY_SIZE);
            this.scene_sticker_count = other.scene_sticker_count;
        }
    }

    public CLStickerLiveFilter() {
        // Hands both shader sources to the base filter. Locations are resolved later, in onInit.
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public final void onInit() {
        // Every lookup below queries getProgram(), so the base initialization runs first.
        super.onInit();
        // Names must match the shader strings exactly. GL returns -1 for a name that is not an
        // active variable, and uploads to location -1 are silently ignored.
        templateCoordLocation = GLES20.glGetAttribLocation(getProgram(), "inputStickerTemplateTextureCoordinate");
        sceneTemplateCoordLocation = GLES20.glGetAttribLocation(getProgram(), "inputStickerSceneTemplateTextureCoordinate");
        sceneTextureLocations[0] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_texture_0");
        sceneTextureLocations[1] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_texture_1");
        faceTextureLocations[0] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_texture_0");
        faceTextureLocations[1] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_texture_1");
        faceTextureLocations[2] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_texture_2");
        faceTextureLocations[3] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_texture_3");
        minRgbLocation = GLES20.glGetUniformLocation(getProgram(), "min_rgb");
        maxRgbLocation = GLES20.glGetUniformLocation(getProgram(), "max_rgb");
        aspectRatioLocations[0] = GLES20.glGetUniformLocation(getProgram(), "aspect_ratio_multiplier_frame_over_scene_0");
        aspectRatioLocations[1] = GLES20.glGetUniformLocation(getProgram(), "aspect_ratio_multiplier_frame_over_scene_1");
        frameScaleRatioLocations[0] = GLES20.glGetUniformLocation(getProgram(), "frame_face_sticker_scale_ratio_0");
        faceDisplayedLocations[0] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_displayed_0");
        faceHomographyLocations[0] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_homography_0");
        frameScaleRatioLocations[1] = GLES20.glGetUniformLocation(getProgram(), "frame_face_sticker_scale_ratio_1");
        faceDisplayedLocations[1] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_displayed_1");
        faceHomographyLocations[1] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_homography_1");
        frameScaleRatioLocations[2] = GLES20.glGetUniformLocation(getProgram(), "frame_face_sticker_scale_ratio_2");
        faceDisplayedLocations[2] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_displayed_2");
        faceHomographyLocations[2] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_homography_2");
        frameScaleRatioLocations[3] = GLES20.glGetUniformLocation(getProgram(), "frame_face_sticker_scale_ratio_3");
        faceDisplayedLocations[3] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_displayed_3");
        faceHomographyLocations[3] = GLES20.glGetUniformLocation(getProgram(), "face_sticker_homography_3");
        sceneScaleRatioLocations[0] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_scale_ratio_0");
        sceneOffsetLocations[0] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_offset_0");
        sceneDisplayedLocations[0] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_displayed_0");
        sceneScaleRatioLocations[1] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_scale_ratio_1");
        sceneOffsetLocations[1] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_offset_1");
        sceneDisplayedLocations[1] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_displayed_1");
        sceneStretchStartLocations[0] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_stretch_start_0");
        sceneStretchEndLocations[0] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_stretch_end_0");
        sceneStretchStartLocations[1] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_stretch_start_1");
        sceneStretchEndLocations[1] = GLES20.glGetUniformLocation(getProgram(), "scene_sticker_stretch_end_1");
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onDraw() {
        // rangeMetadata is overwritten by setStickerData under the same lock, so both vec3 uploads
        // read one consistent copy.
        synchronized (dataLock) {
            GLES20.glUniform3fv(minRgbLocation, 1, FloatBuffer.wrap(rangeMetadata.min_rgb));
            GLES20.glUniform3fv(maxRgbLocation, 1, FloatBuffer.wrap(rangeMetadata.max_rgb));
        }

        ((Buffer) templateCoordBuffer).clear();
        // Face template corners follow the frame rotation from stickerData. The clear and put
        // write eight floats, and position(0) rewinds so GL reads from the first corner instead of
        // past the last.
        templateCoordBuffer.put(rotateTextureCoords(stickerData.rotation, DEFAULT_COORDS));
        ((Buffer) templateCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(templateCoordLocation, 2, GLES20.GL_FLOAT, false, 0, templateCoordBuffer);
        GLES20.glEnableVertexAttribArray(templateCoordLocation);

        ((Buffer) sceneTemplateCoordBuffer).clear();
        // templateRotation compared with itself matches none of the three rotated cases for any
        // value from 0 to 359, so the scene template gets the unrotated corners.
        sceneTemplateCoordBuffer.put(rotateTextureCoords(templateRotation, DEFAULT_COORDS));
        ((Buffer) sceneTemplateCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(sceneTemplateCoordLocation, 2, GLES20.GL_FLOAT, false, 0, sceneTemplateCoordBuffer);
        GLES20.glEnableVertexAttribArray(sceneTemplateCoordLocation);

        synchronized (faceLock) {
            for (int i = 0; i < 4; i++) {
                // Compares the sizes stickerData reports for slot i with faceModelWidths and
                // faceModelHeights. A mismatch forces the displayed weight below to 0.
                boolean allSizeMatch = stickerData.face_sticker_model_width[i] == faceModelWidths[i] && stickerData.face_sticker_model_height[i] == faceModelHeights[i];
                {
                    // Slot i uses texture unit i+1, and the same index goes to its sampler
                    // uniform, so the unit switch and glUniform1i must stay in step. Units 5 and 6
                    // belong to the scene stickers.
                    if (faceTextureIds[i] != -1) {
                        if (i == 0) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                        } else if (i == 1) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                        } else if (i == 2) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        } else if (i == 3) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                        }
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, faceTextureIds[i]);
                        GLES20.glUniform1i(faceTextureLocations[i], i + 1);
                        // Per axis, the scale is frame size over model size. For example, a
                        // 480x640 frame with a 240x320 model gives (2, 2).
                        GLES20.glUniform2f(frameScaleRatioLocations[i],
                                (float) stickerData.frame_width / (float) faceModelWidths[i],
                                (float) stickerData.frame_height / (float) faceModelHeights[i]);
                    }

                    // Slot i's nine floats start at i*9, so slot 2 reads indices 18 to 26.
                    float homography_i[] = new float[9];
                    for (int j = 0; j < 9; ++j) {
                        homography_i[j] = stickerData.face_sticker_homography[i * 9 + j];
                    }
                    // With transpose false, GL reads the nine floats column by column, and the
                    // shader multiplies the row vector (x, y, 1) by the matrix. Together these
                    // apply the array, read in row order, as H·(x, y, 1). The shader then divides
                    // x and y by z.
                    GLES20.glUniformMatrix3fv(faceHomographyLocations[i], 1, false, homography_i, 0);
                    // The weight is 1 only when the size check passes, the slot is flagged
                    // displayed and a face is detected. The shader multiplies this weight into the
                    // sticker's alpha.
                    GLES20.glUniform1f(faceDisplayedLocations[i], (allSizeMatch && stickerData.is_face_sticker_displayed[i] && stickerData.is_face_detected) ? 1.0f : 0.0f);
                }
            }
        }

        // Scene textures use units 5 and 6, matching the i + 5 written to each sampler uniform.
        for (int i = 0; i < 2; i++) {
            if (sceneTextureIds[i] != -1) {
                if (i == 0) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
                } else if (i == 1) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                }
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sceneTextureIds[i]);
                GLES20.glUniform1i(sceneTextureLocations[i], i + 5);
                GLES20.glUniform2f(sceneScaleRatioLocations[i], stickerData.scene_ratio_x[i], stickerData.scene_ratio_y[i]);
                GLES20.glUniform2f(sceneOffsetLocations[i], stickerData.scene_offset_x[i], stickerData.scene_offset_y[i]);

                // maxThe2D takes the shorter frame side and maxThe3D the longer, each at least 1
                // so the divisions below stay finite.
                final int maxThe2D = Math.max(Math.min(stickerData.frame_width, stickerData.frame_height), 1);
                final int maxThe3D = Math.max(Math.max(stickerData.frame_width, stickerData.frame_height), 1);
                final int sceneTargetWidth = Math.max(sceneModelWidths[i], 1);
                final int sceneTargetHeight = Math.max(sceneModelHeights[i], 1);
                float aspectRatioMultiplierFrameOverScene3D = (float) maxThe3D / (float) maxThe2D;
                // The multiplier is (long side / short side) / (scene height / scene width). For
                // example, a 480x640 frame gives 1.333; with a 720x1280 scene (1.778) the
                // multiplier is 0.75, and with a 1000x1000 scene it stays 1.333.
                float aspectRatioMultiplierFrameOverScene = aspectRatioMultiplierFrameOverScene3D / ((float) sceneTargetHeight / (float) sceneTargetWidth);
                GLES20.glUniform1f(aspectRatioLocations[i], aspectRatioMultiplierFrameOverScene);
                // Above 1, the caller's bounds are used. Otherwise start (0,0) and end (1,1) hit
                // GetNewPositionForStretch's early return and y is unchanged. With start 0.2, end
                // 0.8 and multiplier 2, y up to 0.1 is scaled by 2 (0.05 becomes 0.1). y from 0.9
                // up maps into 0.8–1 (0.95 becomes 0.9). The middle band of width 0.8 maps
                // linearly onto 0.2–0.8 (0.5 stays 0.5).
                if (aspectRatioMultiplierFrameOverScene > 1.0f) {
                    GLES20.glUniform2f(sceneStretchStartLocations[i], stickerData.scene_stretch_start_x[i], stickerData.scene_stretch_start_y[i]);
                    GLES20.glUniform2f(sceneStretchEndLocations[i], stickerData.scene_stretch_end_x[i], stickerData.scene_stretch_end_y[i]);
                } else {
                    GLES20.glUniform2f(sceneStretchStartLocations[i], 0.0f, 0.0f);
                    GLES20.glUniform2f(sceneStretchEndLocations[i], 1.0f, 1.0f);
                }
            }
            // Written for both slots every frame, including slots whose texture is -1, so the flag
            // always reflects the current state.
            GLES20.glUniform1f(sceneDisplayedLocations[i], (sceneEnabled && stickerData.is_scene_displayed[i]) ? 1.0f : 0.0f);
        }
    }

    public final void setStickerData(
            final StickerData data,
            final CLMakeupLiveFilter.LiveDynamicRangeMetadata rangeMetadata) {
        synchronized (dataLock) {
            // Copy fills this filter's own instances, so the caller may reuse data and
            // rangeMetadata after the call returns.
            stickerData.Copy(data);
            this.rangeMetadata.Copy(rangeMetadata);
            runOnDraw(new EmptyTask());
        }
    }

    /**
     * Copies at most four face and two scene names. Shorter arrays leave the remaining slots with
     * their previous values, and a null array throws NullPointerException.
     */
    public final void setTextureIds(final int[] faceTextureIds, final int[] sceneTextureIds) {
        for (int i = 0, l = Math.min(faceTextureIds.length, 4); i < l; i++) {
            this.faceTextureIds[i] = faceTextureIds[i];
        }
        for (int i = 0, l = Math.min(sceneTextureIds.length, 2); i < l; i++) {
            this.sceneTextureIds[i] = sceneTextureIds[i];
        }
    }

    /**
     * Picks a permutation of the four corner pairs by comparing rotation with templateRotation
     * plus 270, 180 or 90, modulo 360. Any other value, including templateRotation itself, returns
     * the corners in order. A new array is returned on every call.
     */
    public final float[] rotateTextureCoords(final int rotation, final float[] defaultCoords) {
        if (rotation == (templateRotation + 270) % 360) {
            // With templateRotation 90, this branch takes rotation 0. It maps each corner (s,t) to
            // (t, 1-s), giving (0,1), (0,0), (1,1), (1,0) from DEFAULT_COORDS.
            return new float[] {defaultCoords[4], defaultCoords[5], defaultCoords[0], defaultCoords[1], defaultCoords[6], defaultCoords[7], defaultCoords[2], defaultCoords[3]};
        } else if (rotation == (templateRotation + 180) % 360) {
            // Half turn: each (s,t) becomes (1-s, 1-t), giving (1,1), (0,1), (1,0), (0,0) from
            // DEFAULT_COORDS.
            return new float[] {defaultCoords[6], defaultCoords[7], defaultCoords[4], defaultCoords[5], defaultCoords[2], defaultCoords[3], defaultCoords[0], defaultCoords[1]};
        } else if (rotation == (templateRotation + 90) % 360) {
            // Maps (s,t) to (1-t, s), giving (1,0), (1,1), (0,0), (0,1). This is the inverse
            // quarter turn of the first branch.
            return new float[] {defaultCoords[2], defaultCoords[3], defaultCoords[6], defaultCoords[7], defaultCoords[0], defaultCoords[1], defaultCoords[4], defaultCoords[5]};
        } else {
            return new float[] {defaultCoords[0], defaultCoords[1], defaultCoords[2], defaultCoords[3], defaultCoords[4], defaultCoords[5], defaultCoords[6], defaultCoords[7]};
        }
    }
}
