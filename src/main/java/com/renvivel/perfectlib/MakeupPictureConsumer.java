/*
 * Delivers camera capture results to a MakeupCam.PictureCallback. Kinds 0 and 2 report takePicture
 * and takePictureByBuffer failures, and kind 1 passes a buffer capture straight through. Any other
 * kind handles a normal capture, first stamping a centred DEVELOPER MODE label onto the picture
 * when WatermarkBlender.enabled is set.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrl;
import io.reactivex.functions.Consumer;

public final class MakeupPictureConsumer implements Consumer {
    public final MakeupCam.PictureCallback callback;
    public final int kind;

    public MakeupPictureConsumer(MakeupCam.PictureCallback pictureCallback, int kind) {
        this.kind = kind;
        this.callback = pictureCallback;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                object = (LiveMakeupCtrl.CaptureResult)object;
                Log.println(Log.DEBUG, "MakeupCam", "takePicture success");
                Bitmap bitmap = ((LiveMakeupCtrl.CaptureResult)object).picture;
                // The label is drawn into the picture bitmap in place, so the callback receives
                // the stamped bitmap while the preview is left as it was. Drawing through new
                // Canvas(bitmap) requires a mutable bitmap.
                if (WatermarkBlender.enabled) {
                    // The text size scales with the shorter side. For example, a 1080x1920 picture
                    // gives 1080 * 0.63 * 30 / 256, about 79.7 pixels.
                    float f = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.63f * 30.0f / 256.0f;
                    TextPaint textPaint = new TextPaint();
                    textPaint.setAntiAlias(true);
                    textPaint.setDither(true);
                    textPaint.setFilterBitmap(true);
                    textPaint.setLinearText(true);
                    textPaint.setSubpixelText(true);
                    textPaint.setStrokeJoin(Paint.Join.BEVEL);
                    textPaint.setColor(-40093);
                    textPaint.setShadowLayer(4.0f, 0.0f, 0.0f, -1);
                    textPaint.setTypeface(Typeface.SANS_SERIF);
                    textPaint.setTextSize(f);
                    // BoringLayout measures the single-line label so that its width can be used to
                    // centre it.
                    BoringLayout.Metrics metrics = BoringLayout.isBoring("DEVELOPER MODE", textPaint);
                    BoringLayout boringLayout = BoringLayout.make("DEVELOPER MODE", textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, metrics, false);
                    // The left edge centres the label horizontally, and the top sits 15 percent
                    // down, for example 288 for a height of 1920. Translating the canvas moves the
                    // layout's origin to that point.
                    f = (bitmap.getWidth() - metrics.width) * 0.5f;
                    float f2 = (float)bitmap.getHeight() * 0.15f;
                    Canvas canvas = new Canvas(bitmap);
                    canvas.translate(f, f2);
                    boringLayout.draw(canvas);
                    // Detaches the canvas from the bitmap once drawing is done.
                    canvas.setBitmap(null);
                }
                this.callback.onPictureTaken(((LiveMakeupCtrl.CaptureResult)object).preview, ((LiveMakeupCtrl.CaptureResult)object).picture);
                return;
            }
            case 0: {
                object = (Throwable)object;
                Log.e("MakeupCam", "takePicture failed", (Throwable)object);
                this.callback.onFailure((Throwable)object);
                return;
            }
            case 1: {
                object = (LiveMakeupCtrl.CaptureResult)object;
                // Buffer captures never get the watermark.
                Log.println(Log.DEBUG, "MakeupCam", "takePictureByBuffer success");
                this.callback.onPictureTaken(((LiveMakeupCtrl.CaptureResult)object).preview, ((LiveMakeupCtrl.CaptureResult)object).picture);
                return;
            }
            case 2: 
        }
        object = (Throwable)object;
        Log.e("MakeupCam", "takePictureByBuffer failed", (Throwable)object);
        this.callback.onFailure((Throwable)object);
    }
}
