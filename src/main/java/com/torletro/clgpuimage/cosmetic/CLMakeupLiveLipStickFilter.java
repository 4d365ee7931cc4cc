/*
 * Draws a layered lipstick effect onto each camera frame with OpenGL ES 2.0, using a chain of
 * offscreen passes over a 3D face mesh and per-frame lip masks. A producer hands a LipstickData
 * snapshot to updateLipstickData. Under renderLock that method copies the snapshot's masks,
 * colors, tone values and pose matrices into fields and uploads the primer textures, while
 * updateFaceOccludeMetadata copies an occlusion mask under metadataLock. onInit must run before
 * drawing: it compiles the shader programs, caches their attribute and uniform locations and
 * creates eight configured textures. Each onDraw renders the mesh into lipsBuffer and glossBuffer
 * when render data is present, calls renderPass1, and runs color, blur and compose passes into
 * their own framebuffers. A base pass then writes either to the framebuffer bound on entry or,
 * when occlusion data is valid, to pendingBuffer followed by an occlusion pass, and onDestroy
 * deletes textures and programs and calls DestroyData on the buffers.
 */
package com.torletro.clgpuimage.cosmetic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import android.opengl.GLES20;
import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import com.torletro.clgpuimage.OpenGlUtils;

/**
 * Every GL handle, uniform location and piece of lipstick state lives in a public field, so the
 * update methods, the setters and onDraw communicate only through these fields. updateLipstickData
 * takes renderLock, onDraw takes frameLock and then renderDataLock around parts of its passes,
 * updateFaceOccludeMetadata takes metadataLock, and the buffer setters take InsetsListener.
 */
