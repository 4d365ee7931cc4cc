/*
 * Zero-argument callback that writes to a shared MutableState, with mode choosing the write. Modes
 * 0, 5 and 7 set TRUE, 4 sets FALSE, 6, 10, 11 and 13 set null, and 9 sets an empty string. Every
 * other mode flips the current Boolean, including 1 to 3, 8, 12, 14 to 16 and any value above 16
 * or below 0.
 */
package app.immersive.wrappers;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggle
  implements Function0
{
  public final int mode;
  public final MutableState state;

  public StateToggle(int mode, MutableState state)
  {
    this.mode = mode;
    this.state = state;
  }

  public final Object invoke()
  {
    switch (this.mode) {
    case 0:
      this.state.setValue(Boolean.TRUE);
      break;
    case 1:
      // Flipping reads the current value as a Boolean, so the state must already hold a non-null
      // Boolean: null throws NullPointerException and a String throws ClassCastException. For
      // example, false becomes true, and a second invoke restores false.
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    case 2:
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    case 3:
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    case 4:
      this.state.setValue(Boolean.FALSE);
      break;
    case 5:
      this.state.setValue(Boolean.TRUE);
      break;
    case 6:
      this.state.setValue(null);
      break;
    case 7:
      this.state.setValue(Boolean.TRUE);
      break;
    case 8:
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    case 9:
      this.state.setValue("");
      break;
    case 10:
      this.state.setValue(null);
      break;
    case 11:
      this.state.setValue(null);
      break;
    case 12:
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    case 13:
      this.state.setValue(null);
      break;
    case 14:
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    case 15:
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    case 16:
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    default:
      this.state.setValue(Boolean.valueOf(!((Boolean)this.state.getValue()).booleanValue()));
      break;
    }


    return Unit.INSTANCE;
  }
}
