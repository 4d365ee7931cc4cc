/*
 * Uploads one camera frame for OCR. The raw bytes are decoded, cropped to the use case's OCR area
 * by OcrUtils, re-encoded as JPEG and posted as a multipart request with a JSON descriptor. The
 * request runs asynchronously and its outcome is reported through exactly one of the three
 * UploadCallback methods.
 */
package com.lanmezo.universal.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.api.Apis;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.api.Headers;
import com.lanmezo.universal.model.Session;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import net.midanex.sdk.VideoModule;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OcrClient {

    /**
     * @see Apis#get(Class, Environment)
     */
    private static OcrApi api(@NonNull Environment environment) {
        return Apis.get(OcrApi.class, environment);
    }

    /**
     * Sends a frame to the OCR server
     */
    @Nullable
    public static Call<?> upload(@NonNull Session session,
                          @NonNull byte[] data,
                          @NonNull VideoModule.CameraSource source,
                          int agent,
                          @NonNull final UploadCallback callback) {
        // The full frame is decoded before the use case is checked, so a use case without OCR
        // settings still pays for this decode.
        Bitmap frame = BitmapFactory.decodeByteArray(data, 0, data.length);

        Usecase usecase = session.usecase;

        Float ratio = usecase.ocrRatio();
        Float safeArea = usecase.ocrSafeArea();
        // Without both settings there is no crop to compute, so no request is made and the
        // callback is never invoked; callers must treat null as "not sent".
        if (null == ratio || null == safeArea)
            return null;

        // The safe area is halved because OcrUtils insets each side by this fraction. A safe area
        // of 0.1 removes 5% per side, so 10% of the width and height in total.
        Bitmap bitmap = OcrUtils.extractBitmap(source, frame, ratio, safeArea / 2f);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

        String pictureId = UUID.randomUUID().toString();
        // The random picture id appears both in this JSON and as the image part's field and file
        // name, which ties the descriptor to its image.
        String json = "{\"attributes\":{\"agent\":\"" + agent + "\",\"picture\":\"" + pictureId + "\"},\"type\":\"ocr\"}";

        RequestBody formDataPart = RequestBody.Companion.create(MediaType.parse("application/json"), json);
        MultipartBody.Part formDataPayload = MultipartBody.Part.Companion.createFormData("data", null, formDataPart);

        RequestBody formImagePart = RequestBody.create(MediaType.parse("image/jpeg"), stream.toByteArray());
        MultipartBody.Part formImageFile = MultipartBody.Part.Companion.createFormData(pictureId, pictureId + ".jpg", formImagePart);

        // The bearer token comes from the session config hash.
        Call<Void> result = api(session.environment()).upload(Headers.Authorization.Bearer.with(session.config.hash()), formDataPayload, formImageFile);
        result.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onUploadFailure();
            }

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // onUploadError means the server answered with a non-2xx status, while
                // onUploadFailure means no usable response was received.
                if (response.isSuccessful())
                    callback.onUploadSuccess();
                else
                    callback.onUploadError();
            }
        });

        // The returned call lets the caller cancel the upload.
        return result;
    }

    /**
     * Exactly one of these methods is called per enqueued upload.
     */
    public interface UploadCallback {
        void onUploadSuccess();

        void onUploadError();

        void onUploadFailure();
    }
}
