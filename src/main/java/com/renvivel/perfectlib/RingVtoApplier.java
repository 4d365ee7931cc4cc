/*
 * Public entry point for ring virtual try-on on a hand camera or a hand photo. create runs a
 * dispatcher task for the target on the io scheduler and reports the result to the caller's
 * callback on the main thread. createForTarget checks the hand module flag and the license for the
 * mode, enables the ring functionality on the target, and builds the matching subclass.
 * applyRingsGrouped sends prepared ring parameters to the target's hand engine one finger group at
 * a time. The nested callback interfaces narrow the generic hand callbacks to ring types, and
 * ApplyCallback.NOP is the default used when a caller passes none.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.utility.RingPositionHelper;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The class to apply VTO ring effect.
 */
@Keep
@KeepPublicClassMembers
public abstract class RingVtoApplier {

    /**
     * Chooses the photo or camera subclass by the target's runtime type. Any other type, or the
     * hand module being switched off, ends in IllegalArgumentException. A matching type without
     * the ring license for that mode throws UnsupportedOperationException before the target is
     * changed.
     */
    public static RingVtoApplierImpl createForTarget(HandApplierTarget handApplierTarget) {
        if (ModuleConfig.SUPPORT_HAND) {
            if (handApplierTarget instanceof PhotoHandAr) {
                if (!PerfectLib.handFunctionalities.isRingPhotoEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }

                final PhotoHandAr photoHandAr = (PhotoHandAr) handApplierTarget;
                photoHandAr.enableFunctionality(Functionality.RING);
                return new RingPhotoApplier(photoHandAr.taskDisposables,
                        TryoutEvent.TryoutPage.PHOTO_EDITING,
                        photoHandAr);
            } else if (handApplierTarget instanceof HandCam) {
                if (!PerfectLib.handFunctionalities.isRingLiveEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }

                final HandCam handCam = (HandCam) handApplierTarget;
                handCam.enableFunctionality(Functionality.RING);

                final RingVtoApplierImpl result =
                        new RingHandCamApplier(handCam.taskDisposables,
                                TryoutEvent.TryoutPage.LIVE_CAM,
                                handCam);
                // Overwrites any picture-taken listener set earlier on this HandCam with a no-op
                // one before the applier is returned.
                handCam.onPictureTakenListener = new
                        PictureTakenNoOpListener();

                return result;
            }
        }

        throw new IllegalArgumentException("Unknown instance of applier target.");
    }

