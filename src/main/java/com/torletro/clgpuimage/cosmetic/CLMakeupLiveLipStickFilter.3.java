package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import androidx.media3.session.g0;

import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {
    public int lipShineIntensity;
    public int lipHighlightIntensity;
    public int lipPearlIntensity;
    public int blurProgram;
    public ByteBuffer lipVertexBuffer;
    public int outputPassHandle;
    public int pendingPassHandle;
    public int lipStrokeCount;
    public float lipShadeAlpha;
    public int lipRadiusOffsetY;
    public int shimmerLipstickTextureLocation;
    public int baseLipstickWidthLocation;
    public int shimmerLipstickLayerTextureLocation;
    public int blurLipstickWidthLocation;
    public int shimmerInputTextureLocation;
    public int basePositionLocation;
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
    public int fifthTextureId = -1;
    public CLShare3DRelatedClasses.Pass1BufferData lipsBuffer;
    public boolean hasLipTexture;
    public int lipTextureId = -1;
    public CLShare3DRelatedClasses.Pass1BufferData glossBuffer;
    public int ninthTextureId;
    public int tenthTextureId;
    public int eleventhTextureId;
    public int twelfthTextureId;
    public int toneParamB;
    public int toneParamA;
    public int toneParamD;
    public int toneParamC;
    public CLShare3DRelatedClasses.Pass1BufferData pass2Buffer;
    public int sixthTextureId = -1;
    public int seventhTextureId = -1;
    public int eighthTextureId = -1;
    public CLShare3DRelatedClasses.Pass1BufferData maskBuffer;
    public CLShare3DRelatedClasses.Pass1BufferData outputBuffer;
    public final int[] shimmerLipstickColorLocations;
    public int firstTextureId = -1;
    public int secondTextureId = -1;
    public int fourthTextureId = -1;
    public int thirdTextureId = -1;
    public int thirteenthTextureId = -1;
    public int pendingTextureId = -1;
    public CLShare3DRelatedClasses.Pass1BufferData pendingBuffer;
    public final float[][] lightColors;
    public float[] lightDirection;
    public int rotation;
    public boolean toggled;
    public final CLMakeupLiveFilter.LiveDynamicRangeMetadata liveDynamicRangeMetadata;
    public final Object metadataLock = new Object();
    public boolean lipShapeActive;
    public boolean lipShapeAllowed;
    public boolean liplinerValid;
    public float[] lightColor;
    public final CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata faceOccludeMetadata;
    public final FloatBuffer uvFloatBuffer;
    public int texWidth;
    public int texHeight;
    public int lipCenterXBase;
    public int lipCenterYBase;
    public int lipRoiX;
    public int lipRoiY;
    public int depthTexWidth;
    public int depthTexHeight;
    public float toneValueA;
    public float toneValueB;
    public float toneValueC;
    public float toneValueE;
    public float toneValueD;
    public float toneValueF;
    public ByteBuffer maskPixelData;
    public ByteBuffer depthPixelData;
    public ByteBuffer blendWeightData;
    public byte[] mouthMaskData;
    public byte[] mouthLayerMaskData;
    public byte[] shimmerData;
    public byte[] blendWeightAndLevelMapData;
    public int layerCount;
    public int upperLowerOmberFlag;
    public int lipRotation;
    public int fullness;
    public float fullnessAdjustingFactor;
    public float fullnessShadowAdjustingFactor;
    public int smoothKernelSize;
    public int wrinkles;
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
    public byte[] primerData;
    public byte[] primerBlendWeightAndLevelMaskData;

    public CLMakeupLiveLipStickFilter() {
        super(CLMakeupLiveDecode.decode(EmptyCharArrays.emptyCharsFirst),
                CLMakeupLiveDecode.decode(EmptyCharArrays.emptyCharsSecond),
                CLMakeupLiveDecode.decode(Constants2.EMPTY_CHARS),
                CLMakeupLiveDecode.decode(Constants2.emptyChars));
        this.lightDirection = new float[3];
        this.rotation = 90;
        this.toggled = false;
        this.liveDynamicRangeMetadata = new CLMakeupLiveFilter.LiveDynamicRangeMetadata();
        this.lipShapeActive = false;
        this.lipShapeAllowed = false;
        this.liplinerValid = false;
        this.lightColor = new float[3];
        this.faceOccludeMetadata = new CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata();
        this.uvFloatBuffer = g0.o(ByteBuffer.allocateDirect(32));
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
        this.shimmerLipstickColorLocations = new int[2];

        this.setRenderData(new CLShare3DRelatedClasses.Live3DRenderData(null, null, null, new float[]{0.0f, 0.0f, 0.0f}, new float[]{1.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, 0.0f}, 1.0f, new float[]{1.0f, 1.0f, 1.0f}, 0.0f, 1.0f, 1.0f, 1.0f));
        this.lightColors = new float[][]{{0.0f, 0.0f, 0.0f}, {0.0f, 0.0f, 0.0f}};
    }

    // Builds the model, view and projection matrices from the pose, the camera matrix and the rotation difference.
    public static void buildProjectionMatrix(float[] renderRotation, float[] renderTranslate, float[] imagePlaneRectangle, int videoRotation, int renderRotate, int width, int height, float[] modelMatrix, float[] windowRectangle, float[] temp1) {
        // Fold the rotation difference into 0..359 so the quarter-turn index and the 90/270 check
        // below see a non-negative angle; for example video 0 and render 90 give -90, which
        // becomes 270.
        int n4 = videoRotation - renderRotate;
        if (n4 < 0) {
            n4 += 360;
        }
        // Transpose the 3x4 rotation part into column-major order for OpenGL: the element at row
        // j, column i of the source lands at index i*4+j. Only the first three rows are read, so
        // renderRotation needs at least 12 entries.
        for (int i = 0; i < 4; ++i) {
            final int diFromIdentitySquared = i << 2;
            for (int j = 0; j < 3; ++j) {
                modelMatrix[diFromIdentitySquared + j] = renderRotation[(j << 2) + i];
            }
        }
        // The copy above leaves the w-row slots untouched, so they are forced to 0,0,0,1 here to
        // give an affine matrix.
        modelMatrix[11] = (modelMatrix[7] = (modelMatrix[3] = 0.0f));
        modelMatrix[15] = 1.0f;
        // Full 4x4 transpose of renderTranslate into windowRectangle; renderTranslate needs 16
        // entries.
        for (int i = 0; i < 4; ++i) {
            final int n6 = i << 2;
            for (int j = 0; j < 4; ++j) {
                windowRectangle[n6 + j] = renderTranslate[(j << 2) + i];
            }
        }
        final float[] array = new float[9];
        final float[] array2 = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
        // At 90 or 270 degrees the identity becomes a swap of the first two axes, so x and y of
        // the camera matrix change places, as the image sides exchange width and height.
        if (n4 == 90 || n4 == 270) {
            final float[] array3 = array2;
            final int n7 = 4;
            array3[n7] = (array3[0] = 0.0f);
            array3[3] = (array3[1] = 1.0f);
        }
        for (int n8 = 0; n8 < 9; ++n8) {
            array[n8] = 0.0f;
        }
        // array is the swap matrix times the camera matrix, taken with the camera matrix read
        // transposed (index n9 + n11*3).
        for (int n9 = 0; n9 < 3; ++n9) {
            for (int n10 = 0; n10 < 3; ++n10) {
                for (int n11 = 0; n11 < 3; ++n11) {
                    final int n12 = n9 * 3;
                    array[n12 + n10] += array2[n11 * 3 + n10] * imagePlaneRectangle[n9 + n11 * 3];
                }
            }
        }
        // Maps pixel coordinates to clip space: x*2/width - 1 and y*2/height - 1. For example,
        // with width 1080, x = 540 maps to 0. Width and height must be non-zero, or the scale
        // becomes infinite.
        final float[] array4 = {2.0f / width, 0.0f, 0.0f, 0.0f, 2.0f / height, 0.0f, -1.0f, -1.0f, 1.0f};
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
        final float[] array6 = new float[9];
        final float[] array7 = {1.0f, -1.0f, -1.0f, 1.0f};
        final float[] array8 = {-1.0f, -1.0f, 1.0f, 1.0f};
        // Quarter-turn index 0..3 picks the sign flips for the x and y columns. Since n4 is
        // already below 360, the % 4 only matters if the input was out of range. A difference not
        // a multiple of 90 truncates to the lower quarter.
        final int n17 = n4 / 90 % 4;
        System.arraycopy(array5, 0, array6, 0, 9);
        // Column 0 (x) is multiplied by array7 and column 1 (y) by array8. For example, index 0
        // flips y only, and index 2 flips x and y.
        for (int n18 = 0; n18 < 2; ++n18) {
            final float n19 = (n18 == 0) ? array7[n17] : array8[n17];
            for (int n20 = 0; n20 < 3; ++n20) {
                final int n21 = n20 * 3 + n18;
                array6[n21] *= n19;
            }
        }
        // Packs the 3x3 result into a 4x4 projection, putting a fixed depth row and column in the
        // z slots so the matrix has a perspective form.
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
        temp1[10] = -1.0001999f;
        temp1[11] = array6[8];
        // All of row 3 is first zeroed, then slot 14 is set; the assignment order matters because
        // the chained store writes 0 into slot 14 too.
        temp1[15] = (temp1[14] = (temp1[13] = (temp1[12] = 0.0f)));
        temp1[14] = -0.20003319f;
    }

    @Override
    public final void renderData(CLShare3DRelatedClasses.Live3DRenderData live3DRenderData) {
        applyRenderData(live3DRenderData);
    }

    @Override
    public final void applyRenderData(CLShare3DRelatedClasses.Live3DRenderData renderData) {
        // The base class fills the matrices before they are uploaded, so this call must come
        // first.
        prepareRenderState();
        GLES20.glUniformMatrix4fv(modelViewMatrixLocation, 1, false, modelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(normalMatrixLocation, 1, false, normalMatrix, 0);
        GLES20.glUniformMatrix4fv(projectionMatrixLocation, 1, false, projectionMatrix, 0);
        // -1 means the texture was never created; binding it would hit texture name 0xFFFFFFFF.
        int n5 = fifthTextureId;
        if (n5 != -1) {
            GLES20.glActiveTexture(33986);
            GLES20.glBindTexture(3553, n5);
            // Storage is reallocated at a fixed 1080x1160 RGBA with no data on every call, which
            // leaves the contents undefined until something renders into it.
            GLES20.glTexImage2D(3553, 0, 6408, 1080, 1160, 0, 6408, 5121, null);
            GLES20.glUniform1i(lipShineIntensity, 2);
        }
    }

    public final void updateLipstickData(CLMakeupLiveFilter.LiveDynamicRangeMetadata liveDynamicRangeMetadata,
                                         LipstickData lipstickData,
                                         CLMakeupLiveLiplinerFilter.LiplinerData liplinerData) {
        // Shares renderLock with the render path, so frame data is swapped as a whole and never
        // read half-updated.
        synchronized (renderLock) {
            this.liveDynamicRangeMetadata.Copy(liveDynamicRangeMetadata);
            // When the data is invalid, every field except the dynamic-range metadata keeps its
            // previous frame's value.
            this.isValid = lipstickData.m_is_valid;
            if (this.isValid) {
                this.mouthMaskData = lipstickData.m_mouth_mask_data;
                this.mouthLayerMaskData = lipstickData.m_mouth_layer_mask_data;
                this.shimmerData = lipstickData.m_shimmer_data;
                this.blendWeightAndLevelMapData = lipstickData.m_blend_weight_and_lvel_map;
                this.lipRotation = lipstickData.m_rotation;
                this.depthTexWidth = lipstickData.m_shimmer_width;
                this.depthTexHeight = lipstickData.m_shimmer_height;
                this.texWidth = lipstickData.m_mask_width;
                this.texHeight = lipstickData.m_mask_height;
                this.lipCenterXBase = lipstickData.m_roi_x;
                this.lipCenterYBase = lipstickData.m_roi_y;
                this.lipRoiX = lipstickData.m_roi_width;
                this.lipRoiY = lipstickData.m_roi_height;
                this.backgroundImageWidth = lipstickData.m_background_image_width;
                this.backgroundImageHeight = lipstickData.m_background_image_height;

                this.templateWidth = lipstickData.template_width;
                this.templateHeight = lipstickData.template_height;
                this.toneValueA = lipstickData.m_gloss_contrast_scale_0;
                // Shift and threshold arrive on a 0-255 scale and are normalised to 0..1 for the
                // shader, for example 128 becomes about 0.502.
                this.toneValueB = lipstickData.m_gloss_contrast_shift_0 / 255.0f;
                this.toneValueC = lipstickData.m_gloss_contrast_shrink_0;
                this.toneValueE = lipstickData.m_force_bright_threshold_0 / 255.0f;
                this.toneValueD = (float)(lipstickData.m_use_median_0 ? 1 : 0);
                this.toneValueF = lipstickData.m_shimmer_normalize_factor_0;

                this.layerCount = lipstickData.m_layer_count;
                this.upperLowerOmberFlag = lipstickData.m_is_upper_lower_omber ? 1 : 0;
                // lightColors has only two rows, so a layerCount above 2 throws
                // ArrayIndexOutOfBounds.
                for (int i = 0; i < this.layerCount; ++i) {
                    this.lightColors[i][0] = (float)lipstickData.m_color_r[i] / 255.0f;
                    this.lightColors[i][1] = (float)lipstickData.m_color_g[i] / 255.0f;
                    this.lightColors[i][2] = (float)lipstickData.m_color_b[i] / 255.0f;
                }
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

                // The template is copied only once per filter lifetime; later frames' template
                // data is ignored while hasLipTexture stays true.
                if (!this.hasLipTexture) {
                    this.templateBuffer = ByteBuffer.allocate(this.templateWidth * this.templateHeight << 2);
                    ((Buffer) this.templateBuffer).clear();
                    this.templateBuffer.put(lipstickData.mp_template_data, 0, this.templateWidth * this.templateHeight << 2);
                    ((Buffer) this.templateBuffer).position(0);
                    this.hasLipTexture = true;
                }

                this.lightDirection = new float[]{(float)lipstickData.m_shimmer_color_0[0] / 255.0f, (float)lipstickData.m_shimmer_color_0[1] / 255.0f, (float)lipstickData.m_shimmer_color_0[2] / 255.0f};
                this.lipStrokeCount = (lipstickData.m_enable_color_shimmer_0 ? 1 : 0);
                this.lipShadeAlpha = lipstickData.m_shimmer_intensity_0;

                this.HandlerTask = lipstickData.m_rotation;
                this.isFlipped = lipstickData.m_is_flipped;
                System.arraycopy(lipstickData.m_pnp_matrix, 0, this.pnpMatrix, 0, 12);
                System.arraycopy(lipstickData.m_camera_matrix, 0, this.cameraMatrix, 0, 9);
                System.arraycopy(lipstickData.m_normal_pnp_matrix, 0, this.normalPnpMatrix, 0, 16);
                // Geometry is updated only after render data exists. Texcoords are passed as null
                // unless they changed, so an unchanged mesh keeps its uploaded coordinates.
                if (this.renderDataArray != null && this.renderDataArray[0] != null) {
                    float[] m_texcoords = null;
                    if (lipstickData.m_is_texcoord_changed) {
                        m_texcoords = lipstickData.m_texcoords;
                    }
                    this.renderDataArray[0].UpdateCoordinates(lipstickData.m_face_3d_xyz, lipstickData.m_normal_vectors, m_texcoords);
                }
                this.primerData = lipstickData.mp_primer_data;
                this.primerBlendWeightAndLevelMaskData = lipstickData.mp_primer_blend_weight_and_level_mask;

                // Set only after all fields above are written, under the same lock, so a reader
                // that checks dataReady sees a complete frame.
                this.dataReady = true;

                // The lip shape is active only when the frame requests it and it is also allowed;
                // lipShapeAllowed is never set true in this class.
                this.lipShapeActive = (lipstickData.m_is_lip_shape_enabled && lipstickData.m_is_valid && this.lipShapeAllowed);
                this.liplinerValid = liplinerData.m_is_valid;

                this.primerMaskWidth = lipstickData.m_primer_mask_width;
                this.primerMaskHeight = lipstickData.m_primer_mask_height;
                this.primerRoiX = lipstickData.m_primer_roi_x;
                this.primerRoiY = lipstickData.m_primer_roi_y;
                this.primerRoiWidth = lipstickData.m_primer_roi_width;
                this.primerRoiHeight = lipstickData.m_primer_roi_height;
                // GL upload happens under renderLock and needs a current GL context on this
                // thread. The primer mask is RGBA, so primerData must hold width*height*4 bytes.
                if (this.primerData != null) {
                    GLES20.glBindTexture(3553, this.sixthTextureId);
                    GLES20.glTexImage2D(3553, 0, 6408, this.primerMaskWidth, this.primerMaskHeight, 0, 6408, 5121, ByteBuffer.wrap(this.primerData));
                }

                if (this.primerBlendWeightAndLevelMaskData != null) {
                    GLES20.glBindTexture(3553, this.seventhTextureId);
                    // The primer blend table is fixed as a 256x1 RGBA texture.
                    GLES20.glTexImage2D(3553, 0, 6408, 256, 1, 0, 6408, 5121, ByteBuffer.wrap(this.primerBlendWeightAndLevelMaskData));
                }

                this.lightColor = new float[]{(float)lipstickData.m_primer_color[0] / 255.0f, (float)lipstickData.m_primer_color[1] / 255.0f, (float)lipstickData.m_primer_color[2] / 255.0f};
            }
        }
    }

    public final void updateFaceOccludeMetadata(final CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata faceRegionOccludeMetadata) {
        // metadataLock is separate from renderLock, so occlusion updates never wait on lipstick
        // updates.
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
        // Rotations are compared as offsets from this.rotation (90 by default), all taken modulo
        // 360. The input quad is four x,y pairs, 8 floats. Any angle that matches no offset,
        // including equal to rotation, keeps the original order.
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

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each id is reset to -1 after deletion so a second destroy or a later bind can detect it.
        // Deleting -1 here relies on GL ignoring names it does not know.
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
        int lipTextureId = this.lipTextureId;
        // Only this texture is guarded, since it may never have been created.
        if (lipTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{lipTextureId}, 0);
            this.lipTextureId = -1;
        }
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
        // Drops the reference to the occlusion buffer so it can be collected after the filter is
        // gone.
        this.faceOccludeMetadata.p_buffer = null;
        GLES20.glDeleteProgram(this.makeupRegionProgram);
    }
}
