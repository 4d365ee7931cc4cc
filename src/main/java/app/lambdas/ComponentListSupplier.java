/*
 * Produces one flattened list from a ComponentRegistry's stored list of Function0 factories: kind
 * 0 reads registry.d, and any other kind reads registry.e. Each call invokes every factory in the
 * chosen list in order, casts each result to a List, passes it with the result ArrayList to
 * CollectionsKt.j, and then assigns EmptyList.b to the field it read.
 */
package app.lambdas;

import coil3.ComponentRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class ComponentListSupplier implements Function0 {
    public final int kind;
    public final ComponentRegistry registry;

    @Override
    public final Object invoke() {
        ComponentRegistry componentRegistry;
        ArrayList res;
        List factories;
        int size;
        switch (this.kind) {
            case 0:
                componentRegistry = this.registry;
                factories = componentRegistry.d;
                res = new ArrayList();
                size = ((Collection) factories).size();
                // The size is read once before the loop, and the loop walks the captured list, so
                // reassigning the field afterwards does not affect this pass.
                for (int i = 0; i < size; i++) {
                    CollectionsKt.j(res, (Iterable) (List) ((Function0) factories.get(i)).invoke());
                }
                componentRegistry.d = EmptyList.b;
                return res;
            default:
                componentRegistry = this.registry;
                factories = componentRegistry.e;
                res = new ArrayList();
                size = ((Collection) factories).size();
                for (int i = 0; i < size; i++) {
                    CollectionsKt.j(res, (Iterable) (List) ((Function0) factories.get(i)).invoke());
                }
                componentRegistry.e = EmptyList.b;
                return res;
        }
    }

    public ComponentListSupplier(ComponentRegistry registry, int kind) {
        this.kind = kind;
        this.registry = registry;
    }
}
