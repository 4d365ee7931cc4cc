/*
 * Stores the arguments of one composable call and replays that call when invoked with a Compose
 * Composer and an Integer, the shape Compose passes to a recompose-scope update block. The kind
 * field is fixed by whichever constructor built the object, and it picks the target in invoke. The
 * shared slots first, second, third, flag and callback are cast back to the types that target
 * expects, so a slot's meaning depends entirely on kind. Most kinds set the lowest bit of the
 * changed mask, run it through updateChangedFlags, forward defaultBits and return Unit. Kinds 1,
 * 2, 10 and 17 instead hand changed and defaultBits as stored to an internal helper and return
 * that helper's result.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationPushCardContainer;
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardKt;
import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControlKt;
import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlConfiguration;
import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState;
import com.lanteren.android.presentation.compose.components.LVDatePickerKt;
import com.lanteren.android.presentation.compose.components.TermsAndConditionsDismissibleCardKt;
import com.lanteren.android.presentation.compose.components.editorial.carouselm.CarouselMItemKt;
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselSItemKt;
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselMItemUiModel;
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel;
import com.lanteren.android.presentation.contact.compose.ContactUsIconKt;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.catalog.components.CatalogHeaderKt;
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateListItemsKt;
import com.lanteren.android.presentation.screen.certificates.components.transfer.CertificateTransferScreenKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.curation.CurationItemKt;
import com.lanteren.android.presentation.screen.sydavia.models.FeedCurationItemUiModel;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel;
import com.lanteren.android.presentation.screen.imageviewer.components.PagerImageViewerKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixSliderKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSliderUiModel;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeVariantSelectionScreenKt;
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel;
import com.lanteren.android.presentation.screen.pdp.components.PdpEditorialContentKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ModelSizeItemKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips.ApplicationTipsRecommendedKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBottomSheetLayoutKt;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableContentLambda implements Function2 {
   // Argument slots shared by all kinds; kind 15 keeps its pager index in changed
   // and its changed flags in defaultBits.
   public final int kind;
   /**
    * Compose changed-flag mask for the replayed call; cases that call updateChangedFlags OR in 1
    * first, while the internal-helper cases pass it as stored.
    */
   public final int changed;
   /**
    * Holds the Modifier for most kinds, including the default branch; kind 4 stores a String here,
    * kind 15 an ArrayList and kind 16 the slider model.
    */
   public final Object first;
   /**
    * Main model or state of the call; in the default branch it is the BoxScope that ModelSizeItem
    * takes ahead of the Modifier.
    */
   public final Object second;
   /**
    * The one boolean forwarded to every target, but its position varies: fourth for CurationItem
    * in kind 9, fifth for ContactUsIcon in kind 14, second for the slider in kind 16.
    */
   public final boolean flag;
   /**
    * Typed as Object because kind 16 keeps a TelneTixType here; every other case casts it to a
    * Function0 or Function1.
    */
   public final Object callback;
   /**
    * Holds a color scheme, configuration, extra model or lambda depending on kind; kinds 6, 14 and
    * 15 keep another Function0 here, kind 1 a Function3 and kind 18 a Function2.
    */
   public final Object third;
   /**
    * Passed unchanged as the last int argument of every target except kind 15, which uses it as
    * its changed mask instead.
    */
   public final int defaultBits;

   // Constructors per kind
   public ComposableContentLambda(int changed, ArrayList first, ProductBackground second, boolean flag, Function0 callback, Function0 third, int defaultBits) {
      // Parameter order follows PagerImageViewer, which takes the int first and the two Function0
      // values last.
      this.kind = 15;
      this.changed = changed;
      this.first = first;
      this.second = second;
      this.flag = flag;
      this.callback = callback;
      this.third = third;
      this.defaultBits = defaultBits;
   }
   public ComposableContentLambda(BoxScope second, Modifier first, ModelSizeVariationUiModel third, boolean flag, Function1 callback, int changed, int defaultBits) {
      // Kind 19 has no case of its own in invoke, so it reaches the default branch and
      // ModelSizeItem.
      this.kind = 19;
      this.second = second;
      this.first = first;
      this.third = third;
      this.flag = flag;
      this.callback = callback;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableContentLambda(Modifier first, ConfigurationPushCardContainer second, boolean flag, Function0 callback, Function3 third, int changed, int defaultBits) {
      // Kind 1 keeps a Function3 in third, which case 1 casts back before calling the push card
      // helper.
      this.kind = 1;
      this.first = first;
      this.second = second;
      this.flag = flag;
      this.callback = callback;
      this.third = third;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableContentLambda(Modifier first, ContactUsUiModel second, Function0 callback, Function0 third, boolean flag, int changed, int defaultBits) {
      // The first Function0 goes to callback and the second to third, and ContactUsIcon receives
      // callback before third.
      this.kind = 14;
      this.first = first;
      this.second = second;
      this.callback = callback;
      this.third = third;
      this.flag = flag;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableContentLambda(Modifier first, Object second, Object third, boolean flag, Function callback, int changed, int defaultBits, int kind) {
      // The caller supplies kind; putting second and third before flag mirrors cases 9, 10, 11, 17
      // and 18, which pass both objects before the boolean. A kind whose case expects other slot
      // types would fail a cast in invoke.
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.flag = flag;
      this.callback = callback;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableContentLambda(Modifier first, Object second, boolean flag, Object third, Function callback, int changed, int defaultBits, int kind) {
      // Same slots with flag before third, the order used by cases 0, 2, 3, 5, 7, 8 and 12.
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.flag = flag;
      this.third = third;
      this.callback = callback;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableContentLambda(Modifier first, List second, CategoryOptionUiModel third, Function1 callback, boolean flag, int changed, int defaultBits) {
      // Kind 13 places callback before flag, matching CategoryOptionsRow.
      this.kind = 13;
      this.first = first;
      this.second = second;
      this.third = third;
      this.callback = callback;
      this.flag = flag;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableContentLambda(Modifier first, Function0 callback, Function0 second, Function0 third, boolean flag, int changed, int defaultBits) {
      // callback holds the first of the three Function0 values and second and third the others,
      // the order TermsAndConditionsDismissibleCard takes them in.
      this.kind = 6;
      this.first = first;
      this.callback = callback;
      this.second = second;
      this.third = third;
      this.flag = flag;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   /**
    * Kind 16 has no Modifier: first is the slider model, and the TelneTixType sits in
    * callback, which is cast back in case 16.
    */
   public ComposableContentLambda(TelneTixSliderUiModel first, boolean flag, Function1 second, Function1 third, TelneTixType callback, int changed, int defaultBits) {
      this.kind = 16;
      this.first = first;
      this.flag = flag;
      this.second = second;
      this.third = third;
      this.callback = callback;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableContentLambda(String second, String first, Function1 third, Function1 callback, boolean flag, int changed, int defaultBits) {
      // The first String parameter lands in second and case 4 passes second before first, so the
      // target receives the Strings in constructor order; kind 4 carries no Modifier.
      this.kind = 4;
      this.second = second;
      this.first = first;
      this.third = third;
      this.callback = callback;
      this.flag = flag;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object invoke(Object obj0, Object obj1) {
      // Copies the captured fields into locals once; each case then casts only the slots its
      // target reads.
      int changed = this.changed;
      Object callback = this.callback;
      Object third = this.third;
      Object first = this.first;
      Object second = this.second;
      // Any kind without a case of its own, including 19, falls to default.
      switch (this.kind) {
         case 0: {
            // The Integer is only unboxed, so a null or non-Integer argument fails here; its value
            // is never forwarded in this class.
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            ProvidableCompositionLocal localLinks = LVLinkKt.localLVLinks;
            // ORs in the lowest bit before updateChangedFlags; for example, a stored changed of 6
            // becomes 7, and a stored 7 stays 7.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            LVLinkKt.LVLinkSmall((Modifier) first, (String) second, flag, (LVColorScheme) third, (Function0) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).getClass();
            // The helper receives changed and defaultBits without the extra bit, and its return
            // value becomes invoke's result instead of Unit.
            int changedInt = this.changed;
            int defBits = this.defaultBits;
            return LVPushCardKt.invokeLVPushCardInternal((Modifier) first, (ConfigurationPushCardContainer) second, flag, (Function0) callback, (Function3) third, composer, changedInt, defBits);
         }
         case 2: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).getClass();
            int changedInt = this.changed;
            int defBits = this.defaultBits;
            return LVSegmentedControlKt.invokeLVSegmentedControlInternal((Modifier) first, (SegmentedControlState) second, flag, (SegmentedControlConfiguration) third, (Function0) callback, composer, changedInt, defBits);
         }
         case 3: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            ProvidableCompositionLocal localSegmentedControl = LVSegmentedControlKt.localSegmentedControl;
            // Kind 3 shares SegmentedControlState with kind 2 but casts third to an LVColorScheme
            // rather than a SegmentedControlConfiguration, so the two kinds cannot swap stored
            // values.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            LVSegmentedControlKt.LVSegmentedControl((Modifier) first, (SegmentedControlState) second, flag, (LVColorScheme) third, (Function0) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            RepairDetailBottomSheetLayoutKt.RepairBottomSheetContactExpert_sIePeig((String) second, (String) first, (Function1) third, (Function1) callback, flag, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            LVDatePickerKt.LVDatePicker((Modifier) first, (Long) second, flag, (Function1) third, (Function0) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 6: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            TermsAndConditionsDismissibleCardKt.TermsAndConditionsDismissibleCard((Modifier) first, (Function0) callback, (Function0) second, (Function0) third, flag, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 7: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            CertificateListItemsKt.CertificateVisionnaireItem((Modifier) first, (CertificateVisionnaireUiModel) second, flag, (Function1) third, (Function1) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 8: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            ApplicationTipsRecommendedKt.ApplicationTipsRecommended((Modifier) first, (List) second, flag, (Function1) third, (Function0) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 9: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // The theme model sits in third and precedes flag in this call.
            CurationItemKt.CurationItem((Modifier) first, (FeedCurationItemUiModel) second, (SydaViaThemeUiModel) third, flag, (Function1) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 10: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).getClass();
            int changedInt = this.changed;
            int defBits = this.defaultBits;
            // Like kinds 1, 2 and 17, the stored masks pass straight through and the helper's
            // result is returned.
            return CertificateTransferScreenKt.CertificateTransferFormRestart((Modifier) first, (InAppDispatch) second, (CertificateFormState) third, flag, (Function1) callback, composer, changedInt, defBits);
         }
         case 11: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            CarouselMItemKt.CarouselMItem((Modifier) first, (CarouselMItemUiModel) second, (LVColorScheme) third, flag, (Function1) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 12: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Unlike CarouselMItem in kind 11, CarouselSItem takes flag before the color scheme.
            CarouselSItemKt.CarouselSItem((Modifier) first, (CarouselSItemUiModel) second, flag, (LVColorScheme) third, (Function1) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 13: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            OrderExchangeVariantSelectionScreenKt.CategoryOptionsRow((Modifier) first, (List) second, (CategoryOptionUiModel) third, (Function1) callback, flag, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 14: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            ContactUsIconKt.ContactUsIcon((Modifier) first, (ContactUsUiModel) second, (Function0) callback, (Function0) third, flag, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 15: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            // The mask comes from defaultBits, e.g. 0 becomes 1 before updateChangedFlags, and no
            // separate default mask follows in this call.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultBits | 1);
            PagerImageViewerKt.PagerImageViewer(this.changed, (ArrayList) first, (ProductBackground) second, flag, (Function0) callback, (Function0) third, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         case 16: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            TelneTixSliderKt.TelneTixSlider((TelneTixSliderUiModel) first, flag, (Function1) second, (Function1) third, (TelneTixType) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 17: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).getClass();
            int changedInt = this.changed;
            int defBits = this.defaultBits;
            return CatalogHeaderKt.invokeCatalogHeaderInternal((Modifier) first, (String) second, (String) third, flag, (Function0) callback, composer, changedInt, defBits);
         }
         case 18: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // third is cast to a Function2 here and passed before flag.
            PdpEditorialContentKt.PdpEditorialContent((Modifier) first, (List) second, (Function2) third, flag, (Function1) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) obj0;
            ((Integer) obj1).intValue();
            float selectedSize = ModelSizeItemKt.SELECTED_ITEM_SIZE;
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // ModelSizeItem gets the BoxScope from second before the Modifier from first, the
            // reverse of the Modifier-first order most kinds use.
            ModelSizeItemKt.ModelSizeItem((BoxScope) second, (Modifier) first, (ModelSizeVariationUiModel) third, flag, (Function1) callback, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
         }
      }
   }
}
