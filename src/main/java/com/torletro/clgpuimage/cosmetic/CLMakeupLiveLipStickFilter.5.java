package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.OpenGlUtils;

// Lip-stick makeup filter: looks up the shader locations and sets up the textures used by its render passes.
public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {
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
    public int lipShapeTexCoordLocation;
    public int shimmerFullnessStrengthLocation;
    public int lipShapeModelViewMatrixLocation;
    public int shimmerHalfKernelSizeLocation;
    public int lipShapeProjectMatrixLocation;
    public int shimmerRotationLocation;
    public int lipShapeMaskTextureLocation;
    public int blurProgram;
    public int shimmerWrinklessStrengthLocation;
    public int lipShapeShadowTextureLocation;
    public int blurPositionLocation;
    public int shimmerFullnessShadowStrengthLocation;
    public int lipShapeHighlightTextureLocation;
    public int blurTexCoordLocation;
    public int shimmerGridRoiStartLocation;
    public int lipShapeOmbreTextureLocation;
    public int blurLipstickTexCoordLocation;
    public int shimmerGridRoiEndLocation;
    public int lipShapeRoiStartXLocation;
    public int blurInputTextureLocation;
    public int lipShapeRoiStartYLocation;
    public int blurHalfKernelSizeLocation;
    public int lipShapeTextureWidthLocation;
    public int blurFrameWidthLocation;
    public int lipShapeTextureHeightLocation;
    public int blurFrameHeightLocation;
    public int lipShapeShadowIntensityLocation;
    public int blurRotationLocation;
    public int lipShapeHighlightIntensityLocation;
    public int blurCenterXLocation;
    public int blurCenterYLocation;
    public int blurLipstickWidthLocation;
    public int basePositionLocation;
    public int blurLipstickHeightLocation;
    public int baseTexCoordLocation;
    public int baseThreeDimTexCoordLocation;
    public int shimmerProgram;
    public int baseLipstickTexCoordLocation;
    public int shimmerPositionLocation;
    public int baseInputTextureLocation;
    public int shimmerTexCoordLocation;
    public int baseLipstickTextureLocation;
    public int shimmerThreeDimTexCoordLocation;
    public int baseThreeDimTextureLocation;
    public int shimmerLipstickTexCoordLocation;
    public int baseBackgroundWidthLocation;
    public int lipstickProgram;
    public int shimmerInputTextureLocation;
    public int baseBackgroundHeightLocation;
    public int lipstickPositionLocation;
    public int shimmerLipstickTextureLocation;
    public int baseCenterXLocation;
    public int lipstickTexCoordLocation;
    public int shimmerLipstickLayerTextureLocation;
    public int baseCenterYLocation;
    public int lipstickLipstickTexCoordLocation;
    public int shimmerShimmerTextureLocation;
    public int baseLipstickWidthLocation;
    public int lipstickThreeDimTexCoordLocation;
    public int shimmerBlendMapTextureLocation;
    public int baseLipstickHeightLocation;
    public int lipstickPrimerTextureLocation;
    public int shimmerMorphologyTextureLocation;
    public int baseFullnessStrengthLocation;
    public int lipstickLipShapeTextureLocation;
    public int shimmerThreeDimReplayTextureLocation;
    public int baseFullnessShadowStrengthLocation;
    public int lipstickBlendMapTextureLocation;
    public int shimmerLipShapeTextureLocation;
    public int baseGridRoiStartLocation;
    public int lipstickTextureLocation;
    public int shimmerCenterXLocation;
    public int baseGridRoiEndLocation;
    public int lipstickInputTextureLocation;
    public int shimmerCenterYLocation;
    public int makeupRegionProgram;
    public int fifthTextureId = -1;
    public int sixthTextureId = -1;
    public int seventhTextureId = -1;
    public int eighthTextureId = -1;
    public final int[] shimmerLipstickColorLocations = new int[2];
    public int firstTextureId = -1;
    public int secondTextureId = -1;
    public int fourthTextureId = -1;
    public int thirdTextureId = -1;

    @Override
    public final void onInit() {
        // The parent's setup must run first: it builds the base program returned by getProgram()
        // and the stroke-replay program read on the next line. Both are queried later in this
        // method.
        super.onInit();
        // The location is looked up on the parent's stroke-replay program rather than on a program
        // built here. So it is only valid while that program is the one in use.
        replayStrokeTextureLocation = GLES20.glGetUniformLocation(strokeReplayProgram, "replay_stroke_texture");

        // Every shader source is stored encoded and is decoded just before compiling.
        // OpenGlUtils.loadProgram then links the vertex and fragment stages into one program
        // handle.
        threeDimProgram = OpenGlUtils.loadProgram(CLMakeupLiveDecode.decodeString(ThreeDimShaderSource.VERTEX),
                CLMakeupLiveDecode.decodeString(ThreeDimShaderSource.FRAGMENT));
        // Attribute and uniform names must match the decoded shader text exactly. A name that is
        // not an active variable yields -1, and GLES20 silently ignores later calls that use -1.
        threeDimPositionLocation = GLES20.glGetAttribLocation(threeDimProgram, "position");
        threeDimTexCoordLocation = GLES20.glGetAttribLocation(threeDimProgram, "inputTextureCoordinate");
        threeDimModelViewProjMatrixLocation = GLES20.glGetUniformLocation(threeDimProgram, "modelViewProjMatrix");
        threeDimNormalTransformMatrixLocation = GLES20.glGetUniformLocation(threeDimProgram, "normalTransformMatrix");
        threeDimProjectMatrixLocation = GLES20.glGetUniformLocation(threeDimProgram, "projectMatrix");
        threeDimInputTextureLocation = GLES20.glGetUniformLocation(threeDimProgram, "inputImageTexture");

        // This program gets its own set of locations because each linked program numbers its
        // uniforms independently. A location is never shared between programs, even when the names
        // match.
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

        // The lipstick pass reads the outputs of the lip-shape and three-dimension passes through
        // their own texture-coordinate attributes. Those passes must therefore render before this
        // one in each frame.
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
        // rootImageTexture is bound alongside inputImageTexture, so this pass can sample both the
        // current frame and the untouched source image.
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
        // The layer count and the layer blend map go together. The count tells the shader how many
        // layers the blend map holds.
        lipstickLayerCountLocation = GLES20.glGetUniformLocation(lipstickProgram, "lipstick_layer_count");
        lipstickLayerBlendMapTextureLocation = GLES20.glGetUniformLocation(lipstickProgram, "lipstick_blend_weight_and_level_map_texture");

        // The blur pass takes the same center, size and rotation uniforms as the lipstick pass.
        // Callers need to feed both the same values so the blurred area lines up with the painted
        // area.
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
        // The shimmer program combines the most inputs: it samples the three-dimension, lipstick,
        // morphology, replay and lip-shape pass textures together with the blend map.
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
        // The uniform name is spelled "omber" in the shader source. The lookup must keep that
        // exact spelling to get a valid location.
        shimmerUpperLowerOmbreLocation = GLES20.glGetUniformLocation(shimmerProgram, "lipstick_is_upper_lower_omber");
        // The two lipstick colors are stored at fixed indices 0 and 1 in
        // shimmerLipstickColorLocations. Index 0 maps to lipstick_color_0 and index 1 to
        // lipstick_color_1.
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
        // The grid ROI start and end uniforms also appear in the lipstick and base programs. They
        // are separate locations per program and have to be set on each one.
        shimmerGridRoiStartLocation = GLES20.glGetUniformLocation(shimmerProgram, "grid_roi_start");
        shimmerGridRoiEndLocation = GLES20.glGetUniformLocation(shimmerProgram, "grid_roi_end");

        // getProgram() is the base program created by the parent's setup, which is why these
        // lookups need super.onInit() to have run already.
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

        // All eight texture names are generated in one call. Each is then bound and configured in
        // turn, because glTexParameterf acts on whatever texture is currently bound.
        final int[] textureBuffer = new int[8];
        GLES20.glGenTextures(8, textureBuffer, 0);
        // Texture 1 setup
        GLES20.glBindTexture(3553, textureBuffer[0]);
        // 10240 is GL_TEXTURE_MAG_FILTER and 10241 is GL_TEXTURE_MIN_FILTER, both set to 9729,
        // GL_LINEAR. With no mipmap filter, the texture is complete without ever generating
        // mipmaps.
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        // 10242 and 10243 are GL_TEXTURE_WRAP_S and GL_TEXTURE_WRAP_T, set to 33071,
        // GL_CLAMP_TO_EDGE. In OpenGL ES 2.0, non-power-of-two textures need clamp-to-edge
        // wrapping and non-mipmap filtering to be sampleable, so frame-sized targets depend on
        // these settings.
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        // The id is kept only after the texture is configured. Until this method runs, the field
        // holds its initial -1, which marks the texture as not yet created.
        this.firstTextureId = textureBuffer[0];

        // Texture 2 setup
        GLES20.glBindTexture(3553, textureBuffer[1]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        // textureBuffer index 1 maps to secondTextureId. Index n always maps to the (n+1)th field
        // in this method.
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
        this.eighthTextureId = textureBuffer[7];

        // The makeup-region program is built last, after all textures exist. It uses its own
        // shader constants instead of the shader-source holder classes used above.
        this.makeupRegionProgram = OpenGlUtils.loadProgram(CLMakeupLiveDecode.decodeString(MAKEUP_REGION_VERTEX_SHADER),
                CLMakeupLiveDecode.decodeString(MAKEUP_REGION_FRAGMENT_SHADER));
        this.makeupRegionPositionLocation = GLES20.glGetAttribLocation(this.makeupRegionProgram, "position");
        this.makeupRegionTexCoordLocation = GLES20.glGetAttribLocation(this.makeupRegionProgram, "inputTextureCoordinate");
        this.makeupRegionInputTextureLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "inputImageTexture");
        this.makeupRegionLipstickTextureLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "lipstickMakeupTexture");
        this.makeupRegionMaskTextureLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "makeupMaskTexture");
        // makeup_region_roi limits where the mask applies. is_makeup_region_mask_valid lets the
        // shader skip the mask when no usable mask is available.
        this.makeupRegionRoiLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "makeup_region_roi");
        this.makeupRegionMaskValidLocation = GLES20.glGetUniformLocation(this.makeupRegionProgram, "is_makeup_region_mask_valid");
        // The location returned here is not stored in any field, so nothing in this method can set
        // this uniform later through it.
        GLES20.glGetUniformLocation(this.makeupRegionProgram, "is_show_makeup_region_mask");
    }
}
