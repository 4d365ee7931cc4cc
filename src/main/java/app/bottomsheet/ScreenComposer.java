/*
 * Holds the arguments of one of eight screen composables so that it can call that composable again
 * when it is invoked with a Composer and an Integer. Each typed constructor fixes screenKind and
 * spreads its arguments over generic slots. The general constructor takes screenKind from the
 * caller and matches kinds 0 and 1. In every constructor, the n-th of the twelve object arguments
 * becomes the n-th argument of the screen call. invoke() reads the slots back, casts them and
 * forwards the stored masks. The slot layout a constructor writes and the casts in the matching
 * case must stay in step, or a cast throws ClassCastException.
 */
package app.bottomsheet;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.cart.CommercialNotification;
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel;
import com.lanteren.android.presentation.screen.cart.components.NativeCartComposableKt;
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen;
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetsKt;
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel;
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen;
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentFormBffComponentKt;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposableKt;
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyVtoComposableKt;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.privacy.models.PrivacyViewState;
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel;
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressComposableKt;
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState;
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState;
import com.lanteren.android.presentation.screen.wardrobing.WardrobingNavHostKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel;
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Recomposition callback; screenKind selects which screen composable is called again with the stored arguments.
 */
public final class ScreenComposer implements Function2 {
    /**
     * Selects the branch of invoke(). The typed constructors set 2–7, and the general constructor
     * stores whatever it is given. Any value outside 0–6 runs the bottom-sheet layout after the
     * switch.
     */
    public final int screenKind;
    /**
     * What each slot from here to sheetState holds depends on the kind. For example, primaryState
     * is a NavHostController for kind 2 but a CoroutineScope for kind 4, so a slot means only what
     * the constructor that set screenKind put there.
     */
    public final Object primaryState;
    public final Object secondaryState;
    public final Object tertiaryState;
    public final Object contentKey;
    public final Function0 onBack;
    public final Function1 onEvent;
    /**
     * Typed as raw Function because constructors store either a Function0 or a Function1 here, and
     * onSelect works the same way. invoke() casts it per case: to Function0 for kind 5 and to
     * Function1 for kind 6.
     */
    public final Function onNavigate;
    public final Object payload;
    public final Function onSelect;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Object sheetState;
    /**
     * Both masks are copied as given by the caller. Kinds 0, 1 and 5 forward them unchanged, while
     * every other kind rewrites them in invoke() before forwarding.
     */
    public final int changedFlags;
    public final int changedFlagsExtra;

    /**
     * Builds kind 2. The NavHostController goes to primaryState, the String to contentKey, the
     * Function3 to payload and the Function2 to sheetState, which are exactly the casts that case
     * 2 applies.
     */
    public ScreenComposer(NavHostController cartState, WardrobingDetailViewModel previousState, WardrobingLookViewModel navigateToCart, String itemRemoved, Function0 proceedToCheckout, Function1 navigateToPDP, Function1 navigateToHostPage, Function3 navigateToLookDetail, Function1 back, Function0 refreshCart, Function0 retry, Function2 event, int selectProduct, int isLoading) {
        this.screenKind = 2;
        this.primaryState = cartState;
        this.secondaryState = previousState;
        this.tertiaryState = navigateToCart;
        this.contentKey = itemRemoved;
        this.onBack = proceedToCheckout;
        this.onEvent = navigateToPDP;
        this.onNavigate = navigateToHostPage;
        this.payload = navigateToLookDetail;
        this.onSelect = back;
        this.onRetry = refreshCart;
        this.onDismiss = retry;
        this.sheetState = event;
        this.changedFlags = selectProduct;
        this.changedFlagsExtra = isLoading;
    }

    /**
     * Builds kind 6. The CartPreviousScreen lands in tertiaryState; onNavigate and onSelect
     * receive Function1 values, while contentKey and payload receive Function0 values, matching
     * the casts in case 6.
     */
    public ScreenComposer(NativeCartViewModel cartState, ReinsuranceViewModel previousState, CartPreviousScreen navigateToCart, Function0 itemRemoved, Function0 proceedToCheckout, Function1 navigateToPDP, Function0 navigateToHostPage, Function0 navigateToLookDetail, Function1 back, Function1 refreshCart, Function0 retry, Function1 event, int selectProduct, int isLoading) {
        this.screenKind = 6;
        this.primaryState = cartState;
        this.secondaryState = previousState;
        this.tertiaryState = navigateToCart;
        this.onBack = itemRemoved;
        this.onRetry = proceedToCheckout;
        this.onEvent = navigateToPDP;
        this.onDismiss = navigateToHostPage;
        this.contentKey = navigateToLookDetail;
        this.onNavigate = back;
        this.onSelect = refreshCart;
        this.payload = retry;
        this.sheetState = event;
        this.changedFlags = selectProduct;
        this.changedFlagsExtra = isLoading;
    }

