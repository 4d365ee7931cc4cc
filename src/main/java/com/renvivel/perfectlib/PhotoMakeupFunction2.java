/*
 * Serves both as a reactive mapping function and as the listener for switching the shown index of
 * a four-way split screen. As a function, taskType 1 and 4 submit an effect configuration to the
 * owner's frame processing thread and wrap the returned future as a Single. Every other type runs
 * face detection on a bitmap. On an index switch, it looks up the effect ids stored for that
 * index, reapplies them on the io scheduler and passes the result to an instance of this class
 * with type 7 for face detection.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class PhotoMakeupFunction2 implements Function, PhotoMakeup.On4SplitScreenIndexSwitchListener {
    public final int taskType;
    public final PhotoMakeupInternal owner;

    public PhotoMakeupFunction2(PhotoMakeupInternal owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public Object apply(Object value) {
        switch (taskType) {
            // Types 0, 2, 3, 5 and any unlisted value all expect an AppliedResult and detect faces
            // on its bitmap. Only type 7 takes a plain Bitmap.
            case 0: {
                AppliedResult result = (AppliedResult) value;
                return owner.detectFace(result.getBitmap());
            }
            case 1: {
                return Singles.fromFuture(owner.frameProcessingThread.submitConfiguration((ApplyEffectCtrl.Configuration) value),
                        CallingThread.ANY);
            }
            case 2: {
                AppliedResult result = (AppliedResult) value;
                return owner.detectFace(result.getBitmap());
            }
            case 3: {
                AppliedResult result = (AppliedResult) value;
                return owner.detectFace(result.getBitmap());
            }
            case 4: {
                return Singles.fromFuture(owner.frameProcessingThread.submitConfiguration((ApplyEffectCtrl.ConfigurationWrapper) value),
                        CallingThread.ANY);
            }
            case 5: {
                AppliedResult result = (AppliedResult) value;
                return owner.detectFace(result.getBitmap());
            }
            case 7:
                return owner.detectFace((Bitmap) value);
            default: {
                AppliedResult result = (AppliedResult) value;
                return owner.detectFace(result.getBitmap());
            }
        }
    }

    @Override
    public Single onIndexSwitched(int targetIndex) {
        try {
            // A state error is returned as a failed Single instead of being thrown, so subscribers
            // receive it through onError.
            owner.validateState();
        } catch (Throwable t) {
            return Single.error(t);
        }
        owner.photoMakeup.currentIndex = targetIndex;
        PhotoMakeupInternal.ApplyEffectIdsInfo applyEffectIdsInfo = (PhotoMakeupInternal.ApplyEffectIdsInfo) owner.effectIdsInfoMap.get(targetIndex);
        Objects.requireNonNull(applyEffectIdsInfo, "applyEffectIdsInfo can't be null");
        // Each switch takes a new serial number from applyTaskSN, which is handed to the apply
        // step along with the effect ids.
        final int applySN = owner.applyTaskSN.incrementAndGet();
        Single singleZ;
        if (PerfectLib.config.sequentialApplyEnabled) {
            // Sequential mode emits each queued effect id on the io scheduler and maps each id to
            // a Single through IndexSwitchFactory. It collects all the results into one list and
            // then applies them together. Because delayErrors is false, the first failing id ends
            // the chain.
            Observable source = Observable.fromIterable(applyEffectIdsInfo.effectIdQueue).subscribeOn(Schedulers.io());
            IndexSwitchFactory dispatcher = new IndexSwitchFactory(23);
            ObservableToListSingle listSingle = (ObservableToListSingle) new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source, dispatcher, false).toList();
            LookApplyFunction applyFunction = new LookApplyFunction(owner, applySN, applyEffectIdsInfo, 4);
            singleZ = new io.reactivex.internal.operators.single.SingleFlatMap<>(listSingle, applyFunction);
        } else {
            ApplyEffectTask task = new ApplyEffectTask(owner, applySN, applyEffectIdsInfo, 5);
            singleZ = new io.reactivex.internal.operators.single.SingleDefer<>(task).subscribeOn(Schedulers.io());
        }
        PhotoMakeupFunction2 detectFunction = new PhotoMakeupFunction2(owner, 7);
        // The apply chain must end in a Bitmap, because type 7 casts its input to Bitmap before
        // detecting faces.
        return new io.reactivex.internal.operators.single.SingleFlatMap<>(singleZ, detectFunction);
    }
}
