/*
 * Holds the arguments of one composable call so that it can be replayed later as a two-argument
 * function taking a Composer and an Integer flag value. Each constructor stores a case index, up
 * to five argument slots and two int masks. invoke switches on the index, casts each slot back to
 * the type its target expects, and calls the target with the stored masks. The slot a constructor
 * writes must be the slot the matching case reads, because slot names do not fix value types:
 * modifier carries a Function0 in case 6 and an OverlayConstants value in case 21. Most cases
 * return Unit, while cases 0, 5, 8 and 13 return the callee's result.
 */
package androidx.navigation.compose;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.AvatarSize;
import com.lanteren.android.presentation.compose.components.LVAvatarKt;
import com.lanteren.android.presentation.screen.account.editavatar.components.UserAvatarSectionKt;
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel;
import com.lanteren.android.presentation.screen.authentication.social.components.SocialRegisterComposableKt;
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterViewState;
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftMessageScreenKt;
import com.lanteren.android.presentation.screen.cart.components.packaging.SignatureBoxCardKt;
import com.lanteren.android.presentation.screen.catalog.components.CatalogHeaderKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.OverlayConstants;
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormKt;
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateListItemsKt;
import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireContentKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel;
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel;
import com.lanteren.android.presentation.screen.certificates.model.CertificateStatusUiModel;
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldBooleanKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel;
import com.lanteren.android.presentation.screen.options.accessibility.components.AccessibilityPreferencesScreenKt;
import com.lanteren.android.presentation.screen.options.accessibility.models.AccessibilityPreferencesViewState;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeReviewScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeVariantSelectionScreenKt;
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel;
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupUiModel;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel;
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.FindInStoreSearchBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpReferencesRowKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ModelSizeBottomBarKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.CountrySelectorKt;
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyLooksBottomBarKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.ProductCellKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState;
import com.lanteren.android.presentation.screen.storemode.CatalogShared;
import com.lanteren.android.presentation.screen.story.components.StoryClickCatcherKt;
import com.lanteren.foundation.model.domain.model.cart.GiftDraftUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements the raw Function2 interface, so invoke receives plain Objects and every type check
 * happens through the casts inside each case.
 */
public final class n implements Function2 {
    /**
     * Selects the branch of invoke. The values 0 through 23 pick named cases, and every other
     * value, including negatives, falls through to the default ModelSizeBottomBar call.
     */
    public final int caseIndex;
    /**
     * Usually holds the Modifier argument, but case 6 casts this slot to Function0 and case 21
     * casts it to OverlayConstants.
     */
    public final Object modifier;
    /**
     * In case 15 this slot is the CatalogShared receiver whose CategoryList method is called, not
     * a parameter of the call.
     */
    public final Object primaryArg;
    public final Object callbackArg;
    public final Object secondaryArg;
    public final Object textArg;
    /**
     * Changed-bit mask captured at construction. Most cases set bit 0 and pass the result through
     * RecomposeScopeImplKt.updateChangedFlags, while cases 0, 5, 8 and 13 hand it on exactly as
     * stored.
     */
    public final int changedFlags;
    /**
     * Passed unmodified to every callee, in every case.
     */
    public final int forceFlags;

