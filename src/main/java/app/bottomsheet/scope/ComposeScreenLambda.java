/*
 * Holds the arguments of one composable call and replays that call when invoked as a two-argument
 * function taking a Composer and an Integer, the shape Compose uses for a restart lambda. Each
 * constructor stores up to six arguments in the positional slots first to sixth. It also records
 * the two flag words and either fixes the variant number or takes it from the caller. invoke
 * switches on that number, casts each slot back to the parameter type the chosen composable
 * expects, and forwards the Composer plus the flags. Slot names describe storage position only,
 * because a variant may hand its slots to the callee in a different order, so constructor and case
 * must agree slot by slot. Most variants return Unit after the call, while four return the
 * callee's own result.
 */
package app.bottomsheet.scope;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBarKt;
import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction;
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyViewKt;
import com.lanteren.android.presentation.compose.components.CollapsingDetailListKt;
import com.lanteren.android.presentation.compose.components.CollapsingState;
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;
import com.lanteren.android.presentation.model.common.AssetImageUiModel;
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookContentKt;
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel;
import com.lanteren.android.presentation.screen.account.lvpass.QRCodeViewModel;
import com.lanteren.android.presentation.screen.account.lvpass.components.QRCode3DScreenKt;
import com.lanteren.android.presentation.screen.account.lvpass.components.QRCodeScreenKt;
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldwideIdViewModel;
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftCardKt;
import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireScreenKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.EnumBasedFormFieldKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductTabsViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsSectionUiModel;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationPermissionBottomSheetKt;
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationsPreferencesScreenKt;
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.CrossSellAddToCartBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpTraceabilityKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState;
import com.lanteren.android.presentation.screen.search.components.SearchHintCardComposableKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightDataItemKt;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState;
import com.lanteren.foundation.model.domain.model.cart.GiftOption;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

public final class ComposeScreenLambda implements Function2 {
    /**
     * Selects which case of invoke runs. Cases cover 0 to 17, and every other value falls into the
     * default branch, including 18, which the last constructor sets.
     */
    public final int variant;
    /**
     * Untyped argument slots, so one class can serve every variant. Each case casts them, so a
     * slot holding the wrong type for its variant fails with ClassCastException at invoke time,
     * not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Compose changed-flag word captured from the original call. Most cases re-encode it before
     * forwarding, while the four result-returning cases forward it as stored.
     */
    public final int changedFlags;
    /**
     * Default-argument mask from the original call, forwarded untouched in every case.
     */
    public final int defaultFlags;

