/*
 * Supports an offline capture flow. askPermission makes sure the camera permission is held,
 * opening PermissionsActivity only when it is missing. getCameraIntent then builds a chooser that
 * offers a photo capture, a video capture and a file pick. The returned IntentUri carries the
 * chooser together with the photo and video destination URIs, so the caller can find the output
 * once the chosen activity returns.
 */
package com.lanmezo.universal.media.offline;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lanmezo.universal.internal.UniversalFileProvider;
import com.lanmezo.universal.permission.PermissionsActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Camera {

    /**
     * The callback runs at once when the permission is already held. Otherwise it runs later,
     * through a result receiver whose Handler is bound to the calling thread's Looper, so this
     * must be called on a thread that has one.
     */
    public static void askPermission(final Context context, final PermissionCallback callback) {
        final String[] permissions = { Manifest.permission.CAMERA };
        if (hasPermissions(context, permissions)) {
            callback.onGranted();
        } else {
            PermissionsActivity.startFromOffline(context, new PermissionsActivity.PermissionsResultReceiver(new Handler()) {
                @Override
                public void onPermissionsDenied(boolean shouldNotAskAgain) {
                    callback.onDenied();
                }

                @Override
                public void onPermissionsGranted() {
                    callback.onGranted();
                }
            }, permissions);

        }
    }

    /**
     * Photo output goes to a new MediaStore image row created here and titled with count. Video
     * output goes to a URI from getOutputMediaFile, which is null when the folder can't be made.
     * The pick intent is the chooser's main target, and the two capture intents are added as extra
     * choices.
     */
    public static IntentUri getCameraIntent(Context callingActivity, int count) {
        final Uri fileUri = getOutputMediaFile(callingActivity, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);

        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The value 1 selects the high-quality setting of EXTRA_VIDEO_QUALITY.
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "picN" + count);
        values.put(MediaStore.Images.Media.DESCRIPTION, "offlinesg");
        Uri imageUri = callingActivity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final Intent chooserIntents = new Intent(Intent.ACTION_CHOOSER);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        chooserIntents.putExtra(Intent.EXTRA_INTENT, pickIntent);
        chooserIntents.putExtra(Intent.EXTRA_TITLE, "Choose an action");

        Intent[] intentArray = new Intent[2];
        intentArray[0] = intent;
        intentArray[1] = takeVideoIntent;
        chooserIntents.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        return new IntentUri(chooserIntents, imageUri, fileUri);
    }

    /** Create a content Uri, served by UniversalFileProvider, for saving a video */
    private static Uri getOutputMediaFile(Context context, int type){
        if (android.os.Environment.getExternalStorageState() != null) {
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "SMW_VIDEO" );
            // Create the storage directory if it does not exist
            if (! mediaStorageDir.exists()){
                if (! mediaStorageDir.mkdirs()){
                    return null;
                }
            }

            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                // File names have second resolution, so two calls within the same second produce
                // the same file name.
                return FileProvider.getUriForFile(context, UniversalFileProvider.getAuthority(context), new File(mediaStorageDir.getPath() + File.separator.toString() +
                        "VID_" +
                        timeStamp + ".mp4"));
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * True only when every listed permission is granted. An empty list counts as granted.
     */
    private static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        for (final String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionCallback {
        void onDenied();
        void onGranted();
    }

}
