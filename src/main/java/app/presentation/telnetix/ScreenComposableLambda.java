/*
 * Packages the arguments of one of two composables so that it can be called again with a fresh
 * Composer: kind 0 restarts TelneTixComposable and kind 1 restarts FindInStoreBottomSheet_4pSRD38.
 * Each constructor fixes kind and spreads its arguments over the shared fields, so a field's real
 * type depends on kind. invoke casts the fields back using the same mapping. On each call invoke
 * takes the Composer from its first argument, rebuilds both change masks from the stored ones and
 * passes everything on, with the composer and masks last. A change to a constructor's field
 * mapping must be matched in the corresponding invoke branch.
 */
package app.presentation.telnetix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.audioplayer.AudioPlayerViewModel;
import com.lanteren.android.presentation.screen.telnetix.TelneTixViewModel;
import com.lanteren.android.presentation.screen.telnetix.components.TelneTixComposableKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModel;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.FindInStoreBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.util.List;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda shared by two composables; kind selects which one is invoked.
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ScreenComposableLambda implements Function2 {
    // Holds a PermissionsViewModel under kind 0 but the address String under kind 1; the cast
    // happens only in invoke, so a wrongly typed value fails with ClassCastException when the
    // lambda runs, not at construction.
    public final Object permissionsViewModel;
    // Holds an AudioPlayerViewModel under kind 0 and the city String under kind 1.
    public final Object audioPlayerViewModel;
    // Typed as Enum so it can carry either TelneTixType for kind 0 or ProductBackground for kind
    // 1.
    public final Enum articleType;
    // Holds the List of kind 0 or the VariationUiModel of kind 1.
    public final Object items;
    // A Function1 callback under kind 0; the supportCenterUrl String under kind 1.
    public final Object onPageChange;
    // Declared as the common Function supertype because kind 0 stores a Function1 here and kind 1
    // stores the Function2 onStoreClickWithMaps.
    public final Function onLoad;
    // A Function0 under kind 0; the currentLocation Pair under kind 1.
    public final Object extra;
    // First change mask as received; invoke sets its bit 0 before passing it through
    // updateChangedFlags.
    public final int changedFlags;
    public final int changedFlags2;
    public final Object viewModel;
    // The String argument of kind 0, or the store name under kind 1.
    public final String label;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final int kind;
    public final Function1 onItemClick;
    public final Function1 onError;

    public ScreenComposableLambda(
            TelneTixViewModel viewModel,
            PermissionsViewModel permissionsViewModel,
            AudioPlayerViewModel audioPlayerViewModel,
            String label,
            TelneTixType articleType,
            List items,
            boolean enabled,
            Function0 onDismiss,
            Function1 onItemClick,
            Function1 onError,
            Function1 onPageChange,
            Function1 onLoad,
            Function0 extra,
            int $changed,
            int $changed1) {
        // Kind 0 selects TelneTixComposable in invoke; every field is stored under its own
        // name.
        this.kind = 0;
        this.viewModel = viewModel;
        this.permissionsViewModel = permissionsViewModel;
        this.audioPlayerViewModel = audioPlayerViewModel;
        this.label = label;
        this.articleType = articleType;
        this.items = items;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onItemClick = onItemClick;
        this.onError = onError;
        this.onPageChange = onPageChange;
        this.onLoad = onLoad;
        this.extra = extra;
        this.changedFlags = $changed;
        this.changedFlags2 = $changed1;
    }

    // Kind 1 constructor: the name goes into label and the remaining arguments into fields named
    // for kind 0, such as address into permissionsViewModel and city into audioPlayerViewModel;
    // the default branch of invoke reads them back in this order.
    public ScreenComposableLambda(
            FindInStoreViewModel viewModel,
            String name,
            String address,
            String city,
            ProductBackground productBackground,
            VariationUiModel variation,
            Pair currentLocation,
            boolean isEnabledStock,
            String supportCenterUrl,
            Function1 onPreferredStoreClick,
            Function1 onNearbyStoresClick,
            Function2 onStoreClickWithMaps,
            Function0 onFindInStoreAppearsFullScreen,
            int $changed,
            int $changed1) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.label = name;
        this.permissionsViewModel = address;
        this.audioPlayerViewModel = city;
        this.articleType = productBackground;
        this.items = variation;
        this.extra = currentLocation;
        this.enabled = isEnabledStock;
        this.onPageChange = supportCenterUrl;
        this.onItemClick = onPreferredStoreClick;
        this.onError = onNearbyStoresClick;
        this.onLoad = onStoreClickWithMaps;
        this.onDismiss = onFindInStoreAppearsFullScreen;
        this.changedFlags = $changed;
        this.changedFlags2 = $changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any kind other than 0 falls to the default branch, so kind 1 and any unexpected value
        // both render the find-in-store bottom sheet.
        switch (kind) {
            case 0:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    // The second argument is only unboxed and discarded, so anything but an
                    // Integer throws here. Only the first mask gets bit 0 set before
                    // updateChangedFlags, for example a stored 6 becomes 7. The second mask goes
                    // through updateChangedFlags as stored.
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    // Arguments must keep the parameter order of TelneTixComposable, with
                    // the composer and both masks last.
                    TelneTixComposableKt.TelneTixComposable((TelneTixViewModel) viewModel, (PermissionsViewModel) permissionsViewModel, (AudioPlayerViewModel) audioPlayerViewModel, label, (TelneTixType) articleType, (List) items, enabled, onDismiss, onItemClick, onError, (Function1) onPageChange, (Function1) onLoad, (Function0) extra, p1c, $dirty, $dirty1);
                    // Unit is returned because Function2 requires an Object result and the
                    // composable call itself yields none here.
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer p1c = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = changedFlags | 1;
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                    int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    // Same mask handling as kind 0; the casts undo the kind 1 constructor's
                    // mapping, for example (String) permissionsViewModel recovers the address.
                    FindInStoreBottomSheetKt.FindInStoreBottomSheet_4pSRD38(
                        (FindInStoreViewModel) viewModel, label, (String) permissionsViewModel, (String) audioPlayerViewModel, (ProductBackground) articleType, (VariationUiModel) items, (Pair) extra, enabled, (String) onPageChange, onItemClick, onError, (Function2) onLoad, onDismiss, p1c, $dirty, $dirty1);
                    return Unit.INSTANCE;
                }
        }
    }
}
