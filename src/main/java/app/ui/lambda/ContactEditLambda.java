/*
 * Captures the arguments of one of three composable calls and replays them when invoked with a
 * Composer and an Integer. Each constructor fixes the variant and fills the same shared slots, and
 * invoke casts every slot back to the type that constructor took, so a slot means different things
 * in different variants. Variants 0 and 2 adjust both flag words through RecomposeScopeImplKt and
 * return Unit. Variant 1 passes the flags as stored and returns the callee's result.
 */
package app.ui.lambda;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairContactComponentKt;
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber;
import com.lanteren.android.presentation.screen.feed.components.FeedDiscoverScreenKt;
import com.lanteren.android.presentation.screen.feed.models.FeedViewState;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContactEditLambda implements Function2 {
  /**
   * Fixed by the constructor used; invoke sends 0 and 1 to their own branches and any other value,
   * in practice 2, to the feed discover branch.
   */
  public final int variant;
  /**
   * The slots first to seventh hold arguments whose type depends on the variant: first is a String
   * in variant 0, a Modifier in 1 and a FeedViewState in 2. Storing another type in a slot makes
   * the matching cast in invoke throw ClassCastException.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;
  public final Object seventh;
  /**
   * Typed only as Function because its arity differs: invoke casts it to Function3 for variant 0,
   * Function2 for variant 1 and Function1 for variant 2. onDismiss likewise becomes Function0,
   * Function1 and Function0.
   */
  public final Function onSubmit;
  public final Function onDismiss;
  public final boolean enabled;
  public final Function1 onChange;
  public final Function1 onAction;
  /**
   * Compose changed-flag words for the callee; invoke either adjusts them or passes them as
   * stored, depending on the variant.
   */
  public final int changedFlags;
  public final int changedFlags2;

  /** Variant 0: contact edit card. */
  public ContactEditLambda(String first, PhoneNumber sixth, ArrayList seventh,
      String second, String third, String fourth, String fifth, boolean enabled,
      Function3 onSubmit, Function1 onChange, Function0 onDismiss, Function1 onAction, int changedFlags,
      int changedFlags2) {
    this.variant = 0;
    this.first = first;
    this.sixth = sixth;
    this.seventh = seventh;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.enabled = enabled;
    this.onSubmit = onSubmit;
    this.onChange = onChange;
    this.onDismiss = onDismiss;
    this.onAction = onAction;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
  }

  /** Variant 1: wardrobing detail screen. */
  public ContactEditLambda(Modifier first, WardrobingDetailViewState second, PagerState third,
      boolean enabled, Function1 onChange, Function1 onAction, Function1 fourth,
      Function2 fifth, Function1 sixth, Function1 seventh, Function2 onSubmit,
      Function1 onDismiss, int changedFlags, int changedFlags2) {
    this.variant = 1;
    this.first = first;
    this.second = second;
    this.third = third;
    this.enabled = enabled;
    this.onChange = onChange;
    this.onAction = onAction;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.onSubmit = onSubmit;
    this.onDismiss = onDismiss;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
  }

  /** Variant 2: feed discover screen. */
  public ContactEditLambda(FeedViewState first, boolean enabled, SnackbarHostState second,
      Function0 onDismiss, Function1 onChange, Function0 third, Function1 onAction,
      Function1 fourth, Function1 fifth, Function2 sixth, Function1 seventh,
      Function1 onSubmit, int changedFlags, int changedFlags2) {
    this.variant = 2;
    this.first = first;
    this.enabled = enabled;
    this.second = second;
    this.onDismiss = onDismiss;
    this.onChange = onChange;
    this.third = third;
    this.onAction = onAction;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.onSubmit = onSubmit;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    switch (variant) {
      case 0: {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The first flag word gets its lowest bit set before adjustment, so a stored 6 reaches
        // updateChangedFlags as 7. The second word is adjusted without that bit, and the default
        // branch repeats both steps.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        DistantRepairContactComponentKt.ContactEditCard_CQh16_E((String) first, (PhoneNumber) sixth, (ArrayList) seventh, (String) second, (String) third, (String) fourth, (String) fifth, this.enabled, (Function3) this.onSubmit, onChange, (Function0) onDismiss, onAction, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Unlike the other two branches, this one passes the flags to restartWardrobingPager
        // exactly as stored, with no lowest bit set and no adjustment. It also hands back that
        // call's return value instead of Unit.
        int changedFlags = this.changedFlags;
        int changedFlags2 = this.changedFlags2;
        return WardrobingDetailScreenKt.restartWardrobingPager((Modifier) first, (WardrobingDetailViewState) second, (PagerState) third, this.enabled, onChange, onAction, (Function1) fourth, (Function2) fifth, (Function1) sixth, (Function1) seventh, (Function2) this.onSubmit, (Function1) onDismiss, composer, changedFlags, changedFlags2);
      }
      default: {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        FeedDiscoverScreenKt.FeedDiscoverScreen((FeedViewState) first, this.enabled, (SnackbarHostState) second, (Function0) onDismiss, onChange, (Function0) third, onAction, (Function1) fourth, (Function1) fifth, (Function2) sixth, (Function1) seventh, (Function1) this.onSubmit, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
      }
    }
  }
}
