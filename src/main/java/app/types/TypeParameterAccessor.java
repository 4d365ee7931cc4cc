/*
 * Answers one question about a list when invoked: kind 0 returns the classifier of the first
 * element, cast to KType, and any other kind returns the list size.
 */
package app.types;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class TypeParameterAccessor implements Function0 {
    public final ArrayList list;
    public final int kind;

    public TypeParameterAccessor(ArrayList arrayList, int kind) {
        this.kind = kind;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Throws if the list is empty, since get(0) has no element to return.
                return ((KType) this.list.get(0)).getClassifier();

            default:
                return Integer.valueOf(this.list.size());
        }
    }
}
