/*
 * Holds up to three untyped arguments and a flags mask. When invoked with a Composer and an
 * Integer, it calls one of nineteen composables, chosen by screenId. Each constructor decides
 * which argument goes into which slot, and invoke casts each slot back to the type its case
 * expects. A constructor's slot order and the case it feeds therefore have to agree, or the cast
 * fails at invoke time. Fifteen cases re-run a composable with updated flags and return Unit.
 * Cases 5, 8, 11 and 12 instead pass the raw flags to a helper and return whatever that helper
 * returns.
 */
package app.ui.screens;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.lvpass.QRCodeScreenState;
import com.lanteren.android.presentation.screen.account.lvpass.components.QRCodeScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationBottomSheetScreen;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoLoadingScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState;
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldwideIdViewModel;
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel;
import com.lanteren.android.presentation.screen.authentication.welcome.components.bottomsheet.GoogleSignInDebugBottomSheetContentKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairContactComponentKt;
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber;
import com.lanteren.android.presentation.screen.exclusivesales.ExclusiveSalesViewModel;
import com.lanteren.android.presentation.screen.exclusivesales.components.ExclusiveSalesComposableKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixVideoCtaViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel;
import com.lanteren.android.presentation.screen.orders.components.returns.OrderReturnSummaryComposableKt;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormCardKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.EditCustomizationBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType;
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixScreenKt;
import com.lanteren.android.presentation.screen.wellanix.list.models.WellaNixUiModel;
import com.lanteren.android.presentation.screen.privacy.components.PiplCbdtComposableKt;
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeWelcomeComposableKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixListComposableKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixListScreenKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState;
import com.lanteren.android.presentation.screen.video.VideoViewModel;
import com.lanteren.android.presentation.screen.video.components.VideoComposableKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.BottomSheetScreen;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingSelectionScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.list.WardrobingListViewModel;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListComposableKt;
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardVisualUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenDispatchLambda implements Function2 {
    // Selects which composable is invoked with the stored arguments.
    public final int screenId;
    /**
     * Its type depends on screenId. It is a Function2 for cases 0, 7, 9, 10, 12 and 16, a String
     * for case 4, and a view model, UI model or screen value for most other cases.
     */
    public final Object primaryArg;
    /**
     * Usually the first Function0 callback. Cases 0, 7, 9, 10, 12 and 16 read their state or model
     * here, case 4 reads a second String, and case 5 reads a Function3.
     */
    public final Object secondaryArg;
    /**
     * Usually the trailing callback (Function0 or Function1). Case 4 reads a PhoneNumber here, and
     * case 16 reads a SnackbarHostState.
     */
    public final Object tertiaryArg;
    /**
     * Cases 5, 8, 11 and 12 receive this mask exactly as stored. Every other branch receives
     * updateChangedFlags(changedFlags | 1).
     */
    public final int changedFlags;

    /**
     * Stores the arguments in slot order, so the caller must already order them the way the target
     * case casts them. For example, screenId 4 expects two Strings, then a PhoneNumber. Here
     * changedFlags comes before screenId, while the last two constructors take it just before
     * screenId at the end.
     */
    public ScreenDispatchLambda(int changedFlags, int screenId, Object primaryArg, Object secondaryArg, Object tertiaryArg) {
        this.screenId = screenId;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes screenId at 5 and puts the lambdas in crossed slots: onClick goes to tertiaryArg and
     * content goes to secondaryArg. That is where case 5 reads them, as a Function1 and a
     * Function3.
     */
    public ScreenDispatchLambda(VideoCtaArticleSectionUiModel section, Function1 onClick, Function3 content, int changedFlags) {
        this.screenId = 5;
        this.primaryArg = section;
        this.tertiaryArg = onClick;
        this.secondaryArg = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Puts content in primaryArg, value in secondaryArg and callback in tertiaryArg. This matches
     * the layout of cases 7, 10 and 12, which read a Function2 from primaryArg and their model
     * from secondaryArg.
     */
    public ScreenDispatchLambda(Object value, Function callback, Function2 content, int changedFlags, int screenId) {
        this.screenId = screenId;
        this.secondaryArg = value;
        this.tertiaryArg = callback;
        this.primaryArg = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Fills the slots like the previous constructor, but the third slot accepts any Object rather
     * than only a Function. That fits case 16, which reads a SnackbarHostState from tertiaryArg.
     */
    public ScreenDispatchLambda(Object value, Function2 content, Object extra, int changedFlags, int screenId) {
        this.screenId = screenId;
        this.secondaryArg = value;
        this.primaryArg = content;
        this.tertiaryArg = extra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only screenId selects the branch. Every branch unboxes or null-checks the incoming
        // Integer and then ignores it. A null or non-Integer second argument therefore throws
        // before any composable runs.
        switch (this.screenId) {
            case 0:
                ((Integer) changedArg).intValue();
                // Case 0 reads a Function2 from primaryArg, so a caller using the positional
                // constructor must pass the content lambda first and the WellaNixUiModel second.
                WellaNixScreenKt.WellaNixScreen((Function2) primaryArg, (WellaNixUiModel) secondaryArg, (Function1) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                float collapsedButtonSize = StoreModeWelcomeComposableKt.collapsedButtonSize;
                StoreModeWelcomeComposableKt.StoreModeWelcomeComposable((StoreModeViewModel) primaryArg, (Function0) secondaryArg, (Function0) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).intValue();
                OrderReturnSummaryComposableKt.OrderReturnSummaryComposable((OrderReturnOrExchangeViewModel) primaryArg, (Function0) secondaryArg, (Function0) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).intValue();
                GoogleSignInDebugBottomSheetContentKt.GoogleSignInDebugBottomSheetContent((SocialLoginUiModel) primaryArg, (Function0) secondaryArg, (Function0) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).intValue();
                // Both leading slots are cast to String and the third to PhoneNumber. If a caller
                // swaps two constructor arguments, it shows up here as a ClassCastException, not
                // at construction.
                DistantRepairContactComponentKt.ContactReadCard((String) primaryArg, (String) secondaryArg, (PhoneNumber) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).getClass();
                // Unlike the Unit-returning cases, the helper's own return value is passed
                // straight back. The stored flags are sent unchanged, with no lowest bit and no
                // updateChangedFlags.
                return TelneTixVideoCtaViewKt.updateAssetBlock((VideoCtaArticleSectionUiModel) primaryArg, (Function1) tertiaryArg, (Function3) secondaryArg, (Composer) composerArg, changedFlags);
            case 6:
                ((Integer) changedArg).intValue();
                TheLookTelneTixListComposableKt.TheLookTelneTixListComposable((TheLookTelneTixViewModel) primaryArg, (Function0) secondaryArg, (Function0) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) changedArg).intValue();
                // The argument order differs from the slot order: the state comes from
                // secondaryArg, the callback from tertiaryArg, and the content lambda from
                // primaryArg, which is passed last.
                TheLookTelneTixListScreenKt.TheLookTelneTixListScreen((TheLookTelneTixViewState) secondaryArg, (Function0) tertiaryArg, (Function2) primaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) changedArg).getClass();
                // Same pattern as case 5: raw flags in, helper result out. Here the
                // QRCodeScreenState is in primaryArg and the UserWorldwideIdViewModel in
                // secondaryArg.
                return QRCodeScreenKt.renderStoreModeAffiliation((QRCodeScreenState) primaryArg, (UserWorldwideIdViewModel) secondaryArg, (Function1) tertiaryArg, (Composer) composerArg, changedFlags);
            case 9:
                ((Integer) changedArg).intValue();
                OsaContactFormCardKt.OsaContactFormCard((OsaContactFormViewState) secondaryArg, (Function2) primaryArg, (Function0) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) changedArg).intValue();
                VideoComposableKt.VideoComposable((VideoViewModel) secondaryArg, (Function0) tertiaryArg, (Function2) primaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) changedArg).getClass();
                // Same raw-flags, return-the-result pattern, with the BottomSheetScreen in
                // primaryArg and two Function0 callbacks after it.
                return WardrobingDetailScreenKt.restartWardrobingBottomSheetLayout((BottomSheetScreen) primaryArg, (Function0) secondaryArg, (Function0) tertiaryArg, (Composer) composerArg, changedFlags);
            case 12:
                ((Integer) changedArg).getClass();
                // Fits the layout of the value, callback and content constructor: the model comes
                // from secondaryArg, a Function1 from tertiaryArg, and the Function2 from
                // primaryArg.
                return WardrobingSelectionScreenKt.invokeWardrobingVisualItem((WardrobingBoardVisualUiModel) secondaryArg, (Function1) tertiaryArg, (Function2) primaryArg, (Composer) composerArg, changedFlags);
            case 13:
                ((Integer) changedArg).intValue();
                MyInformationBottomSheetScreenKt.MyInformationBottomSheetLayout((MyInformationBottomSheetScreen) primaryArg, (Function0) secondaryArg, (Function0) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) changedArg).intValue();
                PiplCbdtComposableKt.PiplCbdtComposable((Function0) primaryArg, (Function0) secondaryArg, (Function1) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) changedArg).intValue();
                WardrobingListComposableKt.WardrobingListComposable((WardrobingListViewModel) primaryArg, (Function0) secondaryArg, (Function1) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) changedArg).intValue();
                // The SnackbarHostState in tertiaryArg is why this case needs the constructor
                // whose third slot is any Object.
                EditMyInfoLoadingScreenKt.EditMyInfoLoadingScreen((MyInformationViewState) secondaryArg, (Function2) primaryArg, (SnackbarHostState) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) changedArg).intValue();
                ExclusiveSalesComposableKt.ExclusiveSalesComposable((ExclusiveSalesViewModel) primaryArg, (Function0) secondaryArg, (Function1) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Catches every screenId outside 0 to 17, negatives included, so an unknown id renders
            // EditCustomizationBottomSheet instead of failing. primaryArg must then hold a
            // CustomizationType, or the cast throws.
            default:
                ((Integer) changedArg).intValue();
                EditCustomizationBottomSheetKt.EditCustomizationBottomSheet((CustomizationType) primaryArg, (Function0) secondaryArg, (Function0) tertiaryArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
