// Stand-in for Play Services vision (not served by any registry): decodes the luminance plane of
// an NV21/YUV frame with the served ZXing reader.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;

public final class BarcodeDetector {
    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector() {
    }

    public boolean isOperational() {
        // Fixed true; the library's is false until its native parts are ready.
        return true;
    }

    public SparseArray<Barcode> detect(Frame frame) {
        final SparseArray<Barcode> found = new SparseArray<>();
        final ByteBuffer buffer = frame.data.duplicate();
        final byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        try {
            final Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, frame.width, frame.height, 0, 0, frame.width, frame.height, false))));
            // One code at most, at key 0, non-QR as ALL_FORMATS; the library gives every code,
            // with its format.
            found.put(0, new Barcode(result.getText(),
                    result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.QR_CODE : Barcode.ALL_FORMATS));
        } catch (NotFoundException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        return found;
    }

    public void release() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
