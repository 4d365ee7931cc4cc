package com.renvivel.perfectlib.makeupcam.utility;

import android.graphics.Bitmap;

public abstract class CameraUtils$PictureTaken
{
    /**
     * Packs the bitmap as NV21: a full-size Y plane, then interleaved V,U bytes with one pair per
     * 2x2 pixel block.
     */
    public static byte[] toNv21(Bitmap bitmap)
    {

        int inputWidth = bitmap.getWidth();
        int inputHeight = bitmap.getHeight();
        int inputSize = inputWidth * inputHeight;
        int[] argb32 = new int[inputSize];

        bitmap.getPixels(argb32, 0, inputWidth, 0, 0, inputWidth, inputHeight);

        // Dimensions rounded up to even values
        int outputWidth = (inputWidth + 1) & ~1;
        int outputHeight = (inputHeight + 1) & ~1;

        // For example, 5x3 pixels become 6x4, giving 6*4 Y bytes plus half as many chroma bytes,
        // 36 in all.
        byte[] nv21 = new byte[outputWidth * outputHeight * 3 / 2];
        int yIndex = 0;
        // Chroma starts right after the Y bytes, which hold one byte per pixel of the rounded frame.
        int uvIndex = outputWidth * outputHeight;
        int outputRealSize = nv21.length;

        for (int j = 0, inputIndex = 0; j < inputHeight; j++)
        {
            yIndex = j * outputWidth;
            for (int i = 0; i < inputWidth && inputIndex < inputSize; i++, inputIndex++)
            {
                int r = (argb32[inputIndex] >> 16) & 0xFF;
                int g = (argb32[inputIndex] >> 8) & 0xFF;
                int b = argb32[inputIndex] & 0xFF;

                //converting using y = 0.2999 * R + 0.587 * G + 0.114 * B formula
                int y = (int) (0.2999 * r + 0.587 * g + 0.114 * b);
                int u = (int) (-0.169 * r - 0.331 * g + 0.5 * b + 128);
                int v = (int) (0.5 * r - 0.419 * g - 0.081 * b + 128);
                // Clamped so the byte cast cannot wrap values outside 0..255.
                if (y < 0) y = 0;
                else if (y > 255) y = 255;
                nv21[yIndex++] = (byte) y;
                // only every second pixel is used
                // also we have to skip every second row
                if (j % 2 != 0 || i % 2 != 0) continue;

                // NV21 is VU, but not UV, so we have to swap indexes
                // also we should check whether chroma fits the frame size
                if (uvIndex + 1 < outputRealSize)
                {
                    if (v < 0) v = 0;
                    else if (v > 255) v = 255;
                    nv21[uvIndex++] = (byte) v;

                    if (u < 0) u = 0;
                    else if (u > 255) u = 255;
                    nv21[uvIndex++] = (byte) u;
                }
            }
        }
        return nv21;
    }
}
