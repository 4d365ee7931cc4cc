/*
 * Tests whether a String is absent from a fixed ImmutableList; all three mode branches run the
 * same check.
 */
package com.renvivel.perfectlib;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;

public final class NotInListPredicate implements Predicate {

  public final int mode;
  public final ImmutableList list;

  public NotInListPredicate(int mode, ImmutableList immutableList) {
    this.mode = mode;
    this.list = immutableList;
  }

  @Override
  public final boolean apply(Object obj) {
    // Returns true for any String not in the list; a non-String argument throws
    // ClassCastException.
    switch (mode) {
      case 0:
        String str = (String) obj;
        return !list.contains(str);
      case 1:
        String str2 = (String) obj;
        return !list.contains(str2);
      default:
        String str3 = (String) obj;
        return !list.contains(str3);
    }
  }
}
