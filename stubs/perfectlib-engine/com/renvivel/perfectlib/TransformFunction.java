// Stand-in for the try-on SDK's TransformFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does. Its one caller (DispatchCallable case 2, id 27) uses it as a
// Guava Function from a stored jewelry look item to the look's guid.
package com.renvivel.perfectlib;

public final class TransformFunction extends StandInLambda implements com.google.common.base.Function {
    public TransformFunction(int id) {
        super(id);
    }

    @Override
    public Object apply(Object value) {
        if (value instanceof com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse.JewelryLookItem) {
            return ((com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse.JewelryLookItem) value).guid;
        }
        return super.apply(value);
    }
}
