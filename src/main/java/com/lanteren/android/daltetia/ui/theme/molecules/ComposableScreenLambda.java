/*
 * Holds the arguments of one of nine composable calls and replays that call when invoked with a
 * Composer and an Integer. Each typed constructor fixes screenId and spreads its seven values over
 * the seven Object slots in its own order. The matching switch case in invoke casts the slots back
 * and passes them in that constructor's parameter order, so a constructor and its case must be
 * edited together. Most cases set the low bit of changedFlags and normalise it with
 * updateChangedFlags before the call, while changedFlags2 is always passed as stored.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationPushCardContent;
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetKt;
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterViewModel;
import com.lanteren.android.presentation.screen.authentication.social.components.SocialRegisterLayoutKt;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.orders.OrderNavHostKt;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel;
import com.lanteren.android.presentation.screen.pdp.components.PdpReferencesRowKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyColorSelectorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel;
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity;
import com.lanteren.android.presentation.screen.placesearch.components.PlaceSearchPageComposableKt;
import com.lanteren.android.presentation.screen.placesearch.models.PlacesUiModel;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightVideoScreenKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableScreenLambda implements Function2 {
    /**
     * Selects the switch case in invoke. The typed constructors give 1, 4, 5, 6, 7 and 8, and the
     * last constructor takes any value; anything outside 0 to 7, 8 included, runs the default
     * branch.
     */
    public final int screenId;
    /**
     * The seven slots are untyped and their meaning depends on screenId: for screenId 1 thirdArg
     * holds onDetailsClicked, while for screenId 7 it holds the WindowInsets.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;
    /**
     * Changed mask for the target's first parameters; most cases pass
     * updateChangedFlags(changedFlags | 1), so a stored 6 is handed over as updateChangedFlags(7).
     */
    public final int changedFlags;
    /**
     * Second changed mask, handed to every target unchanged.
     */
    public final int changedFlags2;

    /**
     * The string goes to sixthArg and the three callbacks after onSnackbarExit go to thirdArg,
     * fifthArg and seventhArg; case 1 reads them back in this parameter order.
     */
    public ComposableScreenLambda(NavHostController navController, OrderViewModel viewModel, String string, Function0 onSnackbarExit, Function1 onDetailsClicked, Function1 onReadMoreClick, Function1 onConfirmError, int changedFlags, int changedFlags2) {
        this.screenId = 1; // OrderNavHost
        this.firstArg = navController;
        this.secondArg = viewModel;
        this.sixthArg = string;
        this.fourthArg = onSnackbarExit;
        this.thirdArg = onDetailsClicked;
        this.fifthArg = onReadMoreClick;
        this.seventhArg = onConfirmError;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The only constructor whose slot order follows its parameter order one for one, and case 6
     * reads the slots in that same order.
     */
    public ComposableScreenLambda(SnackbarHostState snackbarHostState, PlacesUiModel placesUiModel, Function2 onPlaceSearch, Function1 onUserSearchTextChange, PlaceSearchActivity.PlaceInfoType placeInfoType, String searchText, Function0 onClearSearch, int changedFlags, int changedFlags2) {
        this.screenId = 6; // PlaceSearchScreen
        this.firstArg = snackbarHostState;
        this.secondArg = placesUiModel;
        this.thirdArg = onPlaceSearch;
        this.fourthArg = onUserSearchTextChange;
        this.fifthArg = placeInfoType;
        this.sixthArg = searchText;
        this.seventhArg = onClearSearch;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * onDismiss lands in secondArg and windowInsets in thirdArg; case 7 casts secondArg to
     * Function0 and thirdArg to WindowInsets, so these two must not be swapped.
     */
    public ComposableScreenLambda(Modifier modifier, String string, Function0 onDismiss, LVModalBottomSheetState lVModalBottomSheetState, WindowInsets windowInsets, ModalBottomSheetProperties properties, Function3 composable, int changedFlags, int changedFlags2) {
        this.screenId = 7; // LVModalBottomSheet
        this.firstArg = modifier;
        this.sixthArg = string;
        this.secondArg = onDismiss;
        this.fourthArg = lVModalBottomSheetState;
        this.thirdArg = windowInsets;
        this.fifthArg = properties;
        this.seventhArg = composable;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The three strings go to sixthArg, fifthArg and seventhArg in that order, so case 5 passes
     * string, string2 and string3 as its second to fourth arguments.
     */
    public ComposableScreenLambda(Modifier modifier, String string, String string2, String string3, SpotlightContainerStateUiModel spotlightContainerState, Function0 onFullScreenClick, Function0 onPlayClick, int changedFlags, int changedFlags2) {
        this.screenId = 5; // SpotlightVideoScreen
        this.firstArg = modifier;
        this.sixthArg = string;
        this.fifthArg = string2;
        this.seventhArg = string3;
        this.secondArg = spotlightContainerState;
        this.fourthArg = onFullScreenClick;
        this.thirdArg = onPlayClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * onItemClick is typed String here and the default branch casts thirdArg to String, so it must
     * stay a String; items goes to fourthArg and is cast back to List.
     */
    public ComposableScreenLambda(Modifier modifier, String string, ProductBackground productBackground, String string2, String string3, List items, String onItemClick, int changedFlags, int changedFlags2) {
        this.screenId = 8; // ProductReferencesRow
        this.firstArg = modifier;
        this.sixthArg = string;
        this.secondArg = productBackground;
        this.fifthArg = string2;
        this.seventhArg = string3;
        this.fourthArg = items;
        this.thirdArg = onItemClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * onTermsClick goes to sixthArg and onPrivacyPolicyClick to fifthArg; case 4 reads sixthArg
     * before fifthArg, so they reach SocialRegisterLayout in this order.
     */
    public ComposableScreenLambda(SocialRegisterViewModel viewModel, Modifier modifier, Function2 onRegisterSubmitted, Function0 onBackClick, Function0 onTermsClick, Function0 onPrivacyPolicyClick, Function0 onFrenchResident, int changedFlags, int changedFlags2) {
        this.screenId = 4; // SocialRegisterLayout
        this.firstArg = viewModel;
        this.secondArg = modifier;
        this.thirdArg = onRegisterSubmitted;
        this.fourthArg = onBackClick;
        this.sixthArg = onTermsClick;
        this.fifthArg = onPrivacyPolicyClick;
        this.seventhArg = onFrenchResident;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Generic form and the only way to get screenId 0, 2 or 3. Its parameter names do not match
     * what those cases cast. Pass values in the target call's order: for 0 that is a RowScope, a
     * ConfigurationPushCardContent, a Painter, a Function2 and three Strings. Any screenId above 7
     * casts the slots as for ProductReferencesRow.
     */
    public ComposableScreenLambda(Object composable, Object segments, Object modifier, Object enabled, Object trailingText, Object onSelect, Object backgroundColor, int changedFlags, int changedFlags2, int screenId) {
        this.screenId = screenId;
        this.firstArg = composable;
        this.secondArg = segments;
        this.fourthArg = modifier;
        this.thirdArg = enabled;
        this.sixthArg = trailingText;
        this.fifthArg = onSelect;
        this.seventhArg = backgroundColor;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * composer must be a Composer and changed a non-null Integer, or the casts throw
     * ClassCastException or NullPointerException; the Integer's value is not read. Every branch
     * returns Unit except case 2, which returns the result of recomposeRepairDetailScreen.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (screenId) {
            case 0: // LVPushCardContent
                Composer composer0 = (Composer) composer;
                ((Integer) changed).intValue();
                // Reading the composition local makes sure its holder class is initialised
                ProvidableCompositionLocal localPushCard = LVPushCardKt.LocalLVPushCard;
                // Worked flags: a changedFlags of 0b110 becomes 0b111 before updateChangedFlags,
                // and a value that already has the low bit set is unchanged by the OR; the same
                // step appears in every case but 2.
                int updatedChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LVPushCardKt.LVPushCardContent((RowScope) firstArg, (ConfigurationPushCardContent) secondArg, (Painter) fourthArg, (Function2) thirdArg, (String) sixthArg, (String) fifthArg, (String) seventhArg, composer0, updatedChangedFlags0, changedFlags2);
                return Unit.INSTANCE;
            case 1: // OrderNavHost
                Composer composer1 = (Composer) composer;
                ((Integer) changed).intValue();
                int updatedChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                OrderNavHostKt.OrderNavHost((NavHostController) firstArg, (OrderViewModel) secondArg, (String) sixthArg, (Function0) fourthArg, (Function1) thirdArg, (Function1) fifthArg, (Function1) seventhArg, composer1, updatedChangedFlags1, changedFlags2);
                return Unit.INSTANCE;
            // Unlike the other cases, changedFlags reaches recomposeRepairDetailScreen exactly as
            // stored, without the low bit and without updateChangedFlags.
            case 2: // RepairDetailScreen
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                return RepairDetailScreenKt.recomposeRepairDetailScreen((Modifier) firstArg, (RepairsViewState) secondArg, (AssessmentViewState) fourthArg, (Function2) thirdArg, (Function1) sixthArg, (Function1) fifthArg, (Function0) seventhArg, composer2, changedFlags, changedFlags2);
            // Slots are read in the generic constructor's parameter order: secondArg as the List,
            // fourthArg as the TryOnProductUiModel and thirdArg as the LookUiModel.
            case 3: // BeautyColorSelector
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                int updatedChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BeautyColorSelectorKt.BeautyColorSelector((Modifier) firstArg, (List) secondArg, (TryOnProductUiModel) fourthArg, (LookUiModel) thirdArg, (Function1) sixthArg, (Function0) fifthArg, (Function0) seventhArg, composer3, updatedChangedFlags3, changedFlags2);
                return Unit.INSTANCE;
            case 4: // SocialRegisterLayout
                Composer composer4 = (Composer) composer;
                ((Integer) changed).intValue();
                int updatedChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SocialRegisterLayoutKt.SocialRegisterLayout((SocialRegisterViewModel) firstArg, (Modifier) secondArg, (Function2) thirdArg, (Function0) fourthArg, (Function0) sixthArg, (Function0) fifthArg, (Function0) seventhArg, composer4, updatedChangedFlags4, changedFlags2);
                return Unit.INSTANCE;
            case 5: // SpotlightVideoScreen
                Composer composer5 = (Composer) composer;
                ((Integer) changed).intValue();
                int updatedChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SpotlightVideoScreenKt.SpotlightVideoScreen((Modifier) firstArg, (String) sixthArg, (String) fifthArg, (String) seventhArg, (SpotlightContainerStateUiModel) secondArg, (Function0) fourthArg, (Function0) thirdArg, composer5, updatedChangedFlags5, changedFlags2);
                return Unit.INSTANCE;
            case 6: // PlaceSearchScreen
                Composer composer6 = (Composer) composer;
                ((Integer) changed).intValue();
                int updatedChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PlaceSearchPageComposableKt.PlaceSearchScreen((SnackbarHostState) firstArg, (PlacesUiModel) secondArg, (Function2) thirdArg, (Function1) fourthArg, (PlaceSearchActivity.PlaceInfoType) fifthArg, (String) sixthArg, (Function0) seventhArg, composer6, updatedChangedFlags6, changedFlags2);
                return Unit.INSTANCE;
            case 7: // LVModalBottomSheet
                Composer composer7 = (Composer) composer;
                ((Integer) changed).intValue();
                int updatedChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LVModalBottomSheetKt.LVModalBottomSheet((Modifier) firstArg, (String) sixthArg, (Function0) secondArg, (LVModalBottomSheetState) fourthArg, (WindowInsets) thirdArg, (ModalBottomSheetProperties) fifthArg, (Function3) seventhArg, composer7, updatedChangedFlags7, changedFlags2);
                return Unit.INSTANCE;
            // Taken for screenId 8 and for any value not listed above, negative ones included.
            default: // ProductReferencesRow
                Composer composer8 = (Composer) composer;
                ((Integer) changed).intValue();
                // Read only so that PdpReferencesRowKt is initialised before the call, as with the
                // composition local in case 0.
                float imageSize = PdpReferencesRowKt.ImageSize;
                // updateChangedFlags is applied inline in the argument list here, with the same
                // effect as the separate variable in the other cases.
                PdpReferencesRowKt.ProductReferencesRow_slEc73s((Modifier) firstArg, (String) sixthArg, (ProductBackground) secondArg, (String) fifthArg, (String) seventhArg, (List) fourthArg, (String) thirdArg, composer8, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
