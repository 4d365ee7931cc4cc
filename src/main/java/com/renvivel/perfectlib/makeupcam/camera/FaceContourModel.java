/*
 * Static helpers that turn a face-contour Setting into render inputs. They pick a palette color
 * and intensity by index from the setting's makeup colors. They load the pattern mask the control
 * lists for the setting's pattern id and return it as a single-channel ALPHA_8 bitmap, and they
 * return that mask's top-left anchor. createProfile then packs such a bitmap and anchor into a
 * FaceContourProfile. Each method reads the setting without changing it.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.makeupcam.utility.BitmapUtils;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public abstract class FaceContourModel {

    /**
     * Tries EyeModel.toAlphaBytes first; if that throws anything, it rebuilds one byte per pixel
     * from the red channel, row by row, without row padding, so the result is always width *
     * height bytes.
     */
    public static byte[] getRedChannelBytes(final Bitmap bitmap) {
        try {
            return EyeModel.toAlphaBytes(bitmap);
        } catch (final Throwable t) {
            // Fallback: one byte per pixel, taken from the red channel.
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final int stride = bitmap.getRowBytes();
            // Integer division accepts any stride that averages four bytes per pixel, e.g. width
            // 100 with stride 400 or 403 gives 4.
            if (bitmap.getConfig() == Bitmap.Config.ARGB_8888 || stride / width == 4) {
                final ByteBuffer buffer = ByteBuffer.allocate(width * height);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        buffer.put((byte) Color.red(bitmap.getPixel(x, y)));
                    }
                }
                return buffer.array();
            }
            // Every other format ends here, and the Throwable from the first attempt is dropped.
            throw new IllegalArgumentException("Unsupported bitmap!!! config=" + bitmap.getConfig() + ", stride=" + stride + ", width=" + width);
        }
    }

    /**
     * Returns the color at paletteColorIndex, or 0 for a null setting or an index outside the
     * list, e.g. index 2 with two colors gives 0.
     */
    public static int getPaletteColor(final FaceContourPayload.Setting setting) {
        if (setting == null) {
            return 0;
        }

        final int index = setting.getPaletteColorIndex();
        if (index >= 0 && index < setting.getMakeupColors().size()) {
            return setting.getMakeupColors().get(index).getColor();
        }

        return 0;
    }

    /**
     * Same index rule as getPaletteColor, but reads the intensity.
     */
    public static int getPaletteIntensity(final FaceContourPayload.Setting setting) {
        if (setting == null) {
            return 0;
        }

        final int index = setting.getPaletteColorIndex();
        if (index >= 0 && index < setting.getMakeupColors().size()) {
            return setting.getMakeupColors().get(index).getIntensity();
        }

        return 0;
    }

    /**
     * Returns null when the setting has no pattern id or a negative mask index, when the control
     * has no masks for that id, or when the chosen mask has an empty source path.
     */
    public static Bitmap loadPatternBitmap(final LiveSettingCtrl ctrl, FaceContourPayload.Setting setting) {
        if (setting == null
                || TextUtils.isEmpty(setting.getPatternId())
                || setting.getPatternMaskIndex() < 0) {
            return null;
        }

        final String skuId = setting.getPatternId();
        final int index = setting.getPatternMaskIndex();
        final List<YMKPrimitiveData.Mask> masks = ctrl.getListByKey(skuId);
        final String patternPath = MoreCollections.isNullOrEmpty(masks) ? null : masks.get(index).getSrc();
        if (TextUtils.isEmpty(patternPath)) {
            return null;
        }

        final Bitmap bitmap = BitmapUtils.loadBitmap(PfCommons.getApplicationContext(), patternPath, BitmapUtils.ALPHA_OPTIONS);

        // A failed load throws NullPointerException here rather than returning null.
        if (Objects.requireNonNull(bitmap).getConfig() == Bitmap.Config.ALPHA_8) {
            return bitmap;
        }

        // Other configs are converted through the red channel; the source bitmap is recycled after
        // its size is read, so the caller always gets a new ALPHA_8 bitmap.
        final byte[] alpha = getRedChannelBytes(bitmap);
        final Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        bitmap.recycle();
        alphaBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(alpha));
        return alphaBitmap;
    }

    /**
     * Returns null if either argument is null; otherwise copies the whole pixel buffer, row
     * padding included.
     */
    public static FaceContourProfile createProfile(final Bitmap bitmap, final Point anchor) {
        if (bitmap == null || anchor == null) {
            return null;
        }

        final FaceContourProfile contourProfile = new FaceContourProfile();
        contourProfile.m_height = bitmap.getHeight();
        contourProfile.m_width = bitmap.getWidth();
        contourProfile.m_stride = bitmap.getRowBytes();
        // Sized height * stride, the same length AllocByteArray uses, e.g. 10 rows of stride 64
        // give 640 bytes.
        final ByteBuffer buffer = ByteBuffer.allocate(contourProfile.m_height * contourProfile.m_stride);
        bitmap.copyPixelsToBuffer(buffer);
        contourProfile.m_data = buffer.array();
        // The anchor coordinates are copied into the profile's own Point, so later changes to the
        // anchor do not reach the profile.
        contourProfile.m_roi_start.x = anchor.x;
        contourProfile.m_roi_start.y = anchor.y;
        return contourProfile;
    }

    /**
     * Uses the same lookup as loadPatternBitmap; returns (0, 0) when there is no pattern or no
     * mask list, and otherwise the mask's own anchor object.
     */
    public static Point getPatternAnchor(final LiveSettingCtrl ctrl, final FaceContourPayload.Setting setting) {
        if (setting == null
                || TextUtils.isEmpty(setting.getPatternId())
                || setting.getPatternMaskIndex() < 0) {
            return new Point();
        }

        final String skuId = setting.getPatternId();
        final int index = setting.getPatternMaskIndex();
        final List<YMKPrimitiveData.Mask> masks = ctrl.getListByKey(skuId);
        return MoreCollections.isNullOrEmpty(masks) ? new Point() : masks.get(index).getAnchorLeftTop();
    }
}
