/*
 * Chains a camera configure step onto a Single of ConfigureData for one apply task. As a
 * transformer it flat-maps the incoming Single through a copy of itself; as the mapping function
 * it checks the task serial number, starts configure with the data's configuration, and maps the
 * finished result through a CaseDispatcher built with the same ConfigureData.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.util.concurrent.ThreadPoolExecutor;

public final class MakeupCamConfigureTransformer implements SingleTransformer, Function {
    public final MakeupCamInternal makeupCam;
    public final int taskSN;

    public MakeupCamConfigureTransformer(MakeupCamInternal makeupCam, int taskSN) {
        this.makeupCam = makeupCam;
        this.taskSN = taskSN;
    }

    @Override // io.reactivex.SingleTransformer
    public SingleSource apply(Single single) {
        ThreadPoolExecutor threadPoolExecutor = MakeupCamInternal.sharedExecutor;
        MakeupCamInternal makeupCam = this.makeupCam;
        // A new instance with the same makeupCam and taskSN serves as the flat-map function, so
        // each element is configured under the task number captured here.
        MakeupCamConfigureTransformer transformer = new MakeupCamConfigureTransformer(makeupCam, this.taskSN);
        return new io.reactivex.internal.operators.single.SingleFlatMap<>(single, transformer);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object o) {
        MakeupCamInternal.ConfigureData configureData = (MakeupCamInternal.ConfigureData) o;
        ThreadPoolExecutor threadPoolExecutor = MakeupCamInternal.sharedExecutor;
        int taskSN = this.taskSN;
        MakeupCamInternal makeupCam = this.makeupCam;
        // Runs before configure is started, so if this check throws, the task stops before the
        // camera's configure is called.
        makeupCam.checkApplyTaskSN(taskSN);
        io.reactivex.internal.operators.single.SingleCreate source = Singles.fromFuture(
                makeupCam.cameraMakeupCam.configure(configureData.configuration), CallingThread.ANY);
        CaseDispatcher mapper = new CaseDispatcher(configureData, 1);
        return new io.reactivex.internal.operators.single.SingleMap<>(source, mapper);
    }
}
