// Stand-in for the try-on SDK's iterator of its "universal set", which the tree does not hold:
// the set reports size 0 and holds no enumerable elements, so iteration yields nothing.
package com.renvivel.common.utility;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class AllObjectsIterator implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
