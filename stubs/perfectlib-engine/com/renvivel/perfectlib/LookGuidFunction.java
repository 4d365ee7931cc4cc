// Stand-in for the try-on SDK's LookGuidFunction (numbered lambda class), which the tree does not hold:
// it maps an item of the look list response to its guid (TaskCallable case 7, as MakeupFunction 6 does).
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;

public final class LookGuidFunction extends StandInLambda implements com.google.common.base.Function {
    public LookGuidFunction(int id) {
        super(id);
    }

    @Override
    public Object apply(Object item) {
        return ((LookResponse.LookItem) item).guid;
    }
}