    // Groups the rings by finger position and applies each group in turn.
    public static ListenableFuture applyRingsGrouped(HandApplierTarget handApplierTarget,
                                               ArrayList<HandParameter> effects) {

        // Holds the future of the latest applyRing call only. It stays null when effects is empty
        // or the target is neither HandCam nor PhotoHandAr.
        ListenableFuture resultFuture = null;

        // Buckets parameters by ring position in a HashMap, so groups come out in map order rather
        // than input order, while each group keeps input order. Example: positions A, B, A give
        // group A with two parameters and group B with one.
        Map<RingPosition, List<HandParameter>> positionGroupedList = new HashMap<>();
        for (HandParameter handParameter : effects) {
            List<HandParameter> list;
            if (positionGroupedList.containsKey(handParameter.ringPosition)) {
                list = positionGroupedList.get(handParameter.ringPosition);
            } else {
                list = new ArrayList<>();
            }

            Objects.requireNonNull(list).add(handParameter);
            positionGroupedList.put(handParameter.ringPosition, list);
        }

        // The tag-name array and the apply loop both walk this same unmodified key set, so name k
        // belongs to the k-th group applied.
        Set<RingPosition> positionSet = positionGroupedList.keySet();

        int totalGroupCount = positionSet.size();
        String[] ringPositionTagNames = new String[totalGroupCount];

        int checkedIndex = 0;
        for (RingPosition key : positionSet) {
            ringPositionTagNames[checkedIndex++] = RingPositionHelper.getFingerName(key);
        }

        // Counts parameters across all groups, so overallIndex == effects.size() - 1 is true only
        // for the last ring sent. With three effects that is the third call, at index 2.
        int overallIndex = 0;
        for (RingPosition key : positionSet) {
            List<HandParameter> list = positionGroupedList.get(key);

            // i is the ring's slot within its finger group. It goes to loadRing3dObject and to
            // applyRing together with the group size.
            for(int i=0; i<Objects.requireNonNull(list).size(); ++i) {
                HandParameter handParameter = list.get(i);

                // The finger index picks the finger when the ring object is loaded for this
                // parameter.
                int index = RingPositionHelper.getFingerIndex(handParameter.ringPosition);
                if (handApplierTarget instanceof HandCam) {
                    final HandCam handCamTarget = (HandCam) handApplierTarget;

                    resultFuture = handCamTarget.handEngineCtrl.applyRing(handCamTarget.loadRing3dObject(
                            handParameter.obbPath,
                            i,
                            index
                    ), i, list.size(), overallIndex == effects.size() - 1,
                            handParameter.objectDistanceRatioBack,
                            handParameter.objectDistanceRatioPalm,
                            handParameter.adaptiveRotate,
                            handParameter.ringPosition,
                            ringPositionTagNames);

                } else if (handApplierTarget instanceof PhotoHandAr) {
                    final PhotoHandAr photoHandApp = (PhotoHandAr) handApplierTarget;

                    resultFuture = photoHandApp.handEngineCtrl.applyRing(photoHandApp.loadRing3dObject(
                            handParameter.obbPath,
                            i,
                            index
                    ), i, list.size(), overallIndex == effects.size() - 1,
                            handParameter.objectDistanceRatioBack,
                            handParameter.objectDistanceRatioPalm,
                            handParameter.adaptiveRotate,
                            handParameter.ringPosition,
                            ringPositionTagNames);
                }
                overallIndex++;
            }
        }
        // Earlier applyRing futures are not combined; the caller waits on the last one only.
        return resultFuture;
    }

    /**
     * Both arguments are checked first, so a null target or callback throws NullPointerException
     * on the calling thread.
     */
    public static void create(HandApplierTarget target, final CreateCallback callback) {
        Objects.requireNonNull(target, "handApplierTarget can't be null");
        Objects.requireNonNull(callback, "createCallback can't be null");
        VtoApplierDispatcher createTask = new VtoApplierDispatcher(target, 3);
        // The success consumer logs the result before the switch to the main thread. The consumer
        // built with 0 gets the success value and the one built with 1 gets the error, both
        // wrapping the caller's callback.
        new SingleFromCallable<>(createTask).subscribeOn(Schedulers.io()).doOnSuccess(new LogAndEventConsumer(5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(new RingCreateCallbackConsumer(callback, 0),
                        new RingCreateCallbackConsumer(callback, 1)));
    }

    public abstract Cancelable apply(List<VtoSetting> list, ApplyCallback callback);

    public abstract void applyEffectIds(List<EffectId> list, ApplyCallback callback);

    public abstract void clearAllEffects(ApplyCallback callback);

    public abstract void getEffectIds(EffectIdCallback effectIdCallback);

    public abstract void getProductIds(ProductIdCallback productIdCallback);

    /**
     * Applies effect ids together with a list of finger positions; RingVtoApplierImpl forwards
     * both lists to its hand applier.
     */
    public abstract Cancelable setRingPositionAndApply(List<EffectId> list,
                                                       List<RingPosition> list2,
                                                       ApplyCallback applyCallback);

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onFailure(Throwable th);

        void onSuccess(RingVtoApplier ringVtoApplier);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback extends HandVtoApplierImpl.ApplyCallback {
        /**
         * Shared do-nothing callback that RingVtoApplierImpl substitutes whenever a null callback
         * reaches an apply or clear method.
         */
        public static final ApplyCallback NOP = new NopRingApplyCallback();

        @Override
        void onFailure(Throwable th);

        @Override
        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends HandVtoApplierImpl.EffectIdCallback {
        @Override
        void onFailure(Throwable th);

        @Override
        void onSuccess(List<EffectId> list);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends HandVtoApplierImpl.ProductIdCallback {
        @Override
        void onFailure(Throwable th);

        @Override
        void onSuccess(List<ProductId> list);
    }
}
