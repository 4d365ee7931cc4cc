/*
 * Wraps one Decoder.Factory in a Function0 whose invoke() passes that factory to CollectionsKt.R
 * and returns the List it produces. All three branches end in that same call on the same stored
 * factory, so kind does not change what is returned.
 */
package app.lambdas;

import coil3.decode.Decoder;
import coil3.util.UtilsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DecoderFactorySupplier implements Function0 {
    public final int kind;
    public final Decoder.Factory factory;

    @Override
    public final Object invoke() {
        Decoder.Factory e = this.factory;
        switch (this.kind) {
            case 0:
                List collection = CollectionsKt.R(e);
                return collection;
            case 1:
                List list = CollectionsKt.R(e);
                return list;
            default:
                // Reads coil's UtilsKt.a; the value itself is not used.
                Function1 utilsFunction = UtilsKt.a;
                List list1 = CollectionsKt.R(e);
                return list1;
        }
    }

    /**
     * The constructor takes the factory first and kind second, the opposite of the field order.
     */
    public DecoderFactorySupplier(Decoder.Factory elements, int kind) {
        this.kind = kind;
        this.factory = elements;
    }
}