    /**
     * Variant 12 stores the two bitmaps and three Function0 values in slots second to sixth and
     * puts the Modifier in first. Case 12 passes that Modifier as the callee's fourth argument,
     * after the first Function0.
     */
    public ComposeScreenLambda(Bitmap second, Bitmap third, Function0 fourth, Modifier first, Function0 fifth, Function0 sixth, int changedFlags, int defaultFlags) {
        this.variant = 12;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2 stores the second Modifier in third and the String in second. Case 2 passes first,
     * third, second, fourth, sixth, fifth, so swapping these assignments would make the casts in
     * invoke fail.
     */
    public ComposeScreenLambda(Modifier first, Modifier third, String second, CollapsingState fourth, Function1 sixth, Function2 fifth, int changedFlags, int defaultFlags) {
        this.variant = 2;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 9 keeps the reason model in third and the String in second, matching case 9's call
     * order: first, third, fourth, second, fifth, sixth.
     */
    public ComposeScreenLambda(Modifier first, OrderReturnReasonUiModel third, List fourth, String second, OrderReturnOrExchangeItemUiModel fifth, Function2 sixth, int changedFlags, int defaultFlags) {
        this.variant = 9;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form whose variant comes from the caller. Slots are stored in plain positional
     * order, so it fits cases that forward first to sixth in that order and cast sixth to some
     * Function type, such as 0, 3, 6, 7 or 8.
     */
    public ComposeScreenLambda(Modifier first, Object second, Object third, Object fourth, Object fifth, Function sixth, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form with the variant from the caller. The String goes to second and the Function to
     * fifth, which is the layout cases 14 and 16 read when they pass first, third, second, fourth,
     * fifth, sixth.
     */
    public ComposeScreenLambda(Modifier first, Object third, String second, Object fourth, Function fifth, Object sixth, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 17 puts the Function0 into fifth and the third String into fourth, because case 17
     * hands the callee first, second, third, fifth, fourth, sixth.
     */
    public ComposeScreenLambda(Modifier first, String second, String third, Function0 fifth, String fourth, AutomationTagsAction sixth, int changedFlags, int defaultFlags) {
        this.variant = 17;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 4 stores the Function1 in sixth and the three Function0 values in third to fifth.
     * Case 4 passes sixth ahead of third, fourth and fifth.
     */
    public ComposeScreenLambda(CertificateVisionnaireUiModel first, String second, Function1 sixth, Function0 third, Function0 fourth, Function0 fifth, int changedFlags, int defaultFlags) {
        this.variant = 4;
        this.first = first;
        this.second = second;
        this.sixth = sixth;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form with the variant from the caller, whose first slot accepts any Object. The
     * Function1 lands in sixth and the next Function in fourth, the layout of cases that forward
     * first, second, third, sixth, fourth, fifth, as 1, 10, 11, 13 and 15 do.
     */
    public ComposeScreenLambda(Object first, Object second, Object third, Function1 sixth, Function fourth, Object fifth, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.sixth = sixth;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 5 puts the String into second and the first StringResourceUiModel into first. Case 5
     * passes second before first, so the callee receives the String as its first argument.
     */
    public ComposeScreenLambda(String second, StringResourceUiModel first, StringResourceUiModel third, StringResourceUiModel fourth, Function0 fifth, Function0 sixth, int changedFlags, int defaultFlags) {
        this.variant = 5;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 18 has no case of its own and runs the default branch. The ImmutableList is stored
     * in first but passed third, after the two Strings, and the Function1 values are passed sixth
     * then fifth.
     */
    public ComposeScreenLambda(String second, String third, ImmutableList first, Function0 fourth, Function1 sixth, Function1 fifth, int changedFlags, int defaultFlags) {
        this.variant = 18;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Replays the stored call. The second argument must be a non-null Integer, since every case
     * unboxes it or calls getClass on it and discards the result. A null therefore throws
     * NullPointerException, and another type throws ClassCastException, before any composable
     * runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        int defaultFlags = this.defaultFlags;
        int changedFlags = this.changedFlags;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each case casts the Composer argument. Cases 1, 2, 10 and 17 return whatever the callee
        // returns, and the rest call the composable and return Unit.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // ORs in bit 0, which Compose's changed-flag encoding treats as a force marker so
                // the replayed call runs its body instead of skipping, and updateChangedFlags then
                // normalises the per-parameter bits.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // All six slots go out in positional order here, so slots second to fifth must
                // hold Strings and sixth a Function1.
                PdpTraceabilityKt.PdpTraceability((Modifier) first, (String) second, (String) third, (String) fourth, (String) fifth, (Function1) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Passes the raw flags; the callee returns the result itself
                return RepairDetailScreenKt.showRepairsDetailBottomContent((Modifier) first, (RepairsViewState) second, (Function0) third, (Function1) sixth, (Function1) fourth, (Function0) fifth, composer, changedFlags, defaultFlags);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Slots third and second cross over here: the second Modifier travels as the
                // callee's second argument and the String as its third.
                return CollapsingDetailListKt.invokeCollapsingDetailItem((Modifier) first, (Modifier) third, (String) second, (CollapsingState) fourth, (Function1) sixth, (Function2) fifth, composer, changedFlags, defaultFlags);
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Slot sixth is cast to Function2 here, whereas case 0 casts it to Function1, so a
                // slot's type depends entirely on the variant.
                SearchHintCardComposableKt.SearchHintCardComposable((Modifier) first, (String) second, (String) third, (AssetImageUiModel) fourth, (ValmeFenUiModel) fifth, (Function2) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CertificateVisionnaireScreenKt.CertificateVisionnaireScreen((CertificateVisionnaireUiModel) first, (String) second, (Function1) sixth, (Function0) third, (Function0) fourth, (Function0) fifth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The String stored in second reaches the callee as its first argument, ahead of
                // the three StringResourceUiModel values.
                NotificationPermissionBottomSheetKt.NotificationPermissionBottomSheet((String) second, (StringResourceUiModel) first, (StringResourceUiModel) third, (StringResourceUiModel) fourth, (Function0) fifth, (Function0) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Slot third is a Function2 callback here, while fourth to sixth are Function0
                // values.
                NotificationsPreferencesScreenKt.NotificationsPreferencesScreen((Modifier) first, (NotificationsPreferencesViewState) second, (Function2) third, (Function0) fourth, (Function0) fifth, (Function0) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SpotlightDataItemKt.SpotlightDataItem((Modifier) first, (String) second, (String) third, (String) fourth, (String) fifth, (Function0) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // A raw List cast checks only that slot fourth is a List, not what its elements
                // are.
                AddressBookContentKt.AddressBookContent((Modifier) first, (InAppDispatch) second, (AccountAddressUiModel) third, (List) fourth, (Function2) fifth, (Function1) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                OrderReturnOrExchangeComponentsKt.OrderReturnOrExchangeReasonPicker((Modifier) first, (OrderReturnReasonUiModel) third, (List) fourth, (String) second, (OrderReturnOrExchangeItemUiModel) fifth, (Function2) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Like case 1, this forwards changedFlags without the bit-0 marker and returns the
                // callee's result.
                return CatalogStoreModeKt.renderExploreScreen((Modifier) first, (StoreModeViewState) second, (Function0) third, (Function1) sixth, (Function0) fourth, (Function0) fifth, composer, changedFlags, defaultFlags);
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Three Function1 values arrive in sixth, fourth and fifth and are forwarded in
                // that order, after the type value held in third.
                TelneTixProductTabsViewKt.TelneTixProductTabsView((Modifier) first, (TelneTixProductTabsSectionUiModel) second, (TelneTixType) third, (Function1) sixth, (Function1) fourth, (Function1) fifth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The Modifier stored in first is forwarded as the fourth argument, after the two
                // bitmaps and the Function0 from slot fourth.
                QRCode3DScreenKt.QRCode3DScreen((Bitmap) second, (Bitmap) third, (Function0) fourth, (Modifier) first, (Function0) fifth, (Function0) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Two view models occupy first and second, and neither is a Modifier, so only a
                // constructor whose first slot is an Object can build this variant.
                QRCodeScreenKt.QRCodeScreen((QRCodeViewModel) first, (UserWorldwideIdViewModel) second, (Function0) third, (Function1) sixth, (Function1) fourth, (Function0) fifth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The GiftOption from third goes out before the String from second.
                GiftCardKt.GiftCard((Modifier) first, (GiftOption) third, (String) second, (List) fourth, (Function0) fifth, (Function0) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Slot third must be the nested EnumBasedFormField type of FormFieldTypeUiModel,
                // not just any FormFieldTypeUiModel, or the cast fails.
                EnumBasedFormFieldKt.EnumBasedFormField((Modifier) first, (FormFieldUiModel) second, (FormFieldTypeUiModel.EnumBasedFormField) third, (Function1) sixth, (Function1) fourth, (LVColorScheme) fifth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Slot fifth is cast to Function4 and sixth to WindowInsets, which fits the
                // constructor that types fifth as Function and leaves sixth as Object.
                LVFloatingTopBarKt.LVFloatingTopBar((Modifier) first, (FloatingTopBarStyle) third, (String) second, (Function0) fourth, (Function4) fifth, (WindowInsets) sixth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Returns the callee's result directly and forwards changedFlags as stored.
                return LVEmptyViewKt.footerDescription((Modifier) first, (String) second, (String) third, (Function0) fifth, (String) fourth, (AutomationTagsAction) sixth, composer, changedFlags, defaultFlags);
            }
            // Reached by variant 18 and by any number without a case. A stray value would cast the
            // slots as Strings, an ImmutableList and callbacks, and fail if they hold anything
            // else.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CrossSellAddToCartBottomSheetKt.CrossSellAddToCartBottomSheet((String) second, (String) third, (ImmutableList) first, (Function0) fourth, (Function1) sixth, (Function1) fifth, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
