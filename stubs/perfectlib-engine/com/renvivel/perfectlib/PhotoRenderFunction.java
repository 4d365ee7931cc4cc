// Stand-in for the try-on SDK's photo render step, which the tree does not hold: after the effect configuration is
// accepted it has the engine draw the photo and gives the Bitmap (PhotoMakeupFunction2 7 detects faces on it). No
// engine renders here, so it gives the working photo unchanged.
package com.renvivel.perfectlib;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class PhotoRenderFunction implements Function {
    public final PhotoMakeupInternal internal;

    public PhotoRenderFunction(PhotoMakeupInternal internal) {
        this.internal = internal;
    }

    @Override
    public Object apply(Object configured) {
        return Single.just(internal.photoMakeup.workingBitmap);
    }
}
