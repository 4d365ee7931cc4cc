/*
 * Restarts one of ten targets chosen by kind: 0 StoryComposable, 1 PortalSliderComposable, 2
 * invokeLoginInformationCardView, 3 EditMyInfoComposable, 4 OsaListComposable, 5
 * WardrobingLookComposable, 6 AnimatedIcon, 7 CatalogL1Screen, 8 CatalogL2Screen, and any other
 * value CancellationReasonsScreen. Each target takes five values plus one mask, which are stored
 * in five untyped fields whose meaning depends on kind. Four constructors fix the kind themselves.
 * The three that take a kind argument need the caller to pass a kind whose branch casts match the
 * stored values. invoke casts the fields back in each target's parameter order and adds the
 * Composer and the mask.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.compose.LottieAnimationState;
import com.lanteren.android.daltetia.ui.theme.templates.bottomsheet.BottomSheetIconScopeInstance;
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoComposableKt;
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoLocaleFlags;
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoUiModel;
import com.lanteren.android.presentation.screen.catalog.components.CatalogL1ScreenKt;
import com.lanteren.android.presentation.screen.catalog.components.CatalogL2ScreenKt;
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState;
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel;
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel;
import com.lanteren.android.presentation.screen.osa.list.OsaListViewModel;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListComposableKt;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.portal.PortalSliderViewModel;
import com.lanteren.android.presentation.screen.portal.components.PortalSliderComposableKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsViewState;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsScreenKt;
import com.lanteren.android.presentation.screen.story.components.StoryComposableKt;
import com.lanteren.android.presentation.screen.story.models.StoryViewState;
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel;
import com.lanteren.android.presentation.screen.wardrobing.look.components.WardrobingLookComposableKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda shared by several screens; kind selects which composable is invoked. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ScreenRenderLambda implements Function2 {
    // First value of the chosen target: a view model, a view state, a UI model, the
    // BottomSheetIconScopeInstance receiver for kind 6, or a Function2 for the default branch.
    public final Object viewModel;
    // Holds the PermissionsViewModel under kind 1, the CancellationReasonsViewState in the default
    // branch and a LottieComposition under kind 6; a callback for the other kinds.
    public final Object onAction;
    // Holds the RepairStatusUiModel in the default branch and a ContentScale under kind 6;
    // otherwise a Function0, Function1 or Function2 depending on kind.
    public final Object onNavigate;
    // Single change mask; every branch except kind 2 sets bit 0 and runs it through
    // updateChangedFlags, while kind 2 passes it unchanged.
    public final int changedFlags;
    public final Object onBack;
    // Selects the branch in invoke; every value outside 0 to 8 reaches the default branch.
    public final int kind;
    // A Function1 callback for most kinds, but the MyInfoLocaleFlags for kind 2, a String for kind
    // 3 and a Modifier for kind 6.
    public final Object onSelect;

    // Kind 8 constructor; its parameter order matches CatalogL2Screen, with onBack second.
    public ScreenRenderLambda(
            CategoryL1UiModel viewModel,
            Function0 onBack,
            Function1 onSelect,
            Function1 onAction,
            Function1 onNavigate,
            int $changed) {
        this.kind = 8;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.changedFlags = $changed;
    }

    // Kind 4 constructor for OsaListComposable, where onNavigate is a Function0 and onAction a
    // Function2.
    public ScreenRenderLambda(
            OsaListViewModel viewModel,
            Function0 onBack,
            Function0 onNavigate,
            Function2 onAction,
            Function1 onSelect,
            int $changed) {
        this.kind = 4;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changedFlags = $changed;
    }

    // Kind 1 constructor: the PermissionsViewModel is stored in onAction, and case 1 reads it back
    // from there as the second argument.
    public ScreenRenderLambda(
            PortalSliderViewModel viewModel,
            PermissionsViewModel onAction,
            Function1 onSelect,
            Function0 onBack,
            Function0 onNavigate,
            int $changed) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.changedFlags = $changed;
    }

    // Parameter order fits the kind 0 and kind 6 branches; for kind 6 the Modifier goes into
    // onSelect, the LottieComposition into onAction, the animation state into onBack and the
    // ContentScale into onNavigate.
    public ScreenRenderLambda(
            Object viewModel,
            Object onSelect,
            Object onAction,
            Object onBack,
            Object onNavigate,
            int $changed,
            int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.changedFlags = $changed;
    }

    // The order viewModel, onSelect, onBack, onNavigate, onAction fits kinds 2 and 3, whose
    // branches read three Function0 values from onBack, onNavigate and onAction.
    public ScreenRenderLambda(
            Object viewModel,
            Object onSelect,
            Function0 onBack,
            Function0 onNavigate,
            Function0 onAction,
            int $changed,
            int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onAction = onAction;
        this.changedFlags = $changed;
    }

    // Parameter order fits kinds 5 and 7; onNavigate is typed Function because kind 5 casts it to
    // Function2 and kind 7 to Function1.
    public ScreenRenderLambda(
            Object viewModel,
            Function1 onSelect,
            Function1 onAction,
            Function onNavigate,
            Function0 onBack,
            int $changed,
            int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.changedFlags = $changed;
    }

    // Kind 9 constructor; no case is labelled 9, so these values are read by the default branch.
    public ScreenRenderLambda(
            Function2 viewModel,
            CancellationReasonsViewState onAction,
            RepairStatusUiModel onNavigate,
            Function1 onSelect,
            Function0 onBack,
            int $changed) {
        this.kind = 9;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts p1 to Composer and unboxes p2 only for its type check; the Integer's
        // value is never used.
        switch (kind) {
            case 0:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Bit 0 is set before updateChangedFlags, for example a mask of 4 becomes 5;
                    // every branch except kind 2 repeats this step.
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    StoryComposableKt.StoryComposable((StoryViewState) viewModel, (Function1) onSelect, (Function1) onAction, (Function0) onBack, (Function0) onNavigate, p1c, $dirty);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    PortalSliderComposableKt.PortalSliderComposable((PortalSliderViewModel) viewModel, (PermissionsViewModel) onAction, (Function1) onSelect, (Function0) onBack, (Function0) onNavigate, p1c, $dirty);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kind 2 differs: the second argument only goes through getClass, which fails
                    // on null alone, and the raw mask is passed without updateChangedFlags.
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).getClass();
                    // Returns whatever invokeLoginInformationCardView returns instead of Unit.
                    return MyInformationScreenKt.invokeLoginInformationCardView((MyInfoUiModel) viewModel, (MyInfoLocaleFlags) onSelect, (Function0) onBack, (Function0) onNavigate, (Function0) onAction, p1c, changedFlags);
                }
            case 3:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    EditMyInfoComposableKt.EditMyInfoComposable((MyInformationViewModel) viewModel, (String) onSelect, (Function0) onBack, (Function0) onNavigate, (Function0) onAction, p1c, $dirty);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    OsaListComposableKt.OsaListComposable((OsaListViewModel) viewModel, (Function0) onBack, (Function0) onNavigate, (Function2) onAction, (Function1) onSelect, p1c, $dirty);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    WardrobingLookComposableKt.WardrobingLookComposable((WardrobingLookViewModel) viewModel, (Function1) onSelect, (Function1) onAction, (Function2) onNavigate, (Function0) onBack, p1c, $dirty);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Kind 6 calls AnimatedIcon as an instance method on the object in viewModel,
                    // so that field must hold a BottomSheetIconScopeInstance; the other four
                    // fields supply its Modifier, composition, animation state and ContentScale.
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    ((BottomSheetIconScopeInstance) viewModel).AnimatedIcon(
                        (Modifier) onSelect, (LottieComposition) onAction, (LottieAnimationState) onBack, (ContentScale) onNavigate, p1c, $dirty);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    CatalogL1ScreenKt.CatalogL1Screen((CatalogViewState) viewModel, (Function1) onSelect, (Function1) onAction, (Function1) onNavigate, (Function0) onBack, p1c, $dirty);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    // CatalogL2Screen takes onBack before the three Function1 callbacks, matching
                    // the kind 8 constructor.
                    CatalogL2ScreenKt.CatalogL2Screen((CategoryL1UiModel) viewModel, (Function0) onBack, (Function1) onSelect, (Function1) onAction, (Function1) onNavigate, p1c, $dirty);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    // Reached for kind 9 and for any kind not listed above; the Function2 in
                    // viewModel comes first, as the kind 9 constructor stored it.
                    CancellationReasonsScreenKt.CancellationReasonsScreen((Function2) viewModel, (CancellationReasonsViewState) onAction, (RepairStatusUiModel) onNavigate, (Function1) onSelect, (Function0) onBack, p1c, $dirty);
                    return Unit.INSTANCE;
                }
        }
    }
}
