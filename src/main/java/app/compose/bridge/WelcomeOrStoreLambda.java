/*
 * Defers a call to either the find-in-store component (mode 0) or the welcome screen (mode 1) so
 * it can be replayed as a (Composer, Int) function. Both targets take eighteen arguments, so each
 * constructor stores its arguments in a shared set of fields, many typed Object or Function, and
 * fixes mode. invoke casts each field back to the type its constructor received. The field names
 * follow the welcome screen's parameters, so in mode 0 most of them hold unrelated values. The
 * first two masks pass through updateChangedFlags, while the third is forwarded as given.
 */
package app.compose.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeScreenKt;
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreComponentKt;
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/** Adapter: routes invoke(Composer, Int) to the screen composable with captured args. */
public final class WelcomeOrStoreLambda implements Function2 {
    /**
     * 0 selects the find-in-store component. Any other value selects the welcome screen.
     */
    public final int mode;
    public final Modifier modifier;
    /**
     * Holds a FindInStoreViewState in mode 0 and a WelcomeViewState in mode 1.
     */
    public final Object viewState;
    /**
     * Holds a String in mode 0 but a SocialLoginViewState in mode 1.
     */
    public final Object subtitle;
    public final boolean showHeader;
    /**
     * This field and sheetState hold Strings in mode 0. In mode 1 they hold a
     * WelcomeBottomSheetType and an LVModalBottomSheetState.
     */
    public final Object sheetType;
    public final Object sheetState;
    public final Function1 onSheetAction;
    public final Function0 onNext;
    public final Function0 onBack;
    /**
     * Mode 0 stores a String here, mode 1 a Function0. The same holds for onSecondaryAction.
     */
    public final Object onPrimaryAction;
    public final Object onSecondaryAction;
    /**
     * Mode 0 stores a ProductBackground here, a VariationUiModel in onLogin and a Pair in
     * onRegister. Mode 1 stores Function0 callbacks in all three.
     */
    public final Object onTertiaryAction;
    public final Object onLogin;
    public final Object onRegister;
    /**
     * Typed as Function because it holds a Function1 in mode 0 and a Function0 in mode 1.
     * onCloseAction is typed the same way for the same reason.
     */
    public final Function onHelp;
    public final Function1 onError;
    /**
     * Holds a Function1 in mode 0 and a Flow in mode 1.
     */
    public final Object dataFlow;
    public final Function onCloseAction;
    /**
     * The first mask gets bit 0 set before updateChangedFlags, the second is normalised without
     * it, and the third is passed as stored.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;

    /**
     * Mode 0 constructor. Its parameter order matches the find-in-store call, so showHeader
     * arrives ninth rather than fourth.
     */
    public WelcomeOrStoreLambda(Modifier modifier, FindInStoreViewState viewState, String subtitle, String sheetType, String sheetState, ProductBackground onTertiaryAction, VariationUiModel onLogin, String onPrimaryAction, boolean showHeader, String onSecondaryAction, Pair onRegister, Function0 onNext, Function1 onSheetAction, Function1 onError, Function1 onHelp, Function1 dataFlow, Function0 onBack, Function1 onCloseAction, int changedBits, int changedBits2, int changedBits3) {
        this.mode = 0;
        this.modifier = modifier;
        this.viewState = viewState;
        this.subtitle = subtitle;
        this.sheetType = sheetType;
        this.sheetState = sheetState;
        this.onTertiaryAction = onTertiaryAction;
        this.onLogin = onLogin;
        this.onPrimaryAction = onPrimaryAction;
        this.showHeader = showHeader;
        this.onSecondaryAction = onSecondaryAction;
        this.onRegister = onRegister;
        this.onNext = onNext;
        this.onSheetAction = onSheetAction;
        this.onHelp = onHelp;
        this.onError = onError;
        this.dataFlow = dataFlow;
        this.onBack = onBack;
        this.onCloseAction = onCloseAction;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
    }

    /**
     * Mode 1 constructor. Its parameter order matches the welcome screen call exactly.
     */
    public WelcomeOrStoreLambda(Modifier modifier, WelcomeViewState viewState, SocialLoginViewState subtitle, boolean showHeader, WelcomeBottomSheetType sheetType, LVModalBottomSheetState sheetState, Function1 onSheetAction, Function0 onNext, Function0 onBack, Function0 onPrimaryAction, Function0 onSecondaryAction, Function0 onTertiaryAction, Function0 onLogin, Function0 onRegister, Function0 onHelp, Function1 onError, Flow dataFlow, Function0 onCloseAction, int changedBits, int changedBits2, int changedBits3) {
        this.mode = 1;
        this.modifier = modifier;
        this.viewState = viewState;
        this.subtitle = subtitle;
        this.showHeader = showHeader;
        this.sheetType = sheetType;
        this.sheetState = sheetState;
        this.onSheetAction = onSheetAction;
        this.onNext = onNext;
        this.onBack = onBack;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.onLogin = onLogin;
        this.onRegister = onRegister;
        this.onHelp = onHelp;
        this.onError = onError;
        this.dataFlow = dataFlow;
        this.onCloseAction = onCloseAction;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Function onCloseAction = this.onCloseAction;
        Object dataFlow = this.dataFlow;
        Function onHelp = this.onHelp;
        Object onRegister = this.onRegister;
        Object onLogin = this.onLogin;
        Object onTertiaryAction = this.onTertiaryAction;
        Object onSecondaryAction = this.onSecondaryAction;
        Object onPrimaryAction = this.onPrimaryAction;
        Object sheetState = this.sheetState;
        Object sheetType = this.sheetType;
        Object subtitle = this.subtitle;
        Object viewState = this.viewState;
        int changedBits2 = this.changedBits2;
        int changedBits = this.changedBits;
        // Any mode other than 0 goes to the welcome-screen branch.
        switch (mode) {
            case 0: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // The Function-typed fields onNext, onSheetAction, onError and onBack need no
                // cast. The Object fields are cast to the mode 0 constructor's types, with onHelp,
                // dataFlow and onCloseAction treated as Function1.
                FindInStoreComponentKt.FindInStoreComponent_F3VNa6g(this.modifier, (FindInStoreViewState) viewState, (String) subtitle, (String) sheetType, (String) sheetState, (ProductBackground) onTertiaryAction, (VariationUiModel) onLogin, (String) onPrimaryAction, this.showHeader, (String) onSecondaryAction, (Pair) onRegister, this.onNext, this.onSheetAction, this.onError, (Function1) onHelp, (Function1) dataFlow, this.onBack, (Function1) onCloseAction, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(changedBits2), this.changedBits3);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                float padding = WelcomeScreenKt.WelcomeScreenPadding;
                // The same fields are cast to the welcome screen's types. Setting bit 0 of the
                // first mask makes the replayed screen run rather than skip.
                WelcomeScreenKt.WelcomeScreen(this.modifier, (WelcomeViewState) viewState, (SocialLoginViewState) subtitle, this.showHeader, (WelcomeBottomSheetType) sheetType, (LVModalBottomSheetState) sheetState, this.onSheetAction, this.onNext, this.onBack, (Function0) onPrimaryAction, (Function0) onSecondaryAction, (Function0) onTertiaryAction, (Function0) onLogin, (Function0) onRegister, (Function0) onHelp, this.onError, (Flow) dataFlow, (Function0) onCloseAction, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(changedBits2), this.changedBits3);
                return Unit.INSTANCE;
            }
        }
    }
}