public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {
    /**
     * Corners of the unit square as (u, v) pairs in triangle-strip order: (0,0), (1,0), (0,1),
     * (1,1). Each quad pass runs them through buildTexCoords with the current orientation and
     * writes the result to uvFloatBuffer, so the shaders receive quad coordinates turned to match
     * the frame.
     */
    public static final float[] UNIT_QUAD_COORDS = new float[]{
            0, 0,
            1, 0,
            0, 1,
            1, 1
    };
	public static final char[] EMPTY_CHAR_ARRAY = new char[0];
    public static final char[] EMPTY_CHARS = {};
    public int lipUpperOffsetX;
	public int lipUpperOffsetY;
	public int lipUpperScaleX;
	public int lipLowerOffsetX;
	public int lipLowerOffsetY;
	public int lipLowerScaleX;
	public int lipGlossOffsetX;
	public int lipGlossOffsetY;
	public int lipGlossScaleX;
	public int lipShineIntensity;
	public int lipShineOffsetX;
	public int lipShineOffsetY;
	public int lipShineScaleX;
	public int lipEdgeOffsetX;
	public int lipEdgeOffsetY;
	public int lipHighlightIntensity;
	public int lipHighlightOffsetX;
	public int lipHighlightScaleX;
	public int lipBlendIntensity;
	public int lipBlendOffsetX;
	public int lipBlendOffsetY;
	public int lipBlendScaleX;
	public int lipMaskIntensity;
	public int lipMaskOffsetX;
	public int lipMaskOffsetY;
	public int lipMaskScaleX;
	public int lipTintIntensity;
	public int lipTintOffsetX;
	public int lipTintOffsetY;
	public int lipSpecularIntensity;
	public int lipSpecularOffsetX;
	public int lipSpecularOffsetY;
	public int lipAlphaIntensity;
	public int lipAlphaOffsetX;
	public int lipAlphaOffsetY;
	public int lipContourIntensity;
	public int lipContourOffsetX;
	public int lipContourOffsetY;
	public int lipSoftenOffsetX;
	public int lipSoftenOffsetY;
	public int lipSheenOffsetX;
	public int lipSheenOffsetY;
	public int lipDepthOffsetX;
	public int lipDepthOffsetY;
	public int lipRimOffsetX;
	public int lipRimOffsetY;
	public int lipFoldOffsetX;
	public int lipFoldOffsetY;
	public int lipCornerOffsetX;
	public int lipCornerOffsetY;
	public int lipPearlIntensity;
	public int lipPearlOffsetX;
	public int lipPearlOffsetY;
	public int lipGlitterIntensity;
	public int lipGlitterOffsetY;
	public int lipShapeTexCoordLocation;
	
    public int lipVelvetOffsetY;
    public int lipMatteIntensity;
    public int lipMatteOffsetY;
    public int lipSatinIntensity;
    public int lipSatinOffsetY;
    public int lipCreamIntensity;
    public int blurProgram;
    public int lipCreamOffsetY;
    public int lipShapeShadowTextureLocation;
    public int blurPositionLocation;
    public int lipStainOffsetY;
    public int lipShapeHighlightTextureLocation;
    public int blurTexCoordLocation;
    public int lipTopOffsetY;
    public int lipBottomOffsetX;
    public int blurLipstickTexCoordLocation;
    public int lipBottomScaleX;
    public int lipLeftOffsetX;
    public int blurInputTextureLocation;
    public int lipRightOffsetX;
    public int blurHalfKernelSizeLocation;
    /**
     * Receives a heap copy of m_mouth_layer_mask_data in updateLipstickData, texWidth * texHeight
     * * 4 bytes, rewound to position 0.
     */
    public ByteBuffer lipVertexBuffer;
    public int lipCenterOffsetX;
    public int blurFrameWidthLocation;
    public int lipInnerOffsetX;
    public int blurFrameHeightLocation;
    public int lipOuterOffsetX;
    public int blurRotationLocation;
    public int lipGradientOffsetX;
    public int blurCenterXLocation;
    public int blurCenterYLocation;
    public int blurLipstickWidthLocation;
    public int basePositionLocation;
    public int blurLipstickHeightLocation;
    public int baseTexCoordLocation;
    /**
     * Set to 1 when m_enable_color_shimmer_0 is true and to 0 otherwise in updateLipstickData.
     */
    public int lipStrokeCount;
    public int baseThreeDimTexCoordLocation;
    /**
     * Takes m_shimmer_intensity_0 unchanged in updateLipstickData.
     */
    public float lipShadeAlpha;
    public int lipRadiusOffsetY;
    public int baseLipstickTexCoordLocation;
    public int lipSizeOffsetY;
    public int baseInputTextureLocation;
    public int lipWidthOffsetY;
    public int outputPassHandle;
    public int pendingPassHandle;
    public int shimmerLipstickTextureLocation;
    public int baseLipstickWidthLocation;
    public int shimmerLipstickLayerTextureLocation;
    public int shimmerInputTextureLocation;
    public int shimmerShimmerTextureLocation;
    public int lipstickProgram;
    public int baseBackgroundWidthLocation;
    public int shimmerMorphologyTextureLocation;
    public int backgroundImageWidth;
    public int lipstickPositionLocation;
    public int baseLipstickHeightLocation;
    public int shimmerBlendMapTextureLocation;
    public int backgroundImageHeight;
    public int lipstickThreeDimTexCoordLocation;
    public int baseBackgroundHeightLocation;
    public int shimmerLipShapeTextureLocation;
    public int lipstickTextureLocation;
    public int baseCenterYLocation;
    public int shimmerThreeDimTexCoordLocation;
    public int lipstickTexCoordLocation;
    public int baseCenterXLocation;
    public int shimmerThreeDimReplayTextureLocation;
    public int lipstickInputTextureLocation;
    public int baseFullnessStrengthLocation;
    public int shimmerLipstickTexCoordLocation;
    public int lipstickLipstickTexCoordLocation;
    public int baseFullnessShadowStrengthLocation;
    public int shimmerCenterXLocation;
    public int lipstickBlendMapTextureLocation;
    public int baseGridRoiStartLocation;
    public int shimmerCenterYLocation;
    public int lipstickLipShapeTextureLocation;
    public int baseGridRoiEndLocation;
    public int makeupRegionProgram;
    public int lipstickPrimerTextureLocation;
    /**
     * Texture names start at -1, meaning no texture. onInit replaces this one with the fifth
     * generated name, and applyRenderData touches it only once it is no longer -1.
     */
    public int fifthTextureId = -1;
    /**
     * Framebuffer holder that the mesh pass draws the lip texture into. onDraw requires its
     * framebuffer, color texture and depth buffer, and the base pass samples its color texture on
     * unit 2. setBuffers replaces it with the argument named gloss.
     */
    public CLShare3DRelatedClasses.Pass1BufferData lipsBuffer;
    /**
     * Becomes true after the first valid update has copied the template, and then stays true.
     * Later templates are not copied, and onDraw uses this flag to create lipTextureId once.
     */
    public boolean hasLipTexture;
    /**
     * Created lazily by the mesh pass in onDraw and bound to unit 0 for the mesh program;
     * onDestroy deletes it only when it is not -1.
     */
    public int lipTextureId = -1;
    /**
     * Target of the gloss mesh pass. The color pass samples its texture on unit 1 and the compose
     * pass on unit 7; setBuffers replaces it with the argument named tmpBuffer.
     */
    public CLShare3DRelatedClasses.Pass1BufferData glossBuffer;
    public int ninthTextureId;
    public int tenthTextureId;
    public int eleventhTextureId;
    public int twelfthTextureId;
    public int toneParamB;
    public int toneParamA;
    public int toneParamD;
    public int toneParamC;
    /**
     * Replaced by setBuffers with its argument named nails and passed to DestroyData in onDestroy.
     */
    public CLShare3DRelatedClasses.Pass1BufferData pass2Buffer;
    public int sixthTextureId = -1;
    public int seventhTextureId = -1;
    public int eighthTextureId = -1;
    /**
     * Replaced by the masks argument of setBuffers and passed to DestroyData in onDestroy.
     */
    public CLShare3DRelatedClasses.Pass1BufferData maskBuffer;
    /**
     * Replaced by the output argument of setBuffers and passed to DestroyData in onDestroy.
     */
    public CLShare3DRelatedClasses.Pass1BufferData outputBuffer;
    /**
     * Two uniform locations, for lipstick_color_0 and lipstick_color_1 of the shimmer program,
     * filled by onInit.
     */
    public final int[] shimmerLipstickColorLocations;
    public int firstTextureId = -1;
    public int secondTextureId = -1;
    public int fourthTextureId = -1;
    public int thirdTextureId = -1;
    public int thirteenthTextureId = -1;
    public int pendingTextureId = -1;
    /**
     * When face-occlusion data is valid, the base pass renders into this buffer and the occlusion
     * pass then samples its texture. onDraw skips the whole frame if occlusion is valid but this
     * buffer has no usable framebuffer; setPendingBuffer replaces it.
     */
    public CLShare3DRelatedClasses.Pass1BufferData pendingBuffer;
    /**
     * Two RGB rows in the 0..1 range, one per lipstick layer. updateLipstickData writes them from
     * m_color_r/g/b divided by 255, and the compose pass sends them through
     * composeLightColorLocations; having two rows caps m_layer_count at 2.
     */
    public final float[][] lightColors;
    /**
     * Holds m_shimmer_color_0 scaled to 0..1 after each valid update and is sent as the compose
     * pass light-direction uniform. Each update replaces the array rather than writing into it.
     */
    public float[] lightDirection;
    /**
     * Base angle in degrees for rotateCoordinates, 90 by default and set through setRotation. The
     * passes in onDraw use orientation and rotationOffset instead.
     */
    public int rotation;
    public boolean toggled;
    /**
     * Receives a copy of the caller's metadata on every updateLipstickData call, whether the
     * snapshot is valid or not.
     */
    public final CLMakeupLiveFilter.LiveDynamicRangeMetadata liveDynamicRangeMetadata;
    /**
     * Lock taken by updateFaceOccludeMetadata while it copies into faceOccludeMetadata.
     */
    public final Object metadataLock = new Object();
    /**
     * True only when the last valid LipstickData enabled lip shape, was valid, and lipShapeAllowed
     * was already true at that moment.
     */
    public boolean lipShapeActive;
    /**
     * Starts false; lipShapeActive can become true only while this is true.
     */
    public boolean lipShapeAllowed;
    public boolean liplinerValid;
    public float[] lightColor;
    /**
     * Its is_valid flag decides where the base pass draws and whether the occlusion pass runs. Its
     * width, height and p_buffer are uploaded as a one-byte-per-texel alpha texture in that pass.
     */
    public final CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata faceOccludeMetadata;
    /**
     * 32 direct bytes in native order hold eight floats, exactly the four (u, v) pairs of the
     * rotated unit quad; each quad pass clears and refills it.
     */
    public final FloatBuffer uvFloatBuffer;
    /**
     * Mask size taken from m_mask_width and m_mask_height. The mask uploads in onDraw read
     * texWidth * texHeight RGBA texels from maskPixelData and secondMaskPixelData.
     */
    public int texWidth;
    public int texHeight;
    /**
     * lipCenterXBase and lipCenterYBase receive m_roi_x and m_roi_y, the ROI origin, in
     * updateLipstickData.
     */
    public int lipCenterXBase;
    public int lipCenterYBase;
    /**
     * lipRoiX and lipRoiY receive m_roi_width and m_roi_height, the ROI size rather than a
     * position.
     */
    public int lipRoiX;
    public int lipRoiY;
    /**
     * Shimmer size. depthPixelData holds one byte per texel of this size, and the compose pass
     * uploads it as a luminance texture.
     */
    public int depthTexWidth;
    public int depthTexHeight;
    /**
     * Tone values from the first gloss set: A is the contrast scale, B the contrast shift divided
     * by 255, C the shrink, E the force-bright threshold divided by 255, D the median flag as 1 or
     * 0 and F the shimmer normalize factor. For example, a shift of 51 gives B = 0.2.
     */
    public float toneValueA;
    public float toneValueB;
    public float toneValueC;
    public float toneValueE;
    public float toneValueD;
    public float toneValueF;
    /**
     * Heap copy of the mouth mask, texWidth * texHeight * 4 bytes at position 0. The color,
     * compose and base passes each re-upload it to maskTextureId every frame; it is null until the
     * first valid update.
     */
    public ByteBuffer maskPixelData;
    /**
     * Heap copy of the shimmer bytes, depthTexWidth * depthTexHeight bytes, uploaded as luminance
     * to depthTextureId in the compose pass.
     */
    public ByteBuffer depthPixelData;
    /**
     * Heap copy of the first 1024 bytes of the blend weight and level map, that is 256 RGBA
     * entries.
     */
    public ByteBuffer blendWeightData;
    /**
     * mouthMaskData, mouthLayerMaskData, shimmerData and blendWeightAndLevelMapData keep
     * references to the caller's arrays. Later writes by the caller show through them, but not
     * through the ByteBuffer copies.
     */
    public byte[] mouthMaskData;
    public byte[] mouthLayerMaskData;
    public byte[] shimmerData;
    public byte[] blendWeightAndLevelMapData;
    /**
     * Number of lipstick layers; updateLipstickData converts this many entries of the color arrays
     * into lightColors.
     */
    public int layerCount;
    /**
     * 1 when m_is_upper_lower_omber is true, otherwise 0.
     */
    public int upperLowerOmberFlag;
    public int lipRotation;
    public int fullness;
    public float fullnessAdjustingFactor;
    public float fullnessShadowAdjustingFactor;
    public int smoothKernelSize;
    public int wrinkles;
    /**
     * RGBA copy of the first template, templateWidth * templateHeight * 4 bytes, made once while
     * hasLipTexture is false.
     */
    public ByteBuffer templateBuffer;
    public int templateWidth;
    public int templateHeight;
    public float lipAlpha;
    public int primerMaskWidth;
    public int primerMaskHeight;
    public int primerRoiX;
    public int primerRoiY;
    public int primerRoiWidth;
    public int primerRoiHeight;
    /**
     * Reference to the caller's primer RGBA bytes; when it is not null, updateLipstickData uploads
     * it to sixthTextureId.
     */
    public byte[] primerData;
    public byte[] primerBlendWeightAndLevelMaskData;
    /**
     * Receives m_rotation, the same value as lipRotation.
     */
    public int HandlerTask;
    public boolean isFlipped;
    /**
     * Set true by each valid updateLipstickData call.
     */
    public boolean dataReady;
    /**
     * Together with a non-null liveRenderData[0], gates both mesh passes in onDraw. While it is
     * false those passes are skipped, but the quad passes still run.
     */
    public boolean hasRenderData;
    /**
     * Single-slot array holding the mesh render data. onDraw reads vertex_buffer (xyz triples) and
     * texcoord_buffer (uv pairs) from slot 0 under renderDataLock.
     */
    public CLShare3DRelatedClasses.Live3DRenderData[] liveRenderData = new CLShare3DRelatedClasses.Live3DRenderData[1];
    /**
     * Pose inputs to buildProjectionMatrix. poseRotation supplies 12 floats read as three rows of
     * four, poseTranslation 16 floats read as four rows of four, and poseScale 9 floats read as
     * three rows of three.
     */
    public float[] poseRotation = new float[12];
    public float[] poseTranslation = new float[16];
    public float[] poseScale = new float[9];
    /**
     * Frame orientation in degrees. At 0 and 180 the center and size uniforms use frameWidth and
     * frameHeight as they are, any other value swaps them, and the angle also selects the rotation
     * of the unit quad coordinates.
     */
    public int orientation;
    /**
     * Size and pixels of the RGBA texture that the mesh pass uploads once, when it creates
     * lipTextureId.
     */
    public int lipTextureWidth;
    public int lipTextureHeight;
    public ByteBuffer lipTextureData;
    /**
     * Eight floats, four (u, v) pairs, sent by the color and compose passes as the model texture
     * coordinate attribute; onDraw only rewinds it.
     */
    public FloatBuffer modelTexCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    /**
     * RGBA pixels for a 256x1 lookup texture, 1024 bytes, re-uploaded every frame to
     * colorLutTextureId and lutTextureId.
     */
    public ByteBuffer lutPixelData;
    /**
     * Two-float ROI start and end vectors sent to the color, compose and base passes.
     */
    public float[] roiStart = new float[2];
    public float[] roiEnd = new float[2];
    /**
     * colorBoxWidth, colorBoxHeight, colorBoxX and colorBoxY describe a box in frame pixels. The
     * color pass sends its size and its center divided by the oriented frame size.
     */
    public float colorBoxWidth;
    public float colorBoxHeight;
    public float colorBoxX;
    public float colorBoxY;
    /**
     * Sent as the color pass alpha uniform.
     */
    public float alphaStrength;
    public int modeValue;
    /**
     * The blur and compose passes send half of this size with integer division, so 7 gives 3 and 1
     * gives 0.
     */
    public int blurKernelSize;
    public int secondaryModeValue;
    /**
     * Strength in percent. The passes send strengthPercent * 0.01 times alphaScale or glossScale,
     * so 80 with a scale of 0.5 gives 0.4.
     */
    public int strengthPercent;
    public float alphaScale;
    /**
     * Percent value sent as shineStrength * 0.01 by the compose pass.
     */
    public int shineStrength;
    public float glossScale;
    /**
     * Set by onOutputSizeChanged; the passes size their viewports from the inherited outputWidth
     * and outputHeight instead.
     */
    public int width;
    public int height;
    /**
     * Holder for the first pass. onDraw needs its framebuffer, texture and depth buffer, rebuilds
     * it at half size when renderPass1 fails, and the compose pass samples its texture on unit 4.
     * setBuffers replaces it with the argument named lips.
     */
    public CLShare3DRelatedClasses.Pass1BufferData pass1Buffer = new CLShare3DRelatedClasses.Pass1BufferData();
    /**
     * Lock object held by setPendingBuffer and setBuffers while they swap buffer references.
     */
    public final Object InsetsListener = new Object();
    /**
     * onInit decodes both arrays into the makeup region program's vertex and fragment sources.
     */
    public static final char[] MAKEUP_REGION_VERTEX_SHADER = {};
    public static final char[] MAKEUP_REGION_FRAGMENT_SHADER = {};

    /**
     * Passes four decoded char arrays to the parent constructor and sets sizes and tone values to
     * zero, several texture names to -1 and data references to null. It also allocates the
     * framebuffer holders and installs a default render-data object.
     */
    public CLMakeupLiveLipStickFilter() {
        // CLMakeupLiveDecode.decode turns each of the four char arrays into a string before the
        // parent constructor receives it.
        super(CLMakeupLiveDecode.decode(EmptyCharArrays.emptyCharsFirst),
                CLMakeupLiveDecode.decode(EmptyCharArrays.emptyCharsSecond),
                CLMakeupLiveDecode.decode(Constants2.EMPTY_CHARS),
                CLMakeupLiveDecode.decode(Constants2.emptyChars));
        this.lightDirection = new float[3];
        // 90 is the default base angle that rotateCoordinates compares against.
        this.rotation = 90;
        this.toggled = false;
        this.liveDynamicRangeMetadata = new CLMakeupLiveFilter.LiveDynamicRangeMetadata();
        this.lipShapeActive = false;
        this.lipShapeAllowed = false;
        this.liplinerValid = false;
        this.lightColor = new float[3];
        this.faceOccludeMetadata = new CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata();
        // Direct buffer in native byte order, as client-side arrays passed to
        // glVertexAttribPointer on Android must be; 32 bytes hold eight floats.
        this.uvFloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.texWidth = 0;
        this.texHeight = 0;
        this.lipCenterYBase = 0;
        this.lipCenterXBase = 0;
        this.lipRoiX = 0;
        this.lipRoiY = 0;
        this.depthTexWidth = 0;
        this.depthTexHeight = 0;
        this.toneValueA = 0.0f;
        this.toneValueB = 0.0f;
        this.toneValueC = 0.0f;
        this.toneValueE = 0.0f;
        this.toneValueD = 0.0f;
        this.toneValueF = 0.0f;
        this.maskPixelData = null;
        this.depthPixelData = null;
        this.blendWeightData = null;
        this.mouthMaskData = null;
        this.mouthLayerMaskData = null;
        this.shimmerData = null;
        this.blendWeightAndLevelMapData = null;
        this.layerCount = 0;
        this.upperLowerOmberFlag = 0;
        this.lipRotation = 0;
        this.fullness = 0;
        this.fullnessAdjustingFactor = 0.0f;
        this.fullnessShadowAdjustingFactor = 0.0f;
        this.smoothKernelSize = 0;
        this.wrinkles = 0;
        this.templateBuffer = null;
        this.templateWidth = 0;
        this.templateHeight = 0;
        this.lipsBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
        this.hasLipTexture = false;
        this.lipTextureId = -1;
        this.lipAlpha = 0.0f;
        this.glossBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
        this.ninthTextureId = -1;
        this.tenthTextureId = -1;
        this.eleventhTextureId = -1;
        this.twelfthTextureId = -1;
        this.toneParamB = 0;
        this.toneParamA = 0;
        this.toneParamD = 0;
        this.toneParamC = 0;
        this.pass2Buffer = new CLShare3DRelatedClasses.Pass1BufferData();
        this.sixthTextureId = -1;
        this.seventhTextureId = -1;
        this.eighthTextureId = -1;
        this.primerMaskWidth = 0;
        this.primerMaskHeight = 0;
        this.primerRoiX = 0;
        this.primerRoiY = 0;
        this.primerRoiWidth = 0;
        this.primerRoiHeight = 0;
        this.primerData = null;
        this.primerBlendWeightAndLevelMaskData = null;
        this.maskBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
        this.outputBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
        this.pendingBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
        // Filled with the two lipstick color uniform locations in onInit.
        this.shimmerLipstickColorLocations = new int[2];

        // Installs an initial render-data object whose first three arguments are null and whose
        // remaining arguments are fixed vectors and scalars.
        this.setRenderData(new CLShare3DRelatedClasses.Live3DRenderData(null, null, null, new float[]{0.0f, 0.0f, 0.0f}, new float[]{1.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, 0.0f}, 1.0f, new float[]{1.0f, 1.0f, 1.0f}, 0.0f, 1.0f, 1.0f, 1.0f));
        // Two rows of three floats, matching the two layer colors that updateLipstickData writes
        // and the two compose light color locations.
        this.lightColors = new float[][]{{0.0f, 0.0f, 0.0f}, {0.0f, 0.0f, 0.0f}};
    }

    // Builds the model, view and projection matrices from the pose, the camera matrix and the rotation difference.
    public static void buildProjectionMatrix(float[] renderRotation, float[] renderTranslate, float[] imagePlaneRectangle, int videoRotation, int renderRotate, int width, int height, float[] modelMatrix, float[] windowRectangle, float[] temp1) {
        // The rotation difference is wrapped into 0..359 by one addition of 360, which covers
        // inputs in 0..359. onDraw passes rotationOffset and orientation, so 90 and 270 give 180,
        // and 90 and 180 give 270.
        int n4 = videoRotation - renderRotate;
        if (n4 < 0) {
            n4 += 360;
        }
        // Copies the 3x4 pose into the top three rows of a column-major 4x4: modelMatrix[i * 4 +
        // j] takes renderRotation[j * 4 + i]. As a result, the fourth column carries
        // renderRotation[3], [7] and [11].
        for (int i = 0; i < 4; ++i) {
            final int diFromIdentitySquared = i << 2;
            for (int j = 0; j < 3; ++j) {
                modelMatrix[diFromIdentitySquared + j] = renderRotation[(j << 2) + i];
            }
        }
        // Fills the bottom row with 0, 0, 0, 1, so the model matrix is affine.
        modelMatrix[11] = (modelMatrix[7] = (modelMatrix[3] = 0.0f));
        modelMatrix[15] = 1.0f;
        // Transposes the 4x4 renderTranslate into windowRectangle, which onDraw uses as the view
        // matrix.
        for (int i = 0; i < 4; ++i) {
            final int n6 = i << 2;
            for (int j = 0; j < 4; ++j) {
                windowRectangle[n6 + j] = renderTranslate[(j << 2) + i];
            }
        }
        // array2 starts as the 3x3 identity and becomes the swap of the first two axes when the
        // rotation difference is a quarter turn.
        final float[] array = new float[9];
        final float[] array2 = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
        // For 90 or 270, entries 0 and 4 become 0 and entries 1 and 3 become 1, giving rows
        // (0,1,0), (1,0,0), (0,0,1).
        if (n4 == 90 || n4 == 270) {
            final float[] array3 = array2;
            final int n7 = 4;
            array3[n7] = (array3[0] = 0.0f);
            array3[3] = (array3[1] = 1.0f);
        }
        // array is freshly allocated and already zero; this loop makes the accumulation below
        // start from zero explicitly.
        for (int n8 = 0; n8 < 9; ++n8) {
            array[n8] = 0.0f;
        }
        // Computes array = transpose(imagePlaneRectangle) x array2. Element (r, c) sums
        // imagePlaneRectangle[r + k * 3] * array2[k * 3 + c], so with the axis swap, columns 0 and
        // 1 of the transposed camera matrix trade places.
        for (int n9 = 0; n9 < 3; ++n9) {
            for (int n10 = 0; n10 < 3; ++n10) {
                for (int n11 = 0; n11 < 3; ++n11) {
                    final int n12 = n9 * 3;
                    array[n12 + n10] += array2[n11 * 3 + n10] * imagePlaneRectangle[n9 + n11 * 3];
                }
            }
        }
        // array4 maps pixel coordinates to normalized device coordinates for a row vector (x, y,
        // 1): x becomes 2x / width - 1 and y becomes 2y / height - 1. With width 1080, pixel x =
        // 540 lands on 0 and x = 1080 on 1; a zero width or height yields infinite entries.
        final float[] array4 = {2.0f / width, 0.0f, 0.0f, 0.0f, 2.0f / height, 0.0f, -1.0f, -1.0f, 1.0f};
        // array5 = array x array4, a plain 3x3 row-major product.
        final float[] array5 = new float[9];
        for (int n13 = 0; n13 < 3; ++n13) {
            for (int n14 = 0; n14 < 3; ++n14) {
                final int n15 = n13 * 3 + n14;
                array5[n15] = 0.0f;
                for (int n16 = 0; n16 < 3; ++n16) {
                    array5[n15] += array[n13 * 3 + n16] * array4[n16 * 3 + n14];
                }
            }
        }
        // array7 and array8 hold the sign applied to columns 0 and 1 for each quarter turn: 0
        // degrees gives (1, -1), 90 gives (-1, -1), 180 gives (-1, 1) and 270 gives (1, 1).
        final float[] array6 = new float[9];
        final float[] array7 = {1.0f, -1.0f, -1.0f, 1.0f};
        final float[] array8 = {-1.0f, -1.0f, 1.0f, 1.0f};
        // Quarter-turn index 0..3. A difference that is not a multiple of 90 is truncated, so 135
        // selects the signs for 90.
        final int n17 = n4 / 90 % 4;
        System.arraycopy(array5, 0, array6, 0, 9);
        // Scales column n18 of array6, that is entries n18, 3 + n18 and 6 + n18, by the chosen
        // sign.
        for (int n18 = 0; n18 < 2; ++n18) {
            final float n19 = (n18 == 0) ? array7[n17] : array8[n17];
            for (int n20 = 0; n20 < 3; ++n20) {
                final int n21 = n20 * 3 + n18;
                array6[n21] *= n19;
            }
        }
        // Expands the 3x3 result into a column-major 4x4. Each three-float row of array6 becomes a
        // column with a 0 inserted in the z slot, so rows 0, 1 and 3 of the projection come from
        // the 3x3, with row 3 (the w row) reading array6[2], [5] and [8].
        temp1[0] = array6[0];
        temp1[1] = array6[1];
        temp1[2] = 0.0f;
        temp1[3] = array6[2];
        temp1[4] = array6[3];
        temp1[5] = array6[4];
        temp1[6] = 0.0f;
        temp1[7] = array6[5];
        temp1[8] = array6[6];
        temp1[9] = array6[7];
        // The z row uses two fixed constants, here and at [14], instead of values from the camera
        // matrix.
        temp1[10] = -1.0001999f;
        temp1[11] = array6[8];
        // Clears the last column first; only [14] is then set, so [12], [13] and [15] stay 0.
        temp1[15] = (temp1[14] = (temp1[13] = (temp1[12] = 0.0f)));
        temp1[14] = -0.20003319f;
    }

    // Texture coordinates of the quad turned by the given rotation (0, 90, 180 or 270 degrees).
    public static float[] buildTexCoords(int rotation, float[] coords) {
        // The output has the same length as the input; with an odd length, the final unpaired
        // element stays 0.
        float[] out = new float[coords.length];
        for (int i = 0; i + 1 < coords.length; i += 2) {
            float x = coords[i];
            float y = coords[i + 1];
            // Normalizes the angle into 0..359 so negative inputs work: -90 becomes 270. Angles
            // other than exact quarter turns fall to the identity branch.
            switch (((rotation % 360) + 360) % 360) {
                // Quarter turn: (x, y) becomes (1 - y, x), so the corner (1, 0) moves to (1, 1).
                case 90:
                    out[i] = 1.0f - y;
                    out[i + 1] = x;
                    break;
                // Half turn mirrors both axes: (0, 1) becomes (1, 0).
                case 180:
                    out[i] = 1.0f - x;
                    out[i + 1] = 1.0f - y;
                    break;
                // Three-quarter turn: (x, y) becomes (y, 1 - x), so (1, 0) moves to (0, 0).
                case 270:
                    out[i] = y;
                    out[i + 1] = 1.0f - x;
                    break;
                default:
                    out[i] = x;
                    out[i + 1] = y;
                    break;
            }
        }
        return out;
    }

    /**
     * Forwards to applyRenderData with the same argument.
     */
    @Override
    public final void renderData(CLShare3DRelatedClasses.Live3DRenderData live3DRenderData) {
        applyRenderData(live3DRenderData);
    }

    @Override
    public final void applyRenderData(CLShare3DRelatedClasses.Live3DRenderData renderData) {
        // Runs prepareRenderState first; the three glUniformMatrix4fv calls then apply to
        // whichever program is current.
        prepareRenderState();
        // Uploads the inherited model-view, normal and projection matrices unchanged, without
        // transposing.
        GLES20.glUniformMatrix4fv(modelViewMatrixLocation, 1, false, modelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(normalMatrixLocation, 1, false, normalMatrix, 0);
        GLES20.glUniformMatrix4fv(projectionMatrixLocation, 1, false, projectionMatrix, 0);
        // Skipped until onInit has replaced -1 with a generated texture name.
        int n5 = fifthTextureId;
        if (n5 != -1) {
            // 33986 is GL_TEXTURE2, matching the sampler value 2 set below.
            GLES20.glActiveTexture(33986);
            GLES20.glBindTexture(3553, n5);
            // Redefines the texture as 1080x1160 RGBA (6408) unsigned bytes (5121) with no pixel
            // data, so its contents become undefined on every call.
            GLES20.glTexImage2D(3553, 0, 6408, 1080, 1160, 0, 6408, 5121, null);
            // Points the sampler at the location stored in lipShineIntensity to unit 2.
            GLES20.glUniform1i(lipShineIntensity, 2);
        }
    }

    /**
     * Copies one LipstickData snapshot into the filter under renderLock. The dynamic range
     * metadata and the validity flag are always copied; everything else is copied only when the
     * data is valid, and otherwise the previous values stay. Mask, layer mask, blend map and
     * shimmer bytes go into new heap ByteBuffers of texWidth * texHeight * 4, texWidth * texHeight
     * * 4, 1024 and depthTexWidth * depthTexHeight bytes, each rewound to position 0, so the
     * source arrays must be at least that long. The primer uploads issue GL calls, so this must
     * run on the thread whose GL context is current.
     */
    public final void updateLipstickData(CLMakeupLiveFilter.LiveDynamicRangeMetadata liveDynamicRangeMetadata,
                                         LipstickData lipstickData,
                                         CLMakeupLiveLiplinerFilter.LiplinerData liplinerData) {
        synchronized (renderLock) {
            // Copied before the validity check, so an invalid snapshot still updates the metadata.
            this.liveDynamicRangeMetadata.Copy(liveDynamicRangeMetadata);
            // isValid is inherited; an invalid snapshot leaves all other fields this method writes
            // as they were.
            this.isValid = lipstickData.m_is_valid;
            if (this.isValid) {
                // Assigned by reference; the ByteBuffer copies made further down are what onDraw
                // uploads.
                this.mouthMaskData = lipstickData.m_mouth_mask_data;
                this.mouthLayerMaskData = lipstickData.m_mouth_layer_mask_data;
                this.shimmerData = lipstickData.m_shimmer_data;
                this.blendWeightAndLevelMapData = lipstickData.m_blend_weight_and_lvel_map;
                this.lipRotation = lipstickData.m_rotation;
                // The shimmer size becomes the depth texture size; the compose pass uploads
                // depthPixelData with these dimensions.
                this.depthTexWidth = lipstickData.m_shimmer_width;
                this.depthTexHeight = lipstickData.m_shimmer_height;
                // The mask size sets texWidth and texHeight, which size both mask ByteBuffers
                // below and the mask uploads in onDraw.
                this.texWidth = lipstickData.m_mask_width;
                this.texHeight = lipstickData.m_mask_height;
                // The ROI origin goes to lipCenterXBase and lipCenterYBase, and the ROI size to
                // lipRoiX and lipRoiY.
                this.lipCenterXBase = lipstickData.m_roi_x;
                this.lipCenterYBase = lipstickData.m_roi_y;
                this.lipRoiX = lipstickData.m_roi_width;
                this.lipRoiY = lipstickData.m_roi_height;
                this.backgroundImageWidth = lipstickData.m_background_image_width;
                this.backgroundImageHeight = lipstickData.m_background_image_height;

                // The template size is stored on every valid update, but the template bytes are
                // copied only once, below.
                this.templateWidth = lipstickData.template_width;
                this.templateHeight = lipstickData.template_height;
                this.toneValueA = lipstickData.m_gloss_contrast_scale_0;
                // The shift and the force-bright threshold arrive in 0..255 and are scaled to
                // 0..1: 255 becomes 1.0 and 128 about 0.502.
                this.toneValueB = lipstickData.m_gloss_contrast_shift_0 / 255.0f;
                this.toneValueC = lipstickData.m_gloss_contrast_shrink_0;
                this.toneValueE = lipstickData.m_force_bright_threshold_0 / 255.0f;
                // The median flag is stored as 1.0 or 0.0.
                this.toneValueD = (float)(lipstickData.m_use_median_0 ? 1 : 0);
                this.toneValueF = lipstickData.m_shimmer_normalize_factor_0;

                // Only the first shimmer and gloss set (the _0 fields) is read here; the _1 fields
                // are not.
                this.layerCount = lipstickData.m_layer_count;
                this.upperLowerOmberFlag = lipstickData.m_is_upper_lower_omber ? 1 : 0;
                // Converts this many layer colors to 0..1; for r = 204 the stored value is 0.8.
                // lightColors and the LipstickData color arrays have two entries, so an
                // m_layer_count above 2 would throw ArrayIndexOutOfBoundsException.
                for (int i = 0; i < this.layerCount; ++i) {
                    this.lightColors[i][0] = (float)lipstickData.m_color_r[i] / 255.0f;
                    this.lightColors[i][1] = (float)lipstickData.m_color_g[i] / 255.0f;
                    this.lightColors[i][2] = (float)lipstickData.m_color_b[i] / 255.0f;
                }
                // Fullness, its two adjusting factors, the smoothing kernel size and the wrinkle
                // value are copied as they are.
                this.fullness = lipstickData.m_fullness;
                this.fullnessAdjustingFactor = lipstickData.m_fullness_adjusting_factor;
                this.fullnessShadowAdjustingFactor = lipstickData.m_fullness_shadow_adjusting_factor;
                this.smoothKernelSize = lipstickData.m_smooth_kernel_size;
                this.wrinkles = lipstickData.m_wrinkless;

                (this.maskPixelData = ByteBuffer.allocate(this.texWidth * this.texHeight << 2)).put(this.mouthMaskData, 0, this.texWidth * this.texHeight << 2);
                ((Buffer) this.maskPixelData).position(0);

                (this.lipVertexBuffer = ByteBuffer.allocate(this.texWidth * this.texHeight << 2)).put(this.mouthLayerMaskData, 0, this.texWidth * this.texHeight << 2);
                ((Buffer) this.lipVertexBuffer).position(0);

                (this.blendWeightData = ByteBuffer.allocate(256 << 2)).put(this.blendWeightAndLevelMapData, 0, 256 << 2);
                ((Buffer) this.blendWeightData).position(0);

                (this.depthPixelData = ByteBuffer.allocate(this.depthTexWidth * this.depthTexHeight)).put(this.shimmerData, 0, this.depthTexWidth * this.depthTexHeight);
                ((Buffer) this.depthPixelData).position(0);

                // The template is copied only on the first valid update; while hasLipTexture stays
                // true, later templates are not copied. At that first copy, mp_template_data must
                // be non-null and hold templateWidth * templateHeight * 4 bytes, or put throws.
                if (!this.hasLipTexture) {
                    // Allocates exactly templateWidth * templateHeight * 4 bytes. Multiplication
                    // binds before the shift, so 64 x 32 gives 8192.
                    this.templateBuffer = ByteBuffer.allocate(this.templateWidth * this.templateHeight << 2);
                    ((Buffer) this.templateBuffer).clear();
                    this.templateBuffer.put(lipstickData.mp_template_data, 0, this.templateWidth * this.templateHeight << 2);
                    ((Buffer) this.templateBuffer).position(0);
                    // Also tells the mesh pass in onDraw to create lipTextureId on its next frame.
                    this.hasLipTexture = true;
                }

                // A fresh array with m_shimmer_color_0 scaled to 0..1; the compose pass sends it
                // as the light direction uniform.
                this.lightDirection = new float[]{(float)lipstickData.m_shimmer_color_0[0] / 255.0f, (float)lipstickData.m_shimmer_color_0[1] / 255.0f, (float)lipstickData.m_shimmer_color_0[2] / 255.0f};
                // 1 when color shimmer is enabled for the first set, else 0.
                this.lipStrokeCount = (lipstickData.m_enable_color_shimmer_0 ? 1 : 0);
                this.lipShadeAlpha = lipstickData.m_shimmer_intensity_0;

                // HandlerTask and lipRotation both carry m_rotation.
                this.HandlerTask = lipstickData.m_rotation;
                this.isFlipped = lipstickData.m_is_flipped;
                // Fixed-length copies into the inherited pose arrays: 12 pnp floats, 9 camera
                // floats and 16 normal-pnp floats. The LipstickData arrays are allocated with
                // exactly these lengths.
                System.arraycopy(lipstickData.m_pnp_matrix, 0, this.pnpMatrix, 0, 12);
                System.arraycopy(lipstickData.m_camera_matrix, 0, this.cameraMatrix, 0, 9);
                System.arraycopy(lipstickData.m_normal_pnp_matrix, 0, this.normalPnpMatrix, 0, 16);
                // Mesh coordinates are pushed into slot 0 of the inherited renderDataArray when it
                // exists; otherwise this step is skipped.
                if (this.renderDataArray != null && this.renderDataArray[0] != null) {
                    float[] m_texcoords = null;
                    // Texture coordinates are passed only when the producer marked them as
                    // changed; otherwise UpdateCoordinates receives null.
                    if (lipstickData.m_is_texcoord_changed) {
                        m_texcoords = lipstickData.m_texcoords;
                    }
                    this.renderDataArray[0].UpdateCoordinates(lipstickData.m_face_3d_xyz, lipstickData.m_normal_vectors, m_texcoords);
                }
                this.primerData = lipstickData.mp_primer_data;
                this.primerBlendWeightAndLevelMaskData = lipstickData.mp_primer_blend_weight_and_level_mask;

                // Marks that at least one valid snapshot has arrived.
                this.dataReady = true;

                // Lip shape needs the producer to enable it, the data to be valid and
                // lipShapeAllowed to be true at this moment.
                this.lipShapeActive = (lipstickData.m_is_lip_shape_enabled && lipstickData.m_is_valid && this.lipShapeAllowed);
                // liplinerData is read only in the valid branch, so it may be null only when
                // lipstickData is invalid.
                this.liplinerValid = liplinerData.m_is_valid;

                // The primer mask size and ROI are stored before the uploads; the primer upload
                // uses the width and height set here.
                this.primerMaskWidth = lipstickData.m_primer_mask_width;
                this.primerMaskHeight = lipstickData.m_primer_mask_height;
                this.primerRoiX = lipstickData.m_primer_roi_x;
                this.primerRoiY = lipstickData.m_primer_roi_y;
                this.primerRoiWidth = lipstickData.m_primer_roi_width;
                this.primerRoiHeight = lipstickData.m_primer_roi_height;
                // Uploads the primer mask as RGBA to sixthTextureId on whichever texture unit is
                // active. mp_primer_data must hold primerMaskWidth * primerMaskHeight * 4 bytes,
                // as AllocPrimerArray allocates.
                if (this.primerData != null) {
                    GLES20.glBindTexture(3553, this.sixthTextureId);
                    GLES20.glTexImage2D(3553, 0, 6408, this.primerMaskWidth, this.primerMaskHeight, 0, 6408, 5121, ByteBuffer.wrap(this.primerData));
                }

                // The primer blend map is uploaded as a 256x1 RGBA row, using 1024 bytes, the
                // length LipstickData allocates for it.
                if (this.primerBlendWeightAndLevelMaskData != null) {
                    GLES20.glBindTexture(3553, this.seventhTextureId);
                    GLES20.glTexImage2D(3553, 0, 6408, 256, 1, 0, 6408, 5121, ByteBuffer.wrap(this.primerBlendWeightAndLevelMaskData));
                }

                // Primer color scaled to 0..1 in a fresh array.
                this.lightColor = new float[]{(float)lipstickData.m_primer_color[0] / 255.0f, (float)lipstickData.m_primer_color[1] / 255.0f, (float)lipstickData.m_primer_color[2] / 255.0f};
            }
        }
    }

    /**
     * Copies the occlusion metadata under metadataLock; the next onDraw uses its is_valid flag,
     * region and mask bytes.
     */
    public final void updateFaceOccludeMetadata(final CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata faceRegionOccludeMetadata) {
        synchronized (metadataLock) {
            faceOccludeMetadata.Copy(faceRegionOccludeMetadata);
        }
    }

    public final void setToggled(final boolean toggled) {
        this.toggled = toggled;
    }

    // Reorders the four corner coordinates of a quad according to the given rotation relative to the base rotation.
    public final float[] rotateCoordinates(final int n, final float[] array) {
        float[] array2;
        // Only the right side of each comparison is reduced modulo 360, so n must be in 0..359 to
        // match; any unmatched value, including n equal to rotation, copies the corners unchanged.
        // A turn of 270 relative to the base orders the corners 2, 0, 3, 1: with the unit quad and
        // rotation 90, n = 0 gives (0,1), (0,0), (1,1), (1,0).
        if (n == (this.rotation + 270) % 360) {
            array2 = new float[]{array[4], array[5], array[0], array[1], array[6], array[7], array[2], array[3]};
        }
        else if (n == (this.rotation + 180) % 360) {
            array2 = new float[]{array[6], array[7], array[4], array[5], array[2], array[3], array[0], array[1]};
        }
        else if (n == (this.rotation + 90) % 360) {
            array2 = new float[]{array[2], array[3], array[6], array[7], array[0], array[1], array[4], array[5]};
        }
        else {
            array2 = new float[]{array[0], array[1], array[2], array[3], array[4], array[5], array[6], array[7]};
        }
        return array2;
    }

    /**
     * Calls the parent first. It then deletes the eight textures from onInit and, if created,
     * lipTextureId, resetting each name to -1. It also calls DestroyData on six framebuffer
     * holders, deletes several programs and drops the occlusion mask reference.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Deleted without checking for -1, unlike lipTextureId below.
        GLES20.glDeleteTextures(1, new int[]{firstTextureId}, 0);
        this.firstTextureId = -1;
        GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
        this.secondTextureId = -1;
        GLES20.glDeleteTextures(1, new int[]{thirdTextureId}, 0);
        this.thirdTextureId = -1;
        GLES20.glDeleteTextures(1, new int[]{fourthTextureId}, 0);
        this.fourthTextureId = -1;
        GLES20.glDeleteTextures(1, new int[]{fifthTextureId}, 0);
        this.fifthTextureId = -1;
        GLES20.glDeleteTextures(1, new int[]{sixthTextureId}, 0);
        this.sixthTextureId = -1;
        GLES20.glDeleteTextures(1, new int[]{seventhTextureId}, 0);
        this.seventhTextureId = -1;
        GLES20.glDeleteTextures(1, new int[]{eighthTextureId}, 0);
        this.eighthTextureId = -1;
        // lipTextureId exists only after the mesh pass has created it, so it is deleted only when
        // set.
        int lipTextureId = this.lipTextureId;
        if (lipTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{lipTextureId}, 0);
            this.lipTextureId = -1;
        }
        // DestroyData acts on whatever holder objects setBuffers and setPendingBuffer last
        // installed.
        maskBuffer.DestroyData();
        GLES20.glDeleteProgram(this.blurProgram);
        this.lipsBuffer.DestroyData();
        GLES20.glDeleteProgram(this.lipHighlightIntensity);
        this.outputBuffer.DestroyData();
        GLES20.glDeleteProgram(this.lipRadiusOffsetY);
        this.glossBuffer.DestroyData();
        GLES20.glDeleteProgram(this.lipPearlIntensity);
        this.pass2Buffer.DestroyData();
        GLES20.glDeleteProgram(this.lipstickProgram);
        this.pendingBuffer.DestroyData();
        // Releases the reference to the occlusion mask bytes.
        this.faceOccludeMetadata.p_buffer = null;
        GLES20.glDeleteProgram(this.makeupRegionProgram);
    }
    public int colorShapeTextureLocation;
    public int composeBoxWidthLocation;
    public int occludePositionLocation;
    public int colorRotationLocation;
    public int composeBoxHeightLocation;
    public int occludeTexCoordLocation;
    public int colorRoiStartLocation;
    public int composeFrameWidthLocation;
    public int occludeInputTextureLocation;
    public int colorRoiEndLocation;
    public int composeFrameHeightLocation;
    public int occludeLipTextureLocation;
    public int colorBoxCenterXLocation;
    public int composeModeLocation;
    /**
     * Program of the first mesh pass, which draws the lip texture into lipsBuffer.
     */
    public int lipMeshProgram;
    public int colorBoxCenterYLocation;
    public int occludeMaskTextureLocation;
    public int lipMeshPositionLocation;
    public int colorBoxWidthLocation;
    public int composeSecondaryModeLocation;
    public int occludeMaskRoiLocation;
    public int lipMeshTexCoordLocation;
    public int colorBoxHeightLocation;
    public int composeFirstToneLocation;
    public int occludeEnabledLocation;
    public int lipMeshModelMatrixLocation;
    public int colorLipCenterXLocation;
    public int composeSecondToneLocation;
    public int lipMeshViewMatrixLocation;
    public int colorLipCenterYLocation;
    public int composeThirdToneLocation;
    public int lipMeshProjectionMatrixLocation;
    public int colorLipWidthLocation;
    public int composeFourthToneLocation;
    public int lipMeshTextureLocation;
    public int colorLipHeightLocation;
    public int composeFifthToneLocation;
    public int colorFrameWidthLocation;
    public int composeSixthToneLocation;
    public int colorFrameHeightLocation;
    public int composeDetailEnabledLocation;
    public int colorLipColorLocation;
    public int composeLightModeLocation;
    public int colorBlendEnabledLocation;
    public int composeLightDirectionLocation;
    public int colorAlphaLocation;
    public int composeLightIntensityLocation;
    public int colorModeLocation;
    public int composeColorBlendLocation;
    /**
     * Program of the gloss mesh pass, which draws into glossBuffer.
     */
    public int glossProgram;
    public int colorLutTextureLocation;
    public int composeBaseLevelLocation;
    public int glossPositionLocation;
    public int composeLuminanceLocation;
    public int glossTexCoordLocation;
    public int composeAlphaStrengthLocation;
    public int glossModelMatrixLocation;
    public int composeHalfKernelSizeLocation;
    public int glossProjectionMatrixLocation;
    public int composeRotationLocation;
    public int glossFirstTextureLocation;
    public int composeShineStrengthLocation;
    public int glossSecondTextureLocation;
    public int composeGlossStrengthLocation;
    public int glossThirdTextureLocation;
    public int composeRoiStartLocation;
    public int glossFourthTextureLocation;
    public int blurQuadCoordLocation;
    public int composeRoiEndLocation;
    public int glossRegionLeftLocation;
    public int glossRegionTopLocation;
    /**
     * RGBA bytes for secondMaskTextureId, uploaded by the compose pass with the texWidth x
     * texHeight mask size.
     */
    public ByteBuffer secondMaskPixelData;
    public int glossRegionRightLocation;
    public int glossRegionBottomLocation;
    public int glossRangeStartLocation;
    public int glossRangeEndLocation;
    public int blurBoxWidthLocation;
    public int blurBoxHeightLocation;
    /**
     * lightMode and lightIntensity go straight to the compose pass light uniforms.
     */
    public int lightMode;
    public int baseModelTexCoordLocation;
    public float lightIntensity;
    /**
     * Program of the compose pass, which draws into composeBuffer.
     */
    public int composeProgram;
    public int baseQuadCoordLocation;
    public int composePositionLocation;
    public int baseComposeTextureLocation;
    public int composeTexCoordLocation;
    public int baseMaskTextureLocation;
    public int composeModelTexCoordLocation;
    public int baseLipMeshTextureLocation;
    public int composeQuadCoordLocation;
    public int baseFrameWidthLocation;
    /**
     * Program of the color pass, which draws into colorBuffer.
     */
    public int colorProgram;
    public int composeColorTextureLocation;
    public int baseFrameHeightLocation;
    /**
     * Frame size in pixels used to normalize box centers; orientation decides whether width and
     * height are swapped.
     */
    public int frameWidth;
    public int colorPositionLocation;
    public int composeMaskTextureLocation;
    public int frameHeight;
    public int colorTexCoordLocation;
    public int composeSecondMaskTextureLocation;
    public int colorQuadCoordLocation;
    public int composeDepthTextureLocation;
    public int baseBoxWidthLocation;
    public int colorModelTexCoordLocation;
    public int composeLutTextureLocation;
    public int baseBoxHeightLocation;
    public int colorFirstTextureLocation;
    public int composeBlurTextureLocation;
    public int baseAlphaStrengthLocation;
    public int colorGlossTextureLocation;
    public int composePass1TextureLocation;
    public int baseGlossStrengthLocation;
    public int colorSecondTextureLocation;
    public int composeGlossTextureLocation;
    public int baseRoiStartLocation;
    public int colorMaskTextureLocation;
    public int composeCenterXLocation;
    public int baseRoiEndLocation;
    public int colorInputTextureLocation;
    public int composeCenterYLocation;
    /**
     * Program of the final occlusion pass, used only when the occlusion metadata is valid.
     */
    public int occludeProgram;
    /**
     * Optional textures for the gloss pass on units 1 to 4; each stays unbound while it is -1.
     */
    public int glossFirstTextureId = -1;
    public int glossSecondTextureId = -1;
    public int glossThirdTextureId = -1;
    public int glossFourthTextureId = -1;
    /**
     * Gloss region edges as integers, sent as float uniforms by the gloss pass.
     */
    public int glossRegionLeft = 0;
    public int glossRegionTop = 0;
    public int glossRegionRight = 0;
    public int glossRegionBottom = 0;
    /**
     * Target of the color pass; the compose pass samples its texture on unit 0. onDraw skips the
     * frame when this holder has no framebuffer, no texture or no positive size.
     */
    public CLShare3DRelatedClasses.Pass1BufferData colorBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    /**
     * Optional color pass textures on units 2 and 3.
     */
    public int colorFirstTextureId = -1;
    public int colorSecondTextureId = -1;
    /**
     * LUT texture for the color pass on unit 6; lutPixelData is uploaded into it every frame.
     */
    public int colorLutTextureId = -1;
    /**
     * Target of the blur pass; the compose pass samples its texture on unit 6.
     */
    public CLShare3DRelatedClasses.Pass1BufferData blurBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    /**
     * Target of the compose pass; the base pass samples its texture on unit 0.
     */
    public CLShare3DRelatedClasses.Pass1BufferData composeBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    /**
     * Two compose uniform locations, paired by index with the rows of lightColors.
     */
    public final int[] composeLightColorLocations = new int[2];
    /**
     * Mask texture shared by the color, compose and base passes. Each of them re-uploads
     * maskPixelData into it, so it receives the same bytes three times per frame.
     */
    public int maskTextureId = -1;
    /**
     * The remaining texture names are -1 until assigned; each pass that uses one skips binding and
     * uploading while it is -1.
     */
    public int secondMaskTextureId = -1;
    public int depthTextureId = -1;
    public int lutTextureId = -1;
    public int shapeTextureId = -1;
    public int occludeMaskTextureId = -1;
    /**
     * Reference angle, 90 by default. The passes send orientation minus this value, wrapped into
     * 0..359, as their rotation uniform, and the mesh passes give it to buildProjectionMatrix as
     * the video rotation.
     */
    public int rotationOffset = 90;
    /**
     * Sent as 1 or 0 to the compose pass detail uniform.
     */
    public boolean detailEnabled = false;
    /**
     * The color pass enables blending only when this is true and colorBlendSuppressed is false;
     * the compose pass sends this flag alone, as 1.0 or 0.0.
     */
    public boolean colorBlendEnabled = false;
    public boolean colorBlendSuppressed = false;
    /**
     * RGB lip color for the color pass uniform; the compose pass also derives its luminance from
     * it.
     */
    public float[] lipColor = new float[3];
    /**
     * Lip box in frame pixels. Its size, and its center divided by the oriented frame size, go to
     * the color, blur, compose and base passes.
     */
    public int lipBoxX = 0;
    public int lipBoxY = 0;
    public int lipBoxWidth = 0;
    public int lipBoxHeight = 0;
    /**
     * Six tone values sent unchanged to the compose pass tone uniforms.
     */
    public float firstToneValue = 0.0F;
    public float secondToneValue = 0.0F;
    public float thirdToneValue = 0.0F;
    public float fourthToneValue = 0.0F;
    public float fifthToneValue = 0.0F;
    public float sixthToneValue = 0.0F;

    /**
     * Runs the lipstick pass chain for one frame. textureId is the camera frame, and vertexBuffer
     * and texCoordBuffer describe the full-screen quad; each offscreen pass saves the bound
     * framebuffer and viewport, draws into its own target and restores them. Order matters: the
     * mesh passes, renderPass1, color and blur must finish before compose samples their textures,
     * and compose must finish before the base pass samples composeBuffer.
     */
    @Override
    public final void onDraw(int textureId, final FloatBuffer vertexBuffer, final FloatBuffer texCoordBuffer) {
        // Before onInit has run, nothing is drawn and onDrawFinished is not called.
        if (!isInitialized()) {
            return;
        }
        // frameLock spans the whole chain; renderDataLock is taken inside it around parts of each
        // pass.
        synchronized (frameLock) {
            // Six framebuffer holders must be complete, and pass1Buffer, lipsBuffer and
            // glossBuffer also need a depth buffer. If any holder is missing or has a non-positive
            // size, the frame is dropped silently.
            if (this.blurBuffer == null
                    || this.blurBuffer.frame_buffer == null
                    || this.blurBuffer.frame_buffer_texture == null
                    || this.blurBuffer.width <= 0 || this.blurBuffer.height <= 0
                    || this.pass1Buffer == null
                    || this.pass1Buffer.frame_buffer == null
                    || this.pass1Buffer.frame_buffer_texture == null
                    || this.pass1Buffer.depth_buffer == null
                    || this.pass1Buffer.width <= 0 || this.pass1Buffer.height <= 0
                    || this.lipsBuffer == null
                    || this.lipsBuffer.frame_buffer == null
                    || this.lipsBuffer.frame_buffer_texture == null
                    || this.lipsBuffer.depth_buffer == null
                    || this.lipsBuffer.width <= 0 || this.lipsBuffer.height <= 0
                    || this.glossBuffer == null
                    || this.glossBuffer.frame_buffer == null
                    || this.glossBuffer.frame_buffer_texture == null
                    || this.glossBuffer.depth_buffer == null
                    || this.glossBuffer.width <= 0 || this.glossBuffer.height <= 0
                    || this.colorBuffer == null
                    || this.colorBuffer.frame_buffer == null
                    || this.colorBuffer.frame_buffer_texture == null
                    || this.colorBuffer.width <= 0 || this.colorBuffer.height <= 0
                    || this.composeBuffer == null
                    || this.composeBuffer.frame_buffer == null
                    || this.composeBuffer.frame_buffer_texture == null
                    || this.composeBuffer.width <= 0 || this.composeBuffer.height <= 0) {
                return;
            }
            // Continues when there is no valid occlusion data, or when pendingBuffer is ready to
            // receive the base pass. Valid occlusion with an unusable pendingBuffer skips the
            // frame.
            if (!this.faceOccludeMetadata.is_valid
                    || (this.pendingBuffer != null
                    && this.pendingBuffer.frame_buffer != null
                    && this.pendingBuffer.frame_buffer_texture != null
                    && this.pendingBuffer.width > 0 && this.pendingBuffer.height > 0)) {
                synchronized (renderDataLock) {
                    // The mesh pass needs render data; without it, lipsBuffer keeps whatever it
                    // last held.
                    if (this.hasRenderData && this.liveRenderData != null && this.liveRenderData[0] != null) {
                        // GL_FRAMEBUFFER_BINDING (36006) returns one value; only element 0 of the
                        // 1024-int buffer is read back to restore the binding.
                        IntBuffer saveFramebuffer = IntBuffer.allocate(1024);
                        GLES20.glGetIntegerv(36006, saveFramebuffer);
                        IntBuffer saveViewport = IntBuffer.allocate(4);
                        // GL_VIEWPORT (2978) fills four ints: x, y, width and height.
                        GLES20.glGetIntegerv(2978, saveViewport);
                        GLES20.glUseProgram(this.lipMeshProgram);
                        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
                        // 36160 is GL_FRAMEBUFFER; the mesh is drawn offscreen into lipsBuffer.
                        GLES20.glBindFramebuffer(36160, this.lipsBuffer.frame_buffer[0]);
                        GLES20.glClearColor(0f, 0f, 0f, 0f);
                        // Clears color (16384) and depth (256) to transparent black, so areas the
                        // mesh does not cover stay at alpha 0.
                        GLES20.glClear(16384 | 256);

                        // Enables depth testing (2929) and face culling (2884). With
                        // glCullFace(1029), which is GL_BACK, back-facing triangles are dropped.
                        GLES20.glEnable(2929);
                        GLES20.glEnable(2884);
                        GLES20.glCullFace(1029);
                        GLES20.glEnableVertexAttribArray(this.lipMeshPositionLocation);
                        GLES20.glEnableVertexAttribArray(this.lipMeshTexCoordLocation);
                        CLShare3DRelatedClasses.Live3DRenderData renderData = this.liveRenderData[0];
                        FloatBuffer posBuffer = renderData.vertex_buffer;
                        FloatBuffer texBuffer = renderData.texcoord_buffer;
                        // The draw count is the smaller of the xyz triple count and the uv pair
                        // count, so neither attribute is read past its end: 900 position floats
                        // and 500 texcoord floats give 250 vertices.
                        int vertexCount = Math.min(posBuffer.capacity() / 3, texBuffer.capacity() / 2);
                        // glVertexAttribPointer reads from the buffer's current position, so both
                        // buffers are rewound first.
                        posBuffer.position(0);
                        GLES20.glVertexAttribPointer(this.lipMeshPositionLocation, 3, 5126, false, 0, renderData.vertex_buffer);
                        texBuffer.position(0);
                        GLES20.glVertexAttribPointer(this.lipMeshTexCoordLocation, 2, 5126, false, 0, renderData.texcoord_buffer);
                        float[] modelMatrix = new float[16];
                        float[] viewMatrix = new float[16];
                        float[] projectionMatrix = new float[16];
                        // The matrices are rebuilt every frame from the pose fields, the reference
                        // angle and the current orientation.
                        buildProjectionMatrix(this.poseRotation, this.poseTranslation, this.poseScale, this.rotationOffset, this.orientation, this.outputWidth, this.outputHeight, modelMatrix, viewMatrix, projectionMatrix);
                        GLES20.glUniformMatrix4fv(this.lipMeshModelMatrixLocation, 1, false, modelMatrix, 0);
                        GLES20.glUniformMatrix4fv(this.lipMeshViewMatrixLocation, 1, false, viewMatrix, 0);
                        GLES20.glUniformMatrix4fv(this.lipMeshProjectionMatrixLocation, 1, false, projectionMatrix, 0);

                        // The lip texture is created once, on the first frame after hasLipTexture
                        // has become true.
                        if (this.lipTextureId == -1 && this.hasLipTexture) {
                            int[] newTexture = new int[1];
                            GLES20.glGenTextures(1, newTexture, 0);
                            this.lipTextureId = newTexture[0];
                            GLES20.glBindTexture(3553, this.lipTextureId);
                            // Linear filtering (9729) for magnification (10240) and minification
                            // (10241); no mipmaps are needed with this minification filter.
                            GLES20.glTexParameterf(3553, 10240, 9729.0f);
                            GLES20.glTexParameterf(3553, 10241, 9729.0f);
                            // Clamp to edge (33071) on S (10242) and T (10243); with the
                            // non-mipmap filter, this keeps non-power-of-two sizes usable in
                            // OpenGL ES 2.0.
                            GLES20.glTexParameterf(3553, 10242, 33071.0f);
                            GLES20.glTexParameterf(3553, 10243, 33071.0f);
                            // Uploads lipTextureWidth x lipTextureHeight RGBA bytes from
                            // lipTextureData.
                            GLES20.glTexImage2D(3553, 0, 6408, this.lipTextureWidth, this.lipTextureHeight, 0, 6408, 5121, this.lipTextureData);
                        }
                        // 33984 is GL_TEXTURE0, matching the sampler value 0.
                        if (this.lipTextureId != -1) {
                            GLES20.glActiveTexture(33984);
                            GLES20.glBindTexture(3553, this.lipTextureId);
                            GLES20.glUniform1i(this.lipMeshTextureLocation, 0);
                        }
                        // Primitive mode 4 is GL_TRIANGLES: each group of three vertices forms one
                        // triangle.
                        GLES20.glDrawArrays(4, 0, vertexCount);
                        // Depth testing and culling are switched off again, so the quad passes
                        // that follow draw every fragment.
                        GLES20.glDisable(2929);
                        GLES20.glDisable(2884);
                        GLES20.glDisableVertexAttribArray(this.lipMeshPositionLocation);
                        GLES20.glDisableVertexAttribArray(this.lipMeshTexCoordLocation);
                        GLES20.glBindTexture(3553, 0);
                        // Restores the framebuffer and viewport saved at the start of the pass.
                        GLES20.glBindFramebuffer(36160, saveFramebuffer.get(0));
                        GLES20.glViewport(saveViewport.get(0), saveViewport.get(1), saveViewport.get(2), saveViewport.get(3));
                    }
                }
                // Retry the first pass at half resolution when it fails.
                if (!renderPass1()) {
                    // Halving uses a right shift, so 1080 x 1920 becomes 540 x 960, and an odd
                    // 1081 becomes 540.
                    int halfWidth = this.pass1Buffer.width >> 1;
                    int halfHeight = this.pass1Buffer.height >> 1;
                    // The new size stays for later frames, and each further failure halves it
                    // again. Since setBuffers may have installed this holder, anyone sharing it
                    // sees the change.
                    this.pass1Buffer.DestroyData();
                    this.pass1Buffer.CreateData(halfWidth, halfHeight);
                    renderPass1();
                }
                // The gloss pass repeats the mesh setup with the gloss program and writes into
                // glossBuffer; it is also skipped when there is no render data.
                synchronized (renderDataLock) {
                    if (this.hasRenderData && this.liveRenderData != null && this.liveRenderData[0] != null) {
                        IntBuffer saveFramebuffer = IntBuffer.allocate(1024);
                        GLES20.glGetIntegerv(36006, saveFramebuffer);
                        IntBuffer saveViewport = IntBuffer.allocate(4);
                        GLES20.glGetIntegerv(2978, saveViewport);
                        GLES20.glUseProgram(this.glossProgram);
                        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
                        GLES20.glBindFramebuffer(36160, this.glossBuffer.frame_buffer[0]);
                        GLES20.glClearColor(0f, 0f, 0f, 0f);
                        GLES20.glClear(16384 | 256);
                        GLES20.glEnable(2929);
                        GLES20.glEnable(2884);
                        GLES20.glCullFace(1029);
                        GLES20.glEnableVertexAttribArray(this.glossPositionLocation);
                        GLES20.glEnableVertexAttribArray(this.glossTexCoordLocation);
                        CLShare3DRelatedClasses.Live3DRenderData renderData = this.liveRenderData[0];
                        FloatBuffer posBuffer = renderData.vertex_buffer;
                        FloatBuffer texBuffer = renderData.texcoord_buffer;
                        int vertexCount = Math.min(posBuffer.capacity() / 3, texBuffer.capacity() / 2);
                        posBuffer.position(0);
                        GLES20.glVertexAttribPointer(this.glossPositionLocation, 3, 5126, false, 0, posBuffer);
                        texBuffer.position(0);
                        GLES20.glVertexAttribPointer(this.glossTexCoordLocation, 2, 5126, false, 0, texBuffer);
                        float[] modelMatrix = new float[16];
                        float[] viewMatrix = new float[16];
                        float[] projectionMatrix = new float[16];
                        buildProjectionMatrix(this.poseRotation, this.poseTranslation, this.poseScale, this.rotationOffset, this.orientation, this.outputWidth, this.outputHeight, modelMatrix, viewMatrix, projectionMatrix);
                        GLES20.glUniformMatrix4fv(this.glossModelMatrixLocation, 1, false, modelMatrix, 0);
                        GLES20.glUniformMatrix4fv(this.glossProjectionMatrixLocation, 1, false, projectionMatrix, 0);
                        // The gloss range is fixed at 0 to 1.
                        GLES20.glUniform1f(this.glossRangeStartLocation, 0.0f);
                        GLES20.glUniform1f(this.glossRangeEndLocation, 1.0f);
                        // The integer region edges are sent as floats.
                        GLES20.glUniform1f(this.glossRegionLeftLocation, this.glossRegionLeft);
                        GLES20.glUniform1f(this.glossRegionTopLocation, this.glossRegionTop);
                        GLES20.glUniform1f(this.glossRegionRightLocation, this.glossRegionRight);
                        GLES20.glUniform1f(this.glossRegionBottomLocation, this.glossRegionBottom);
                        // Units 1 to 4 (33985 to 33988) carry up to four optional gloss textures;
                        // a -1 name leaves its unit as it was.
                        if (this.glossFirstTextureId != -1) {
                            GLES20.glActiveTexture(33985);
                            GLES20.glBindTexture(3553, this.glossFirstTextureId);
                            GLES20.glUniform1i(this.glossFirstTextureLocation, 1);
                        }
                        if (this.glossSecondTextureId != -1) {
                            GLES20.glActiveTexture(33986);
                            GLES20.glBindTexture(3553, this.glossSecondTextureId);
                            GLES20.glUniform1i(this.glossSecondTextureLocation, 2);
                        }
                        if (this.glossThirdTextureId != -1) {
                            GLES20.glActiveTexture(33987);
                            GLES20.glBindTexture(3553, this.glossThirdTextureId);
                            GLES20.glUniform1i(this.glossThirdTextureLocation, 3);
                        }
                        if (this.glossFourthTextureId != -1) {
                            GLES20.glActiveTexture(33988);
                            GLES20.glBindTexture(3553, this.glossFourthTextureId);
                            GLES20.glUniform1i(this.glossFourthTextureLocation, 4);
                        }
                        GLES20.glDrawArrays(4, 0, vertexCount);
                        GLES20.glDisable(2929);
                        GLES20.glDisable(2884);
                        GLES20.glDisableVertexAttribArray(this.glossPositionLocation);
                        GLES20.glDisableVertexAttribArray(this.glossTexCoordLocation);
                        GLES20.glBindTexture(3553, 0);
                        GLES20.glBindFramebuffer(36160, saveFramebuffer.get(0));
                        GLES20.glViewport(saveViewport.get(0), saveViewport.get(1), saveViewport.get(2), saveViewport.get(3));
                    }
                }
                // The color pass always runs, with or without render data, and draws the
                // full-screen quad into colorBuffer.
                synchronized (renderDataLock) {
                    IntBuffer saveFramebuffer = IntBuffer.allocate(1024);
                    GLES20.glGetIntegerv(36006, saveFramebuffer);
                    IntBuffer saveViewport = IntBuffer.allocate(4);
                    GLES20.glGetIntegerv(2978, saveViewport);
                    GLES20.glUseProgram(this.colorProgram);
                    GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
                    GLES20.glBindFramebuffer(36160, this.colorBuffer.frame_buffer[0]);
                    GLES20.glClearColor(0f, 0f, 0f, 0f);
                    GLES20.glClear(16384 | 256);
                    GLES20.glEnableVertexAttribArray(this.colorPositionLocation);
                    GLES20.glEnableVertexAttribArray(this.colorTexCoordLocation);
                    // Four attributes feed this quad: screen position, frame texture coordinates,
                    // the rotated unit quad and the model texture coordinates.
                    GLES20.glEnableVertexAttribArray(this.colorQuadCoordLocation);
                    GLES20.glEnableVertexAttribArray(this.colorModelTexCoordLocation);
                    vertexBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.colorPositionLocation, 2, 5126, false, 0, vertexBuffer);
                    texCoordBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.colorTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);
                    // clear resets position and limit so the eight new floats fit, and position(0)
                    // rewinds the buffer for glVertexAttribPointer.
                    this.uvFloatBuffer.clear();
                    this.uvFloatBuffer.put(buildTexCoords(this.orientation, UNIT_QUAD_COORDS));
                    this.uvFloatBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.colorQuadCoordLocation, 2, 5126, false, 0, this.uvFloatBuffer);
                    this.modelTexCoordBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.colorModelTexCoordLocation, 2, 5126, false, 0, this.modelTexCoordBuffer);
                    // The camera frame goes on unit 0.
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, textureId);
                    GLES20.glUniform1i(this.colorInputTextureLocation, 0);

                    // The gloss pass output, from this frame or an earlier one, is read on unit 1.
                    if (this.glossBuffer.frame_buffer_texture[0] != -1) {
                        GLES20.glActiveTexture(33985);
                        GLES20.glBindTexture(3553, this.glossBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.colorGlossTextureLocation, 1);
                    }
                    if (this.colorFirstTextureId != -1) {
                        GLES20.glActiveTexture(33986);
                        GLES20.glBindTexture(3553, this.colorFirstTextureId);
                        GLES20.glUniform1i(this.colorFirstTextureLocation, 2);
                    }
                    if (this.colorSecondTextureId != -1) {
                        GLES20.glActiveTexture(33987);
                        GLES20.glBindTexture(3553, this.colorSecondTextureId);
                        GLES20.glUniform1i(this.colorSecondTextureLocation, 3);
                    }
                    // The mask is re-uploaded every frame from maskPixelData. Before the first
                    // valid update that buffer is null and texWidth and texHeight are 0, so only
                    // empty storage is defined.
                    if (this.maskTextureId != -1) {
                        GLES20.glActiveTexture(33988);
                        GLES20.glBindTexture(3553, this.maskTextureId);
                        GLES20.glTexImage2D(3553, 0, 6408, this.texWidth, this.texHeight, 0, 6408, 5121, this.maskPixelData);
                        GLES20.glUniform1i(this.colorMaskTextureLocation, 4);
                    }
                    // shapeTextureId is bound on unit 5 without an upload.
                    if (this.shapeTextureId != -1) {
                        GLES20.glActiveTexture(33989);
                        GLES20.glBindTexture(3553, this.shapeTextureId);
                        GLES20.glUniform1i(this.colorShapeTextureLocation, 5);
                    }
                    // The LUT is re-uploaded on unit 6 as a 256x1 RGBA row, that is 1024 bytes of
                    // lutPixelData.
                    if (this.colorLutTextureId != -1) {
                        GLES20.glActiveTexture(33990);
                        GLES20.glBindTexture(3553, this.colorLutTextureId);
                        // glTexImage2D(target, level, internalformat, width, height, border, format, type, data)
                        GLES20.glTexImage2D(3553, 0, 6408, 256, 1, 0, 6408, 5121, this.lutPixelData);
                        GLES20.glUniform1i(this.colorLutTextureLocation, 6);
                    }
                    GLES20.glUniform2fv(this.colorRoiStartLocation, 1, this.roiStart, 0);
                    GLES20.glUniform2fv(this.colorRoiEndLocation, 1, this.roiEnd, 0);
                    GLES20.glUniform1f(this.colorBoxWidthLocation, this.colorBoxWidth);
                    GLES20.glUniform1f(this.colorBoxHeightLocation, this.colorBoxHeight);
                    // The lip box size is sent in pixels, not normalized.
                    GLES20.glUniform1f(this.colorLipWidthLocation, this.lipBoxWidth);
                    GLES20.glUniform1f(this.colorLipHeightLocation, this.lipBoxHeight);

                    // At 0 or 180 degrees the frame size is used as it is; at any other
                    // orientation, width and height are swapped. With frameWidth 720, frameHeight
                    // 1280, orientation 90, lipBoxX 300 and lipBoxWidth 200, center_x is (300 +
                    // 100) / 1280 = 0.3125.
                    if (this.orientation == 0 || this.orientation == 180) {
                        GLES20.glUniform1f(this.colorFrameWidthLocation, this.frameWidth);
                        GLES20.glUniform1f(this.colorFrameHeightLocation, this.frameHeight);
                        GLES20.glUniform1f(this.colorBoxCenterXLocation, (this.colorBoxX + this.colorBoxWidth * 0.5f) / this.frameWidth);
                        GLES20.glUniform1f(this.colorBoxCenterYLocation, (this.colorBoxY + this.colorBoxHeight * 0.5f) / this.frameHeight);
                        GLES20.glUniform1f(this.colorLipCenterXLocation, (this.lipBoxX + this.lipBoxWidth * 0.5f) / this.frameWidth);
                        GLES20.glUniform1f(this.colorLipCenterYLocation, (this.lipBoxY + this.lipBoxHeight * 0.5f) / this.frameHeight);
                    } else {
                        GLES20.glUniform1f(this.colorFrameWidthLocation, this.frameHeight);
                        GLES20.glUniform1f(this.colorFrameHeightLocation, this.frameWidth);
                        GLES20.glUniform1f(this.colorBoxCenterXLocation, (this.colorBoxX + this.colorBoxWidth * 0.5f) / this.frameHeight);
                        GLES20.glUniform1f(this.colorBoxCenterYLocation, (this.colorBoxY + this.colorBoxHeight * 0.5f) / this.frameWidth);
                        GLES20.glUniform1f(this.colorLipCenterXLocation, (this.lipBoxX + this.lipBoxWidth * 0.5f) / this.frameHeight);
                        GLES20.glUniform1f(this.colorLipCenterYLocation, (this.lipBoxY + this.lipBoxHeight * 0.5f) / this.frameWidth);
                    }

                    // The shader rotation is orientation minus rotationOffset, wrapped once into
                    // 0..359: orientation 0 with offset 90 gives 270, and orientation 180 gives
                    // 90.
                    int rotation = this.orientation - this.rotationOffset;
                    if (rotation < 0) {
                        rotation += 360;
                    }
                    GLES20.glUniform1i(this.colorRotationLocation, rotation);
                    GLES20.glUniform3fv(this.colorLipColorLocation, 1, FloatBuffer.wrap(this.lipColor));
                    // Blending in this pass requires colorBlendEnabled and no suppression.
                    GLES20.glUniform1i(this.colorBlendEnabledLocation, (this.colorBlendEnabled && !this.colorBlendSuppressed) ? 1 : 0);
                    GLES20.glUniform1f(this.colorAlphaLocation, this.alphaStrength);
                    GLES20.glUniform1i(this.colorModeLocation, this.modeValue);
                    // Mode 5 is GL_TRIANGLE_STRIP; four vertices make the full-screen quad.
                    GLES20.glDrawArrays(5, 0, 4);
                    GLES20.glDisableVertexAttribArray(this.colorPositionLocation);
                    GLES20.glDisableVertexAttribArray(this.colorTexCoordLocation);
                    GLES20.glDisableVertexAttribArray(this.colorQuadCoordLocation);
                    GLES20.glDisableVertexAttribArray(this.colorModelTexCoordLocation);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glBindFramebuffer(36160, saveFramebuffer.get(0));
                    GLES20.glViewport(saveViewport.get(0), saveViewport.get(1), saveViewport.get(2), saveViewport.get(3));
                }
                // The blur pass reads the camera frame and writes into blurBuffer; only its
                // uniforms and frame texture binding are set under renderDataLock.
                IntBuffer saveFramebuffer = IntBuffer.allocate(1024);
                GLES20.glGetIntegerv(36006, saveFramebuffer);
                IntBuffer saveViewport = IntBuffer.allocate(4);
                GLES20.glGetIntegerv(2978, saveViewport);
                GLES20.glUseProgram(this.blurProgram);
                GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
                GLES20.glBindFramebuffer(36160, this.blurBuffer.frame_buffer[0]);
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(16384 | 256);
                vertexBuffer.position(0);
                GLES20.glVertexAttribPointer(this.blurPositionLocation, 2, 5126, false, 0, vertexBuffer);
                GLES20.glEnableVertexAttribArray(this.blurPositionLocation);
                texCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.blurTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.blurTexCoordLocation);
                // The rotated unit quad is rebuilt from orientation exactly as in the color pass.
                this.uvFloatBuffer.clear();
                this.uvFloatBuffer.put(buildTexCoords(this.orientation, UNIT_QUAD_COORDS));
                this.uvFloatBuffer.position(0);
                GLES20.glVertexAttribPointer(this.blurQuadCoordLocation, 2, 5126, false, 0, this.uvFloatBuffer);
                GLES20.glEnableVertexAttribArray(this.blurQuadCoordLocation);
                synchronized (renderDataLock) {
                    GLES20.glUniform1f(this.blurBoxWidthLocation, this.lipBoxWidth);
                    GLES20.glUniform1f(this.blurBoxHeightLocation, this.lipBoxHeight);
                    int rotation = this.orientation - this.rotationOffset;
                    if (rotation < 0) {
                        rotation += 360;
                    }
                    GLES20.glUniform1i(this.blurRotationLocation, rotation);

                    if (this.orientation == 0 || this.orientation == 180) {
                        GLES20.glUniform1f(this.blurFrameWidthLocation, this.frameWidth);
                        GLES20.glUniform1f(this.blurFrameHeightLocation, this.frameHeight);
                        GLES20.glUniform1f(this.blurCenterXLocation, (this.lipBoxX + this.lipBoxWidth * 0.5f) / this.frameWidth);
                        GLES20.glUniform1f(this.blurCenterYLocation, (this.lipBoxY + this.lipBoxHeight * 0.5f) / this.frameHeight);
                    } else {
                        GLES20.glUniform1f(this.blurFrameWidthLocation, this.frameHeight);
                        GLES20.glUniform1f(this.blurFrameHeightLocation, this.frameWidth);
                        GLES20.glUniform1f(this.blurCenterXLocation, (this.lipBoxX + this.lipBoxWidth * 0.5f) / this.frameHeight);
                        GLES20.glUniform1f(this.blurCenterYLocation, (this.lipBoxY + this.lipBoxHeight * 0.5f) / this.frameWidth);
                    }
                    // Half kernel with integer division, so a size of 8 gives 4 and 9 also gives
                    // 4.
                    GLES20.glUniform1i(this.blurHalfKernelSizeLocation, this.blurKernelSize / 2);

                    // The frame texture is bound only when a real name was passed.
                    if (textureId != -1) {
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, textureId);
                        GLES20.glUniform1i(this.blurInputTextureLocation, 0);
                    }
                }
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glDisableVertexAttribArray(this.blurPositionLocation);
                GLES20.glDisableVertexAttribArray(this.blurTexCoordLocation);
                GLES20.glDisableVertexAttribArray(this.blurQuadCoordLocation);
                GLES20.glBindFramebuffer(36160, saveFramebuffer.get(0));
                GLES20.glViewport(saveViewport.get(0), saveViewport.get(1), saveViewport.get(2), saveViewport.get(3));
                // The compose pass combines the earlier outputs into composeBuffer, with its own
                // saved framebuffer and viewport.
                IntBuffer saveFramebuffer2 = IntBuffer.allocate(1024);
                GLES20.glGetIntegerv(36006, saveFramebuffer2);
                IntBuffer saveViewport2 = IntBuffer.allocate(4);
                GLES20.glGetIntegerv(2978, saveViewport2);
                GLES20.glUseProgram(this.composeProgram);
                GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
                GLES20.glBindFramebuffer(36160, this.composeBuffer.frame_buffer[0]);
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(16384 | 256);
                vertexBuffer.position(0);
                GLES20.glVertexAttribPointer(this.composePositionLocation, 2, 5126, false, 0, vertexBuffer);
                GLES20.glEnableVertexAttribArray(this.composePositionLocation);
                // The model texture coordinates come from modelTexCoordBuffer.
                this.modelTexCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.composeModelTexCoordLocation, 2, 5126, false, 0, this.modelTexCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.composeModelTexCoordLocation);
                texCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.composeTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.composeTexCoordLocation);
                synchronized (renderDataLock) {
                    // Tone values one to six are sent unchanged.
                    GLES20.glUniform1f(this.composeFirstToneLocation, this.firstToneValue);
                    GLES20.glUniform1f(this.composeSecondToneLocation, this.secondToneValue);
                    GLES20.glUniform1f(this.composeThirdToneLocation, this.thirdToneValue);
                    GLES20.glUniform1f(this.composeFourthToneLocation, this.fourthToneValue);
                    GLES20.glUniform1f(this.composeFifthToneLocation, this.fifthToneValue);
                    GLES20.glUniform1f(this.composeSixthToneLocation, this.sixthToneValue);
                    GLES20.glUniform1f(this.composeBoxWidthLocation, this.lipBoxWidth);
                    GLES20.glUniform1f(this.composeBoxHeightLocation, this.lipBoxHeight);
                    if (this.orientation == 0 || this.orientation == 180) {
                        GLES20.glUniform1f(this.composeFrameWidthLocation, this.frameWidth);
                        GLES20.glUniform1f(this.composeFrameHeightLocation, this.frameHeight);
                        GLES20.glUniform1f(this.composeCenterXLocation, (this.lipBoxX + this.lipBoxWidth * 0.5f) / this.frameWidth);
                        GLES20.glUniform1f(this.composeCenterYLocation, (this.lipBoxY + this.lipBoxHeight * 0.5f) / this.frameHeight);
                    } else {
                        GLES20.glUniform1f(this.composeFrameWidthLocation, this.frameHeight);
                        GLES20.glUniform1f(this.composeFrameHeightLocation, this.frameWidth);
                        GLES20.glUniform1f(this.composeCenterXLocation, (this.lipBoxX + this.lipBoxWidth * 0.5f) / this.frameHeight);
                        GLES20.glUniform1f(this.composeCenterYLocation, (this.lipBoxY + this.lipBoxHeight * 0.5f) / this.frameWidth);
                    }
                    GLES20.glUniform1i(this.composeModeLocation, this.modeValue);
                    GLES20.glUniform1i(this.composeSecondaryModeLocation, this.secondaryModeValue);

                    // One RGB uniform per layer, in the order of lightColors.
                    for (int i = 0; i < 2; i++) {
                        GLES20.glUniform3fv(this.composeLightColorLocations[i], 1, FloatBuffer.wrap(this.lightColors[i]));
                    }
                    GLES20.glUniform1i(this.composeLightModeLocation, this.lightMode);
                    GLES20.glUniform3fv(this.composeLightDirectionLocation, 1, FloatBuffer.wrap(this.lightDirection));
                    GLES20.glUniform1f(this.composeLightIntensityLocation, this.lightIntensity);
                    GLES20.glUniform1i(this.composeDetailEnabledLocation, this.detailEnabled ? 1 : 0);
                    // The base level is fixed at 0.
                    GLES20.glUniform1f(this.composeBaseLevelLocation, 0.0f);
                    // Unlike the color pass, this flag ignores colorBlendSuppressed.
                    GLES20.glUniform1f(this.composeColorBlendLocation, this.colorBlendEnabled ? 1.0f : 0.0f);
                    // Luminance of the lip color (BT.601 weights).
                    GLES20.glUniform1f(this.composeLuminanceLocation, (this.lipColor[0] * 0.299f) + (this.lipColor[1] * 0.587f) + (this.lipColor[2] * 0.114f));
                    // With strengthPercent 80 and alphaScale 0.5, the uniform is 0.4.
                    GLES20.glUniform1f(this.composeAlphaStrengthLocation, this.strengthPercent * 0.01f * this.alphaScale);
                    GLES20.glUniform1i(this.composeHalfKernelSizeLocation, this.blurKernelSize / 2);
                    // A shineStrength of 50 becomes 0.5.
                    GLES20.glUniform1f(this.composeShineStrengthLocation, this.shineStrength * 0.01f);
                    int rotation = this.orientation - this.rotationOffset;
                    if (rotation < 0) {
                        rotation += 360;
                    }
                    GLES20.glUniform1i(this.composeRotationLocation, rotation);
                    // Gloss strength uses the same percent, scaled by glossScale.
                    GLES20.glUniform1f(this.composeGlossStrengthLocation, this.strengthPercent * 0.01f * this.glossScale);
                    GLES20.glUniform2fv(this.composeRoiStartLocation, 1, this.roiStart, 0);
                    GLES20.glUniform2fv(this.composeRoiEndLocation, 1, this.roiEnd, 0);
                    this.uvFloatBuffer.clear();
                    this.uvFloatBuffer.put(buildTexCoords(this.orientation, UNIT_QUAD_COORDS));
                    this.uvFloatBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.composeQuadCoordLocation, 2, 5126, false, 0, this.uvFloatBuffer);
                    GLES20.glEnableVertexAttribArray(this.composeQuadCoordLocation);
                    // Texture units for compose: color pass output on 0, mask 1, second mask 2,
                    // LUT 3, first pass 4, shimmer luminance 5, blur 6 and gloss 7 (GL_TEXTURE0 to
                    // GL_TEXTURE7).
                    if (this.colorBuffer.frame_buffer_texture[0] != -1) {
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, this.colorBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.composeColorTextureLocation, 0);
                    }
                    if (this.maskTextureId != -1) {
                        GLES20.glActiveTexture(33985);
                        GLES20.glBindTexture(3553, this.maskTextureId);
                        GLES20.glTexImage2D(3553, 0, 6408, this.texWidth, this.texHeight, 0, 6408, 5121, this.maskPixelData);
                        GLES20.glUniform1i(this.composeMaskTextureLocation, 1);
                    }
                    if (this.secondMaskTextureId != -1) {
                        GLES20.glActiveTexture(33986);
                        GLES20.glBindTexture(3553, this.secondMaskTextureId);
                        GLES20.glTexImage2D(3553, 0, 6408, this.texWidth, this.texHeight, 0, 6408, 5121, this.secondMaskPixelData);
                        GLES20.glUniform1i(this.composeSecondMaskTextureLocation, 2);
                    }
                    if (this.lutTextureId != -1) {
                        GLES20.glActiveTexture(33987);
                        GLES20.glBindTexture(3553, this.lutTextureId);
                        GLES20.glTexImage2D(3553, 0, 6408, 256, 1, 0, 6408, 5121, this.lutPixelData);
                        GLES20.glUniform1i(this.composeLutTextureLocation, 3);
                    }
                    if (this.pass1Buffer.frame_buffer_texture[0] != -1) {
                        GLES20.glActiveTexture(33988);
                        GLES20.glBindTexture(3553, this.pass1Buffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.composePass1TextureLocation, 4);
                    }
                    // The shimmer bytes are uploaded as GL_LUMINANCE (6409), one byte per texel,
                    // matching the depthTexWidth * depthTexHeight copy made in updateLipstickData.
                    if (this.depthTextureId != -1) {
                        GLES20.glActiveTexture(33989);
                        GLES20.glBindTexture(3553, this.depthTextureId);
                        // glTexImage2D(target, level, internalformat, width, height, border, format, type, data)
                        GLES20.glTexImage2D(3553, 0, 6409, this.depthTexWidth, this.depthTexHeight, 0, 6409, 5121, this.depthPixelData);
                        GLES20.glUniform1i(this.composeDepthTextureLocation, 5);
                    }
                    if (this.blurBuffer.frame_buffer_texture[0] != -1) {
                        GLES20.glActiveTexture(33990);
                        GLES20.glBindTexture(3553, this.blurBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.composeBlurTextureLocation, 6);
                    }
                    if (this.glossBuffer.frame_buffer_texture[0] != -1) {
                        GLES20.glActiveTexture(33991);
                        GLES20.glBindTexture(3553, this.glossBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.composeGlossTextureLocation, 7);
                    }
                }
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glDisableVertexAttribArray(this.composePositionLocation);
                GLES20.glDisableVertexAttribArray(this.composeModelTexCoordLocation);
                GLES20.glDisableVertexAttribArray(this.composeTexCoordLocation);
                GLES20.glBindTexture(3553, 0);
                // Restores the binding and viewport saved before the compose pass.
                GLES20.glBindFramebuffer(36160, saveFramebuffer2.get(0));
                GLES20.glViewport(saveViewport2.get(0), saveViewport2.get(1), saveViewport2.get(2), saveViewport2.get(3));
                // Switches to the filter's own program for the base pass.
                GLES20.glUseProgram(this.mGLProgId);
                // Holds the binding to restore after drawing into pendingBuffer; it is read only
                // when occlusion is valid.
                IntBuffer frameBufferBinding = IntBuffer.allocate(1);
                // With valid occlusion data, the base pass draws into pendingBuffer instead of the
                // framebuffer bound on entry.
                if (this.faceOccludeMetadata.is_valid) {
                    GLES20.glGetIntegerv(36006, frameBufferBinding);
                    GLES20.glBindFramebuffer(36160, this.pendingBuffer.frame_buffer[0]);
                }
                // The base pass draws with the viewport that was current on entry, which was
                // restored after the compose pass.
                vertexBuffer.position(0);
                GLES20.glVertexAttribPointer(this.basePositionLocation, 2, 5126, false, 0, vertexBuffer);
                GLES20.glEnableVertexAttribArray(this.basePositionLocation);
                this.modelTexCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.baseModelTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.baseModelTexCoordLocation);
                texCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.baseTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);

                GLES20.glEnableVertexAttribArray(this.baseTexCoordLocation);
                synchronized (renderDataLock) {
                    this.uvFloatBuffer.clear();
                    this.uvFloatBuffer.put(buildTexCoords(this.orientation, UNIT_QUAD_COORDS));
                    this.uvFloatBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.baseQuadCoordLocation, 2, 5126, false, 0, this.uvFloatBuffer);
                    GLES20.glEnableVertexAttribArray(this.baseQuadCoordLocation);
                    // Box size, oriented frame size, normalized center, strengths and ROI are set
                    // as in the compose pass.
                    GLES20.glUniform1f(this.baseBoxWidthLocation, this.lipBoxWidth);
                    GLES20.glUniform1f(this.baseBoxHeightLocation, this.lipBoxHeight);
                    if (this.orientation == 0 || this.orientation == 180) {
                        GLES20.glUniform1f(this.baseFrameWidthLocation, this.frameWidth);
                        GLES20.glUniform1f(this.baseFrameHeightLocation, this.frameHeight);
                        GLES20.glUniform1f(this.baseCenterXLocation, (this.lipBoxX + this.lipBoxWidth * 0.5f) / this.frameWidth);
                        GLES20.glUniform1f(this.baseCenterYLocation, (this.lipBoxY + this.lipBoxHeight * 0.5f) / this.frameHeight);
                    } else {
                        GLES20.glUniform1f(this.baseFrameWidthLocation, this.frameHeight);
                        GLES20.glUniform1f(this.baseFrameHeightLocation, this.frameWidth);
                        GLES20.glUniform1f(this.baseCenterXLocation, (this.lipBoxX + this.lipBoxWidth * 0.5f) / this.frameHeight);
                        GLES20.glUniform1f(this.baseCenterYLocation, (this.lipBoxY + this.lipBoxHeight * 0.5f) / this.frameWidth);
                    }
                    GLES20.glUniform1f(this.baseAlphaStrengthLocation, this.strengthPercent * 0.01f * this.alphaScale);
                    GLES20.glUniform1f(this.baseGlossStrengthLocation, this.strengthPercent * 0.01f * this.glossScale);
                    GLES20.glUniform2fv(this.baseRoiStartLocation, 1, this.roiStart, 0);
                    GLES20.glUniform2fv(this.baseRoiEndLocation, 1, this.roiEnd, 0);
                    // Samples the compose output on unit 0, the re-uploaded mask on unit 1 and the
                    // lip mesh output on unit 2.
                    if (this.composeBuffer.frame_buffer_texture[0] != -1) {
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, this.composeBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.baseComposeTextureLocation, 0);
                    }
                    if (this.maskTextureId != -1) {
                        GLES20.glActiveTexture(33985);
                        GLES20.glBindTexture(3553, this.maskTextureId);
                        GLES20.glTexImage2D(3553, 0, 6408, this.texWidth, this.texHeight, 0, 6408, 5121, this.maskPixelData);
                        GLES20.glUniform1i(this.baseMaskTextureLocation, 1);
                    }
                    if (this.lipsBuffer.frame_buffer_texture[0] != -1) {
                        GLES20.glActiveTexture(33986);
                        GLES20.glBindTexture(3553, this.lipsBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.baseLipMeshTextureLocation, 2);
                    }
                }
                // Draws the final quad into the framebuffer bound on entry, or into pendingBuffer.
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glDisableVertexAttribArray(this.basePositionLocation);
                GLES20.glDisableVertexAttribArray(this.baseModelTexCoordLocation);
                GLES20.glDisableVertexAttribArray(this.baseTexCoordLocation);
                GLES20.glBindTexture(3553, 0);
                // Rebinding the saved framebuffer before the occlusion pass makes that pass write
                // to the original target.
                if (this.faceOccludeMetadata.is_valid) {
                    GLES20.glBindFramebuffer(36160, frameBufferBinding.get(0));
                }
                // The occlusion pass samples the camera frame, the result in pendingBuffer and the
                // occlusion mask to draw into the original framebuffer.
                if (this.faceOccludeMetadata.is_valid) {
                    GLES20.glUseProgram(this.occludeProgram);
                    vertexBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.occludePositionLocation, 2, 5126, false, 0, vertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.occludePositionLocation);
                    texCoordBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.occludeTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.occludeTexCoordLocation);
                    // Clears the original target first, so the occlusion pass replaces everything
                    // drawn there before.
                    GLES20.glClearColor(0f, 0f, 0f, 0f);
                    GLES20.glClear(16384 | 256);
                    // Always 1 here, since this block runs only when is_valid is true.
                    GLES20.glUniform1i(this.occludeEnabledLocation, this.faceOccludeMetadata.is_valid ? 1 : 0);
                    // The ROI is sent as left, right, 1 - bottom and 1 - top, which flips the
                    // vertical values: top 0.2 and bottom 0.6 become 0.4 and 0.8 in the third and
                    // fourth slots.
                    GLES20.glUniform4f(this.occludeMaskRoiLocation,
                            this.faceOccludeMetadata.mask_roi_normalized_left,
                            this.faceOccludeMetadata.mask_roi_normalized_right,
                            1.0f - this.faceOccludeMetadata.mask_roi_normalized_bottom,
                            1.0f - this.faceOccludeMetadata.mask_roi_normalized_top);

                    // Units are assigned in sequence starting from unit 1. With a frame texture,
                    // the frame takes unit 1, pendingBuffer 2 and the mask 3; without one,
                    // pendingBuffer takes 1 and the mask 2.
                    int textureUnit = 33985;
                    int samplerIndex = 1;

                    if (textureId != -1) {
                        GLES20.glActiveTexture(textureUnit);
                        GLES20.glBindTexture(3553, textureId);
                        GLES20.glUniform1i(this.occludeInputTextureLocation, 1);
                        samplerIndex = 2;
                        textureUnit = 33986;
                    }
                    if (this.pendingBuffer.frame_buffer_texture[0] != -1) {
                        GLES20.glActiveTexture(textureUnit);
                        GLES20.glBindTexture(3553, this.pendingBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.occludeLipTextureLocation, samplerIndex);
                        textureUnit++;
                        samplerIndex++;
                    }
                    if (this.occludeMaskTextureId != -1) {
                        GLES20.glActiveTexture(textureUnit);
                        GLES20.glBindTexture(3553, this.occludeMaskTextureId);
                        // GL_UNPACK_ALIGNMENT (3317) is saved and set to 1 because one-byte alpha
                        // rows need not be multiples of four bytes; at the default of 4, a width
                        // of 101 would be read as padded 104-byte rows.
                        IntBuffer unpackAlignment = IntBuffer.allocate(1);
                        GLES20.glGetIntegerv(3317, unpackAlignment);
                        GLES20.glPixelStorei(3317, 1);
                        // GL_ALPHA (6406) with unsigned bytes reads width * height bytes from
                        // p_buffer, one per texel.
                        GLES20.glTexImage2D(3553, 0, 6406,
                                this.faceOccludeMetadata.width, this.faceOccludeMetadata.height,
                                0, 6406, 5121, ByteBuffer.wrap(this.faceOccludeMetadata.p_buffer));
                        // Restores the saved unpack alignment, so later uploads see the previous
                        // value.
                        GLES20.glPixelStorei(3317, unpackAlignment.get(0));
                        GLES20.glUniform1i(this.occludeMaskTextureLocation, samplerIndex);
                    }
                    GLES20.glDrawArrays(5, 0, 4);
                    GLES20.glDisableVertexAttribArray(this.occludePositionLocation);
                    GLES20.glDisableVertexAttribArray(this.occludeTexCoordLocation);
                    GLES20.glBindTexture(3553, 0);
                }
                // Called only for frames that passed both checks above.
                onDrawFinished();
            }
        }
    }
    public int lipstickRootTextureLocation;
    public int shimmerLipstickWidthLocation;
    public int makeupRegionPositionLocation;
    public int lipstickRotationLocation;
    public int shimmerLipstickHeightLocation;
    public int makeupRegionTexCoordLocation;
    public int lipstickGridRoiStartLocation;
    public int shimmerBackgroundWidthLocation;
    public int makeupRegionInputTextureLocation;
    public int replayStrokeTextureLocation;
    public int lipstickGridRoiEndLocation;
    public int shimmerBackgroundHeightLocation;
    public int makeupRegionLipstickTextureLocation;
    public int lipstickPrimerCenterXLocation;
    public int shimmerLayerCountLocation;
    public int threeDimProgram;
    public int lipstickPrimerCenterYLocation;
    public int makeupRegionMaskTextureLocation;
    public int threeDimPositionLocation;
    public int lipstickPrimerWidthLocation;
    public int shimmerUpperLowerOmbreLocation;
    public int makeupRegionRoiLocation;
    public int threeDimTexCoordLocation;
    public int lipstickPrimerHeightLocation;
    public int shimmerGlossContrastScaleLocation;
    public int makeupRegionMaskValidLocation;
    public int threeDimModelViewProjMatrixLocation;
    public int lipstickCenterXLocation;
    public int shimmerGlossContrastShiftLocation;
    public int threeDimNormalTransformMatrixLocation;
    public int lipstickCenterYLocation;
    public int shimmerGlossContrastShrinkLocation;
    public int threeDimProjectMatrixLocation;
    public int lipstickWidthLocation;
    public int shimmerForceBrightThresholdLocation;
    public int threeDimInputTextureLocation;
    public int lipstickHeightLocation;
    public int shimmerUseMedianLocation;
    public int lipstickBackgroundWidthLocation;
    public int shimmerNormalizeFactorLocation;
    public int lipstickBackgroundHeightLocation;
    public int shimmerEnableLipstickLocation;
    public int lipstickColorLocation;
    public int shimmerEnableColorShimmerLocation;
    public int lipstickEnableLipShapeLocation;
    public int shimmerColorLocation;
    public int lipstickApplyOnOriginalLipsLocation;
    public int shimmerIntensityLocation;
    public int lipstickLayerCountLocation;
    public int shimmerIsLipShapeLocation;
    public int lipShapeProgram;
    public int lipstickLayerBlendMapTextureLocation;
    public int shimmerEnableReplayLocation;
    public int lipShapePositionLocation;
    public int shimmerPrimerGrayLocation;
    public int shimmerFullnessStrengthLocation;
    public int lipShapeModelViewMatrixLocation;
    public int shimmerHalfKernelSizeLocation;
    public int lipShapeProjectMatrixLocation;
    public int shimmerRotationLocation;
    public int lipShapeMaskTextureLocation;
    public int shimmerWrinklessStrengthLocation;
    public int shimmerFullnessShadowStrengthLocation;
    public int shimmerGridRoiStartLocation;
    public int lipShapeOmbreTextureLocation;
    public int shimmerGridRoiEndLocation;
    public int lipShapeRoiStartXLocation;
    public int lipShapeRoiStartYLocation;
    public int lipShapeTextureWidthLocation;
    public int lipShapeTextureHeightLocation;
    public int lipShapeShadowIntensityLocation;
    public int lipShapeHighlightIntensityLocation;
    public int shimmerProgram;
    public int shimmerPositionLocation;
    public int shimmerTexCoordLocation;
    public int baseLipstickTextureLocation;
    public int baseThreeDimTextureLocation;

    /**
     * Compiles the programs and caches their attribute and uniform locations after the parent's
     * own setup, then creates eight textures. glGetAttribLocation and glGetUniformLocation return
     * -1 for names that are not active in a program, and uniform calls with location -1 are
     * ignored, so a renamed shader variable fails silently.
     */
    @Override
    public final void onInit() {
        super.onInit();
        // The replay stroke sampler is looked up in the inherited strokeReplayProgram.
        replayStrokeTextureLocation = GLES20.glGetUniformLocation(strokeReplayProgram, "replay_stroke_texture");

        // CLMakeupLiveDecode.decodeString decodes each program's sources from char arrays, and
        // OpenGlUtils.loadProgram builds the program.
        threeDimProgram = OpenGlUtils.loadProgram(CLMakeupLiveDecode.decodeString(ThreeDimShaderSource.VERTEX),
                CLMakeupLiveDecode.decodeString(ThreeDimShaderSource.FRAGMENT));
        threeDimPositionLocation = GLES20.glGetAttribLocation(threeDimProgram, "position");
        threeDimTexCoordLocation = GLES20.glGetAttribLocation(threeDimProgram, "inputTextureCoordinate");
        threeDimModelViewProjMatrixLocation = GLES20.glGetUniformLocation(threeDimProgram, "modelViewProjMatrix");
        threeDimNormalTransformMatrixLocation = GLES20.glGetUniformLocation(threeDimProgram, "normalTransformMatrix");
        threeDimProjectMatrixLocation = GLES20.glGetUniformLocation(threeDimProgram, "projectMatrix");
        threeDimInputTextureLocation = GLES20.glGetUniformLocation(threeDimProgram, "inputImageTexture");

        // The lip shape program's locations include its mask, shadow, highlight and ombre
        // samplers, its ROI start and its texture size.
        lipShapeProgram = OpenGlUtils.loadProgram(CLMakeupLiveDecode.decodeString(LipShapeShaderSource.VERTEX),
                CLMakeupLiveDecode.decodeString(LipShapeShaderSource.FRAGMENT));
        lipShapePositionLocation = GLES20.glGetAttribLocation(lipShapeProgram, "position");
        lipShapeTexCoordLocation = GLES20.glGetAttribLocation(lipShapeProgram, "input_texcoord");
        lipShapeModelViewMatrixLocation = GLES20.glGetUniformLocation(lipShapeProgram, "model_view_matrix");
        lipShapeProjectMatrixLocation = GLES20.glGetUniformLocation(lipShapeProgram, "project_matrix");
        lipShapeMaskTextureLocation = GLES20.glGetUniformLocation(lipShapeProgram, "lip_shape_texture_mask");
        lipShapeShadowTextureLocation = GLES20.glGetUniformLocation(lipShapeProgram, "lip_shape_texture_shadow");
        lipShapeHighlightTextureLocation = GLES20.glGetUniformLocation(lipShapeProgram, "lip_shape_texture_highlight");
        lipShapeOmbreTextureLocation = GLES20.glGetUniformLocation(lipShapeProgram, "lip_shape_texture_ombre");
        lipShapeRoiStartXLocation = GLES20.glGetUniformLocation(lipShapeProgram, "lip_shape_roi_start_x");
        lipShapeRoiStartYLocation = GLES20.glGetUniformLocation(lipShapeProgram, "lip_shape_roi_start_y");
        lipShapeTextureWidthLocation = GLES20.glGetUniformLocation(lipShapeProgram, "lip_shape_texture_width");
        lipShapeTextureHeightLocation = GLES20.glGetUniformLocation(lipShapeProgram, "lip_shape_texture_height");
        lipShapeShadowIntensityLocation = GLES20.glGetUniformLocation(lipShapeProgram, "shadow_intensity");
        lipShapeHighlightIntensityLocation = GLES20.glGetUniformLocation(lipShapeProgram, "highlight_intensity");

        // The lipstick program's locations; its three attribute streams are the frame, lipstick
        // and three-dim pass coordinates.
        lipstickProgram = OpenGlUtils.loadProgram(CLMakeupLiveDecode.decodeString(LipstickShaderSource.VERTEX),
                CLMakeupLiveDecode.decodeString(LipstickShaderSource.FRAGMENT));
        this.lipstickPositionLocation = GLES20.glGetAttribLocation(lipstickProgram, "position");
        this.lipstickTexCoordLocation = GLES20.glGetAttribLocation(lipstickProgram, "inputTextureCoordinate");
        this.lipstickLipstickTexCoordLocation = GLES20.glGetAttribLocation(lipstickProgram, "input_lipstick_texture_coordinate");
        this.lipstickThreeDimTexCoordLocation = GLES20.glGetAttribLocation(lipstickProgram, "input_three_dim_pass_texture_coordinate");
        this.lipstickPrimerTextureLocation = GLES20.glGetUniformLocation(lipstickProgram, "lip_primer_texture");
        this.lipstickBlendMapTextureLocation = GLES20.glGetUniformLocation(lipstickProgram, "blend_weight_and_level_map_texture");
        this.lipstickLipShapeTextureLocation = GLES20.glGetUniformLocation(lipstickProgram, "lip_shape_pass_texture");
        this.lipstickInputTextureLocation = GLES20.glGetUniformLocation(lipstickProgram, "inputImageTexture");
        lipstickRootTextureLocation = GLES20.glGetUniformLocation(lipstickProgram, "rootImageTexture");
        this.lipstickTextureLocation = GLES20.glGetUniformLocation(lipstickProgram, "lipstick_texture");
        lipstickGridRoiStartLocation = GLES20.glGetUniformLocation(lipstickProgram, "grid_roi_start");
        lipstickGridRoiEndLocation = GLES20.glGetUniformLocation(lipstickProgram, "grid_roi_end");
        lipstickCenterXLocation = GLES20.glGetUniformLocation(lipstickProgram, "center_x");
        lipstickCenterYLocation = GLES20.glGetUniformLocation(lipstickProgram, "center_y");
        lipstickWidthLocation = GLES20.glGetUniformLocation(lipstickProgram, "lipstick_width");
        lipstickHeightLocation = GLES20.glGetUniformLocation(lipstickProgram, "lipstick_height");
        lipstickPrimerCenterXLocation = GLES20.glGetUniformLocation(lipstickProgram, "primer_center_x");
        lipstickPrimerCenterYLocation = GLES20.glGetUniformLocation(lipstickProgram, "primer_center_y");
        lipstickPrimerWidthLocation = GLES20.glGetUniformLocation(lipstickProgram, "lip_primer_width");
        lipstickPrimerHeightLocation = GLES20.glGetUniformLocation(lipstickProgram, "lip_primer_height");
        lipstickBackgroundWidthLocation = GLES20.glGetUniformLocation(lipstickProgram, "background_image_width");
        lipstickBackgroundHeightLocation = GLES20.glGetUniformLocation(lipstickProgram, "background_image_height");
        lipstickRotationLocation = GLES20.glGetUniformLocation(lipstickProgram, "rotation");
        lipstickColorLocation = GLES20.glGetUniformLocation(lipstickProgram, "lipstick_color");
        lipstickEnableLipShapeLocation = GLES20.glGetUniformLocation(lipstickProgram, "enable_lip_shape");
        lipstickApplyOnOriginalLipsLocation = GLES20.glGetUniformLocation(lipstickProgram, "apply_on_original_lips");
        lipstickLayerCountLocation = GLES20.glGetUniformLocation(lipstickProgram, "lipstick_layer_count");
        lipstickLayerBlendMapTextureLocation = GLES20.glGetUniformLocation(lipstickProgram, "lipstick_blend_weight_and_level_map_texture");

        // The blur program's locations, used by the blur pass in onDraw.
        blurProgram = OpenGlUtils.loadProgram(CLMakeupLiveDecode.decodeString(BlurShaderSource.VERTEX),
                CLMakeupLiveDecode.decodeString(BlurShaderSource.FRAGMENT));
        blurPositionLocation = GLES20.glGetAttribLocation(blurProgram, "position");
        blurTexCoordLocation = GLES20.glGetAttribLocation(blurProgram, "inputTextureCoordinate");
        blurLipstickTexCoordLocation = GLES20.glGetAttribLocation(blurProgram, "input_lipstick_texture_coordinate");
        blurInputTextureLocation = GLES20.glGetUniformLocation(blurProgram, "inputImageTexture");
        blurHalfKernelSizeLocation = GLES20.glGetUniformLocation(blurProgram, "half_kernel_size");
        blurFrameWidthLocation = GLES20.glGetUniformLocation(blurProgram, "frame_width");
        blurFrameHeightLocation = GLES20.glGetUniformLocation(blurProgram, "frame_height");
        blurRotationLocation = GLES20.glGetUniformLocation(blurProgram, "rotation");
        blurCenterXLocation = GLES20.glGetUniformLocation(blurProgram, "center_x");
        blurCenterYLocation = GLES20.glGetUniformLocation(blurProgram, "center_y");
        blurLipstickWidthLocation = GLES20.glGetUniformLocation(blurProgram, "lipstick_width");
        blurLipstickHeightLocation = GLES20.glGetUniformLocation(blurProgram, "lipstick_height");

        // The shimmer fragment shader is stored in two pieces that are joined here.
        shimmerProgram = OpenGlUtils.loadProgram(CLMakeupLiveDecode.decodeString(ShimmerVertexShaderSource.SOURCE),
                CLMakeupLiveDecode.decodeString(ShimmerFragmentShaderHead.SOURCE)
                .concat(CLMakeupLiveDecode.decodeString(ShimmerFragmentShaderTail.SOURCE)));
        shimmerPositionLocation = GLES20.glGetAttribLocation(shimmerProgram, "position");
        shimmerTexCoordLocation = GLES20.glGetAttribLocation(shimmerProgram, "inputTextureCoordinate");
        shimmerThreeDimTexCoordLocation = GLES20.glGetAttribLocation(shimmerProgram, "input_three_dim_pass_texture_coordinate");
        shimmerLipstickTexCoordLocation = GLES20.glGetAttribLocation(shimmerProgram, "input_lipstick_texture_coordinate");
        shimmerInputTextureLocation = GLES20.glGetUniformLocation(shimmerProgram, "inputImageTexture");
        shimmerLipstickTextureLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_texture");
        shimmerLipstickLayerTextureLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_layer_texture");
        shimmerShimmerTextureLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_shimmer_texture");
        shimmerBlendMapTextureLocation = GLES20.glGetUniformLocation(shimmerProgram, "blend_weight_and_level_map_texture");
        shimmerMorphologyTextureLocation = GLES20.glGetUniformLocation(shimmerProgram, "morphology_pass_texture");
        shimmerThreeDimReplayTextureLocation = GLES20.glGetUniformLocation(shimmerProgram, "three_dim_replay_pass_texture");
        shimmerLipShapeTextureLocation = GLES20.glGetUniformLocation(shimmerProgram, "lip_shape_pass_texture");
        shimmerCenterXLocation = GLES20.glGetUniformLocation(shimmerProgram, "center_x");
        shimmerCenterYLocation = GLES20.glGetUniformLocation(shimmerProgram, "center_y");
        shimmerLipstickWidthLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_width");
        shimmerLipstickHeightLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_height");
        shimmerBackgroundWidthLocation = GLES20.glGetUniformLocation(shimmerProgram, "background_image_width");
        shimmerBackgroundHeightLocation = GLES20.glGetUniformLocation(shimmerProgram, "background_image_height");
        shimmerLayerCountLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_layer_count");
        shimmerUpperLowerOmbreLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_is_upper_lower_omber");
        // The two color uniforms go into shimmerLipstickColorLocations at index 0 and 1.
        int firstColorLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_color_0");
        shimmerLipstickColorLocations[0] = firstColorLocation;
        int secondColorLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_color_1");
        shimmerLipstickColorLocations[1] = secondColorLocation;
        shimmerGlossContrastScaleLocation = GLES20.glGetUniformLocation(shimmerProgram, "gloss_contrast_scale");
        shimmerGlossContrastShiftLocation = GLES20.glGetUniformLocation(shimmerProgram, "gloss_contrast_shift");
        shimmerGlossContrastShrinkLocation = GLES20.glGetUniformLocation(shimmerProgram, "gloss_contrast_shrink");
        shimmerForceBrightThresholdLocation = GLES20.glGetUniformLocation(shimmerProgram, "force_bright_threshold");
        shimmerUseMedianLocation = GLES20.glGetUniformLocation(shimmerProgram, "use_median");
        shimmerNormalizeFactorLocation = GLES20.glGetUniformLocation(shimmerProgram, "shimmer_normalize_factor");
        shimmerEnableLipstickLocation = GLES20.glGetUniformLocation(shimmerProgram, "enable_lipstick");
        shimmerEnableColorShimmerLocation = GLES20.glGetUniformLocation(shimmerProgram, "enable_color_shimmer");
        shimmerColorLocation = GLES20.glGetUniformLocation(shimmerProgram, "shimmer_color");
        shimmerIntensityLocation = GLES20.glGetUniformLocation(shimmerProgram, "shimmer_intensity");
        shimmerEnableReplayLocation = GLES20.glGetUniformLocation(shimmerProgram, "enable_replay");
        shimmerIsLipShapeLocation = GLES20.glGetUniformLocation(shimmerProgram, "is_lip_shape");
        shimmerPrimerGrayLocation = GLES20.glGetUniformLocation(shimmerProgram, "primer_gray");
        shimmerFullnessStrengthLocation = GLES20.glGetUniformLocation(shimmerProgram, "fullness_strength");
        shimmerHalfKernelSizeLocation = GLES20.glGetUniformLocation(shimmerProgram, "half_kernel_size");
        shimmerRotationLocation = GLES20.glGetUniformLocation(shimmerProgram, "rotation");
        shimmerWrinklessStrengthLocation = GLES20.glGetUniformLocation(shimmerProgram, "wrinkless_strength");
        shimmerFullnessShadowStrengthLocation = GLES20.glGetUniformLocation(shimmerProgram, "fullness_shadow_strength");
        shimmerGridRoiStartLocation = GLES20.glGetUniformLocation(shimmerProgram, "grid_roi_start");
        shimmerGridRoiEndLocation = GLES20.glGetUniformLocation(shimmerProgram, "grid_roi_end");

        // Locations in the filter's own program, read through getProgram.
        basePositionLocation = GLES20.glGetAttribLocation(getProgram(), "position");
        this.baseTexCoordLocation = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate");
        this.baseThreeDimTexCoordLocation = GLES20.glGetAttribLocation(getProgram(), "input_three_dim_pass_texture_coordinate");
        this.baseLipstickTexCoordLocation = GLES20.glGetAttribLocation(getProgram(), "input_lipstick_texture_coordinate");
        this.baseInputTextureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture");
        this.baseLipstickTextureLocation = GLES20.glGetUniformLocation(getProgram(), "lipstick_texture");
        this.baseThreeDimTextureLocation = GLES20.glGetUniformLocation(getProgram(), "three_dim_pass_texture");
        this.baseCenterXLocation = GLES20.glGetUniformLocation(getProgram(), "center_x");
        this.baseCenterYLocation = GLES20.glGetUniformLocation(getProgram(), "center_y");
        this.baseLipstickWidthLocation = GLES20.glGetUniformLocation(getProgram(), "lipstick_width");
        this.baseLipstickHeightLocation = GLES20.glGetUniformLocation(getProgram(), "lipstick_height");
        this.baseBackgroundWidthLocation = GLES20.glGetUniformLocation(getProgram(), "background_image_width");
        this.baseBackgroundHeightLocation = GLES20.glGetUniformLocation(getProgram(), "background_image_height");
        this.baseFullnessStrengthLocation = GLES20.glGetUniformLocation(getProgram(), "fullness_strength");
        this.baseFullnessShadowStrengthLocation = GLES20.glGetUniformLocation(getProgram(), "fullness_shadow_strength");
        this.baseGridRoiStartLocation = GLES20.glGetUniformLocation(getProgram(), "grid_roi_start");
        this.baseGridRoiEndLocation = GLES20.glGetUniformLocation(getProgram(), "grid_roi_end");

        // One glGenTextures call yields the eight names stored below in firstTextureId to
        // eighthTextureId; onDestroy deletes exactly these eight.
        final int[] textureBuffer = new int[8];
        GLES20.glGenTextures(8, textureBuffer, 0);
        // Texture 1 setup
        GLES20.glBindTexture(3553, textureBuffer[0]);
        // Each texture gets linear filtering and clamp-to-edge wrapping but no storage yet;
        // storage arrives later, as with the primer uploads into the sixth and seventh textures.
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.firstTextureId = textureBuffer[0];

        // Texture 2 setup
        GLES20.glBindTexture(3553, textureBuffer[1]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.secondTextureId = textureBuffer[1];

        // Texture 3 setup
        GLES20.glBindTexture(3553, textureBuffer[2]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.thirdTextureId = textureBuffer[2];

        // Texture 4 setup
        GLES20.glBindTexture(3553, textureBuffer[3]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.fourthTextureId = textureBuffer[3];

        // Texture 5 setup
        GLES20.glBindTexture(3553, textureBuffer[4]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.fifthTextureId = textureBuffer[4];

        // Texture 6 setup
        GLES20.glBindTexture(3553, textureBuffer[5]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.sixthTextureId = textureBuffer[5];

        // Texture 7 setup
        GLES20.glBindTexture(3553, textureBuffer[6]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.seventhTextureId = textureBuffer[6];

        // Texture 8 setup
        GLES20.glBindTexture(3553, textureBuffer[7]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        // The eighth texture stays bound to GL_TEXTURE_2D on the active unit after onInit.
        this.eighthTextureId = textureBuffer[7];

        // The makeup region program and its locations are set up last.
        this.makeupRegionProgram = OpenGlUtils.loadProgram(CLMakeupLiveDecode.decodeString(MAKEUP_REGION_VERTEX_SHADER),
                CLMakeupLiveDecode.decodeString(MAKEUP_REGION_FRAGMENT_SHADER));
        this.makeupRegionPositionLocation = GLES20.glGetAttribLocation(this.makeupRegionProgram, "position");
        this.makeupRegionTexCoordLocation = GLES20.glGetAttribLocation(this.makeupRegionProgram, "inputTextureCoordinate");
        this.makeupRegionInputTextureLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "inputImageTexture");
        this.makeupRegionLipstickTextureLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "lipstickMakeupTexture");
        this.makeupRegionMaskTextureLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "makeupMaskTexture");
        this.makeupRegionRoiLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "makeup_region_roi");
        this.makeupRegionMaskValidLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "is_makeup_region_mask_valid");
        GLES20.glGetUniformLocation(this.makeupRegionProgram, "is_show_makeup_region_mask");
    }

    public int index = -1;
    public int pendingIndex = -1;

    /**
     * Only rotateCoordinates reads this angle; the passes in onDraw use orientation and
     * rotationOffset.
     */
    @Override
    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Swaps the buffer that the base pass uses when occlusion is valid; the swap holds
     * InsetsListener, while onDraw holds frameLock.
     */
    public final void setPendingBuffer(CLShare3DRelatedClasses.Pass1BufferData buffer) {
        synchronized (InsetsListener) {
            pendingBuffer = buffer;
        }
    }

    /**
     * Records the new size in width and height.
     */
    @Override
    public final void onOutputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Installs six caller-supplied holders under InsetsListener. The mapping does not follow the
     * parameter names: masks goes to maskBuffer, lips to pass1Buffer, gloss to lipsBuffer, output
     * to outputBuffer, tmpBuffer to glossBuffer and nails to pass2Buffer.
     */
    public final void setBuffers(CLShare3DRelatedClasses.Pass1BufferData masks, CLShare3DRelatedClasses.Pass1BufferData lips, CLShare3DRelatedClasses.Pass1BufferData gloss,
                           CLShare3DRelatedClasses.Pass1BufferData output, CLShare3DRelatedClasses.Pass1BufferData tmpBuffer, CLShare3DRelatedClasses.Pass1BufferData nails) {
        synchronized (InsetsListener) {
            maskBuffer = masks;
            pass1Buffer = lips;
            lipsBuffer = gloss;
            outputBuffer = output;
            glossBuffer = tmpBuffer;
            pass2Buffer = nails;
        }
    }

    public final void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    public abstract static class CharHolder {
        public static final char[] chars = {};
    }

    /**
     * Supplies two of the four char arrays that the constructor decodes for the parent
     * constructor.
     */
    public abstract static class Constants2 {

        public static final char[] emptyChars = {};
        public static final char[] EMPTY_CHARS = {};
    }

    /**
     * Supplies the other two char arrays decoded in the constructor.
     */
    public abstract static class EmptyCharArrays {
        public static final char[] emptyCharsFirst = {};
        public static final char[] emptyCharsSecond = {};
    }

    /**
     * onInit decodes VERTEX and FRAGMENT into the blur program's sources.
     */
    public abstract static class BlurShaderSource {
        public static final char emptyChars[] = {
        };
        public static final char[] emptyChars2 = {};
        public static final char[] VERTEX = {};
        public static final char[] FRAGMENT = {};
    }

    /**
     * Sources of the three-dim program, decoded in onInit.
     */
    public abstract static class ThreeDimShaderSource {
        public static final char[] VERTEX = {};
        public static final char[] FRAGMENT = {};
    }

    /**
     * Sources of the lip shape program, decoded in onInit.
     */
    public abstract static class LipShapeShaderSource {
        public static final char[] VERTEX = {};
        public static final char[] FRAGMENT = {};
    }

    /**
     * Sources of the lipstick program, decoded in onInit.
     */
    public abstract static class LipstickShaderSource {
        public static final char[] VERTEX = {};
        public static final char[] FRAGMENT = {};
    }

    /**
     * Vertex source of the shimmer program, decoded in onInit.
     */
    public abstract static class ShimmerVertexShaderSource {
        public static final char[] SOURCE = {};
    }

    public abstract static class ShimmerFragmentShaderHead {
        public static final char[] SOURCE = {};
    }

    public abstract static class ShimmerFragmentShaderTail {
        public static final char[] SOURCE = {};
    }

    public abstract static class EmptyCharHolder2 {
        //used for empty char array
        public static final char[] primaryEmptyChars = new char[]{ };
        public static final char[] secondaryEmptyChars = new char[]{ };
    }

    public static abstract class EmptyCharHolder {
        public static final char[] emptyChars = new char[]{};
        public static final char[] emptyChars2 = new char[]{};
    }

    // Holds a shared empty character array.
    public abstract static class Defaults {
        public static final char[] emptyChars = {};
        public static final char[] emptyChars2 = {};
    }
    public static abstract class EmptyCharsHolder{
        public static final char[] empty = new char[]{};
    }

    // Holder for a shared, empty char array.
    public abstract static class EmptyCharConstants {
        public final static char emptyChars[] = {};
    }

    public abstract static class EmptyChars {
        public static final char[] EMPTY_CHARS = {};
    }

    /**
     * Finish types for LipStickProfile; the first constant, THICK, is the default chosen through
     * values()[0].
     */
    public enum BlendMode {
        THICK,
        BRIGHT,
        GLOSS,
        HIGH_GLOSS,
        WET_PEARLIZED,
        METALLIC,
        HOLOGRAPHIC,
    }

    /**
     * Snapshot of one frame's lipstick inputs, filled by a producer through the Alloc methods or
     * Copy and consumed by updateLipstickData. Fields ending in _0 and _1 form two sets, and
     * updateLipstickData reads only the _0 set.
     */
    public static class LipstickData {
        /**
         * RGBA mouth mask and layer mask; updateLipstickData reads m_mask_width * m_mask_height *
         * 4 bytes of each.
         */
        public byte[] m_mouth_mask_data;
        public byte[] m_mouth_layer_mask_data;
        public int m_mask_width;
        public int m_mask_height;
        /**
         * ROI origin and size of the mask region.
         */
        public int m_roi_x;
        public int m_roi_y;
        public int m_roi_width;
        public int m_roi_height;
        /**
         * updateLipstickData reads one byte per texel here, m_shimmer_width * m_shimmer_height
         * bytes.
         */
        public byte[] m_shimmer_data;
        public int m_shimmer_width;
        public int m_shimmer_height;
        public int m_background_image_width;
        public int m_background_image_height;
        public float m_gloss_contrast_scale_0;
        public float m_gloss_contrast_scale_1;
        public int m_gloss_contrast_shift_0;
        public int m_gloss_contrast_shift_1;
        public float m_gloss_contrast_shrink_0;
        public float m_gloss_contrast_shrink_1;
        public int m_force_bright_threshold_0;
        public int m_force_bright_threshold_1;
        public boolean m_use_median_0;
        public boolean m_use_median_1;
        public float m_shimmer_normalize_factor_0;
        public float m_shimmer_normalize_factor_1;
        /**
         * 1024 bytes, that is 256 RGBA entries, uploaded as a 256x1 row.
         */
        public byte[] m_blend_weight_and_lvel_map = new byte[1024];
        /**
         * Rotation in degrees, copied into lipRotation and HandlerTask.
         */
        public int m_rotation;
        public boolean m_is_flipped;
        /**
         * Must not exceed 2, the length of the color arrays below.
         */
        public int m_layer_count;
        public boolean m_is_upper_lower_omber;
        /**
         * Per-layer colors in 0..255, for two layers.
         */
        public int[] m_color_r = new int[2];
        public int[] m_color_g = new int[2];
        public int[] m_color_b = new int[2];
        public boolean m_enable_color_shimmer_0;
        public boolean m_enable_color_shimmer_1;
        /**
         * Shimmer RGB in 0..255 for each set.
         */
        public int[] m_shimmer_color_0 = new int[3];
        public int[] m_shimmer_color_1 = new int[3];
        public float m_shimmer_intensity_0;
        public float m_shimmer_intensity_1;
        /**
         * Primer blend map, 1024 bytes, uploaded as a 256x1 RGBA row.
         */
        public byte[] mp_primer_blend_weight_and_level_mask = new byte[1024];

        public boolean m_is_valid = false;
        /**
         * Triangle count that sizes the geometry arrays: nine floats each of positions and normals
         * and six of texture coordinates per triangle.
         */
        public int m_num_triangles = 0;
        public float[] m_face_3d_xyz = null;
        public float[] m_normal_vectors = null;
        public float[] m_texcoords = null;
        /**
         * When false, updateLipstickData passes null instead of m_texcoords.
         */
        public boolean m_is_texcoord_changed = false;
        /**
         * Fixed-size matrices copied by updateLipstickData: 9 camera, 12 pnp and 16 normal-pnp
         * floats.
         */
        public float[] m_camera_matrix = new float[9];
        public float[] m_pnp_matrix = new float[12];
        public float[] m_normal_pnp_matrix = new float[16];

        /**
         * Template RGBA bytes; package-private, and null until AllocTemplateArray or Copy sets it.
         */
        byte[] mp_template_data = null;
        public int template_width = 0;
        public int template_height = 0;
        /**
         * Row length in bytes, width * 4.
         */
        public int template_stride = 0;
        public int m_fullness = 0;
        public float m_fullness_adjusting_factor = 0.0f;
        public float m_fullness_shadow_adjusting_factor = 0.0f;

        public int m_smooth_kernel_size = 0;
        public int m_wrinkless = 0;

        /**
         * Required, together with validity and lipShapeAllowed, for lipShapeActive to become true.
         */
        public boolean m_is_lip_shape_enabled = false;
        public int m_primer_mask_width = 0;
        public int m_primer_mask_height = 0;
        public int m_primer_roi_x = 0;
        public int m_primer_roi_y = 0;
        public int m_primer_roi_width = 0;
        public int m_primer_roi_height = 0;
        /**
         * Primer RGBA mask, null until AllocPrimerArray or Copy fills it.
         */
        public byte[] mp_primer_data = null;
        /**
         * Primer color in 0..255.
         */
        public int[] m_primer_color = new int[3];

        public int m_version = 0;

        /**
         * Resizes the mask, shimmer and geometry arrays for the given sizes. Mask and shimmer
         * arrays are reallocated only when their size changes, so a first call with 0 x 0 leaves
         * them null; new arrays start zeroed.
         */
        public void AllocByteArray(int mask_width, int mask_height,
                                   int shimmer_width, int shimmer_height,
                                   int num_triangles) {
            if (m_mask_width != mask_width || m_mask_height != mask_height) {
                m_mask_width = mask_width;
                m_mask_height = mask_height;
                // Each mask array gets width * height * 8 bytes, twice the 4 bytes per texel that
                // updateLipstickData reads; 64 x 32 gives 16384.
                int byte_length = m_mask_width * m_mask_height << 3;
                m_mouth_mask_data = new byte[byte_length];
                m_mouth_layer_mask_data = new byte[byte_length];
            }
            if (m_shimmer_width != shimmer_width || m_shimmer_height != shimmer_height) {
                m_shimmer_width = shimmer_width;
                m_shimmer_height = shimmer_height;
                // Shimmer gets width * height * 2 bytes, twice what updateLipstickData reads.
                m_shimmer_data = new byte[(m_shimmer_width * m_shimmer_height) << 1];
            }
            // Reallocates on every call with a positive count, even when the count is unchanged; a
            // count dropping to 0 yields zero-length arrays.
            if (num_triangles > 0 || m_num_triangles != num_triangles) {
                m_num_triangles = num_triangles;
                // 10 triangles give 90 position floats, 90 normal floats and 60 texcoord floats.
                m_face_3d_xyz = new float[m_num_triangles * 9];
                m_normal_vectors = new float[m_num_triangles * 9];
                m_texcoords = new float[m_num_triangles * 6];
            }
        }

        /**
         * Reallocates the primer mask only when its size changes, at 4 RGBA bytes per texel.
         */
        public void AllocPrimerArray(int mask_width, int mask_height) {
            if (m_primer_mask_width != mask_width || m_primer_mask_height != mask_height) {
                m_primer_mask_width = mask_width;
                m_primer_mask_height = mask_height;
                int byte_length = m_primer_mask_width * m_primer_mask_height << 2;
                mp_primer_data = new byte[byte_length];
            }
        }

        /**
         * Always allocates a fresh template array of width * height * 4 bytes and records its size
         * and stride.
         */
        public void AllocTemplateArray(int width, int height) {
            mp_template_data = new byte[width * height << 2];
            template_width = width;
            template_height = height;
            template_stride = width << 2;
        }

        /**
         * Makes this snapshot a copy of data, cloning arrays so that later changes to data do not
         * show through.
         */
        public void Copy(LipstickData data) {
            // Mask, layer mask and shimmer bytes are cloned only when the source mask size is
            // non-zero; otherwise this snapshot keeps its old arrays. m_shimmer_data must be
            // non-null whenever the mask size is non-zero.
            if (data.m_mask_width != 0 && data.m_mask_height != 0) {
                m_mouth_mask_data = data.m_mouth_mask_data.clone();
                m_mouth_layer_mask_data = data.m_mouth_layer_mask_data.clone();
                m_shimmer_data = data.m_shimmer_data.clone();
            }
            m_mask_width = data.m_mask_width;
            m_mask_height = data.m_mask_height;
            m_roi_x = data.m_roi_x;
            m_roi_y = data.m_roi_y;
            m_roi_width = data.m_roi_width;
            m_roi_height = data.m_roi_height;
            m_shimmer_width = data.m_shimmer_width;
            m_shimmer_height = data.m_shimmer_height;
            m_background_image_width = data.m_background_image_width;
            m_background_image_height = data.m_background_image_height;
            m_gloss_contrast_scale_0 = data.m_gloss_contrast_scale_0;
            m_gloss_contrast_scale_1 = data.m_gloss_contrast_scale_1;
            m_gloss_contrast_shift_0 = data.m_gloss_contrast_shift_0;
            m_gloss_contrast_shift_1 = data.m_gloss_contrast_shift_1;
            m_gloss_contrast_shrink_0 = data.m_gloss_contrast_shrink_0;
            m_gloss_contrast_shrink_1 = data.m_gloss_contrast_shrink_1;
            m_force_bright_threshold_0 = data.m_force_bright_threshold_0;
            m_force_bright_threshold_1= data.m_force_bright_threshold_1;
            m_use_median_0 = data.m_use_median_0;
            m_use_median_1 = data.m_use_median_1;
            m_shimmer_normalize_factor_0 = data.m_shimmer_normalize_factor_0;
            m_shimmer_normalize_factor_1 = data.m_shimmer_normalize_factor_1;
            m_blend_weight_and_lvel_map = data.m_blend_weight_and_lvel_map.clone();
            m_rotation = data.m_rotation;
            m_is_flipped = data.m_is_flipped;
            m_layer_count = data.m_layer_count;
            m_is_upper_lower_omber = data.m_is_upper_lower_omber;
            m_color_r = data.m_color_r.clone();
            m_color_g = data.m_color_g.clone();
            m_color_b = data.m_color_b.clone();
            m_enable_color_shimmer_0= data.m_enable_color_shimmer_0;
            m_enable_color_shimmer_1 = data.m_enable_color_shimmer_1;
            m_shimmer_color_0 = data.m_shimmer_color_0.clone();
            m_shimmer_color_1 = data.m_shimmer_color_1.clone();
            m_shimmer_intensity_0= data.m_shimmer_intensity_0;
            m_shimmer_intensity_1 = data.m_shimmer_intensity_1;

            m_is_valid = data.m_is_valid;
            m_num_triangles = data.m_num_triangles;
            // Geometry is copied only when the count is positive and all three source arrays
            // exist. Otherwise the old arrays and texcoord flag stay, while m_num_triangles
            // already holds the new count.
            if (m_num_triangles > 0 && data.m_face_3d_xyz != null
                    && data.m_normal_vectors != null && data.m_texcoords != null) {
                // The destinations are sized from m_num_triangles, so a source array longer than
                // the count implies makes arraycopy throw.
                m_face_3d_xyz = new float[m_num_triangles * 9];
                m_normal_vectors = new float[m_num_triangles * 9];
                m_texcoords = new float[m_num_triangles * 6];
                System.arraycopy(data.m_face_3d_xyz, 0, m_face_3d_xyz, 0, data.m_face_3d_xyz.length);
                System.arraycopy(data.m_normal_vectors, 0, m_normal_vectors, 0, data.m_normal_vectors.length);
                // Texture coordinates are copied only when marked as changed; otherwise the
                // freshly allocated array stays zero-filled.
                m_is_texcoord_changed = data.m_is_texcoord_changed;
                if (data.m_is_texcoord_changed) {
                    System.arraycopy(data.m_texcoords, 0, m_texcoords, 0, data.m_texcoords.length);
                }
            }
            // The matrix copies use the source lengths, so the sources must not be longer than 9,
            // 12 and 16.
            System.arraycopy(data.m_camera_matrix, 0, m_camera_matrix, 0, data.m_camera_matrix.length);
            System.arraycopy(data.m_pnp_matrix, 0, m_pnp_matrix, 0, data.m_pnp_matrix.length);
            System.arraycopy(data.m_normal_pnp_matrix, 0, m_normal_pnp_matrix, 0, data.m_normal_pnp_matrix.length);

            // A template that is present is reallocated and copied using the source's width and
            // height.
            if (data.mp_template_data != null) {
                AllocTemplateArray(data.template_width, data.template_height);
                System.arraycopy(data.mp_template_data, 0, mp_template_data, 0, data.mp_template_data.length);
            }
            m_fullness = data.m_fullness;
            m_fullness_adjusting_factor = data.m_fullness_adjusting_factor;
            m_fullness_shadow_adjusting_factor = data.m_fullness_shadow_adjusting_factor;

            m_smooth_kernel_size = data.m_smooth_kernel_size;
            m_wrinkless = data.m_wrinkless;

            m_is_lip_shape_enabled = data.m_is_lip_shape_enabled;
            m_primer_mask_width = data.m_primer_mask_width;
            m_primer_mask_height = data.m_primer_mask_height;
            m_primer_roi_x = data.m_primer_roi_x;
            m_primer_roi_y = data.m_primer_roi_y;
            m_primer_roi_width = data.m_primer_roi_width;
            m_primer_roi_height = data.m_primer_roi_height;
            // The primer mask is cloned only when the source primer size is non-zero.
            if (data.m_primer_mask_width != 0 && data.m_primer_mask_height != 0) {
                mp_primer_data = data.mp_primer_data.clone();
            }
            // The primer blend map and primer color are always cloned, so they must be non-null in
            // the source.
            mp_primer_blend_weight_and_level_mask = data.mp_primer_blend_weight_and_level_mask.clone();
            m_primer_color = data.m_primer_color.clone();

            m_version = data.m_version;
        }
    }

    /**
     * Describes one lipstick shade: finish type, RGB, level range, ratio, feather, gloss,
     * transparency and shimmer settings.
     */
    public static class LipStickProfile {
        public BlendMode type;
        public int r;
        public int g;
        public int b;
        public int level;
        public int level_max;
        public int level_default;
        public int ratio;
        public int feather_strength;
        public int gloss;
        public int shimmer_r;
        public int shimmer_g;
        public int shimmer_b;
        public int transparency;
        public int shimmer_intensity;
        public int shimmer_granularity;
        public int shimmer_density;

        /**
         * Shade with the default finish THICK, level 0, ratio 100, no feather or gloss, and a
         * white shimmer color of 255 per channel.
         */
        public LipStickProfile(
                int r,
                int g,
                int b,
                int level_max,
                int level_default
        ) {
            this.type = BlendMode.values()[0];
            this.r = r;
            this.g = g;
            this.b = b;
            this.level = 0;
            this.level_max = level_max;
            this.level_default = level_default;
            this.ratio = 100;
            this.feather_strength = 0;
            this.gloss = 0;
            this.shimmer_r= 255;
            this.shimmer_g= 255;
            this.shimmer_b= 255;
        }

        /**
         * Shade with the given ratio and feather strength; level and gloss start at 0 and the
         * shimmer color at 255 per channel.
         */
        public LipStickProfile(
                int r,
                int g,
                int b,
                int level_max,
                int level_default,
                int ratio,
                int feather_strength
        ) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.level_max = level_max;
            this.level_default = level_default;
            this.ratio = ratio;
            this.feather_strength = feather_strength;
            this.level = 0;
            this.gloss = 0;
            this.shimmer_r= 255;
            this.shimmer_g= 255;
            this.shimmer_b= 255;
        }

        /**
         * Shade with a finish, level, gloss and shimmer color; ratio is 100 and feather 0.
         */
        public LipStickProfile(
                BlendMode type,
                int r,
                int g,
                int b,
                int level,
                int level_max,
                int level_default,
                int gloss,
                int shimmer_r,
                int shimmer_g,
                int shimmer_b
        ) {
            this.type = type;
            this.r = r;
            this.g = g;
            this.b = b;
            this.level = level;
            this.level_max = level_max;
            this.level_default = level_default;
            this.ratio = 100;
            this.feather_strength = 0;
            this.gloss = gloss;
            this.shimmer_r= shimmer_r;
            this.shimmer_g= shimmer_g;
            this.shimmer_b= shimmer_b;
        }

        /**
         * Sets each field from the arguments.
         */
        public LipStickProfile(
                BlendMode type,
                int r,
                int g,
                int b,
                int level,
                int level_max,
                int level_default,
                int ratio,
                int feather_strength,
                int gloss,
                int transparency,
                int shimmer_r,
                int shimmer_g,
                int shimmer_b,
                int shimmer_intensity,
                int shimmer_granularity,
                int shimmer_density
        ) {
            this.type = type;
            this.r = r;
            this.g = g;
            this.b = b;
            this.level = level;
            this.level_max = level_max;
            this.level_default = level_default;
            this.ratio = ratio;
            this.feather_strength = feather_strength;
            this.gloss = gloss;
            this.transparency = transparency;
            this.shimmer_r= shimmer_r;
            this.shimmer_g= shimmer_g;
            this.shimmer_b= shimmer_b;
            this.shimmer_intensity= shimmer_intensity;
            this.shimmer_granularity= shimmer_granularity;
            this.shimmer_density= shimmer_density;
        }

        /**
         * Copies the type, color, level range, ratio, feather, gloss and shimmer color of the
         * given profile.
         */
        public LipStickProfile(LipStickProfile profile) {
            this.type = profile.type;
            this.r = profile.r;
            this.g = profile.g;
            this.b = profile.b;
            this.level = profile.level;
            this.level_max = profile.level_max;
            this.level_default = profile.level_default;
            this.ratio = profile.ratio;
            this.feather_strength = profile.feather_strength;
            this.gloss = profile.gloss;
            this.shimmer_r= profile.shimmer_r;
            this.shimmer_g= profile.shimmer_g;
            this.shimmer_b= profile.shimmer_b;
        }
    }
}