    /**
     * Stores each parameter in the slot of the same name, and the caller supplies the case index.
     */
    public n(Modifier modifier, Object primaryArg, Object textArg, Function1 callbackArg, Object secondaryArg, int changedFlags, int forceFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.primaryArg = primaryArg;
        this.textArg = textArg;
        this.callbackArg = callbackArg;
        this.secondaryArg = secondaryArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * Routes parameters away from their names: the Function goes to secondaryArg, the Function1
     * goes to callbackArg, and the parameter named callbackArg lands in the modifier slot. A case
     * built from this constructor must therefore read the modifier slot as whatever the fifth
     * argument was.
     */
    public n(Object primaryArg, Object textArg, Function function, Function1 function1, Object callbackArg, int changedFlags, int forceFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primaryArg = primaryArg;
        this.textArg = textArg;
        this.secondaryArg = function;
        this.callbackArg = function1;
        this.modifier = callbackArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * Name-for-name mapping, with the primary value first and the Modifier second. Only the
     * parameter order differs from the first constructor.
     */
    public n(Object primaryArg, Modifier modifier, Object textArg, Object secondaryArg, Object callbackArg, int changedFlags, int forceFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primaryArg = primaryArg;
        this.modifier = modifier;
        this.textArg = textArg;
        this.secondaryArg = secondaryArg;
        this.callbackArg = callbackArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * Name-for-name mapping that accepts any Function as the callback. The case index arrives as
     * the last parameter.
     */
    public n(Modifier modifier, Object primaryArg, Object textArg, Object secondaryArg, Function callbackArg, int changedFlags, int forceFlags, int _case) {
        this.caseIndex = _case;
        this.modifier = modifier;
        this.primaryArg = primaryArg;
        this.textArg = textArg;
        this.secondaryArg = secondaryArg;
        this.callbackArg = callbackArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * Name-for-name mapping for targets that take two Function1 values plus one further function,
     * as cases 2, 4 and 22 read them.
     */
    public n(Modifier modifier, Object primaryArg, Function1 callbackArg, Function1 textArg, Function secondaryArg, int changedFlags, int forceFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.primaryArg = primaryArg;
        this.callbackArg = callbackArg;
        this.textArg = textArg;
        this.secondaryArg = secondaryArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * Name-for-name mapping for two String values in textArg and secondaryArg, which matches the
     * slot layout case 17 casts to String.
     */
    public n(Modifier modifier, String textArg, String secondaryArg, Object primaryArg, Object callbackArg, int changedFlags, int forceFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.textArg = textArg;
        this.secondaryArg = secondaryArg;
        this.primaryArg = primaryArg;
        this.callbackArg = callbackArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * Swaps two values: the Enum parameter lands in primaryArg and the parameter named primaryArg
     * lands in secondaryArg. Whichever case reads this instance must expect the enum in
     * primaryArg.
     */
    public n(Modifier modifier, String textArg, Enum secondaryArg, Object primaryArg, Object callbackArg, int changedFlags, int forceFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.textArg = textArg;
        this.primaryArg = secondaryArg;
        this.secondaryArg = primaryArg;
        this.callbackArg = callbackArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * The slots match what case 18 casts: the GiftDraftUiModel in primaryArg, the two Function1
     * values in callbackArg and secondaryArg, and the String in textArg.
     */
    public n(Modifier modifier, GiftDraftUiModel primaryArg, Function1 callbackArg, Function1 secondaryArg, String textArg, int changedFlags, int forceFlags) {
        this.caseIndex = 18; // Index for GiftMessageScreen
        this.modifier = modifier;
        this.primaryArg = primaryArg;
        this.callbackArg = callbackArg;
        this.secondaryArg = secondaryArg;
        this.textArg = textArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * Shuffles slots to suit case 1: the Integer goes to secondaryArg, the String to textArg and
     * the Function1 to callbackArg. Those are exactly the slots where case 1 reads an Integer, a
     * String and a Function1 for CountrySelector.
     */
    public n(Modifier modifier, List primaryArg, Integer textArg, String callbackArg, Function1 secondaryArg, int changedFlags, int forceFlags) {
        this.caseIndex = 1; // Index for CountrySelector
        this.modifier = modifier;
        this.primaryArg = primaryArg;
        this.secondaryArg = textArg;
        this.textArg = callbackArg;
        this.callbackArg = secondaryArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    /**
     * Fixes case 0. The NavHostController in primaryArg and the two Strings in textArg and
     * secondaryArg line up with the casts case 0 makes before forwarding to NavHostKt.m.
     */
    public n(NavHostController primaryArg, String textArg, Modifier modifier, String secondaryArg, Function1 callbackArg, int changedFlags, int forceFlags) {
        this.caseIndex = 0; // Index for NavHostKt.m
        this.primaryArg = primaryArg;
        this.textArg = textArg;
        this.modifier = modifier;
        this.secondaryArg = secondaryArg;
        this.callbackArg = callbackArg;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(Object composer, Object updatedFlags) {
        int changedFlags = this.changedFlags;
        Object callbackArg = this.callbackArg;
        Object secondaryArg = this.secondaryArg;
        Object textArg = this.textArg;
        Object modifier = this.modifier;
        Object primaryArg = this.primaryArg;
        switch (this.caseIndex) {
            // Unlike most cases, this one passes both stored masks plus the unboxed incoming
            // Integer straight to NavHostKt.m and returns its result instead of Unit.
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) updatedFlags).intValue();
                int forceFlags = this.forceFlags;
                return NavHostKt.m((NavHostController) primaryArg, (String) textArg, (Modifier) modifier, (String) secondaryArg, (Function1) callbackArg, changedFlags,
                        forceFlags, composer2, intValue);
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                // OR-ing 1 sets bit 0 of the changed mask, which Compose reads as a request to run
                // the body rather than skip it. For example, a stored mask of 6 becomes 7 before
                // updateChangedFlags normalises it. The same step recurs in every case that
                // returns Unit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CountrySelectorKt.CountrySelector((Modifier) modifier, (List) primaryArg, (Integer) secondaryArg, (String) textArg, (Function1) callbackArg,
                        composer3, updateChangedFlags, this.forceFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Slot order differs from argument order here: callbackArg and textArg feed the
                // two Function1 parameters, then secondaryArg supplies the Function0.
                ProductCellKt.ProductCell((Modifier) modifier, (PLPItemUiModel.ProductUiModel) primaryArg, (Function1) callbackArg,
                        (Function1) textArg, (Function0) secondaryArg, composer4, updateChangedFlags2, this.forceFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // textArg carries a CertificateFormState and secondaryArg a List in this case, so
                // slot names say nothing about the value types.
                CertificateFormKt.CertificateForm((Modifier) modifier, (InAppDispatch) primaryArg, (CertificateFormState) textArg,
                        (List) secondaryArg, (Function1) callbackArg, composer5, updateChangedFlags3, this.forceFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The three Function1 arguments are read from callbackArg, textArg and
                // secondaryArg, in that order.
                AccessibilityPreferencesScreenKt.AccessibilityPreferencesScreen((Modifier) modifier,
                        (AccessibilityPreferencesViewState) primaryArg, (Function1) callbackArg, (Function1) textArg, (Function1) secondaryArg,
                        composer6, updateChangedFlags4, this.forceFlags);
                return Unit.INSTANCE;
            case 5:
                Composer composer7 = (Composer) composer;
                ((Integer) updatedFlags).getClass();
                // Forwards the stored mask without setting bit 0 and returns whatever the callee
                // returns. The getClass call still throws if the flags argument is null.
                return RepairDetailBffScreenKt.updateRepairsDetailBffMainContent((Modifier) modifier, (RepairsBffViewState) primaryArg,
                        (Function1) callbackArg, (Function1) textArg, (Function0) secondaryArg, composer7, this.changedFlags, this.forceFlags);
            case 6:
                Composer composer8 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // This target takes no Modifier: the trade-in of slots puts the last Function0
                // argument in the modifier slot.
                BeautyLooksBottomBarKt.BeautyLooksBottomBar((TryOnProductUiModel) primaryArg, (LookUiModel) textArg, (Function0) secondaryArg,
                        (Function1) callbackArg, (Function0) modifier, composer8, updateChangedFlags5, this.forceFlags);
                return Unit.INSTANCE;
            case 7:
                Composer composer9 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                float selectedPadding = LVAvatarKt.selectedPadding;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // secondaryArg must hold an AvatarSize for this cast to succeed, and textArg a
                // String.
                LVAvatarKt.LVAvatar((Modifier) modifier, (AvatarItemUiModel) primaryArg, (String) textArg, (AvatarSize) secondaryArg,
                        (Function1) callbackArg, composer9, updateChangedFlags6, this.forceFlags);
                return Unit.INSTANCE;
            case 8:
                Composer composer10 = (Composer) composer;
                ((Integer) updatedFlags).getClass();
                // Like case 5, this case passes the mask unchanged and returns the callee's
                // result. The content lambda is a Function3 held in callbackArg, and an
                // Alignment.Horizontal sits in secondaryArg.
                return CertificateListItemsKt.invokeCertificateItemContainer((Modifier) modifier, (String) textArg, (CertificateStatusUiModel) primaryArg,
                        (Alignment.Horizontal) secondaryArg, (Function3) callbackArg, composer10, this.changedFlags, this.forceFlags);
            case 9:
                Composer composer11 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // textArg holds a Function2 in this case, followed by two Function1 values from
                // callbackArg and secondaryArg.
                CertificateListItemsKt.CertificateDiamondItem((Modifier) modifier, (CertificateDiamondUiModel) primaryArg, (Function2) textArg,
                        (Function1) callbackArg, (Function1) secondaryArg, composer11, updateChangedFlags7, this.forceFlags);
                return Unit.INSTANCE;
            case 10:
                Composer composer12 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // All three callbacks are Function1, taken in the order callbackArg, textArg,
                // secondaryArg.
                CertificateListItemsKt.CertificateRubyItem((Modifier) modifier, (CertificateRubyUiModel) primaryArg, (Function1) callbackArg,
                        (Function1) textArg, (Function1) secondaryArg, composer12, updateChangedFlags8, this.forceFlags);
                return Unit.INSTANCE;
            case 11:
                Composer composer13 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Both trailing callbacks are Function0, with secondaryArg passed before
                // callbackArg.
                CertificateVisionnaireContentKt.CertificateVisionnaireContent((Modifier) modifier,
                        (CertificateVisionnaireUiModel) primaryArg, (String) textArg, (Function0) secondaryArg, (Function0) callbackArg, composer13,
                        updateChangedFlags9, this.forceFlags);
                return Unit.INSTANCE;
            case 12:
                Composer composer14 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // textArg holds a Function2 here, and the two Function0 values come from
                // secondaryArg and then callbackArg.
                SocialRegisterComposableKt.SocialRegisterComposable((Modifier) modifier, (SocialRegisterViewState) primaryArg,
                        (Function2) textArg, (Function0) secondaryArg, (Function0) callbackArg, composer14, updateChangedFlags10, this.forceFlags);
                return Unit.INSTANCE;
            case 13:
                Composer composer15 = (Composer) composer;
                ((Integer) updatedFlags).getClass();
                // Same pattern as cases 5 and 8: the raw stored mask is forwarded, and
                // recomposeContent's return value is passed back. textArg carries the item model.
                return OrderExchangeReviewScreenKt.recomposeContent((Modifier) modifier, (ExchangeSetupUiModel) primaryArg,
                        (OrderReturnOrExchangeItemUiModel) textArg, (Function0) secondaryArg, (Function0) callbackArg, composer15, this.changedFlags, this.forceFlags);
            case 14:
                Composer composer16 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // textArg holds the selected CategoryOptionUiModel, and the two Function1 values
                // come from callbackArg and secondaryArg.
                OrderExchangeVariantSelectionScreenKt.ProductExchangeCategory((Modifier) modifier,
                        (ProductExchangeCategoryUiModel) primaryArg, (CategoryOptionUiModel) textArg, (Function1) callbackArg, (Function1) secondaryArg,
                        composer16, updateChangedFlags11, this.forceFlags);
                return Unit.INSTANCE;
            case 15:
                Composer composer17 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                // CategoryList is an instance method, so primaryArg supplies the CatalogShared
                // receiver and only four slots become arguments. secondaryArg must be a Function3
                // and callbackArg a Function0.
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((CatalogShared) primaryArg)
                        .CategoryList((Modifier) modifier, (String) textArg, (Function3) secondaryArg, (Function0) callbackArg, composer17,
                        updateChangedFlags12, this.forceFlags);
                return Unit.INSTANCE;
            case 16:
                Composer composer18 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Every slot except modifier holds a Function0 here, passed in the order
                // primaryArg, textArg, secondaryArg, callbackArg.
                StoryClickCatcherKt.StoryClickCatcher((Modifier) modifier, (Function0) primaryArg, (Function0) textArg, (Function0) secondaryArg,
                        (Function0) callbackArg, composer18, updateChangedFlags13, this.forceFlags);
                return Unit.INSTANCE;
            case 17:
                Composer composer19 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The two Strings come from textArg and secondaryArg. The AvatarItemUiModel sits
                // in primaryArg even though it is the fourth argument.
                UserAvatarSectionKt.UserAvatarSection((Modifier) modifier, (String) textArg, (String) secondaryArg, (AvatarItemUiModel) primaryArg,
                        (Function0) callbackArg, composer19, updateChangedFlags14, this.forceFlags);
                return Unit.INSTANCE;
            case 18:
                Composer composer20 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                GiftMessageScreenKt.GiftMessageScreen((Modifier) modifier, (GiftDraftUiModel) primaryArg, (Function1) callbackArg,
                        (Function1) secondaryArg, (String) textArg, composer20, updateChangedFlags15, this.forceFlags);
                return Unit.INSTANCE;
            case 19:
                Composer composer21 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // secondaryArg carries an LVColorScheme, which is passed after the Function1 from
                // callbackArg.
                FormFieldBooleanKt.FormFieldBoolean((Modifier) modifier, (FormFieldUiModel) primaryArg, (FormFieldBooleanUiModel) textArg,
                        (Function1) callbackArg, (LVColorScheme) secondaryArg, composer21, updateChangedFlags16, this.forceFlags);
                return Unit.INSTANCE;
            case 20:
                Composer composer22 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // primaryArg holds the third String, and callbackArg holds a Boolean rather than a
                // callback.
                SignatureBoxCardKt.SignatureBoxCard((Modifier) modifier, (String) textArg, (String) secondaryArg, (String) primaryArg, (Boolean) callbackArg,
                        composer22, updateChangedFlags17, this.forceFlags);
                return Unit.INSTANCE;
            case 21:
                Composer composer23 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // This target takes no Modifier: the List from primaryArg leads the call, and the
                // modifier slot holds the OverlayConstants value passed last.
                CatalogHeaderKt.CatalogHeader((List) primaryArg, (String) textArg, (Function2) secondaryArg, (Function1) callbackArg,
                        (OverlayConstants) modifier, composer23, updateChangedFlags18, this.forceFlags);
                return Unit.INSTANCE;
            case 22:
                Composer composer24 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The two Function1 values come from callbackArg and then textArg, and
                // secondaryArg supplies the Function0.
                FindInStoreSearchBottomSheetKt.FindInStoreSearchBottomSheet((Modifier) modifier, (FindInStoreViewState) primaryArg,
                        (Function1) callbackArg, (Function1) textArg, (Function0) secondaryArg, composer24, updateChangedFlags19, this.forceFlags);
                return Unit.INSTANCE;
            case 23:
                Composer composer25 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                float imageSize = PdpReferencesRowKt.ImageSize;
                int updateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The ProductBackground in primaryArg is the third argument, and the two trailing
                // Strings come from secondaryArg and callbackArg.
                PdpReferencesRowKt.ProductReferencesRowLegacy((Modifier) modifier, (String) textArg, (ProductBackground) primaryArg,
                        (String) secondaryArg, (String) callbackArg, composer25, updateChangedFlags20, this.forceFlags);
                return Unit.INSTANCE;
            // Reached for 24 and for every index outside 0 through 23. primaryArg must be a
            // PagerState, textArg a List, secondaryArg a ModelSizeVariationUiModel and callbackArg
            // a CoroutineScope, otherwise a ClassCastException is thrown.
            default:
                Composer composer26 = (Composer) composer;
                ((Integer) updatedFlags).intValue();
                int updateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ModelSizeBottomBarKt.ModelSizeBottomBar((PagerState) primaryArg, (Modifier) modifier, (List) textArg,
                        (ModelSizeVariationUiModel) secondaryArg, (CoroutineScope) callbackArg, composer26, updateChangedFlags21, this.forceFlags);
                return Unit.INSTANCE;
        }
    }

}
