/*
 * Turns a Pair of a String and a List into a SkuSetInfo bound to the SkuSet given at construction.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import io.reactivex.functions.Function;

import java.util.List;

public final class SkuSetInfoMapper implements Function {

  public final int mode;
  public final SkuSet action;

  public SkuSetInfoMapper(SkuSet skuSet, int mode) {
    this.mode = mode;
    this.action = skuSet;
  }

  @Override
  public final Object apply(Object obj) {
    // Both modes build the same result. pair.first must be a String and pair.second a List, or the
    // casts throw ClassCastException.
    switch (mode) {
      case 0:
        Pair pair = (Pair) obj;
        return new SkuSetInfo(this.action, (String) pair.first, (List) pair.second);
      default:
        Pair pair2 = (Pair) obj;
        return new SkuSetInfo(this.action, (String) pair2.first, (List) pair2.second);
    }
  }
}
