/*
 * Set whose contains and containsAll accept every argument while size reports zero; iteration
 * comes from AllObjectsIterator.
 */
package com.renvivel.common.utility;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

final class UniversalSet extends AbstractSet<Object> {
    @Override
    public boolean contains(final Object o) {
        return true;
    }

    @Override
    public boolean containsAll(final Collection c) {
        return true;
    }

    @Override
    public Iterator<Object> iterator() {
        return new AllObjectsIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
