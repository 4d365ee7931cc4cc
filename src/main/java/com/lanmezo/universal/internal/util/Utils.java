/*
 * Static helpers for a video call screen. They decide whether the local producer or the remote
 * consumer video goes fullscreen, from the screenshare state, the camera source and whether a
 * picture view is running. They load, rotate and downscale bitmaps from content URIs using EXIF
 * orientation. They stop outgoing video before a picture or screenshare when the use case forbids
 * both at once, read files through Okio, and toast an end-of-call report. loadBitmapFromFile
 * chains getRotationAngleFromExif, getSizeThatFit and getResizedBitmap, and the two fullscreen
 * deciders share the private screenshare checks.
 */
package com.lanmezo.universal.internal.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Size;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.lanmezo.pratik.InstantAppWrapper;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.R;
import com.lanmezo.universal.internal.ui.ScreenCastOverlay;
import com.lanmezo.universal.internal.ui.ScreenshareProducerMode;
import com.lanmezo.universal.internal.ui.videoplayer.VideoProducerExtensionsKt;
import com.lanmezo.universal.internal.view.ProgressivexImageView;
import com.lanmezo.universal.model.CallParameters;
import com.lanmezo.universal.model.Session;
import com.lanmezo.uvc.Device;
import com.lanmezo.uvc.DeviceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.ScreenshareModule;
import net.midanex.sdk.VideoModule;
import net.midanex.sdk.event.call.StatusEvent;

import okio.Buffer;
import okio.Okio;
import okio.BufferedSource;
import okio.Source;

public class Utils {

    /**
     * Shared formatter whose pattern gives one name per second; Locale.US keeps ASCII digits
     * whatever the device locale is.
     */
    public static final SimpleDateFormat IMAGE_FILE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    /**
     * Relative path, resolved under the app's private files directory by createCameraTmpFile.
     */
    private static final String TMP_DIR = "universal/tmp/";

    /**
     * A thumbnail is allowed only in conference calls, and only when the consumer would not be
     * shown fullscreen.
     */
    public static boolean canMainVideoConsumerGoThumbnail(@NonNull Session session, Call call) {
        if (call == null || !call.isConference()) {
            return false;
        }
        return !videoConsumerToFullscreen(session, call);
    }

    private static File createCameraTmpFile(Context context) {
        // mkdirs returns false when the directory already exists, so its result is not a failure
        // signal and is ignored. Two calls within the same second produce the same file name.
        File tmpDir = new File(context.getFilesDir(), TMP_DIR);
        //noinspection ResultOfMethodCallIgnored
        tmpDir.mkdirs();
        File file = new File(tmpDir, IMAGE_FILE_FORMAT.format(new Date()) + ".jpg");
        fixTmpFilePermission(file);
        return file;
    }

    /**
     * setWritable(true, false) grants write access to every user rather than only the owner, which
     * is why the lint check is suppressed.
     */
    @SuppressLint("SetWorldWritable")
    private static void fixTmpFilePermission(File tmpFile) {
        tmpFile.setWritable(true, false);
    }

    /**
     * Never upscales: when the fitted size is at least as large as the bitmap, the same instance
     * is returned. Callers must compare identity before recycling. Example: 4000x3000 into
     * 1920x1080 fits to 1440x1080, so a new scaled bitmap is made.
     */
    public static Bitmap getResizedBitmap(final Bitmap bitmap, Size size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Size resized = Utils.getSizeThatFit(new Size(width, height), size);
        if (width <= resized.getWidth() && height <= resized.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, resized.getWidth(), resized.getHeight(), true);
    }

