/*
 * Computes and cuts the OCR region out of a camera frame. The display's preview correction decides
 * both a rotation matrix and whether width and height trade places. A centred rectangle with the
 * requested aspect ratio is fitted inside the frame and shrunk by the safe-area fraction on each
 * side. It is then cut out and rotated in one Bitmap.createBitmap call.
 */
package com.lanmezo.universal.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lanmezo.universal.Universal;

import net.midanex.sdk.VideoModule;
import net.midanex.sdk.util.CameraUtils;

/**
 * Final class, not meant to be extended
 */
final class OcrUtils {
    private OcrUtils() {
    }

    /**
     * Centres a region of the given rectangle's size in the bounds and copies it through the
     * rotation matrix, with filtering enabled.
     */
    private static Bitmap crop(Bitmap bmp, Rect bounds, RectF rect, Matrix rotationMatrix, boolean rotationDetected) {
        float maxwidth = bounds.width();
        float maxheight = bounds.height();
        int height = (int) (rect.height() * maxheight / maxheight);
        int width = (int) (rect.width() * maxwidth / maxwidth);
        int left = (int) ((maxwidth - width) / 2);
        int top = (int) ((maxheight - height) / 2);
        return Bitmap.createBitmap(bmp, left, top, width, height, rotationMatrix, true);
    }

    /**
     * Example without rotation: a 1280x720 frame with ratio 1.5 and safe-area ratio 0.05 fits
     * 1080x720, insets to 972x648, and is cut at left 154, top 36.
     */
    public static Bitmap extractBitmap(@NonNull VideoModule.CameraSource source, Bitmap camszBitmap, float OCR_RATIO, float OCR_SAFE_AREA_RATIO) {
        Matrix rotationMatrix = findRotationMatrix(Universal.context(), source);
        final int camszWidth = camszBitmap.getWidth();
        final int camszHeight = camszBitmap.getHeight();

        WindowManager wm = (WindowManager) Universal.context().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int rotationFlag = CameraUtils.getInternalPreviewCorrection(source, display);
        // A quarter turn means the sensor frame's axes are swapped relative to the displayed
        // image.
        boolean rotationDetected = (rotationFlag == 90 || rotationFlag == 270);

        Rect camszRect = new Rect(0, 0, camszWidth, camszHeight);
        if (rotationDetected) {
            camszRect.set(0, 0, camszRect.height(), camszRect.width());
        }

        // The ratio is inverted so it applies to the unrotated frame. For example, 1.5 becomes
        // about 0.667 when the image will be turned 90 degrees.
        float ratio = rotationDetected ? 1 / OCR_RATIO : OCR_RATIO;
        RectF drawingRect = new RectF();
        // The rectangle takes the frame's full height when the requested ratio is wider than the
        // frame, otherwise its full width, so it always fits inside.
        if (camszWidth / ratio > camszHeight) {
            drawingRect.set(0, 0, camszHeight * ratio, camszHeight);
        } else {
            drawingRect.set(0, 0, camszWidth, camszWidth / ratio);
        }
        // Back to the unrotated bitmap bounds
        if (rotationDetected) {
            camszRect.set(0, 0, camszRect.height(), camszRect.width());
        }
        // inset shrinks each side by this amount, so the total shrink is twice the fraction.
        drawingRect.inset(drawingRect.width() * OCR_SAFE_AREA_RATIO, drawingRect.height() * OCR_SAFE_AREA_RATIO);
        // Re-centres the shrunken rectangle in the frame.
        drawingRect.offsetTo((camszWidth - drawingRect.width()) / 2, (camszHeight - drawingRect.height()) / 2);
        return crop(camszBitmap, camszRect, drawingRect, rotationMatrix, rotationDetected);
    }

    /**
     * Builds a matrix rotating by the display's preview correction; values other than 90, 180 and
     * 270 leave it as the identity.
     */
    private static Matrix findRotationMatrix(@NonNull Context context, @NonNull VideoModule.CameraSource source) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotationFlag = CameraUtils.getInternalPreviewCorrection(source, display);
        Universal.logger().d("findRotationMatrix: " + rotationFlag);
        Matrix matrix = new Matrix();
        switch (rotationFlag) {
            case 0: // nothing
                break;
            case 90:
                matrix.preRotate(90f);
                break;
            case 180:
                matrix.preRotate(180f);
                break;
            case 270:
                matrix.preRotate(270f);
                break;
        }
        return matrix;
    }
}
