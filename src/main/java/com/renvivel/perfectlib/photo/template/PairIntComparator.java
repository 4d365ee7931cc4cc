/*
 * Orders Pairs ascending by their Integer first element, taking the difference of the two values.
 */
package com.renvivel.perfectlib.photo.template;

import android.util.Pair;

import java.util.Comparator;

public final class PairIntComparator implements Comparator {
   public final int compare(Object first, Object second) {
      return ((Integer)((Pair)first).first).intValue() - ((Integer)((Pair)second).first).intValue();
   }
}
