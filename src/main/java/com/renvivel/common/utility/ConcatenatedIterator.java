package com.renvivel.common.utility;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An iterator over the elements of each iterable in a list, one iterable after another.
 */
final class ConcatenatedIterator<E> implements Iterator<E> {
    /* Iterator of the current iterable, or null when no elements are left */
    public Iterator currentIterator;
    /**
     * Invariant: currentIterator is either null or has a next element. hasNext() relies on it.
     */
    public final Iterator outerIterator;
    /* Iterator that returned the element last given by next(), or null before the first call */
    private Iterator lastIterator;

    public ConcatenatedIterator(final List iterables) {
        outerIterator = iterables.iterator();
        // Positioning on the first non-empty iterable up front means an empty list, or only empty
        // iterables, yields no elements.
        advance();
    }

    /** Moves to the next non-empty iterable, or clears the current iterator if none is left */
    public void advance() {
        while (outerIterator.hasNext()) {
            currentIterator = ((Iterable) outerIterator.next()).iterator();
            if (currentIterator.hasNext()) {
                return;
            }
        }
        // Reached when no later iterable has elements. The last, exhausted iterator is dropped to
        // restore the invariant.
        if (currentIterator != null && !currentIterator.hasNext()) {
            currentIterator = null;
        }
    }

    @Override
    public boolean hasNext() {
        return currentIterator != null && currentIterator.hasNext();
    }

    @Override
    public E next() {
        if (currentIterator == null) {
            // Exception of Iterator#next() doc: "NoSuchElementException - if the iteration has
            // no more elements"
            throw new NoSuchElementException();
        }
        Object result = currentIterator.next();
        lastIterator = currentIterator;
        // Advancing eagerly keeps the invariant true, so hasNext() never has to skip ahead.
        if (!currentIterator.hasNext()) {
            advance();
        }
        return (E) result;
    }

    @Override
    public void remove() {
        if (lastIterator == null) {
            throw new IllegalStateException();
        }
        lastIterator.remove();
        if (currentIterator != null && !currentIterator.hasNext()) {
            advance();
        }
    }
}
