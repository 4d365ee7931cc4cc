// Stand-in for the try-on SDK's photo accessory AR target (necklace try-on on a still photo), which
// the tree does not hold. It is a device: it keeps the state its applier sets and loads no 3D
// objects.
package com.renvivel.perfectlib;

import io.reactivex.disposables.CompositeDisposable;

import java.util.EnumSet;
import java.util.Set;

public final class PhotoAccessoryAr implements AccessoryApplierTarget {
    public final CompositeDisposable taskDisposables = new CompositeDisposable();
    public final AccessoryEngineCtrl accessoryEngineCtrl = new AccessoryEngineCtrl();
    public final Set<Functionality> functionalities = EnumSet.noneOf(Functionality.class);
    public volatile boolean released;

    public final void enableFunctionality(Functionality functionality) {
        functionalities.add(functionality);
    }

    public final void assertNotReleased() {
        if (released) {
            throw new IllegalStateException("PhotoAccessoryAr is released");
        }
    }

    public final void validateState() {
        assertNotReleased();
    }

    public final void release() {
        released = true;
        taskDisposables.dispose();
    }

    public final Runnable loadNecklace3dObject(String obbPath) {
        return () -> {
        };
    }
}