    public static int getRotationAngleFromExif(Context context, Uri uri) {
        // -1 means the stream or EXIF data could not be read. 0 covers normal orientation, a
        // missing tag (default 1) and any code other than 6, 3 or 8.
        int result = -1;
        try (InputStream uriIs = context.getContentResolver().openInputStream(uri)) {
            int rotationCode = new ExifInterface(uriIs).getAttributeInt("Orientation", 1);
            result = 0;
            // EXIF codes 6, 3 and 8 are clockwise rotations of 90, 180 and 270 degrees.
            if (rotationCode == 6) {
                result = 90;
            } else if (rotationCode == 3) {
                result = 180;
            } else if (rotationCode == 8) {
                result = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Orientation-aware fit: a square counts as portrait. When the source and wanted orientations
     * differ, the wanted box is used swapped. Example: 1000x2000 into 1920x1080 gives
     * min(1080/1000, 1920/2000) = 0.96, so 960x1920. The fit can also enlarge: 100x50 into
     * 1920x1080 gives a scale of 19.2, so 1920x960.
     */
    public static Size getSizeThatFit(Size sizeToFit, Size wanted) {
        int width = sizeToFit.getWidth();
        int height = sizeToFit.getHeight();
        float ratio = (float) wanted.getWidth() / wanted.getHeight();
        if (((float) width / height > 1 && ratio > 1) || ((float) width / height <= 1 && ratio <= 1)) {
            ratio = Float.min((float) wanted.getWidth() / width,
                    (float) wanted.getHeight() / height);
        } else {
            ratio = Float.min((float) wanted.getHeight() / width,
                    (float) wanted.getWidth() / height);
        }
        // Flooring keeps the result inside the wanted box despite float rounding.
        width = (int) Math.floor(width * ratio);
        height = (int) Math.floor(height * ratio);
        return new Size(width, height);
    }


    /**
     * All three must hold: sending, a ScreenCastOverlay producer, and the session set to
     * whole-screen mode.
     */
    public static boolean isScreenCasting(@NonNull Session session, @NonNull Call call) {
        ScreenshareModule share = call.screenshare();
        return share.isSending() && (share.producer() instanceof ScreenCastOverlay) && wantsToSendFullscreenCasting(session);
    }


    private static boolean wantsToSendFullscreenCasting(Session session) {
        return session.parameters.screenshareProducerMode == ScreenshareProducerMode.SCREEN;
    }

    /**
     * True for any incoming share, or for an outgoing share when the session is not in
     * whole-screen cast mode. Both fullscreen deciders use it to keep video out of fullscreen.
     */
    private static boolean isScreenshare(@NonNull Session session, @NonNull Call call, @NonNull ScreenshareModule share) {
        return share.isReceiving() || (
                share.isSending() && !isSendingScreencast(session, call));
    }

    private static boolean isSendingScreencast(@NonNull Session session, @NonNull Call call) {
        return call.screenshare().isSending() && wantsToSendFullscreenCasting(session);
    }

    public static Bitmap loadBitmapFromFile(Context context, Uri imageUri, Size size) throws FileNotFoundException, IOException {
        int rotationAngle = getRotationAngleFromExif(context, imageUri);

        Matrix matrix = new Matrix();
        // Clamps the -1 read-failure result to no rotation.
        matrix.postRotate(Math.max(rotationAngle, 0));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions. The stream is consumed by this pass, so it is
        // closed and reopened for the real decode.
        options.inJustDecodeBounds = true;
        InputStream is = context.getContentResolver().openInputStream(imageUri);
        try {
        BitmapFactory.decodeStream(is, null, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        Size target = Utils.getSizeThatFit(
                new Size(imageWidth, imageHeight),
                size);

        // Integer division picks a coarse decode factor. Example: 4000x3000 with target 1440x1080
        // gives min(2, 2) = 2, which decodes at 2000x1500. BitmapFactory rounds the factor down to
        // a power of two, and the exact size comes later from getResizedBitmap.
        int scaledSampleSize = Math.min(imageWidth / target.getWidth(), imageHeight / target.getHeight());

        options.inJustDecodeBounds = false;
        options.inSampleSize = scaledSampleSize;
        options.inPurgeable = true;
        is.close();
        is = context.getContentResolver().openInputStream(imageUri);
        // Loading decimated source image
        Bitmap rawBitmap = BitmapFactory.decodeStream(is, null, options);

        // decodeStream returns null for data it cannot decode; no rotation or scaling is attempted
        // then.
        if (rawBitmap == null) {
            return null;
        }
        // Rotate according to the EXIF orientation
        Bitmap rotatedBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), matrix, true);

        // Resampling to exact target size
        Bitmap scaledBitmap = Utils.getResizedBitmap(rotatedBitmap, size);
        // With a zero angle createBitmap can hand back rawBitmap itself, and getResizedBitmap can
        // hand back its input. The identity checks keep the returned bitmap from being recycled.
        if (scaledBitmap != rawBitmap) rawBitmap.recycle();
        if (scaledBitmap != rotatedBitmap) rotatedBitmap.recycle();
        return scaledBitmap;
        } finally {
            // Closes the second stream; the first was closed before reopening.
            is.close();
        }
    }

    /**
     * Any failure, including a missing file, yields null rather than an empty array. The source is
     * closed in finally on both paths.
     */
    public static byte[] readFileAsByteArray(File file) {
        BufferedSource bufferedSource = null;
        try {
            bufferedSource = Okio.buffer(Okio.source(file));
            return bufferedSource.readByteArray();
        } catch (Exception ignored) {
            return null;
        } finally {
            net.midanex.sdk.util.Utils.closeSilently(bufferedSource);
        }
    }

    public static String readFileAsString(File file) {
        BufferedSource bufferedSource = null;
        try {
            bufferedSource = Okio.buffer(Okio.source(file));
            // Reads the whole upstream, then returns all of it as a string.
            return bufferedSource.readUtf8(); //returns everything as a String.
        } catch (Exception ignored) {
            // null, not an empty string, signals a failure, so callers can tell an empty file from
            // an unreadable one.
            return null;
        } finally {
            net.midanex.sdk.util.Utils.closeSilently(bufferedSource);
        }
    }

    /**
     * true means the picture can go ahead now. false means outgoing video has to stop first: the
     * flags are set before stop() so they are already in place when the stop takes effect.
     */
    public static boolean requestProgressivexWithOrWithoutVideo(@NonNull Session session, @NonNull Call call, ProgressivexImageView progressivexFragment) {
        VideoModule video = call.video();
        boolean pictureWithVideo = session.usecase.videoOutWhilePicture(session.config);
        boolean isSendingVideo = video.isSending();

        if (!pictureWithVideo && isSendingVideo) {
            session.parameters.restartVideoAfterPicture = true;
            video.releaseProducer();
            session.parameters.videoStopPending = true;
            video.stop();
            return false;
        }

        return true;
    }

    /**
     * Receiving a share blocks sending one, so it returns false at once. true is returned only
     * when a share is already being sent and video need not stop. Otherwise it either stops video
     * or starts the share, and returns false.
     */
    public static boolean requestScreenshareWithOrWithoutVideo(@NonNull Session session, @NonNull Call call) {
        ScreenshareModule share = call.screenshare();
        if (share.isReceiving()) return false;
        // Releases the current share producer before any other branch runs, including when a share
        // is already being sent.
        share.releaseProducer();
        VideoModule video = call.video();
        boolean screenshareWithVideo = session.usecase.videoOutWhilePicture(session.config);
        boolean isSendingVideo = video.isSending();
        boolean isSharing = share.isSending();
        if (!screenshareWithVideo && isSendingVideo) {
            // When no share is running yet, a DelayedStopVideoRestartShare bound to this call is
            // registered on the Rtcc bus before video is stopped.
            if (!isSharing) Rtcc.instance().bus().register(new DelayedStopVideoRestartShare(call));
            session.parameters.restartVideoAfterPicture = true;
            video.releaseProducer();

            session.parameters.videoStopPending = true;
            video.stop();
            return false;
        }

        // When video may run alongside or is not being sent, the share starts right away, but
        // false still reports that it was not already active.
        if (!isSharing) {
            share.start();
            return false;
        }
        return true;
    }

    /**
     * Returns without action for instant apps, with no call, when video is not being sent, or when
     * parameters forbid USB cameras. null parameters count as allowed. Permission is requested
     * only for a detected device that lacks it.
     */
    public static void requestUsbCameraIfNeeded(@NonNull Context context, @Nullable Call call, @Nullable CallParameters parameters) {
        Logger.INSTANCE.d("USBCamera" + "requestUsbCameraIfNeeded() called with: context = [" + context + "]", (Throwable)null);

        if (InstantAppWrapper.isInstantApp(context)) {
            return;
        }

        if (call == null) {
            return;
        }

        VideoModule videoModule = call.video();
        boolean isVideoSending = videoModule.isSending();

        if (!isVideoSending) {
            return;
        }

        if (parameters != null && !parameters.allowUsbCamera) {
            return;
        }

        Device device = DeviceManager.instance(context).getDevice();

        if (device != null && !device.hasPermission()) {
            Logger.INSTANCE.d("USBCamera" + "requestUsbCameraIfNeeded: requestPermission", (Throwable)null);
            device.requestPermission();
        }
    }

    /**
     * Always builds the rotated copy through createBitmap; the input is not recycled here.
     */
    public static Bitmap rotateImage(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Angles of 0 and the -1 read failure both leave the bitmap untouched, and so does a URI
     * without a path.
     */
    public static Bitmap rotateImageIfRequired(Bitmap bitmap, Context context, Uri imageUri) throws IOException {
        String imagePath = imageUri.getPath();
        if (imagePath == null) return bitmap;

        int rotationApplied = getRotationAngleFromExif(context, imageUri);
        if (rotationApplied > 0) {
            bitmap = rotateImage(bitmap, rotationApplied);
        }
        return bitmap;
    }

    public static void toastCallReport(@NonNull StatusEvent event, @NonNull Context context) {
        Call call = event.call();
        Call.EndReason endReason = call.endReason();
        final int duration = Toast.LENGTH_LONG;
        // A missing end reason or zero active time is reported as an error. Any enum value not
        // listed in the switch shows no toast.
        if (endReason == null || call.activeDuration() == 0) {
            com.lanmezo.universal.util.Utils.safeToast(context, duration, R.string.universal_call_report_error);
        } else {
            switch (endReason) {
                case LOCAL:
                    com.lanmezo.universal.util.Utils.safeToast(context, duration, R.string.universal_call_report_locally_ended);
                    break;
                case REMOTE:
                    com.lanmezo.universal.util.Utils.safeToast(context, duration, R.string.universal_call_report_remotely_ended);
                    break;
                case UNEXPECTED:
                    com.lanmezo.universal.util.Utils.safeToast(context, duration, R.string.universal_call_report_ended_unexpected);
                    break;
            }
        }
    }

    /**
     * Checked in order: an ongoing non-cast screenshare or a running picture view keeps the
     * consumer out of fullscreen. Receive-only video and a null camera source put it in
     * fullscreen. Otherwise it goes fullscreen unless sending from the back camera or from a
     * player view. Example: sending and receiving from the front camera gives true.
     */
    public static boolean videoConsumerToFullscreen(@NonNull Session session, Call call) {
        if (call == null) return false;
        ScreenshareModule share = call.screenshare();
        //a screenshare (other than a screen cast) is going on : consumer stays out of fullscreen
        if (isScreenshare(session, call, share))
            return false;
        if (ProgressivexImageView.isRunning())
            return false;
        VideoModule video = call.video();
        if (video.isReceiving() && !video.isSending()) return true;
        VideoModule.CameraSource cameraSource = call.parameters().cameraSource();
        if (cameraSource == null) return true;
        return (!video.isSending() || !cameraSource.isBack()) &&
                !VideoProducerExtensionsKt.isMyVideoProducerPlayerView(video.producer());
    }

    /**
     * Mirror of videoConsumerToFullscreen: send-only video gives true. With video in both
     * directions, only the back camera or a player-view producer gives true, and a null camera
     * source gives false. When video is not being sent, true only if nothing is received either.
     */
    public static boolean videoProducerToFullscreen(@NonNull Session session, Call call) {
        if (call == null) return false;
        ScreenshareModule share = call.screenshare();
        //a screenshare (other than a screen cast) is going on : producer stays out of fullscreen
        if (isScreenshare(session, call, share))
            return false;
        VideoModule video = call.video();
        if (video.isSending() && !video.isReceiving()) return true;
        if (call.video().isSending()) {
            VideoModule.CameraSource cameraSource = call.parameters().cameraSource();
            if (cameraSource == null) {
                return false;
            }
            return cameraSource.isBack() || VideoProducerExtensionsKt.isMyVideoProducerPlayerView(call.video().producer());
        }
        return !video.isReceiving();
    }
}