    /**
     * Builds kind 7, the only kind that invoke() handles after the switch. The five models fill
     * primaryState, secondaryState, tertiaryState, contentKey and payload in parameter order, and
     * the last Function1 goes to sheetState.
     */
    public ScreenComposer(NativeCartBottomSheetScreen sheetScreen, NativeCartViewState cartState, CartItemUiModel bottomSheetState, ReinsuranceUiModel addressBook, CommercialNotification addItemRestricted, Function0 changelogState, Function1 proceedToCheckout, Function0 navigateToPDP, Function0 navigateToCart, Function1 navigateToHostPage, Function1 navigateToLookDetail, Function1 back, int refreshCart, int isLoading) {
        this.screenKind = 7;
        this.primaryState = sheetScreen;
        this.secondaryState = cartState;
        this.tertiaryState = bottomSheetState;
        this.contentKey = addressBook;
        this.payload = addItemRestricted;
        this.onBack = changelogState;
        this.onEvent = proceedToCheckout;
        this.onRetry = navigateToPDP;
        this.onDismiss = navigateToCart;
        this.onNavigate = navigateToHostPage;
        this.onSelect = navigateToLookDetail;
        this.sheetState = back;
        this.changedFlags = refreshCart;
        this.changedFlagsExtra = isLoading;
    }

