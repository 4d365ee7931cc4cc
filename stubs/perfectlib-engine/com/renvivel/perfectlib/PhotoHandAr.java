// Stand-in for the try-on SDK's photo hand AR target (hand tracking on a still photo, target of the
// nail, ring, watch and bracelet appliers), which the tree does not hold. It is a device: it keeps
// the state its appliers set, loads no 3D objects and renders nothing.
package com.renvivel.perfectlib;

import io.reactivex.disposables.CompositeDisposable;

import java.util.EnumSet;
import java.util.Set;

public final class PhotoHandAr implements HandApplierTarget {
    public final CompositeDisposable taskDisposables = new CompositeDisposable();
    public final HandEngineCtrl handEngineCtrl = new HandEngineCtrl();
    public final Set<Functionality> functionalities = EnumSet.noneOf(Functionality.class);
    public volatile boolean released;

    public final void enableFunctionality(Functionality functionality) {
        functionalities.add(functionality);
    }

    public final void assertNotReleased() {
        if (released) {
            throw new IllegalStateException("PhotoHandAr is released");
        }
    }

    public final void validateState() {
        assertNotReleased();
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
}
