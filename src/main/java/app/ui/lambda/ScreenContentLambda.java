/*
 * Captures the arguments of one of eight composable calls, chosen by the constructor, and replays
 * them when invoked with a Composer and an Integer. All constructors fill the same six argument
 * slots, and invoke casts each slot back to the type its constructor took. The slots are passed on
 * in the constructor's parameter order, which is not their declaration order. Variants 3 and 4
 * pass the flags as stored and return the callee's result. The other variants set the lowest flag
 * bit, adjust the word through RecomposeScopeImplKt and return Unit.
 */
package app.ui.lambda;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetProceedCheckoutKt;
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairInitiateComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormScreenKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListDataScreenKt;
import com.lanteren.android.presentation.screen.osa.list.models.OsaListViewState;
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel;
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel;
import com.lanteren.android.presentation.screen.wardrobing.look.components.WardrobingLookScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.look.model.WardrobingLookViewState;
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModel;
import com.lanteren.android.presentation.screen.wishlist.share.components.SharedWishlistComposableKt;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.time.LocalDateTime;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
  /**
   * Set to a value from 0 through 7 by the constructor used; invoke treats any value above 6 as
   * the shared wishlist variant.
   */
  public final int variant;
  /**
   * Holds the callee's first argument, whose type varies: a view state in most variants, a
   * Modifier in variants 2 and 5, a form item in 3 and a WishlistViewModel in 7.
   */
  public final Object viewState;
  /**
   * The slots second, third and fourth take whatever the constructor maps to them, not the
   * callee's parameter positions. Variant 0, for example, passes fourth before third.
   */
  public final Object second;
  public final Object third;
  public final Object fourth;
  /**
   * Declared as Object, not Function, because variant 2 stores a LocalDateTime here. Every other
   * variant stores a Function1 or a Function2.
   */
  public final Object onFirst;
  /**
   * Cast in invoke to Function1 in variants 0, 1, 5 and 6, to Function0 in variants 2 and 7, and
   * to Function2 in variants 3 and 4.
   */
  public final Function onSecond;
  /**
   * The single Compose changed-flag word for the callee. Only the lowest bit is ever added, and
   * only in the variants that adjust it.
   */
  public final int changedFlags;

  /** Variant 0: distant repair initiate edit card. */
  public ScreenContentLambda(DistantRepairFormViewState viewState, DistantRepairContactMethod second,
      String fourth, Function0 third, Function1 onFirst, Function1 onSecond,
      int changedFlags) {
    this.variant = 0;
    this.viewState = viewState;
    this.second = second;
    this.fourth = fourth;
    this.third = third;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.changedFlags = changedFlags;
  }

  /** Variant 1: cart proceed-checkout bottom sheet. */
  public ScreenContentLambda(NativeCartViewState viewState, Function1 onFirst, Function0 third,
      Function1 onSecond, Function0 second, Function1 fourth, int changedFlags) {
    this.variant = 1;
    this.viewState = viewState;
    this.onFirst = onFirst;
    this.third = third;
    this.onSecond = onSecond;
    this.second = second;
    this.fourth = fourth;
    this.changedFlags = changedFlags;
  }

  /** Variant 2: replace-appointment bottom sheet. */
  public ScreenContentLambda(Modifier viewState, InAppDispatch second, String fourth,
      LocalDateTime onFirst, Function0 third, Function0 onSecond, int changedFlags) {
    this.variant = 2;
    this.viewState = viewState;
    this.second = second;
    this.fourth = fourth;
    // The LocalDateTime goes into onFirst; invoke casts it back and passes it to
    // ReplaceAppointmentBottomSheet right after fourth.
    this.onFirst = onFirst;
    this.third = third;
    this.onSecond = onSecond;
    this.changedFlags = changedFlags;
  }

  /** Variant 3: store appointment item. */
  public ScreenContentLambda(OsaFormItemUiModel viewState, String fourth,
      AppointmentTypeUiModel second, TimeSlotUiModel third, Function2 onFirst,
      Function2 onSecond, int changedFlags) {
    this.variant = 3;
    this.viewState = viewState;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.changedFlags = changedFlags;
  }

  /** Variant 4: appointment details card. */
  public ScreenContentLambda(OsaLocationFormViewState viewState, Function0 third, Function0 second,
      Function0 fourth, Function2 onFirst, Function2 onSecond, int changedFlags) {
    this.variant = 4;
    this.viewState = viewState;
    this.third = third;
    this.second = second;
    this.fourth = fourth;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.changedFlags = changedFlags;
  }

  /** Variant 5: appointment list screen. */
  public ScreenContentLambda(Modifier viewState, OsaListViewState second, Function0 third,
      Function2 fourth, Function1 onFirst, Function1 onSecond, int changedFlags) {
    this.variant = 5;
    this.viewState = viewState;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.changedFlags = changedFlags;
  }

  /** Variant 6: wardrobing look screen. */
  public ScreenContentLambda(WardrobingLookViewState viewState, SnackbarHostState second, Function1 onFirst, Function1 onSecond,
      Function2 fourth, Function0 third, int changedFlags) {
    this.variant = 6;
    this.viewState = viewState;
    this.second = second;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.fourth = fourth;
    this.third = third;
    this.changedFlags = changedFlags;
  }

  /** Variant 7: shared wishlist screen. */
  public ScreenContentLambda(WishlistViewModel viewState, String fourth,
      Function0 third, Function2 second, Function1 onFirst, Function0 onSecond, int changedFlags) {
    this.variant = 7;
    this.viewState = viewState;
    this.fourth = fourth;
    this.third = third;
    this.second = second;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    switch (variant) {
      case 0: {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The lowest bit is set before adjustment, so a stored 4 reaches updateChangedFlags as 5.
        // Variants 1, 2, 5, 6 and 7 repeat this same step.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DistantRepairInitiateComponentKt.InitiateEditCard((DistantRepairFormViewState) viewState, (DistantRepairContactMethod) second, (String) fourth, (Function0) third, (Function1) onFirst, (Function1) onSecond, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The arguments reach the sheet in the constructor's order, which puts third, a Function0,
        // before second, another Function0.
        NativeCartBottomSheetProceedCheckoutKt.NativeCartBottomSheetProceedCheckout((NativeCartViewState) viewState, (Function1) onFirst, (Function0) third, (Function1) onSecond, (Function0) second, (Function1) fourth, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
      case 2: {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Sends onFirst, which holds the LocalDateTime, after fourth and ahead of the two
        // Function0 slots third and onSecond.
        OsaContactFormBottomSheetScreenKt.ReplaceAppointmentBottomSheet((Modifier) viewState, (InAppDispatch) second, (String) fourth, (LocalDateTime) onFirst, (Function0) third, (Function0) onSecond, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
      case 3: {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        Function2 function2 = (Function2) onSecond;
        int changedFlags = this.changedFlags;
        // Passes changedFlags as stored and returns whatever StoreAppointmentItemFlags returns,
        // instead of Unit.
        return OsaLocationFormScreenKt.StoreAppointmentItemFlags((OsaFormItemUiModel) viewState, (String) fourth, (AppointmentTypeUiModel) second, (TimeSlotUiModel) third, (Function2) onFirst, function2, composer, changedFlags);
      }
      case 4: {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        Function2 function2 = (Function2) onSecond;
        int changedFlags = this.changedFlags;
        // Follows the same pattern as variant 3: the flags go in raw and the callee's result is
        // returned. third, second and fourth are the three Function0 slots, in that order.
        return OsaLocationFormScreenKt.AppointmentDetailsCardFlags((OsaLocationFormViewState) viewState, (Function0) third, (Function0) second, (Function0) fourth, (Function2) onFirst, function2, composer, changedFlags);
      }
      case 5: {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        OsaListDataScreenKt.OsaListDataScreen((Modifier) viewState, (OsaListViewState) second, (Function0) third, (Function2) fourth, (Function1) onFirst, (Function1) onSecond, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
      case 6: {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Passes fourth, a Function2, before third, a Function0, matching the constructor's
        // parameter order.
        WardrobingLookScreenKt.WardrobingLookScreen((WardrobingLookViewState) viewState, (SnackbarHostState) second, (Function1) onFirst, (Function1) onSecond, (Function2) fourth, (Function0) third, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
      // Reached by variant 7 and by any variant number not matched above.
      default: {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Sends fourth, a String, ahead of third and second, matching the constructor's parameter
        // order.
        SharedWishlistComposableKt.SharedWishlistComposable((WishlistViewModel) viewState, (String) fourth, (Function0) third, (Function2) second, (Function1) onFirst, (Function0) onSecond, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
    }
  }
}
