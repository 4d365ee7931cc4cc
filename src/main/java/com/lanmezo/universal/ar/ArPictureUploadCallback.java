package com.lanmezo.universal.ar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.ApiCallback;

/** Result of an AR picture upload, carrying the API response holder when there is one. */
public interface ArPictureUploadCallback {

    class Success extends ApiCallback {
        @Nullable
        public final ArPictureUpload picture;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable ArPictureUpload picture) {
            super(holder);
            this.picture = picture;
        }
    }

    class Error extends ApiCallback {
        @SuppressWarnings("unchecked")
        public Error() {
        }
    }

    void onUploadPictureSuccess(@NonNull Success success);

    void onUploadPictureError(@NonNull Error error);
}
