/*
 * Declares the hooks a makeup plugin provides: an enabled check, init and destroy, a per-frame
 * time notice, output size changes, face alignment metadata, and drawing from a face texture id
 * with two float buffers.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.nio.FloatBuffer;

@Keep
@KeepPublicClassMembers
public interface MakeupPlugin {
    boolean isEnabled();

    void onInit();

    void onFrameReady(long time);

    void onOutputSizeChanged(int width, int height);

    void onDraw(int faceTextureId, FloatBuffer faceVb, FloatBuffer faceTb);

    void setMetadata(FaceAlignmentData faceAlignmentData);

    void onDestroy();
}
