package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;

import java.util.List;
import java.util.Map;

/**
 * Applies makeup and accessory effects to a live MakeupCam or a PhotoMakeup; results come back
 * through the callbacks below.
 */
@Keep
@KeepPublicClassMembers
public abstract class VtoApplier {

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onSuccess(VtoApplier vtoApplier);

        void onFailure(Throwable th);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback {
        void onFailure(Throwable th);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback {
        void downloadProgress(double d);

        void onFailure(Throwable th);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback {
        void onFailure(Throwable th);

        void onSuccess(List<EffectId> list);
    }

    @Keep
    @KeepPublicClassMembers
    public interface IntensitiesCallback {
        void onFailure(Throwable th);

        void onSuccess(Map<PerfectEffect, Integer> map);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback {
        void onFailure(Throwable th);

        void onSuccess(List<ProductId> list);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ReshapeEffectIdCallback {
        void onFailure(Throwable th);

        void onSuccess(List<ReshapeEffectId> list);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ReshapeIntensitiesCallback {
        void onFailure(Throwable th);

        void onSuccess(Map<ReshapeEffect, Integer> map);
    }

    /** Told which actions (open the mouth, blink...) trigger the applied fun sticker. */
    @Keep
    @KeepPublicClassMembers
    public interface FunStickerActionHintCallback {
        void onTrigger(List<FunStickerActionHint> list);
    }

    @Keep
    public enum FunStickerActionHint {
        NONE, MOUTH_OPEN, MULTIFACE, MULTIFACE3, BLINK;

        public static FunStickerActionHint fromActionHint(FunStickerTemplate.ActionHint hint) {
            return valueOf(hint.name());
        }
    }
}
