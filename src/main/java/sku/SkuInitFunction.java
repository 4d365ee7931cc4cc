/*
 * Ignores its input and returns a Single that defers to a kind-0 SkuInitCallable built from the
 * stored list of Singles, the domain list and the flag. Because of this, the zip-and-sync chain is
 * assembled anew at each subscription.
 */
package sku;

import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleDefer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class SkuInitFunction implements Function {
  public final ArrayList arg;
  public final boolean flag;
  public final List initDomains;

  /**
   * The list parameter is stored as initDomains, the value the resulting Single finally emits.
   */
  public SkuInitFunction(ArrayList arg, List list, boolean flag) {
    this.arg = arg;
    this.initDomains = list;
    this.flag = flag;
  }

  @Override
  public final Object apply(Object input) {
      Pattern pattern = SkuSetUnit.SP_PATTERN;
      // Wrapping in SingleDefer builds the callable when subscribed, after earlier steps have filled arg.
      return new SingleDefer<>(new SkuInitCallable(this.arg, this.initDomains, this.flag));
  }
}
