/*
 * Copies the crop region of a YUV_420_888 Image into one packed byte array. The Y plane comes
 * first, then the chroma samples interleaved, with plane 2 at even positions and plane 1 at odd
 * positions, which is the NV21 arrangement. Each plane is read row by row, honoring its row stride
 * and pixel stride, and the padding between rows is skipped.
 */
package com.lanteren.core.infrastructure.renvivel;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import com.google.common.base.Preconditions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

abstract class Camera2ImageUtil {
    public static byte[] extractImageBytes(Image imageFromCamera2) {
        // Only YUV_420_888 is accepted. Any other format fails this precondition before any buffer
        // is touched.
        Preconditions.checkArgument(imageFromCamera2.getFormat() == ImageFormat.YUV_420_888, "Unsupported image format " + imageFromCamera2.getFormat());
        Rect rect = imageFromCamera2.getCropRect();
        int width = rect.width();
        int height = rect.height();
        Image.Plane[] planes = imageFromCamera2.getPlanes();
        int additionalBufferAllocationLength = planes[0].getRowStride();
        // Sized to the Y plane's row stride. Each strided read takes (planeWidth-1)*pixelStride+1
        // bytes, for example 639 for a 320-wide chroma row with pixel stride 2.
        byte[] rowBuffer = new byte[additionalBufferAllocationLength];
        int pixelsNumber = width * height;
        int imageFormatInfo = ImageFormat.getBitsPerPixel(imageFromCamera2.getFormat());
        // getBitsPerPixel gives 12 for YUV_420_888, so a 640x480 crop yields 307200 Y bytes plus
        // 153600 interleaved chroma bytes, 460800 in all.
        byte[] imgData = new byte[(pixelsNumber * imageFormatInfo) / 8];
        int outputOffset = 0;
        int outputStride = 1;
        // Y plane is copied first, then the two chroma planes are interleaved behind it
        for (int planeIndex = 0; planeIndex < planes.length; planeIndex++) {
            if (planeIndex != 0) {
                if (planeIndex != 1) {
                    if (planeIndex == 2) {
                        outputStride = 2;
                        outputOffset = pixelsNumber;
                    }
                } else {
                    outputStride = 2;
                    outputOffset = pixelsNumber + 1;
                }
            } else {
                outputStride = 1;
                outputOffset = 0;
            }
            ByteBuffer imageCamera2ByteBuffer = planes[planeIndex].getBuffer();
            int rowStride = planes[planeIndex].getRowStride();
            int pixelStride = planes[planeIndex].getPixelStride();
            int shift;
            if (planeIndex == 0) {
                shift = 0;
            } else {
                shift = 1;
            }
            // Chroma planes are half size in each direction, so a 640x480 crop gives 320x240
            // chroma samples, and odd sizes round down.
            int planeWidth = width >> shift;
            int planeHeight = height >> shift;
            // Byte offset of the crop's top-left sample in this plane. For example, left 8 and top
            // 4 with row stride 640 and pixel stride 2 give 2*640+4*2 = 1288.
            int dstStride = ((rect.top >> shift) * rowStride) + ((rect.left >> shift) * pixelStride);
            ((Buffer) imageCamera2ByteBuffer).position(dstStride);
            for (int row = 0; row < planeHeight; row++) {
                int pixelsLegthOfPlaning;
                // Only a packed Y plane is bulk-copied; strided or interleaved data goes through
                // rowBuffer one sample at a time.
                if (pixelStride == 1 && outputStride == 1) {
                    imageCamera2ByteBuffer.get(imgData, outputOffset, planeWidth);
                    outputOffset += planeWidth;
                    pixelsLegthOfPlaning = planeWidth;
                } else {
                    pixelsLegthOfPlaning = ((planeWidth - 1) * pixelStride) + 1;
                    imageCamera2ByteBuffer.get(rowBuffer, 0, pixelsLegthOfPlaning);
                    for (int column = 0; column < planeWidth; column++) {
                        imgData[outputOffset] = rowBuffer[column * pixelStride];
                        outputOffset += outputStride;
                    }
                }
                // Moves to the start of the next row's crop. This is skipped after the last row,
                // whose end may sit at the buffer's limit, so moving past it would throw.
                if (row < planeHeight - 1) {
                    ((Buffer) imageCamera2ByteBuffer).position(imageCamera2ByteBuffer.position() + rowStride - pixelsLegthOfPlaning);
                }
            }
        }
        return imgData;
    }
}
