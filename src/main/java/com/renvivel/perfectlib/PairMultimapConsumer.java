/*
 * Adds each pair's values to a shared Multimap under the pair's integer key. All four kinds run
 * the same code, so the kind does not change the result.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.google.common.collect.Multimap;
import io.reactivex.functions.Consumer;

public final class PairMultimapConsumer implements Consumer {

  public final Multimap multimap;
   public final int kind;

  public PairMultimapConsumer(Multimap multimap, int kind) {
    this.kind = kind;
    this.multimap = multimap;
  }

  @Override
  public final void accept(Object o) {
    switch (kind) {
    case 0: {
      Pair pair = (Pair) o;
      // Keys of zero or less are dropped, e.g. (3, [a, b]) adds 3→a and 3→b, while (0, [c]) adds
      // nothing.
      if (((Integer)pair.first).intValue() > 0) {
        multimap.putAll((Integer)pair.first, (Iterable) pair.second);
      }
    }
      return;
    case 1: {
      Pair pair = (Pair) o;
      if (((Integer)pair.first).intValue() > 0) {
        multimap.putAll((Integer)pair.first, (Iterable) pair.second);
      }
    }
      return;
    case 2: {
      Pair pair = (Pair) o;
      if (((Integer)pair.first).intValue() > 0) {
        multimap.putAll((Integer)pair.first, (Iterable) pair.second);
      }
    }
      return;
    default: {
      Pair pair = (Pair) o;
      if (((Integer)pair.first).intValue() > 0) {
        multimap.putAll((Integer)pair.first, (Iterable) pair.second);
      }
    }
    }
  }
}
