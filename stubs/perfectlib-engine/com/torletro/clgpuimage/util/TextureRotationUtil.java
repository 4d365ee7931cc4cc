// Stand-in for the GPU filter library's texture-rotation helper, which the tree does not hold: the standard quad texture coordinates for each rotation and flip.
package com.torletro.clgpuimage.util;

/**
 * Returns a fresh copy of the fixed texture-coordinate quad chosen by rotation, then mirrors each
 * u (horizontal) or v (vertical) coordinate as 1 minus itself.
 */
public class TextureRotationUtil {
    public static final float[] TEXTURE_NO_ROTATION = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    public static final float[] TEXTURE_ROTATED_90 = {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
    public static final float[] TEXTURE_ROTATED_180 = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};
    public static final float[] TEXTURE_ROTATED_270 = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    public static float[] getRotation(com.torletro.clgpuimage.Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] rotated;
        switch (rotation) {
            case ROTATION_90:
                rotated = TEXTURE_ROTATED_90;
                break;
            case ROTATION_180:
                rotated = TEXTURE_ROTATED_180;
                break;
            case ROTATION_270:
                rotated = TEXTURE_ROTATED_270;
                break;
            default:
                rotated = TEXTURE_NO_ROTATION;
                break;
        }
        float[] out = rotated.clone();
        for (int i = 0; i < out.length; i += 2) {
            if (flipHorizontal) {
                out[i] = 1.0f - out[i];
            }
            if (flipVertical) {
                out[i + 1] = 1.0f - out[i + 1];
            }
        }
        return out;
    }
}
