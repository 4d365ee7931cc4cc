// Stand-in for the try-on SDK's PipelineStepDispatcher (numbered lambda class), which the tree does
// not hold; see StandInLambda for what each shape does. As PhotoMakeup's do-nothing 4-split index
// listener it yields a Single that never produces a bitmap.
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import io.reactivex.Single;

public final class PipelineStepDispatcher extends StandInLambda implements PhotoMakeup.On4SplitScreenIndexSwitchListener {
    public PipelineStepDispatcher(int id) {
        super(id);
    }

    @Override
    public Single<Bitmap> onIndexSwitched(int index) {
        return Single.never();
    }
}
