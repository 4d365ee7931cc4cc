/*
 * Wraps one Kotlin Pair in a Function0 whose invoke() passes that pair to CollectionsKt.R and
 * returns the result as a List. Both branches end in that same call on the stored pair, so kind 0
 * and any other kind return alike.
 */
package app.lambdas;

import coil3.util.UtilsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PairListSupplier implements Function0 {
    public final int kind;
    public final Pair pair;

    @Override
    public final Object invoke() {
        Pair e = this.pair;
        switch (this.kind) {
            case 0:
                List list = CollectionsKt.R(e);
                return list;
            default:
                // Reads coil's UtilsKt.a; the value itself is not used.
                Function1 utilsFunction = UtilsKt.a;
                List list1 = CollectionsKt.R(e);
                return list1;
        }
    }

    public PairListSupplier(Pair elements, int kind) {
        this.kind = kind;
        this.pair = elements;
    }
}
