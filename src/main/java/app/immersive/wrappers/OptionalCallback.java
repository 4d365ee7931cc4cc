/*
 * Runs the wrapped callback only when flag is 0 and callback is non-null. Any other flag value, or
 * a null callback, makes invoke a no-op that still returns Unit. All three mode branches apply
 * this same test.
 */
package app.immersive.wrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalCallback
  implements Function0
{
  public final int mode;
  public final int flag;
  public final Function0 callback;

  /**
   * Arguments are in the order (flag, mode, callback).
   */
  public OptionalCallback(int flag, int mode, Function0 callback)
  {
    this.mode = mode;
    this.flag = flag;
    this.callback = callback;
  }

  public final Object invoke()
  {
    switch (this.mode) {
    case 0:
      if (this.flag == 0) {
        Function0 callback = this.callback;
        if (callback != null) {
          callback.invoke();
        }

      }
      break;
    case 1:
      if (this.flag == 0) {
        Function0 callback = this.callback;
        if (callback != null) {
          callback.invoke();
        }

      }
      break;
    default:
      if (this.flag == 0) {
        Function0 callback = this.callback;
        if (callback != null) {
          callback.invoke();
        }

      }
      break;
    }

    return Unit.INSTANCE;
  }
}
