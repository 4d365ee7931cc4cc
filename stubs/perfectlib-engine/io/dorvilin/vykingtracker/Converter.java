// Stand-in for the tracker SDK's one-method converter interface, which the tree does not hold: maps
// one value to another (used to format log tags).
package io.dorvilin.vykingtracker;

public interface Converter<F, T> {
    T apply(F from);
}
