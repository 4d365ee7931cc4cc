/*
 * Holds the arguments of one of four composable calls and replays that call when invoked with a
 * Composer, so the same call can run again with the same inputs. Each constructor stores its
 * arguments in shared generic fields and fixes kind. invoke switches on kind and casts the fields
 * back to the types that constructor took before passing them on. The second invoke argument is
 * ignored, because the change flags come from the captured values, and the fields are final, so
 * every replay uses the same arguments.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.filter.quickaccess.components.FiltersOverlayScreenKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersContainerKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerComposableKt;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerUiModel;
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
    // Selects which composable is re-invoked on recomposition
    public final int kind;

    public final Modifier modifier;

    /**
     * Holds the SnackbarHostState for kind 0, the Alignment.Horizontal for kind 1, the
     * QuickAccessFiltersViewState for kind 2 and the Lv3dViewerUiModel for kind 3.
     */
    public final Object primary;

    /**
     * Holds the WishlistViewState for kind 0, the List for kind 1, the EnterTransition for kind 2
     * and the first String for kind 3.
     */
    public final Object content;

    /**
     * Holds a Function2 for kinds 0 and 2 and a String for kinds 1 and 3.
     */
    public final Object secondary;

    public final boolean visible;

    public final boolean animated;

    public final Function0 onDismiss;

    /**
     * Holds a Function2 for kind 0, a Function1 for kind 1, the ExitTransition for kind 2 and a
     * Function0 for kind 3.
     */
    public final Object callback;

    public final Function1 onSelect;

    /**
     * Typed as plain Function because the arity varies by kind: onFilter is a Function1 for kinds
     * 0, 1 and 3 and a Function0 for kind 2, while onClose is a Function1 for kinds 0 and 1 and a
     * Function0 for kinds 2 and 3.
     */
    public final Function onFilter;
    public final Function onClose;

    /**
     * Change flags captured from the original call. Before each replay invoke sets their lowest
     * bit and normalizes them with updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Second word of change flags, normalized before each replay without setting any bit.
     */
    public final int changedFlagsExtra;

    /**
     * Passed through unchanged as the last argument of every replayed call.
     */
    public final int flags;

    /**
     * Kind 0 captures the arguments of WishlistScreen in that function's parameter order.
     */
    public ComposeSlotLambda(Modifier modifier, SnackbarHostState snackbarHostState, WishlistViewState viewState, Function2 secondary, boolean visible, boolean animated, Function0 onDismiss, Function2 callback, Function1 onSelect, Function1 onFilter, Function1 onClose, int changedFlags, int changedFlagsExtra, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.primary = snackbarHostState;
        this.content = viewState;
        this.secondary = secondary;
        this.visible = visible;
        this.animated = animated;
        this.onDismiss = onDismiss;
        this.callback = callback;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
        this.flags = flags;
    }

    /**
     * Kind 1 captures the AnimatedFiltersList arguments, putting the String in secondary and the
     * Function1 callback in callback.
     */
    public ComposeSlotLambda(Modifier modifier, boolean visible, Alignment.Horizontal horizontal, List list, Function1 onSelect, Function1 onFilter, Function1 onClose, String text, boolean animated, Function1 callback, Function0 onDismiss, int changedFlags, int changedFlagsExtra, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.visible = visible;
        this.primary = horizontal;
        this.content = list;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.onClose = onClose;
        this.secondary = text;
        this.animated = animated;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
        this.flags = flags;
    }

    /**
     * Kind 2 captures the QuickAccessFiltersContainer arguments, keeping the enter and exit
     * transitions in content and callback.
     */
    public ComposeSlotLambda(QuickAccessFiltersViewState quickAccessFiltersViewState, Modifier modifier, boolean visible, boolean animated, EnterTransition enterTransition, ExitTransition exitTransition, Function2 secondary, Function0 onDismiss, Function0 onFilter, Function0 onClose, Function1 onSelect, int changedFlags, int changedFlagsExtra, int flags) {
        this.kind = 2;
        this.primary = quickAccessFiltersViewState;
        this.modifier = modifier;
        this.visible = visible;
        this.animated = animated;
        this.content = enterTransition;
        this.callback = exitTransition;
        this.secondary = secondary;
        this.onDismiss = onDismiss;
        this.onFilter = onFilter;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
        this.flags = flags;
    }

    /**
     * Kind 3 captures the Lv3dViewerComposable arguments, with text in content and secondaryText
     * in secondary.
     */
    public ComposeSlotLambda(Modifier modifier, boolean visible, boolean animated, Lv3dViewerUiModel lv3dViewerUiModel, Function1 onSelect, Function0 onDismiss, String text, String secondaryText, Function0 callback, Function0 onClose, Function1 onFilter, int changedFlags, int changedFlagsExtra, int flags) {
        this.kind = 3;
        this.modifier = modifier;
        this.visible = visible;
        this.animated = animated;
        this.primary = lv3dViewerUiModel;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = text;
        this.secondary = secondaryText;
        this.callback = callback;
        this.onClose = onClose;
        this.onFilter = onFilter;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Only the constructors set kind, to a value from 0 to 3, so each cast below matches the
        // types that constructor stored, and default handles kind 3.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // The lowest bit is set on the stored flags before the runtime normalizes
                    // them, while changedFlagsExtra is normalized as it is. The same two steps
                    // come before each of the four calls.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
                    // Arguments go back in the order the kind 0 constructor took them, with the
                    // composer and the two normalized flag words placed before flags.
                    WishlistScreenKt.WishlistScreen(modifier, (SnackbarHostState) primary, (WishlistViewState) content,
                            (Function2) secondary, visible, animated, onDismiss, (Function2) callback, onSelect,
                            (Function1) onFilter, (Function1) onClose, composer, updateChangedFlags,
                            updateChangedFlagsExtra, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
                    FiltersOverlayScreenKt.AnimatedFiltersList(modifier, visible, (Alignment.Horizontal) primary,
                            (List) content, onSelect, (Function1) onFilter, (Function1) onClose, (String) secondary,
                            animated, (Function1) callback, onDismiss, composer, updateChangedFlags,
                            updateChangedFlagsExtra, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
                    QuickAccessFiltersContainerKt.QuickAccessFiltersContainer((QuickAccessFiltersViewState) primary,
                            modifier, visible, animated, (EnterTransition) content, (ExitTransition) callback,
                            (Function2) secondary, onDismiss, (Function0) onFilter, (Function0) onClose, onSelect,
                            composer, updateChangedFlags, updateChangedFlagsExtra, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    Lv3dViewerUiModel defaultModel = Lv3dViewerComposableKt.defaultUiModel;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
                    Lv3dViewerComposableKt.Lv3dViewerComposable(modifier, visible, animated,
                            (Lv3dViewerUiModel) primary, onSelect, onDismiss, (String) content, (String) secondary,
                            (Function0) callback, (Function0) onClose, (Function1) onFilter, composer,
                            updateChangedFlags, updateChangedFlagsExtra, flags);
                    return Unit.INSTANCE;
                }
        }
    }

}
