// Stand-in for the SDK callback dispatcher (src/main/java/facebook/graph/SdkCallbackDispatcher.kt, kept out of the
// build with facebook/**): only the Rx function kinds the try-on SDK's sku files use (4-7), with the behaviour that
// Kotlin file gives them. Drop this file once the Kotlin class compiles.
package facebook.graph;

import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuResult;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collections;

public final class SdkCallbackDispatcher implements Function {
    public final int kind;

    public SdkCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 4:
                return new SkuResult<>((Throwable) value);
            case 5:
                return new SkuResult<>(value);
            case 6: {
                SkuResult<?> result = (SkuResult<?>) value;
                // An absent result becomes an empty list, so downstream iteration never sees null.
                return result.value != null ? (Iterable<?>) result.value : Collections.emptyList();
            }
            case 7:
                return Single.just(true);
            default:
                throw new UnsupportedOperationException("SdkCallbackDispatcher kind " + kind);
        }
    }
}
