/*
 * Public bracelet try-on API. createApplier picks an anonymous implementation for a live HandCam
 * or a PhotoHandAr, after checking module support and the matching license flag and enabling the
 * BRACELET functionality. create builds the applier on the io scheduler and reports to
 * CreateCallback on the main thread. applyWristEffects loads one wrist 3D object per hand
 * parameter and passes it to the target's hand engine.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public abstract class BraceletVtoApplier {
   public abstract Cancelable apply(List<VtoSetting> vtoSettings, ApplyCallback applyCallback);

   public abstract void applyEffectIds(List<EffectId> effectIds, ApplyCallback applyCallback);

   public abstract void clearAllEffects(ApplyCallback applyCallback);

   public abstract void getEffectIds(EffectIdCallback effectIdCallback);

   public abstract void getProductIds(ProductIdCallback productIdCallback);

   /**
    * Checks in this order: module support, target type, license flag, then enabling the
    * functionality. For example, a PhotoHandAr target with isBraceletPhotoEnabled false throws
    * UnsupportedOperationException, and BRACELET is not enabled.
    */
   public static BraceletVtoApplierImpl createApplier(HandApplierTarget handApplierTarget) {
      if (!ModuleConfig.SUPPORT_HAND) {
         throw new IllegalArgumentException("Unknown instance of applier target.");
      }
      if (handApplierTarget instanceof HandCam) {
         if (!PerfectLib.handFunctionalities.isBraceletLiveEnabled) {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
         }
         HandCam handCam = (HandCam) handApplierTarget;
         handCam.enableFunctionality(Functionality.BRACELET);
         BraceletVtoApplierImpl applier = new BraceletVtoApplierImpl("BraceletVtoApplierHandCam", handCam.taskDisposables, com.renvivel.perfectlib.ph.clflurry.TryoutEvent.TryoutPage.LIVE_CAM) {
            // The cast target is kept in a field, so each override works against the same camera
            // it was created for.
            public final HandCam cam = handCam;

            @Override
            public ListenableFuture applyEffects(ArrayList list) {
               return applyWristEffects(cam, list);
            }

            @Override
            public void onClearEffects() {
               // Clearing fails fast through this assertion once the camera has been released.
               this.cam.assertNotReleased();
            }

            @Override
            public ListenableFuture clearEffectsAsync() {
               return this.cam.handEngineCtrl.clearAllEffects();
            }
         };
         // Taking a picture after this applier is created goes to a no-op listener.
         handCam.onPictureTakenListener = new PictureTakenNoOpListener();
         return applier;
      }
      if (handApplierTarget instanceof PhotoHandAr) {
         if (!PerfectLib.handFunctionalities.isBraceletPhotoEnabled) {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
         }
         PhotoHandAr photoHandAr = (PhotoHandAr) handApplierTarget;
         photoHandAr.enableFunctionality(Functionality.BRACELET);
         return new BraceletVtoApplierImpl("BraceletVtoApplierPhotoHandAr", photoHandAr.taskDisposables, com.renvivel.perfectlib.ph.clflurry.TryoutEvent.TryoutPage.PHOTO_EDITING) {
            public final PhotoHandAr ar = photoHandAr;

            @Override
            public ListenableFuture applyEffects(ArrayList list) {
               return applyWristEffects(ar, list);
            }

            @Override
            public void onClearEffects() {
               this.ar.assertNotReleased();
            }

            @Override
            public ListenableFuture clearEffectsAsync() {
               return this.ar.handEngineCtrl.clearAllEffects();
            }

            // Only the photo variant overrides this step and checks the target's state after an
            // apply completes.
            @Override
            public void onApplyFinished() {
               this.ar.validateState();
            }
         };
      }

      // Reached by any target that is neither HandCam nor PhotoHandAr.
      throw new IllegalArgumentException("Unknown instance of applier target.");
   }

   /**
    * The null checks run synchronously, and the applier is built on the io scheduler.
    * LogAndEventConsumer runs on that io thread before the switch to the main thread. The
    * subscription is not added to any disposable container.
    */
   public static void create(HandApplierTarget handApplierTarget, CreateCallback createCallback) {
      Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
      Objects.requireNonNull(createCallback, "createCallback can't be null");
      VtoApplierDispatcher dispatcher = new VtoApplierDispatcher(handApplierTarget, 0);
      new io.reactivex.internal.operators.single.SingleFromCallable<>(dispatcher).subscribeOn(Schedulers.io()).doOnSuccess(new LogAndEventConsumer(1))
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver<>(new BraceletCreateResultConsumer(createCallback, 0), new BraceletCreateResultConsumer(createCallback, 1)));
   }

   /**
    * Walks the list in order, using each position as the wrist slot index and passing the full
    * list size on every call. It returns only the future from the last applyWrist call; for a
    * two-item list, that is the one for index 1. An empty list, or a target of another type,
    * returns null.
    */
   public static ListenableFuture applyWristEffects(HandApplierTarget handApplierTarget, ArrayList handParameterList) {
      ListenableFuture handEngineResult = null;
      int index = 0;
      int handParameterSize = handParameterList.size();

      while (index < handParameterSize) {
         com.renvivel.perfectlib.ph.utility.HandParameter handParameter = (com.renvivel.perfectlib.ph.utility.HandParameter) handParameterList.get(index);
         // The watch flag is set only when the parameter's effect is WATCH and is passed to both
         // the load and the apply call.
         boolean isWatch = handParameter.effect == PerfectEffect.WATCH;
         Runnable loadTask;
         if (handApplierTarget instanceof HandCam) {
            HandCam handCam = (HandCam) handApplierTarget;
            loadTask = handCam.loadWrist3dObject(handParameter.obbPath, isWatch, index,
                    5);
            handEngineResult = handCam.handEngineCtrl.applyWrist(loadTask, index,
                    handParameterSize, isWatch, handParameter.objectDistanceRatio,
                    handParameter.isRigidBody);
         } else if (handApplierTarget instanceof PhotoHandAr) {
            PhotoHandAr photoHandAr = (PhotoHandAr) handApplierTarget;
            loadTask = photoHandAr.loadWrist3dObject(handParameter.obbPath, isWatch, index,
                    5);
            handEngineResult = photoHandAr.handEngineCtrl.applyWrist(loadTask,
                    index, handParameterSize, isWatch, handParameter.objectDistanceRatio,
                    handParameter.isRigidBody);
         }

         ++index;
      }

      return handEngineResult;
   }

   @Keep
   @KeepPublicClassMembers
   public interface CreateCallback {
      void onSuccess(BraceletVtoApplier applier);

      void onFailure(Throwable throwable);
   }

   @Keep
   @KeepPublicClassMembers
   public interface ApplyCallback extends HandVtoApplierImpl.ApplyCallback {
      /**
       * Callback that ignores both success and failure.
       */
      BraceletVtoApplier.ApplyCallback NOP = new BraceletVtoApplier.ApplyCallback() {
         public void onSuccess(Bitmap bitmap) {
         }

         public void onFailure(Throwable throwable) {
         }
      };

      @Override
      void onSuccess(Bitmap bitmap);

      @Override
      void onFailure(Throwable throwable);
   }

   @Keep
   @KeepPublicClassMembers
   public interface EffectIdCallback extends HandVtoApplierImpl.EffectIdCallback {
      @Override
      void onSuccess(List<EffectId> effectIds);

      @Override
      void onFailure(Throwable throwable);
   }

   @Keep
   @KeepPublicClassMembers
   public interface ProductIdCallback extends HandVtoApplierImpl.ProductIdCallback {
      @Override
      void onSuccess(List<ProductId> productIds);

      @Override
      void onFailure(Throwable throwable);
   }
}
