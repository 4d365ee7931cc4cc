/*
 * Packs the arguments of one of six composable calls into a shared set of generic fields and
 * replays the chosen call when invoked with a Composer. Each constructor writes a fixed variant
 * number from 0 to 5 and spreads its parameters over subject, detail, extra, payload, callback and
 * flag. invoke switches on variant and casts those fields back to the types that constructor
 * stored. The field-to-parameter mapping differs per variant, so a constructor and its branch must
 * change together, or a cast fails at run time with ClassCastException.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLSingleKt;
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselItemTitlesUiModel;
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.StaggeredGridItemKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.search.SearchViewModel;
import com.lanteren.android.presentation.screen.search.components.SearchScreenComposableKt;
import com.lanteren.android.presentation.screen.search.components.StoreModeSearchScreenComposableKt;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.time.LocalDateTime;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MoleculeComposableWrapper implements Function2 {
    /**
     * Set only by the constructors: 0 search bar button, 1 search screen, 2 store-mode search
     * screen, 3 carousel, 4 appointment bottom sheet, 5 gift item. No constructor writes another
     * value, so only variant 5 reaches the default branch.
     */
    public final int variant;
    /**
     * Generic slots whose meaning depends on variant, e.g. subject holds the interaction source in
     * variant 0 but the view model in variants 1 and 2, and payload holds a colour scheme in 0 and
     * 3 but a Function1 in 1 and 2.
     */
    public final Object subject;
    public final Modifier modifier;
    public final boolean flag;
    public final Object extra;
    public final Object detail;
    public final Object payload;
    /**
     * Typed as kotlin.Function so it can hold a Function0 (variants 0, 1, 4), a Function1 (2, 3)
     * or a Function2 (5); invoke casts it to the matching arity.
     */
    public final Function callback;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Variant 5: the scope goes into subject, enabled into flag, and the two Function2 arguments
     * into payload and callback in that order.
     */
    public MoleculeComposableWrapper(BoxScope scope, Modifier modifier, boolean enabled, QuaroVoThemeItemUiModel theme, String gift, Function2 content, Function2 errorComposable, int changedBits, int defaultBits) {
        this.variant = 5;
        this.subject = scope;
        this.modifier = modifier;
        this.flag = enabled;
        this.extra = theme;
        this.detail = gift;
        this.payload = content;
        this.callback = errorComposable;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 0: query lands in detail and placeholder in extra, while variant 2 puts its query in
     * extra.
     */
    public MoleculeComposableWrapper(Modifier modifier, MutableInteractionSource interactionSource, String query, String placeholder, LVColorScheme colorScheme, Function0 onClose, boolean isExpanded, int changedBits, int defaultBits) {
        this.variant = 0;
        this.modifier = modifier;
        this.subject = interactionSource;
        this.detail = query;
        this.extra = placeholder;
        this.payload = colorScheme;
        this.callback = onClose;
        this.flag = isExpanded;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch requires obj to be a Composer and obj2 a non-null Integer; obj2 is unboxed
        // and discarded.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Unused read of the composition local.
                ProvidableCompositionLocal searchBarsLocal = LVSearchBarKt.LocalLVSearchBars;
                // Branches 0 to 4 set the lowest bit of the changed mask and normalise it with
                // updateChangedFlags before passing it on, then return Unit themselves.
                LVSearchBarKt.LVSearchBarButton(this.modifier, (MutableInteractionSource) this.subject, (String) this.detail, (String) this.extra, (LVColorScheme) this.payload, (Function0) this.callback, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // extra and payload are both Function1 here: extra is the value-change handler and
                // payload the item-selection handler.
                SearchScreenComposableKt.SearchScreenComposable(this.modifier, (SearchViewModel) this.subject, (ValmeFenNavigator) this.detail, this.flag, (Function1) this.extra, (Function0) this.callback, (Function1) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // payload then callback fill the two Function1 parameters, in the order the
                // constructor stored onValueChange and onAction.
                StoreModeSearchScreenComposableKt.StoreModeSearchScreenComposable(this.modifier, (SearchViewModel) this.subject, (String) this.detail, this.flag, (String) this.extra, (Function1) this.payload, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // detail is cast to a raw List, so the element types are not checked by this cast.
                CarouselLSingleKt.CarouselLSingle(this.modifier, (CarouselItemTitlesUiModel) this.subject, (List) this.detail, (ValmeFenUiModel) this.extra, (LVColorScheme) this.payload, this.flag, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // callback is passed before payload, so onTimeSelected takes the earlier Function0
                // parameter and onDismiss the later one.
                OsaContactFormBottomSheetScreenKt.AppointmentConfirmBottomSheet(this.modifier, (InAppDispatch) this.subject, this.flag, (LocalDateTime) this.extra, (String) this.detail, (Function0) this.callback, (Function0) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            // Returns whatever callProductGiftItem produces instead of a fixed Unit.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags are passed through unchanged here.
                return StaggeredGridItemKt.callProductGiftItem((BoxScope) this.subject, this.modifier, this.flag, (QuaroVoThemeItemUiModel) this.extra, (String) this.detail, (Function2) this.payload, (Function2) this.callback, composer, this.changedBits, this.defaultBits);
            }
        }
    }

    /**
     * Variant 4: isLoading fills flag, and the LocalDateTime stored in extra is cast back in
     * branch 4.
     */
    public MoleculeComposableWrapper(Modifier modifier, InAppDispatch dispatch, boolean isLoading, LocalDateTime appointmentTime, String selectedDate, Function0 onTimeSelected, Function0 onDismiss, int changedBits, int defaultBits) {
        this.variant = 4;
        this.modifier = modifier;
        this.subject = dispatch;
        this.flag = isLoading;
        this.extra = appointmentTime;
        this.detail = selectedDate;
        this.callback = onTimeSelected;
        this.payload = onDismiss;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 1: the navigator goes into detail, so detail holds a ValmeFenNavigator here but a
     * String in variants 0, 2, 4 and 5.
     */
    public MoleculeComposableWrapper(Modifier modifier, SearchViewModel viewModel, ValmeFenNavigator navigator, boolean searchForm, Function1 onValueChange, Function0 onAction, Function1 onItemSelected, int changedBits, int defaultBits) {
        this.variant = 1;
        this.modifier = modifier;
        this.subject = viewModel;
        this.detail = navigator;
        this.flag = searchForm;
        this.extra = onValueChange;
        this.callback = onAction;
        this.payload = onItemSelected;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 2: both callbacks are Function1, stored in payload and callback.
     */
    public MoleculeComposableWrapper(Modifier modifier, SearchViewModel viewModel, String storeName, boolean isFromStoreMode, String query, Function1 onValueChange, Function1 onAction, int changedBits, int defaultBits) {
        this.variant = 2;
        this.modifier = modifier;
        this.subject = viewModel;
        this.detail = storeName;
        this.flag = isFromStoreMode;
        this.extra = query;
        this.payload = onValueChange;
        this.callback = onAction;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 3: items go into detail, the link model into extra and enabled into flag.
     */
    public MoleculeComposableWrapper(Modifier modifier, CarouselItemTitlesUiModel titles, List items, ValmeFenUiModel link, LVColorScheme colorScheme, boolean enabled, Function1 onItemClick, int changedBits, int defaultBits) {
        this.variant = 3;
        this.modifier = modifier;
        this.subject = titles;
        this.detail = items;
        this.extra = link;
        this.payload = colorScheme;
        this.flag = enabled;
        this.callback = onItemClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
