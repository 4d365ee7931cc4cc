/*
 * Tests an object against a fixed ImmutableSet; the mode picks both the element type and whether
 * membership passes or fails.
 */
package com.renvivel.perfectlib;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableSet;

public final class ContainsPredicate implements Predicate {

  public final int mode;
  public final ImmutableSet set;

  public ContainsPredicate(int mode, ImmutableSet immutableSet) {
    this.mode = mode;
    this.set = immutableSet;
  }

  @Override
  public final boolean apply(Object obj) {
    // Only mode 0 passes members. Modes 1 and 2 reject String members, and other modes reject Long
    // members. An argument of the wrong type throws ClassCastException.
    switch (mode) {
      case 0:
        return set.contains((String) obj);
      case 1:
        return !set.contains((String) obj);
      case 2:
        return !set.contains((String) obj);
      default:
        return !set.contains((Long) obj);
    }
  }
}
