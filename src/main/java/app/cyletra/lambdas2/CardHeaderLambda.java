/*
 * Re-invokes the CardHeader composable with arguments captured at construction time. It is called
 * with a Composer and a boxed Integer. The Integer is only unboxed, never used, so a null there
 * would throw. The stored first flag word gets its lowest bit set and is passed through the
 * Compose runtime's updateChangedFlags before the call. The second flag word is forwarded
 * unchanged.
 */
package app.cyletra.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairCardHeaderComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.Step;
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardHeaderLambda implements Function2 {
 public final Step step;
 public final int index;
 public final StepState stepState;
 public final boolean expanded;
 public final Function1 onToggle;
 /**
  * First changed-flag word for CardHeader. It is not used as given; invoke() ORs in 1 and
  * normalises it first.
  */
 public final int changedFlags;
 /**
  * Second flag word, passed to CardHeader exactly as stored.
  */
 public final int changedFlagsNext;

 public CardHeaderLambda(Step step, int index, StepState state, boolean expanded, Function1 onToggle, int changedFlags, int changedFlagsNext) {
  this.step = step;
  this.index = index;
  this.stepState = state;
  this.expanded = expanded;
  this.onToggle = onToggle;
  this.changedFlags = changedFlags;
  this.changedFlagsNext = changedFlagsNext;
 }

 @Override
 public Object invoke(Object composer, Object changedArg) {
  Composer comp = (Composer) composer;
  ((Integer) changedArg).intValue();
  // For example, a stored value of 0 becomes 1 before normalisation, so the call always carries
  // that lowest bit set.
  int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

  DistantRepairCardHeaderComponentKt.CardHeader(
    this.step,
    this.index,
    this.stepState,
    this.expanded,
    this.onToggle,
    comp,
    changed,
    this.changedFlagsNext
  );

  return Unit.INSTANCE;
 }
}
