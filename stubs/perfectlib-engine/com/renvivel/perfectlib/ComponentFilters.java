// Stand-in for the try-on SDK's ComponentFilters (numbered lambda class, a Guava predicate over a SKU's id
// systems), which the tree does not hold: like StandInLambda's predicates, it accepts every element.
package com.renvivel.perfectlib;

import com.google.common.base.Predicate;

public final class ComponentFilters implements Predicate {
    public final int id;

    public ComponentFilters(int id) {
        this.id = id;
    }

    @Override
    public boolean apply(Object input) {
        return true;
    }
}
