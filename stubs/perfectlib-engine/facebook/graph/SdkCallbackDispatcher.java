// Stand-in for the try-on SDK's numbered lambda class SdkCallbackDispatcher, whose bodies the tree
// does not hold: case 4 turns an error into an error SkuResult (as SkuQuery's own error path does),
// case 5 wraps the collected results in a SkuResult, case 6 unwraps a SkuResult's value; the rest
// do the plain thing of StandInLambda, and the camera's focus callback does nothing.
package facebook.graph;

import com.renvivel.perfectlib.StandInLambda;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuResult;

public final class SdkCallbackDispatcher extends StandInLambda {

    public SdkCallbackDispatcher(int id, Object... args) {
        super(id, args);
    }

    @Override
    public Object apply(Object value) {
        switch (id) {
            case 4:
                return new SkuResult<>((Throwable) value);
            case 5:
                return new SkuResult<>(value);
            case 6:
                return ((SkuResult<?>) value).getOrThrow();
            default:
                return super.apply(value);
        }
    }

    /** The camera's focus callback (PfCamera1/PfCamera2); nothing listens in this stand-in. */
    public void onAutoFocus(boolean focused) {
    }
}
