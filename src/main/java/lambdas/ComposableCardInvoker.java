/*
 * Replays one of seven composable calls during Compose recomposition through a shared set of
 * untyped fields whose meaning depends on variant. The typed constructors fix their own variant (0
 * LVCard, 2 QuickFilterButton, 3 PhotoItem, 4 TelneTixAssetView, 6 the text-field trailing icon),
 * while the generic constructor takes the variant as an argument and is the only route to 1
 * (EngravingTextView) and 5 (TelneTixVideoCtaView). invoke casts the fields back to the target's
 * parameter types, so what a constructor stores must match the casts of the branch its variant
 * selects.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternal;
import com.lanteren.android.presentation.compose.components.LVCardKt;
import com.lanteren.android.presentation.screen.cart.models.AutomationTagsCart$CardType;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixTextViewKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairPhotoItemKt;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairPhoto;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickFilterButtonKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixAssetViewKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixVideoCtaViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.AssetArticleSectionUiModel;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCardInvoker implements Function2 {
    public final int extraFlags;
    public final int index;
    /**
     * Holds a String for 0, a FiltersButtonState for 2, a DistantRepairPhoto for 3, a TelneTixType
     * for 4, an LVTextFieldInternal for 6 and a function for 1 and 5.
     */
    public final Object item;
    public final Modifier modifier;
    /**
     * A plain boolean argument forwarded to whichever target runs; no click handling happens here.
     */
    public final boolean onClick;
    /**
     * A String for 0, 2, 3 and 6, a TextFieldValue for 1, and a section model for 4 and 5.
     */
    public final Object onDismiss;
    /**
     * A CardType for 0, a ConfigurationTextField for 6, and otherwise a callback whose arity
     * varies: two arguments for 1, one for 2 to 4, none for 5.
     */
    public final Object onSecondAction;
    /**
     * A third String for 0; otherwise a callback, taking one argument for 1 and 3 and none for 2,
     * 4, 5 and 6.
     */
    public final Object onThird;
    /**
     * Selects the branch in invoke; any value outside 0 to 5 falls to the text-field branch.
     */
    public final int variant;
    public final int changedFlags;

    /**
     * Variant 0: the three strings go to onDismiss, item and onThird in that order, matching
     * LVCard's second to fourth arguments.
     */
    public ComposableCardInvoker(Modifier modifier, String str, String str2, String str3, int i, AutomationTagsCart$CardType cardType, boolean z, int i2, int i3) {
        this.variant = 0;
        this.modifier = modifier;
        this.onDismiss = str;
        this.item = str2;
        this.onThird = str3;
        this.index = i;
        this.onSecondAction = cardType;
        this.onClick = z;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * Variant 2: index takes the int that QuickFilterButton receives right after the modifier.
     */
    public ComposableCardInvoker(Modifier modifier, int i, String str, FiltersButtonState filtersButtonState, boolean z, Function0 function0, Function1 function1, int i2, int i3) {
        this.variant = 2;
        this.modifier = modifier;
        this.index = i;
        this.onDismiss = str;
        this.item = filtersButtonState;
        this.onClick = z;
        this.onThird = function0;
        this.onSecondAction = function1;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * Variant 6: the text-field instance goes into item and is later passed first to
     * recomposeTrailingIcon.
     */
    public ComposableCardInvoker(LVTextFieldInternal lVTextFieldInternal, Modifier modifier, int i, String str, boolean z, Function0 function0, ConfigurationTextField configurationTextField, int i2, int i3) {
        this.variant = 6;
        this.item = lVTextFieldInternal;
        this.modifier = modifier;
        this.index = i;
        this.onDismiss = str;
        this.onClick = z;
        this.onThird = function0;
        this.onSecondAction = configurationTextField;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * The only constructor that can produce variants 1 and 5; for those, onDismiss must be a
     * TextFieldValue or a VideoCtaArticleSectionUiModel and the functions must have the arities
     * their branch casts to, or invoke throws a ClassCastException.
     */
    public ComposableCardInvoker(Modifier modifier, Object obj, int i, boolean z, Function item, Function onThird, Function onSecondAction, int changedFlags, int extraFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.onDismiss = obj;
        this.index = i;
        this.onClick = z;
        this.item = item;
        this.onThird = onThird;
        this.onSecondAction = onSecondAction;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Variant 4: the section model is stored in onDismiss and the TelneTixType in item.
     */
    public ComposableCardInvoker(Modifier modifier, AssetArticleSectionUiModel assetArticleSectionUiModel, int i, TelneTixType telneTixType, boolean z, Function0 function0, Function1 function1, int i2, int i3) {
        this.variant = 4;
        this.modifier = modifier;
        this.onDismiss = assetArticleSectionUiModel;
        this.index = i;
        this.item = telneTixType;
        this.onClick = z;
        this.onThird = function0;
        this.onSecondAction = function1;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * Variant 3: the trailing String lands in onDismiss and is passed to PhotoItem last, after
     * both callbacks.
     */
    public ComposableCardInvoker(Modifier modifier, int i, DistantRepairPhoto distantRepairPhoto, boolean z, Function1 function1, Function1 function12, String str, int i2, int i3) {
        this.variant = 3;
        this.modifier = modifier;
        this.index = i;
        this.item = distantRepairPhoto;
        this.onClick = z;
        this.onThird = function1;
        this.onSecondAction = function12;
        this.onDismiss = str;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each composable branch sets bit 0 on the saved mask so the replayed call is
                // forced to run, and ignores the incoming changed value apart from unboxing it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LVCardKt.LVCard(modifier, (String) onDismiss, (String) item, (String) onThird, index, (AutomationTagsCart$CardType) onSecondAction, onClick, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // EngravingTextView takes index and onClick before its three callbacks, so the
                // field order here differs from the other branches.
                SylaLixTextViewKt.EngravingTextView(modifier, (TextFieldValue) onDismiss, index, onClick, (Function0) item, (Function1) onThird, (Function2) onSecondAction, composer2, updateChangedFlags2, extraFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                QuickFilterButtonKt.QuickFilterButton(modifier, index, (String) onDismiss, (FiltersButtonState) item, onClick, (Function0) onThird, (Function1) onSecondAction, composer3, updateChangedFlags3, extraFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DistantRepairPhotoItemKt.PhotoItem(modifier, index, (DistantRepairPhoto) item, onClick, (Function1) onThird, (Function1) onSecondAction, (String) onDismiss, composer4, updateChangedFlags4, extraFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TelneTixAssetViewKt.TelneTixAssetView(modifier, (AssetArticleSectionUiModel) onDismiss, index, (TelneTixType) item, onClick, (Function0) onThird, (Function1) onSecondAction, composer5, updateChangedFlags5, extraFlags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here item is the one-argument callback, while onThird and onSecondAction are
                // both no-argument callbacks.
                TelneTixVideoCtaViewKt.TelneTixVideoCtaView(modifier, (VideoCtaArticleSectionUiModel) onDismiss, index, onClick, (Function1) item, (Function0) onThird, (Function0) onSecondAction, composer6, updateChangedFlags6, extraFlags);
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, this one keeps the incoming changed value and hands
                // it, with the raw saved masks and the composer, to recomposeTrailingIcon,
                // returning whatever that returns instead of Unit.
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return LVTextFieldInternal.recomposeTrailingIcon((LVTextFieldInternal) item, modifier, index, (String) onDismiss, onClick, (Function0) onThird, (ConfigurationTextField) onSecondAction, changedFlags, extraFlags, composer7, intValue7);
        }
    }
}
