package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import androidx.media3.session.g0;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Lipstick effect drawn in stages per frame: lip mesh, the base first pass, gloss, color, blur,
 * compose, a final draw through the base program, and an optional occlusion pass when
 * face-occlusion metadata is valid.
 */
public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {
    /**
     * Texture coordinates of a unit quad as four (u, v) corners in triangle-strip order: (0,0),
     * (1,0), (0,1), (1,1). buildTexCoords remaps them for the current orientation.
     */
    public static final float[] UNIT_QUAD_COORDS = {0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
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
    public int blurProgram;
    public int composeShineStrengthLocation;
    public int glossSecondTextureLocation;
    public int blurPositionLocation;
    public int composeGlossStrengthLocation;
    public int glossThirdTextureLocation;
    public int blurTexCoordLocation;
    public int composeRoiStartLocation;
    public int glossFourthTextureLocation;
    public int blurQuadCoordLocation;
    public int composeRoiEndLocation;
    public int glossRegionLeftLocation;
    public int blurInputTextureLocation;
    public int glossRegionTopLocation;
    public int blurHalfKernelSizeLocation;
    public ByteBuffer secondMaskPixelData;
    public int glossRegionRightLocation;
    public int blurFrameWidthLocation;
    public int glossRegionBottomLocation;
    public int blurFrameHeightLocation;
    public int glossRangeStartLocation;
    public int blurRotationLocation;
    public int glossRangeEndLocation;
    public int blurCenterXLocation;
    public int blurCenterYLocation;
    public int blurBoxWidthLocation;
    public int basePositionLocation;
    public int blurBoxHeightLocation;
    public int baseTexCoordLocation;
    public int lightMode;
    public int baseModelTexCoordLocation;
    public float lightIntensity;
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
    public int colorProgram;
    public int composeColorTextureLocation;
    public int baseFrameHeightLocation;
    public int frameWidth;
    public int colorPositionLocation;
    public int composeMaskTextureLocation;
    public int baseCenterXLocation;
    public int frameHeight;
    public int colorTexCoordLocation;
    public int composeSecondMaskTextureLocation;
    public int baseCenterYLocation;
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
    public int occludeProgram;
    public CLShare3DRelatedClasses.Pass1BufferData lipsBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    public boolean hasLipTexture = false;
    public int lipTextureId = -1;
    public CLShare3DRelatedClasses.Pass1BufferData glossBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    public int glossFirstTextureId = -1;
    public int glossSecondTextureId = -1;
    public int glossThirdTextureId = -1;
    public int glossFourthTextureId = -1;
    public int glossRegionLeft = 0;
    public int glossRegionTop = 0;
    public int glossRegionRight = 0;
    public int glossRegionBottom = 0;
    public CLShare3DRelatedClasses.Pass1BufferData colorBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    public int colorFirstTextureId = -1;
    public int colorSecondTextureId = -1;
    public int colorLutTextureId = -1;
    public CLShare3DRelatedClasses.Pass1BufferData blurBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    public CLShare3DRelatedClasses.Pass1BufferData composeBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    /**
     * Two uniform locations, one per entry in lightColors; the compose pass uploads them with a
     * loop that runs exactly twice.
     */
    public final int[] composeLightColorLocations = new int[2];
    public int maskTextureId = -1;
    public int secondMaskTextureId = -1;
    public int depthTextureId = -1;
    public int lutTextureId = -1;
    public int shapeTextureId = -1;
    public int occludeMaskTextureId = -1;
    public CLShare3DRelatedClasses.Pass1BufferData pendingBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    /**
     * Two RGB light colors. The outer length must stay 2 to match composeLightColorLocations.
     */
    public final float[][] lightColors = {{0.0F, 0.0F, 0.0F}, {0.0F, 0.0F, 0.0F}};
    public float[] lightDirection = new float[3];
    /**
     * Subtracted from orientation to get the rotation uniform. Example: orientation 0 with offset
     * 90 gives -90, which is wrapped to 270.
     */
    public int rotationOffset = 90;
    public boolean detailEnabled = false;
    public boolean colorBlendEnabled = false;
    /**
     * When set, it turns off color blending in the color pass only. The compose pass still reads
     * colorBlendEnabled alone.
     */
    public boolean colorBlendSuppressed = false;
    public float[] lipColor = new float[3];
    public final CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata faceOccludeMetadata = new CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata();
    /**
     * Direct buffer sized for 8 floats (8 * 32 bits / 8 = 32 bytes), which is one quad of four (u,
     * v) pairs.
     */
    public final FloatBuffer uvFloatBuffer = g0.o(
            ByteBuffer.allocateDirect(8 * Float.SIZE / 8));
    public int texWidth = 0;
    public int texHeight = 0;
    public int lipBoxX = 0;
    public int lipBoxY = 0;
    public int lipBoxWidth = 0;
    public int lipBoxHeight = 0;
    public int depthTexWidth = 0;
    public int depthTexHeight = 0;
    public float firstToneValue = 0.0F;
    public float secondToneValue = 0.0F;
    public float thirdToneValue = 0.0F;
    public float fourthToneValue = 0.0F;
    public float fifthToneValue = 0.0F;
    public float sixthToneValue = 0.0F;
    /**
     * RGBA pixels for the mask texture, texWidth by texHeight. It is uploaded again each time a
     * pass binds maskTextureId.
     */
    public ByteBuffer maskPixelData = null;

    @Override
    public final void onDraw(int textureId, final FloatBuffer vertexBuffer, final FloatBuffer texCoordBuffer) {
        if (!isInitialized()) {
            return;
        }
        // frameLock is held for the whole frame, so framebuffers cannot be changed by another
        // thread while a frame is being drawn.
        synchronized (frameLock) {
            // Each stage writes into one of these buffers. If any is missing or has zero size, the
            // frame is skipped rather than drawing into an invalid target.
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
            // The effect runs when occlusion is off. When occlusion is on, it also needs a usable
            // pendingBuffer, because the base draw is redirected into that buffer.
            if (!this.faceOccludeMetadata.is_valid
                    || (this.pendingBuffer != null
                    && this.pendingBuffer.frame_buffer != null
                    && this.pendingBuffer.frame_buffer_texture != null
                    && this.pendingBuffer.width > 0 && this.pendingBuffer.height > 0)) {
                synchronized (renderDataLock) {
                    // The mesh passes need pose and mesh data. Without it, the lips and gloss
                    // buffers keep their previous contents, and the remaining passes still run.
                    if (this.hasRenderData && this.liveRenderData != null && this.liveRenderData[0] != null) {
                        // The framebuffer binding (GL_FRAMEBUFFER_BINDING) and the viewport
                        // (GL_VIEWPORT) are saved here and restored at the end, so the caller's
                        // render target is left unchanged.
                        IntBuffer saveFramebuffer = IntBuffer.allocate(1024);
                        GLES20.glGetIntegerv(36006, saveFramebuffer);
                        IntBuffer saveViewport = IntBuffer.allocate(4);
                        GLES20.glGetIntegerv(2978, saveViewport);
                        GLES20.glUseProgram(this.lipMeshProgram);
                        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
                        GLES20.glBindFramebuffer(36160, this.lipsBuffer.frame_buffer[0]);
                        GLES20.glClearColor(0f, 0f, 0f, 0f);
                        // Clears both color and depth, because this pass uses depth testing.
                        GLES20.glClear(16384 | 256);

                        // Turns on depth testing and back-face culling (GL_BACK) so that only the
                        // front surface of the lip mesh is drawn.
                        GLES20.glEnable(2929);
                        GLES20.glEnable(2884);
                        GLES20.glCullFace(1029);
                        GLES20.glEnableVertexAttribArray(this.lipMeshPositionLocation);
                        GLES20.glEnableVertexAttribArray(this.lipMeshTexCoordLocation);
                        CLShare3DRelatedClasses.Live3DRenderData renderData = this.liveRenderData[0];
                        FloatBuffer posBuffer = renderData.vertex_buffer;
                        FloatBuffer texBuffer = renderData.texcoord_buffer;
                        // Vertex count comes from whichever buffer is shorter: 3 floats per
                        // position and 2 per texcoord. Example: 300 position floats and 180
                        // texcoord floats give min(100, 90) = 90 vertices.
                        int vertexCount = Math.min(posBuffer.capacity() / 3, texBuffer.capacity() / 2);
                        // The buffers are rewound to position 0 because glVertexAttribPointer
                        // reads from the buffer's current position.
                        posBuffer.position(0);
                        GLES20.glVertexAttribPointer(this.lipMeshPositionLocation, 3, 5126, false, 0, renderData.vertex_buffer);
                        texBuffer.position(0);
                        GLES20.glVertexAttribPointer(this.lipMeshTexCoordLocation, 2, 5126, false, 0, renderData.texcoord_buffer);
                        float[] modelMatrix = new float[16];
                        float[] viewMatrix = new float[16];
                        float[] projectionMatrix = new float[16];
                        // The same pose matrices are used for the lip mesh and the gloss mesh, so
                        // the two stay lined up.
                        computeMvpMatrices(this.poseRotation, this.poseTranslation, this.poseScale, this.rotationOffset, this.orientation, this.outputWidth, this.outputHeight, modelMatrix, viewMatrix, projectionMatrix);
                        GLES20.glUniformMatrix4fv(this.lipMeshModelMatrixLocation, 1, false, modelMatrix, 0);
                        GLES20.glUniformMatrix4fv(this.lipMeshViewMatrixLocation, 1, false, viewMatrix, 0);
                        GLES20.glUniformMatrix4fv(this.lipMeshProjectionMatrixLocation, 1, false, projectionMatrix, 0);

                        // The lip texture is created lazily on the first frame that has lip
                        // texture data. After that its id is reused, and the data is not uploaded
                        // again here.
                        if (this.lipTextureId == -1 && this.hasLipTexture) {
                            int[] newTexture = new int[1];
                            GLES20.glGenTextures(1, newTexture, 0);
                            this.lipTextureId = newTexture[0];
                            GLES20.glBindTexture(3553, this.lipTextureId);
                            // Uses linear filtering for minification and magnification and clamps
                            // at the edges, so sampling near the mesh border does not wrap around.
                            GLES20.glTexParameterf(3553, 10240, 9729.0f);
                            GLES20.glTexParameterf(3553, 10241, 9729.0f);
                            GLES20.glTexParameterf(3553, 10242, 33071.0f);
                            GLES20.glTexParameterf(3553, 10243, 33071.0f);
                            GLES20.glTexImage2D(3553, 0, 6408, this.lipTextureWidth, this.lipTextureHeight, 0, 6408, 5121, this.lipTextureData);
                        }
                        // If no lip texture exists, the mesh is still drawn, with whatever is
                        // bound to unit 0.
                        if (this.lipTextureId != -1) {
                            GLES20.glActiveTexture(33984);
                            GLES20.glBindTexture(3553, this.lipTextureId);
                            GLES20.glUniform1i(this.lipMeshTextureLocation, 0);
                        }
                        // GL_TRIANGLES: every three vertices form one triangle.
                        GLES20.glDrawArrays(4, 0, vertexCount);
                        // Depth testing and culling are turned off again because the later passes
                        // are flat quads.
                        GLES20.glDisable(2929);
                        GLES20.glDisable(2884);
                        GLES20.glDisableVertexAttribArray(this.lipMeshPositionLocation);
                        GLES20.glDisableVertexAttribArray(this.lipMeshTexCoordLocation);
                        GLES20.glBindTexture(3553, 0);
                        GLES20.glBindFramebuffer(36160, saveFramebuffer.get(0));
                        GLES20.glViewport(saveViewport.get(0), saveViewport.get(1), saveViewport.get(2), saveViewport.get(3));
                    }
                }
                // Retry the first pass at half resolution when it fails.
                if (!renderPass1()) {
                    // Halving uses a right shift. Example: 1080x1920 becomes 540x960. A 1-pixel
                    // side becomes 0.
                    int halfWidth = this.pass1Buffer.width >> 1;
                    int halfHeight = this.pass1Buffer.height >> 1;
                    // The buffer must be destroyed before it is recreated at the new size, so the
                    // old GL objects are released. The smaller size is kept for later frames.
                    this.pass1Buffer.DestroyData();
                    this.pass1Buffer.CreateData(halfWidth, halfHeight);
                    renderPass1();
                }
                // The gloss pass uses the same mesh and pose as the lip mesh pass and renders into
                // glossBuffer.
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
                        // The view matrix is computed here but not uploaded in this pass.
                        computeMvpMatrices(this.poseRotation, this.poseTranslation, this.poseScale, this.rotationOffset, this.orientation, this.outputWidth, this.outputHeight, modelMatrix, viewMatrix, projectionMatrix);
                        GLES20.glUniformMatrix4fv(this.glossModelMatrixLocation, 1, false, modelMatrix, 0);
                        GLES20.glUniformMatrix4fv(this.glossProjectionMatrixLocation, 1, false, projectionMatrix, 0);
                        // The range is fixed at 0 to 1 for this pass.
                        GLES20.glUniform1f(this.glossRangeStartLocation, 0.0f);
                        GLES20.glUniform1f(this.glossRangeEndLocation, 1.0f);
                        // The gloss region is passed as floats. It is in whatever units
                        // glossRegionLeft, glossRegionTop, glossRegionRight and glossRegionBottom
                        // hold.
                        GLES20.glUniform1f(this.glossRegionLeftLocation, this.glossRegionLeft);
                        GLES20.glUniform1f(this.glossRegionTopLocation, this.glossRegionTop);
                        GLES20.glUniform1f(this.glossRegionRightLocation, this.glossRegionRight);
                        GLES20.glUniform1f(this.glossRegionBottomLocation, this.glossRegionBottom);
                        // Gloss textures use units 1 to 4, so unit 0 is left free. A texture id of
                        // -1 means unset, and that sampler is then skipped.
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
                // Color pass: a full-screen quad that combines the input frame, the gloss result,
                // the color textures, the mask, the shape and the LUT into colorBuffer.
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
                    GLES20.glEnableVertexAttribArray(this.colorQuadCoordLocation);
                    GLES20.glEnableVertexAttribArray(this.colorModelTexCoordLocation);
                    vertexBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.colorPositionLocation, 2, 5126, false, 0, vertexBuffer);
                    texCoordBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.colorTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);
                    this.uvFloatBuffer.clear();
                    // The quad coordinates follow the current orientation, so the box-relative
                    // lookups in the shader turn with the frame.
                    this.uvFloatBuffer.put(buildTexCoords(this.orientation, UNIT_QUAD_COORDS));
                    this.uvFloatBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.colorQuadCoordLocation, 2, 5126, false, 0, this.uvFloatBuffer);
                    this.modelTexCoordBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.colorModelTexCoordLocation, 2, 5126, false, 0, this.modelTexCoordBuffer);
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, textureId);
                    GLES20.glUniform1i(this.colorInputTextureLocation, 0);

                    // The gloss buffer is read here, so the gloss pass has to run before this one.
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
                    if (this.maskTextureId != -1) {
                        GLES20.glActiveTexture(33988);
                        GLES20.glBindTexture(3553, this.maskTextureId);
                        // The mask is uploaded again on every bind so that the latest
                        // maskPixelData is used. It must hold texWidth * texHeight * 4 bytes.
                        GLES20.glTexImage2D(3553, 0, 6408, this.texWidth, this.texHeight, 0, 6408, 5121, this.maskPixelData);
                        GLES20.glUniform1i(this.colorMaskTextureLocation, 4);
                    }
                    if (this.shapeTextureId != -1) {
                        GLES20.glActiveTexture(33989);
                        GLES20.glBindTexture(3553, this.shapeTextureId);
                        GLES20.glUniform1i(this.colorShapeTextureLocation, 5);
                    }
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
                    GLES20.glUniform1f(this.colorLipWidthLocation, this.lipBoxWidth);
                    GLES20.glUniform1f(this.colorLipHeightLocation, this.lipBoxHeight);

                    // In landscape orientations (90 and 270) the frame width and height are
                    // swapped, so the normalized centers divide by the rotated dimensions.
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

                    // Result is in [0, 360) only when orientation is at least rotationOffset -
                    // 360. Only one 360 is added.
                    int rotation = this.orientation - this.rotationOffset;
                    if (rotation < 0) {
                        rotation += 360;
                    }
                    GLES20.glUniform1i(this.colorRotationLocation, rotation);
                    GLES20.glUniform3fv(this.colorLipColorLocation, 1, FloatBuffer.wrap(this.lipColor));
                    // Blending is on only when it is enabled and not suppressed.
                    GLES20.glUniform1i(this.colorBlendEnabledLocation, (this.colorBlendEnabled && !this.colorBlendSuppressed) ? 1 : 0);
                    GLES20.glUniform1f(this.colorAlphaLocation, this.alphaStrength);
                    GLES20.glUniform1i(this.colorModeLocation, this.modeValue);
                    // GL_TRIANGLE_STRIP with 4 vertices draws one full quad.
                    GLES20.glDrawArrays(5, 0, 4);
                    GLES20.glDisableVertexAttribArray(this.colorPositionLocation);
                    GLES20.glDisableVertexAttribArray(this.colorTexCoordLocation);
                    GLES20.glDisableVertexAttribArray(this.colorQuadCoordLocation);
                    GLES20.glDisableVertexAttribArray(this.colorModelTexCoordLocation);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glBindFramebuffer(36160, saveFramebuffer.get(0));
                    GLES20.glViewport(saveViewport.get(0), saveViewport.get(1), saveViewport.get(2), saveViewport.get(3));
                }
                // Blur pass: blurs the input frame around the lip box into blurBuffer. Only the
                // uniforms and textures are set under renderDataLock.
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
                    // The shader receives half the kernel size. Integer division means a kernel of
                    // 7 gives 3, and a kernel of 1 gives 0.
                    GLES20.glUniform1i(this.blurHalfKernelSizeLocation, this.blurKernelSize / 2);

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
                // Compose pass: combines the color, mask, first-pass, depth, blur and gloss
                // results into composeBuffer. So all of those stages must run before it.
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
                this.modelTexCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.composeModelTexCoordLocation, 2, 5126, false, 0, this.modelTexCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.composeModelTexCoordLocation);
                texCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.composeTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.composeTexCoordLocation);
                synchronized (renderDataLock) {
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

                    for (int i = 0; i < 2; i++) {
                        GLES20.glUniform3fv(this.composeLightColorLocations[i], 1, FloatBuffer.wrap(this.lightColors[i]));
                    }
                    GLES20.glUniform1i(this.composeLightModeLocation, this.lightMode);
                    GLES20.glUniform3fv(this.composeLightDirectionLocation, 1, FloatBuffer.wrap(this.lightDirection));
                    GLES20.glUniform1f(this.composeLightIntensityLocation, this.lightIntensity);
                    GLES20.glUniform1i(this.composeDetailEnabledLocation, this.detailEnabled ? 1 : 0);
                    GLES20.glUniform1f(this.composeBaseLevelLocation, 0.0f);
                    // The compose pass uses the unsuppressed flag here, unlike the color pass.
                    GLES20.glUniform1f(this.composeColorBlendLocation, this.colorBlendEnabled ? 1.0f : 0.0f);
                    // Luminance of the lip color (BT.601 weights).
                    GLES20.glUniform1f(this.composeLuminanceLocation, (this.lipColor[0] * 0.299f) + (this.lipColor[1] * 0.587f) + (this.lipColor[2] * 0.114f));
                    // strengthPercent is a percentage. Example: 80 with alphaScale 0.5 gives 0.8 *
                    // 0.5 = 0.4.
                    GLES20.glUniform1f(this.composeAlphaStrengthLocation, this.strengthPercent * 0.01f * this.alphaScale);
                    GLES20.glUniform1i(this.composeHalfKernelSizeLocation, this.blurKernelSize / 2);
                    // shineStrength is also scaled from percent to a fraction. Example: 50 gives
                    // 0.5.
                    GLES20.glUniform1f(this.composeShineStrengthLocation, this.shineStrength * 0.01f);
                    int rotation = this.orientation - this.rotationOffset;
                    if (rotation < 0) {
                        rotation += 360;
                    }
                    GLES20.glUniform1i(this.composeRotationLocation, rotation);
                    GLES20.glUniform1f(this.composeGlossStrengthLocation, this.strengthPercent * 0.01f * this.glossScale);
                    GLES20.glUniform2fv(this.composeRoiStartLocation, 1, this.roiStart, 0);
                    GLES20.glUniform2fv(this.composeRoiEndLocation, 1, this.roiEnd, 0);
                    this.uvFloatBuffer.clear();
                    this.uvFloatBuffer.put(buildTexCoords(this.orientation, UNIT_QUAD_COORDS));
                    this.uvFloatBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.composeQuadCoordLocation, 2, 5126, false, 0, this.uvFloatBuffer);
                    GLES20.glEnableVertexAttribArray(this.composeQuadCoordLocation);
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
                        // secondMaskPixelData uses the same texWidth by texHeight RGBA size as the
                        // first mask.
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
                GLES20.glBindFramebuffer(36160, saveFramebuffer2.get(0));
                GLES20.glViewport(saveViewport2.get(0), saveViewport2.get(1), saveViewport2.get(2), saveViewport2.get(3));
                // Final base draw with the main program. It writes to the caller's framebuffer, or
                // into pendingBuffer when occlusion is on.
                GLES20.glUseProgram(this.mGLProgId);
                // With occlusion on, the current binding is saved here and restored after the
                // draw, because the occlusion pass must write to the caller's target.
                IntBuffer frameBufferBinding = IntBuffer.allocate(1);
                if (this.faceOccludeMetadata.is_valid) {
                    GLES20.glGetIntegerv(36006, frameBufferBinding);
                    GLES20.glBindFramebuffer(36160, this.pendingBuffer.frame_buffer[0]);
                }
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
                    // Unit 0 holds the composed result. The lips mesh buffer is bound to unit 2.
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
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glDisableVertexAttribArray(this.basePositionLocation);
                GLES20.glDisableVertexAttribArray(this.baseModelTexCoordLocation);
                GLES20.glDisableVertexAttribArray(this.baseTexCoordLocation);
                GLES20.glBindTexture(3553, 0);
                if (this.faceOccludeMetadata.is_valid) {
                    GLES20.glBindFramebuffer(36160, frameBufferBinding.get(0));
                }
                // Occlusion pass: draws the input frame and the pending lip result, cut by the
                // occlusion mask, into the framebuffer that was restored above.
                if (this.faceOccludeMetadata.is_valid) {
                    GLES20.glUseProgram(this.occludeProgram);
                    vertexBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.occludePositionLocation, 2, 5126, false, 0, vertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.occludePositionLocation);
                    texCoordBuffer.position(0);
                    GLES20.glVertexAttribPointer(this.occludeTexCoordLocation, 2, 5126, false, 0, texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.occludeTexCoordLocation);
                    // This clears the caller's bound target before the final occluded image is
                    // drawn.
                    GLES20.glClearColor(0f, 0f, 0f, 0f);
                    GLES20.glClear(16384 | 256);
                    GLES20.glUniform1i(this.occludeEnabledLocation, this.faceOccludeMetadata.is_valid ? 1 : 0);
                    // The ROI is packed as left, right, 1 - bottom, 1 - top, which flips the
                    // vertical axis into texture space. Example: top 0.2 and bottom 0.6 give 0.4
                    // and 0.8.
                    GLES20.glUniform4f(this.occludeMaskRoiLocation,
                            this.faceOccludeMetadata.mask_roi_normalized_left,
                            this.faceOccludeMetadata.mask_roi_normalized_right,
                            1.0f - this.faceOccludeMetadata.mask_roi_normalized_bottom,
                            1.0f - this.faceOccludeMetadata.mask_roi_normalized_top);

                    // The units start at 1 and move forward only for the textures that are
                    // actually bound, so the samplers stay packed whichever are present.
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
                        IntBuffer unpackAlignment = IntBuffer.allocate(1);
                        // Single-byte ALPHA rows may not be 4-byte aligned, so the unpack
                        // alignment is set to 1 for this upload and then restored to its previous
                        // value.
                        GLES20.glGetIntegerv(3317, unpackAlignment);
                        GLES20.glPixelStorei(3317, 1);
                        // p_buffer must hold at least width * height bytes.
                        GLES20.glTexImage2D(3553, 0, 6406,
                                this.faceOccludeMetadata.width, this.faceOccludeMetadata.height,
                                0, 6406, 5121, ByteBuffer.wrap(this.faceOccludeMetadata.p_buffer));
                        GLES20.glPixelStorei(3317, unpackAlignment.get(0));
                        GLES20.glUniform1i(this.occludeMaskTextureLocation, samplerIndex);
                    }
                    GLES20.glDrawArrays(5, 0, 4);
                    GLES20.glDisableVertexAttribArray(this.occludePositionLocation);
                    GLES20.glDisableVertexAttribArray(this.occludeTexCoordLocation);
                    GLES20.glBindTexture(3553, 0);
                }
                // Called only after a frame has actually been rendered, never after one of the
                // early returns.
                onDrawFinished();
            }
        }
    }
}
