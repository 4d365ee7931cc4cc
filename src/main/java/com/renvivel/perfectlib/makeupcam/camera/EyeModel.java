/*
 * Loads the masks for one eye look into up to two slots, each holding tightly packed 8-bit alpha
 * values. The constructor gets the masks for an id from LiveSettingCtrl. For eye lines it takes
 * them in list order; otherwise it places them by upper, lower or no position. Each mask goes
 * through loadMask, which decodes at half size as ALPHA_8 and brings it to 450x300, then through
 * extractAlpha and toAlphaBytes. fillMissingImages then turns any empty slot into a blank 450x300
 * array and logs a CorruptMasksException instead of throwing.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Bitmaps;
import com.renvivel.common.utility.ImageUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.makeupcam.utility.BitmapUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;

public final class EyeModel
{
    /**
     * Holds zero, one or two slots; after construction each one is a width times height byte array
     * with no row padding.
     */
    public final byte[][] maskImages;

    public static final PointF[] eyePoints;

    /**
     * The four points are built once and shared by every user of the class.
     */
    static
    {
        eyePoints = new PointF[4];
        eyePoints[0] = new PointF(142.0f, 143.5f);
        eyePoints[1] = new PointF(229.0f, 106.5f);
        eyePoints[2] = new PointF(316.5f, 143.5f);
        eyePoints[3] = new PointF(229.0f, 181.0f);
    }

    /**
     * Accepts ALPHA_8, or any other config whose integer stride divided by width is 1. For
     * example, ARGB_8888 at width 100 has stride 400, giving 4, which throws.
     */
    public static byte[] toAlphaBytes(Bitmap bitmap)
    {
        Objects.requireNonNull(bitmap, "bitmap is null!!!");
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final int stride = bitmap.getRowBytes();
        if (bitmap.getConfig() != Bitmap.Config.ALPHA_8 && stride / w != 1)
            throw new IllegalArgumentException("Unsupported bitmap!!! config=" + bitmap.getConfig() + ", stride=" + stride + ", width=" + w);
        // copyPixelsToBuffer writes rowBytes times height bytes, so the buffer is sized to the
        // stride, row padding included.
        final ByteBuffer bb = ByteBuffer.allocate(stride * h);
        bitmap.copyPixelsToBuffer(bb);
        final byte[] raw = bb.array();
        // Without row padding the backing array already has the packed layout and is returned
        // without another copy.
        if (w == stride)
            return raw;
        final byte[] alpha = new byte[w * h];
        // Drops the padding at the end of each row. With w 3, stride 4 and h 2, raw[0..2] goes to
        // alpha[0..2] and raw[4..6] goes to alpha[3..5].
        for (int y = 0; y < h; ++y)
            System.arraycopy(raw, stride * y, alpha, w * y, w);
        return alpha;
    }

    /**
     * Shared static options, set once in the static block below; loadMask builds its own options
     * object for each call.
     */
    public static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    static
    {
        decodeOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
    }

    /**
     * Returns null when the bitmap cannot be loaded. inSampleSize 2 halves each side, so a 900x650
     * file decodes to about 450x325. A height of 325 is passed as vPadding 25; other sizes get 0.
     */
    public static Bitmap loadMask(Context context, YMKPrimitiveData.Mask mask)
    {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;
        opts.inPreferredConfig = Bitmap.Config.ALPHA_8;

        final Bitmap bitmap = BitmapUtils.loadBitmap(context, mask.getSrc(), opts);
        if (bitmap == null)
            return null;

        // Masks that are not 450x300 are brought to that size.
        if (bitmap.getWidth() == 450 && bitmap.getHeight() == 300)
            return bitmap;
        final int cropWidth = 450;
        final int cropHeight = 300;
        int vPadding = 0;
        if (bitmap.getHeight() == 325)
            vPadding = 25;
        return Bitmaps.createCroppedBitmap(bitmap, vPadding, cropWidth, cropHeight, null);
    }

    public EyeModel(LiveSettingCtrl ctrl, String id, BeautyMode mode)
    {
        // Eye-line masks keep list order. At most two slots exist, so masks beyond the second
        // are not loaded.
        if (mode == BeautyMode.EYE_LINES)
        {
            final Context context = PfCommons.getApplicationContext();
            List<YMKPrimitiveData.Mask> masks = ctrl.getListByKey(id);
            // For example, three masks give two slots filled from masks 0 and 1, and one mask
            // gives a single slot.
            maskImages = new byte[Math.min(masks.size(), 2)][];
            for (int i = 0; i < maskImages.length; ++i)
            {
                final Bitmap bitmap = loadMask(context, masks.get(i));
                // A failed load leaves the slot null for fillMissingImages to fill with a blank
                // mask.
                if (bitmap == null)
                    continue;
                // extractAlpha returns a separate bitmap, so the decoded mask can be recycled
                // before the conversion.
                final Bitmap alpha = bitmap.extractAlpha();
                ImageUtils.recycleBitmap(bitmap);
                maskImages[i] = toAlphaBytes(alpha);
            }
            // Missing masks are logged, not thrown, so the model is still built, with blank slots.
            if (!fillMissingImages())
            {
                Throwable t = new CorruptMasksException(id, masks);
                Log.logThrowable("EyeModel", t.getMessage(), t);
            }
        }
        else
        {
            final Context context = PfCommons.getApplicationContext();
            List<YMKPrimitiveData.Mask> masks = ctrl.getListByKey(id);
            // Masks with any other position are ignored. Two masks with the same position leave
            // only the later one in the map.
            final EnumMap<YMKPrimitiveData.Mask.Position, YMKPrimitiveData.Mask> maskMap =
                    new EnumMap<>(YMKPrimitiveData.Mask.Position.class);
            for (YMKPrimitiveData.Mask mask : masks)
            {
                switch (mask.getPosition())
                {
                case UPPER:
                case LOWER:
                case NONE: {
                    maskMap.put(mask.getPosition(), mask);
                    break;
                }
                default:
                }
            }
            if (maskMap.containsKey(YMKPrimitiveData.Mask.Position.UPPER) && maskMap.containsKey(YMKPrimitiveData.Mask.Position.NONE))
            {
                // Keep the upper eye line only.
                maskMap.remove(YMKPrimitiveData.Mask.Position.NONE);
            }
            final Collection<YMKPrimitiveData.Mask> maskValues = maskMap.values();
            // UPPER or NONE goes to slot 0 and LOWER to slot 1. With a LOWER mask, the
            // array always has two slots.
            maskImages = new byte[maskMap.containsKey(YMKPrimitiveData.Mask.Position.LOWER) ? 2 : Math.min(maskValues.size(), 2)][];
            // With only a LOWER mask, slot 0 stays null, so it is zero-filled and the exception is
            // logged. With no usable masks the array is empty and nothing is logged.
            int offset = 0;
            for (YMKPrimitiveData.Mask mask : maskValues)
            {
                switch (mask.getPosition())
                {
                case UPPER:
                case NONE:
                    offset = 0;
                    break;
                case LOWER:
                    offset = 1;
                    break;
                default:
                    Log.d("EyeModel", "Unexpected position: " + mask.getPosition());
                    continue;
                }
                // A failed load leaves its slot null for the zero fill below.
                final Bitmap bitmap = loadMask(context, mask);
                if (bitmap == null)
                    continue;
                final Bitmap alpha = bitmap.extractAlpha();
                ImageUtils.recycleBitmap(bitmap);
                maskImages[offset] = toAlphaBytes(alpha);
            }
            if (!fillMissingImages())
            {
                Throwable t = new CorruptMasksException(id, maskValues);
                Log.logThrowable("EyeModel", t.getMessage(), t);
            }
        }
    }

    /**
     * The message reads "Possible corrupt masks: id:<id> masks:<masks>", using the collection's
     * toString. The constructor only logs it and never throws it.
     */
    public static final class CorruptMasksException extends RuntimeException
    {
        public CorruptMasksException(String id, Collection masks)
        {
            super(new StringBuilder("Possible corrupt masks: ")
            .append("id:").append(id)
            .append(" ")
            .append("masks:").append(masks).toString());
        }
    }

    /**
     * Replaces each null slot with 135000 zero bytes, which is 450 times 300, one byte per pixel
     * of a full mask. Each fill is logged at priority 5, Android's warning level. It returns false
     * if any slot was filled. It returns true for an empty array, and for a second call, because
     * the slots are filled by then.
     */
    public final boolean fillMissingImages()
    {
        boolean complete = true;
        for (int i = 0; i < maskImages.length; ++i)
        {
            if (maskImages[i] == null)
            {
                Log.println(5, "EyeModel", "Unassigned images[" + i + "]");
                complete = false;
                maskImages[i] = new byte[135000];
            }
        }
        return complete;
    }
}
