// Stand-in for the try-on SDK's live hand camera (hand tracking camera target of the nail, ring,
// watch, bracelet and jewelry appliers), which the tree does not hold. It is a device: it keeps
// the state its appliers set and loads no 3D objects.
package com.renvivel.perfectlib;

import io.reactivex.disposables.CompositeDisposable;

import java.util.EnumSet;
import java.util.Set;

public final class HandCam implements HandApplierTarget {
    public final CompositeDisposable taskDisposables = new CompositeDisposable();
    public final HandEngineCtrl handEngineCtrl = new HandEngineCtrl();
    public final Set<Functionality> functionalities = EnumSet.noneOf(Functionality.class);
    public volatile OnPictureTakenListener onPictureTakenListener = OnPictureTakenListener.NOP;
    public volatile boolean released;

    public final void enableFunctionality(Functionality functionality) {
        functionalities.add(functionality);
    }

    public final void assertNotReleased() {
        if (released) {
            throw new IllegalStateException("HandCam is released");
        }
    }

    public final void release() {
        released = true;
        taskDisposables.dispose();
    }

    public final Runnable loadNail3dObject(Object handARParameters) {
        return () -> {
        };
    }

    public final Runnable loadWrist3dObject(String obbPath, boolean isWatch, int index, int flags) {
        return () -> {
        };
    }

    public final Runnable loadRing3dObject(String obbPath, int index, int ringIndex) {
        return () -> {
        };
    }

    public interface OnPictureTakenListener {
        OnPictureTakenListener NOP = new OnPictureTakenListener() {
        };

        default void onTaken() {
        }
    }
}
