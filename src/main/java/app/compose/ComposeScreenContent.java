/*
 * Acts as the Compose restart lambda for one of two composables, and the constructor used sets the
 * case index that decides how the shared fields are read back. Case 0 holds an NFC scan view state
 * and eight callbacks and calls CertificateNfcScanScreen again. Case 1 holds a contact method, a
 * string, two lists and five callbacks, delegates to updateProductEditCard and returns that call's
 * result. The fields are typed Object or Function so both argument sets fit, and invoke casts each
 * one back to what its constructor stored. Compose calls invoke with a Composer and an Integer
 * flags value, which both branches unbox but do not use.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanScreenKt;
import com.lanteren.android.presentation.screen.certificates.nfc.model.CertificateNfcScanViewState;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairProductComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Provide content for compose screens
 */

public final class ComposeScreenContent implements Function2 {
   /**
    * Set only by the constructors: 0 for the NFC scan screen, 1 for the product edit card.
    */
   public final int caseIndex;
   public final Object primary;
   public final Function0 onRetry;
   public final Function onItem;
   public final Object onCancel;
   public final Object onSubmit;
   public final Object onSkip;
   public final Function onFirstAction;
   public final Function onSecondAction;
   public final Function onThirdAction;
   /**
    * In case 0 this is the changed mask fed to updateChangedFlags; in case 1 it is an int passed
    * through unchanged as the fourth argument of updateProductEditCard.
    */
   public final int changedFlags;
   public final int defaultFlags;

   public ComposeScreenContent( CertificateNfcScanViewState primary, Function0 onRetry, Function3 onItem, Function0 onCancel, Function0 onSubmit, Function0 onSkip, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, int changedFlags, int defaultFlags) {
      this.caseIndex = 0;
      this.primary = primary;
      this.onRetry = onRetry;
      this.onItem = onItem;
      this.onCancel = onCancel;
      this.onSubmit = onSubmit;
      this.onSkip = onSkip;
      this.onFirstAction = onFirstAction;
      this.onSecondAction = onSecondAction;
      this.onThirdAction = onThirdAction;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Parameter names match the fields they fill, not their meaning here: onCancel is a String,
    * onSubmit and onSkip are lists, and onRetry is the only Function0.
    */
   public ComposeScreenContent( DistantRepairContactMethod primary, String onCancel, List onSubmit, int changedFlags, List onSkip, Function1 onFirstAction, Function1 onSecondAction, Function1 onThirdAction, Function1 onItem, Function0 onRetry, int defaultFlags) {
      this.caseIndex = 1;
      this.primary = primary;
      this.onCancel = onCancel;
      this.onSubmit = onSubmit;
      this.changedFlags = changedFlags;
      this.onSkip = onSkip;
      this.onFirstAction = onFirstAction;
      this.onSecondAction = onSecondAction;
      this.onThirdAction = onThirdAction;
      this.onItem = onItem;
      this.onRetry = onRetry;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
       int index = this.caseIndex;
       //arg1 - composer, arg2 - flags
      switch(index) {
      case 0: {
         Composer composer = (Composer)composerArg;
         ((Integer)flagsArg).intValue();
         // ORing in 1 sets the lowest bit before updateChangedFlags adjusts the mask; for example,
         // a stored 6 becomes 7 before adjustment.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         CertificateNfcScanViewState viewState = (CertificateNfcScanViewState)this.primary;
         Function0 onRetry = this.onRetry;
         Function3 onItem = (Function3)this.onItem;
         Function0 onCancel = (Function0)this.onCancel;
         Function0 onSubmit = (Function0)this.onSubmit;
         Function0 onSkip = (Function0)this.onSkip;
         Function0 onFirstAction = (Function0)this.onFirstAction;
         Function0 onSecondAction = (Function0)this.onSecondAction;
         Function0 onThirdAction = (Function0)this.onThirdAction;
         int defaultFlags = this.defaultFlags;
         CertificateNfcScanScreenKt.CertificateNfcScanScreen(viewState, onRetry, onItem, onCancel, onSubmit, onSkip, onFirstAction, onSecondAction, onThirdAction, composer, updatedFlags, defaultFlags);
         return Unit.INSTANCE;
      }
      // Reached by any index other than 0; each field is cast back to the type the second
      // constructor stored, and a ClassCastException follows if the first constructor's values are
      // here instead.
      default: {
         Composer composer = (Composer)composerArg;
         ((Integer)flagsArg).intValue();
         Object primary = this.primary;
         Object onCancel = this.onCancel;
         Object onSubmit = this.onSubmit;
         int changedFlags = this.changedFlags;
         Object onSkip = this.onSkip;
         Function1 onFirstAction = (Function1)this.onFirstAction;
         Function1 onSecondAction = (Function1)this.onSecondAction;
         Function1 onThirdAction = (Function1)this.onThirdAction;
         Function1 onItem = (Function1)this.onItem;
         Function0 onRetry = this.onRetry;
         int defaultFlags = this.defaultFlags;
         // Unlike case 0, this branch returns whatever updateProductEditCard returns instead of
         // Unit, and it passes changedFlags without the updateChangedFlags step.
         return DistantRepairProductComponentKt.updateProductEditCard((DistantRepairContactMethod)primary, (String)onCancel, (List)onSubmit, changedFlags, (List)onSkip, onFirstAction, onSecondAction, onThirdAction, onItem, onRetry, composer, defaultFlags);
      }
      }
   }
}