    /**
     * General form whose types match kinds 0 and 1: each argument goes to the slot of the same
     * name. Cases 0 and 1 cast tertiaryState to SnackbarHostState, contentKey to Function0,
     * payload to ContactUsUiModel and sheetState to LVModalBottomSheetState.
     */
    public ScreenComposer(Object primaryState, Object secondaryState, SnackbarHostState snackbarHostState, Function0 onBack, Function1 onEvent, Function1 onNavigate, Function0 onRetry, Function0 onDismiss, Function0 contentKey, ContactUsUiModel contactUsModel, Function1 onSelect, LVModalBottomSheetState sheetState, int changedFlags, int changedFlagsExtra, int screenKind) {
        this.screenKind = screenKind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = snackbarHostState;
        this.onBack = onBack;
        this.onEvent = onEvent;
        this.onNavigate = onNavigate;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.contentKey = contentKey;
        this.payload = contactUsModel;
        this.onSelect = onSelect;
        this.sheetState = sheetState;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * Builds kind 3. The two view models take primaryState and secondaryState, and the ten
     * functions spread over the other slots; for example, the eighth argument goes to
     * tertiaryState, and case 3 passes it back as the eighth argument of BeautyVtoComposable.
     */
    public ScreenComposer(BeautyVtoViewModel screenToUse, PermissionsViewModel screenTitle, Function0 vtoViewModel, Function0 searchViewModel, Function1 hideSearchBar, Function0 showSearchBar, Function0 showCamera, Function0 showNoCamera, Function0 navigateSearchPath, Function1 proceedToCart, Function0 toggleFullSpectrum, Function1 bottomSheetState, int setFullSpectrumDisabled, int payload) {
        this.screenKind = 3;
        this.primaryState = screenToUse;
        this.secondaryState = screenTitle;
        this.onBack = vtoViewModel;
        this.onRetry = searchViewModel;
        this.onEvent = hideSearchBar;
        this.onDismiss = showSearchBar;
        this.contentKey = showCamera;
        this.tertiaryState = showNoCamera;
        this.payload = navigateSearchPath;
        this.onNavigate = proceedToCart;
        this.sheetState = toggleFullSpectrum;
        this.onSelect = bottomSheetState;
        this.changedFlags = setFullSpectrumDisabled;
        this.changedFlagsExtra = payload;
    }

    /**
     * Builds kind 4. The view state goes to secondaryState and the CoroutineScope to primaryState,
     * the reverse of the other kinds; case 4 passes secondaryState first, so the argument order
     * still matches.
     */
    public ScreenComposer(AssessmentBffViewState state, CoroutineScope scope, Function1 setup, Function1 onJira, Function1 onOracle, Function1 onType, Function1 onBot, Function0 onBack, Function1 onClear, Function0 onHideMessage, Function0 onClearComponent, Function0 onAssessmentComplete, int assessmentComplete, int isClearComponent) {
        this.screenKind = 4;
        this.secondaryState = state;
        this.primaryState = scope;
        this.onEvent = setup;
        this.onNavigate = onJira;
        this.onSelect = onOracle;
        this.tertiaryState = onType;
        this.payload = onBot;
        this.onBack = onBack;
        this.sheetState = onClear;
        this.onRetry = onHideMessage;
        this.onDismiss = onClearComponent;
        this.contentKey = onAssessmentComplete;
        this.changedFlags = assessmentComplete;
        this.changedFlagsExtra = isClearComponent;
    }

    /**
     * Builds kind 5 from eight Function0 values and one Function1. The Function1 goes to onEvent,
     * which case 5 passes as the last of the twelve screen arguments.
     */
    public ScreenComposer(SettingsViewState viewState, PrivacyViewState previewState, SnackbarHostState state, Function0 onEvent, Function0 resetResultReceived, Function0 triggerLogout, Function0 complete, Function0 clearError, Function0 setLoading, Function0 setLoading2, Function0 hideLoader, Function1 navigateTo, int navigateTo2, int hideLoader2) {
        this.screenKind = 5;
        this.primaryState = viewState;
        this.secondaryState = previewState;
        this.tertiaryState = state;
        this.onBack = onEvent;
        this.onRetry = resetResultReceived;
        this.onDismiss = triggerLogout;
        this.contentKey = complete;
        this.onNavigate = clearError;
        this.onSelect = setLoading;
        this.payload = setLoading2;
        this.sheetState = hideLoader;
        this.onEvent = navigateTo;
        this.changedFlags = navigateTo2;
        this.changedFlagsExtra = hideLoader2;
    }

    /**
     * Called with a Composer and an Integer. The Integer is unboxed but its value is not used; the
     * stored masks are forwarded instead. Cases 0, 1 and 5 return whatever their update function
     * returns, and all other paths return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // These locals mirror the slots under other names: itemRemoved is primaryState,
        // navigateToCart is secondaryState, previousState is tertiaryState, cartState is
        // contentKey, cacheKey is payload and cachedValue is sheetState.
        int extraFlags = this.changedFlagsExtra;
        int changed = this.changedFlags;
        Object cachedValue = this.sheetState;
        Function selectFunction = this.onSelect;
        Function navigateFunction = this.onNavigate;
        Object cacheKey = this.payload;
        Object cartState = this.contentKey;
        Object previousState = this.tertiaryState;
        Object navigateToCart = this.secondaryState;
        Object itemRemoved = this.primaryState;
        switch (this.screenKind) {
            case 0: {
                Composer registerCartPurchase = (Composer) p1;
                ((Integer) p2).intValue();
                // Kinds 0, 1 and 5 pass both masks through as stored, with no bit-0 adjustment or
                // updateChangedFlags call.
                int flags = this.changedFlags;
                int flagsExtra = this.changedFlagsExtra;
                return RepairConfirmAddressBffComposableKt.updateScreen((RepairsBffViewState) itemRemoved, (AssessmentBffViewState) navigateToCart, (SnackbarHostState) previousState, this.onBack, this.onEvent, (Function1) navigateFunction, this.onRetry, this.onDismiss, (Function0) cartState, (ContactUsUiModel) cacheKey, (Function1) selectFunction, (LVModalBottomSheetState) cachedValue, registerCartPurchase, flags, flagsExtra);
            }
            case 1: {
                Composer registerCartPurchase = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = this.changedFlags;
                int flagsExtra = this.changedFlagsExtra;
                // Uses the same slot layout as case 0 but casts to the non-Bff repair and
                // assessment view states.
                return RepairConfirmAddressComposableKt.updateConfirmAddressScreen((RepairsViewState) itemRemoved, (AssessmentViewState) navigateToCart, (SnackbarHostState) previousState, this.onBack, this.onEvent, (Function1) navigateFunction, this.onRetry, this.onDismiss, (Function0) cartState, (ContactUsUiModel) cacheKey, (Function1) selectFunction, (LVModalBottomSheetState) cachedValue, registerCartPurchase, flags, flagsExtra);
            }
            case 2: {
                Composer registerCartPurchase = (Composer) p1;
                ((Integer) p2).intValue();
                // Sets bit 0 of the changed mask before passing it to updateChangedFlags. For
                // example, a stored mask of 6 (binary 110) goes in as 7 (binary 111). The extra
                // mask goes through without that bit.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
                WardrobingNavHostKt.WardrobingNavHost((NavHostController) itemRemoved, (WardrobingDetailViewModel) navigateToCart, (WardrobingLookViewModel) previousState, (String) cartState, this.onBack, this.onEvent, (Function1) navigateFunction, (Function3) cacheKey, (Function1) selectFunction, this.onRetry, this.onDismiss, (Function2) cachedValue, registerCartPurchase, updatedFlags, updatedExtraFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer registerCartPurchase = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
                // Each slot goes to the position its constructor argument held; for example,
                // tertiaryState goes eighth and payload ninth.
                BeautyVtoComposableKt.BeautyVtoComposable((BeautyVtoViewModel) itemRemoved, (PermissionsViewModel) navigateToCart, this.onBack, this.onRetry, this.onEvent, this.onDismiss, (Function0) cartState, (Function0) previousState, (Function0) cacheKey, (Function1) navigateFunction, (Function0) cachedValue, (Function1) selectFunction, registerCartPurchase, updatedFlags, updatedExtraFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer registerCartPurchase = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
                // State and scope are swapped back here, so the screen receives the view state
                // first and the scope second, as the constructor took them.
                AssessmentFormBffComponentKt.AssessmentFormBffComponent((AssessmentBffViewState) navigateToCart, (CoroutineScope) itemRemoved, this.onEvent, (Function1) navigateFunction, (Function1) selectFunction, (Function1) previousState, (Function1) cacheKey, this.onBack, (Function1) cachedValue, this.onRetry, this.onDismiss, (Function0) cartState, registerCartPurchase, updatedFlags, updatedExtraFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer registerCartPurchase = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = this.changedFlags;
                int flagsExtra = this.changedFlagsExtra;
                // The final Function1 comes from onEvent, the only slot that kind 5's constructor
                // fills with a Function1.
                return SettingsComposableKt.updateSettingsScreen((SettingsViewState) itemRemoved, (PrivacyViewState) navigateToCart, (SnackbarHostState) previousState, this.onBack, this.onRetry, this.onDismiss, (Function0) cartState, (Function0) navigateFunction, (Function0) selectFunction, (Function0) cacheKey, (Function0) cachedValue, this.onEvent, registerCartPurchase, flags, flagsExtra);
            }
            case 6: {
                Composer registerCartPurchase = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
                // CartPreviousScreen comes from tertiaryState, and the last Function1 comes from
                // sheetState, as stored by kind 6's constructor.
                NativeCartComposableKt.NativeCartComposable((NativeCartViewModel) itemRemoved, (ReinsuranceViewModel) navigateToCart, (CartPreviousScreen) previousState, this.onBack, this.onRetry, this.onEvent, this.onDismiss, (Function0) cartState, (Function1) navigateFunction, (Function1) selectFunction, (Function0) cacheKey, (Function1) cachedValue, registerCartPurchase, updatedFlags, updatedExtraFlags);
                return Unit.INSTANCE;
            }
        }
        // Reached for screenKind 7 and for any value the switch does not list, such as 8 or -1.
        Composer registerCartPurchase = (Composer) p1;
        ((Integer) p2).intValue();
        // Read only so that NativeCartBottomSheetsKt is initialised before the layout is called.
        float sheetHeight = NativeCartBottomSheetsKt.maxSheetHeight;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
        // Casts the five model slots to the bottom-sheet types that the kind-7 constructor stores,
        // and the three trailing slots onNavigate, onSelect and sheetState to Function1.
        NativeCartBottomSheetsKt.NativeCartBottomSheetLayout((NativeCartBottomSheetScreen) itemRemoved, (NativeCartViewState) navigateToCart, (CartItemUiModel) previousState, (ReinsuranceUiModel) cartState, (CommercialNotification) cacheKey, this.onBack, this.onEvent, this.onRetry, this.onDismiss, (Function1) navigateFunction, (Function1) selectFunction, (Function1) cachedValue, registerCartPurchase, updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }

}
