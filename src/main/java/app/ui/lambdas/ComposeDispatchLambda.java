/*
 * Re-runs one of sixteen targets, chosen by mode, when Compose calls it back with a composer,
 * using arguments captured at construction in five untyped slots plus a boolean. Each constructor
 * writes its arguments into the slots in a fixed arrangement, and the matching case in invoke
 * casts the slots back in that target's parameter order. A constructor and its mode must therefore
 * agree on which slot holds which value. Most cases set bit 0 of changedFlags and pass it through
 * updateChangedFlags, while modes 2, 6 and 7 hand the raw mask to a helper and return whatever it
 * returns.
 */
package app.ui.lambdas;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.paging.compose.LazyPagingItems;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLMultipleKt;
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselItemTitlesUiModel;
import com.lanteren.android.presentation.screen.account.inbox.components.InboxNotificationListScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.RegularGridItemKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixTextViewKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldReadOnlyKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaBannerCarouselKt;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.FilterCategorySliderKt;
import com.lanteren.android.presentation.screen.telnetix.components.NextSectionProductTabs;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixTextViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;
import com.lanteren.android.presentation.screen.telnetix.models.TextArticleSectionUiModel;
import com.lanteren.android.presentation.screen.options.settings.components.EditSettingsComposableKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaReasonItemComposableKt;
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.TableSizeColumnKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationTextListKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPSnackBarKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel;
import com.lanteren.android.presentation.screen.privacy.components.ConsentSwitchKt;
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightSkuItemKt;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.Date;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/**
 * Recomposition restart lambda for composables that capture a modifier (or state), three values,
 * a flag and a callback; {@code mode} picks the composable to re-invoke.
 */
public final class ComposeDispatchLambda implements Function2 {
    /**
     * Selects the case in invoke; 0 to 14 name their own targets and every other value falls to
     * the grid item.
     */
    public final int mode;
    /**
     * Declared as Object because modes 3 and 14 store a snackbar host state or a view state here
     * instead of a modifier.
     */
    public final Object modifier;
    /**
     * The three value slots take different types per mode; in mode 0 first holds a second
     * Modifier, and in modes 4, 5 and 9 the list lives in third while second holds a model or a
     * callback.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Usually a callback, but mode 2 stores a Date here and casts it back as one.
     */
    public final Object callback;
    /**
     * Whatever boolean the target takes; modes 11 and 12 store a show-icon and an enable-submit
     * flag here.
     */
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Passed unchanged to the target in every mode.
     */
    public final int extraFlags;

    /**
     * Slot order modifier, first, second, third, callback, enabled matches the argument order read
     * by modes 2 and 14.
     */
    public ComposeDispatchLambda(Object modifier, Object first, Object second, Object third, Object callback, boolean enabled, int changedFlags, int extraFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Puts the boolean right after first, the order read by modes 0, 3, 7, 10 and the default grid
     * item; the callback is typed Function here but still stored as Object.
     */
    public ComposeDispatchLambda(Object modifier, Object first, boolean enabled, Object second, Object third, Function callback, int changedFlags, int extraFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Takes two strings and puts the boolean after third, matching modes 1, 8 and 13, which each
     * read first and second as strings.
     */
    public ComposeDispatchLambda(Modifier modifier, String first, String second, Object third, boolean enabled, Function callback, int changedFlags, int extraFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes mode 4 and scatters its arguments across slots: the banner list goes to third, the
     * feed to first, listState to callback and onClickPosition to second, which case 4 reads back
     * in that same arrangement.
     */
    public ComposeDispatchLambda(Modifier modifier, List bannerList, SydaViaThemeUiModel feed, boolean isEnabled, Function1 listState, Function1 onClickPosition, int changedFlags, int extraFlags) {
        this.mode = 4;
        this.modifier = modifier;
        this.third = bannerList;
        this.first = feed;
        this.enabled = isEnabled;
        this.callback = listState;
        this.second = onClickPosition;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes mode 5, with the item list in third and the color scheme in second.
     */
    public ComposeDispatchLambda(Modifier modifier, CarouselItemTitlesUiModel titles, List itemsPage, LVColorScheme colorScheme, boolean isEnabled, Function1 onClick, int changedFlags, int extraFlags) {
        this.mode = 5;
        this.modifier = modifier;
        this.first = titles;
        this.third = itemsPage;
        this.second = colorScheme;
        this.enabled = isEnabled;
        this.callback = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes mode 6; onValueChange goes to callback and focusRequester to third, which case 6 reads
     * back around the boolean in the same order as these parameters.
     */
    public ComposeDispatchLambda(Modifier modifier, String field, TextFieldValue textFieldValue, Function1 onValueChange, boolean isEnabled, Function1 focusRequester, int changedFlags, int extraFlags) {
        this.mode = 6;
        this.modifier = modifier;
        this.first = field;
        this.second = textFieldValue;
        this.callback = onValueChange;
        this.enabled = isEnabled;
        this.third = focusRequester;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes mode 9; the boolean comes before the scroll state, which goes to first, with the
     * category list in third and the filters category model in second.
     */
    public ComposeDispatchLambda(Modifier modifier, boolean categoriesEnabled, ScrollState sliderState, List categoriesList, ProductFiltersCategoryUiModel productFiltersCategoryUiModel, Function1 onClickCategory, int changedFlags, int extraFlags) {
        this.mode = 9;
        this.modifier = modifier;
        this.enabled = categoriesEnabled;
        this.first = sliderState;
        this.third = categoriesList;
        this.second = productFiltersCategoryUiModel;
        this.callback = onClickCategory;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes mode 11; the color scheme is stored in third and showIcon in the shared boolean, which
     * case 11 passes last.
     */
    public ComposeDispatchLambda(Modifier modifier, FormFieldUiModel fieldModel, FormFieldReadOnlyUiModel fieldUI, Function1 onClick, LVColorScheme colorScheme, boolean showIcon, int changedFlags, int extraFlags) {
        this.mode = 11;
        this.modifier = modifier;
        this.first = fieldModel;
        this.second = fieldUI;
        this.callback = onClick;
        this.third = colorScheme;
        this.enabled = showIcon;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes mode 12; of the three callbacks, onReasonSelected goes to callback, onFormCancelled to
     * second and onFormSubmit to third.
     */
    public ComposeDispatchLambda(Modifier modifier, OsaReasonsFormViewState osaReasonsFormViewState, Function1 onReasonSelected, Function0 onFormCancelled, boolean enableSubmit, Function0 onFormSubmit, int changedFlags, int extraFlags) {
        this.mode = 12;
        this.modifier = modifier;
        this.first = osaReasonsFormViewState;
        this.callback = onReasonSelected;
        this.second = onFormCancelled;
        this.enabled = enableSubmit;
        this.third = onFormSubmit;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object defaultsFlags) {
        // Setting bit 0 on a local copy leaves the field intact, so repeated restarts derive the
        // same mask; cases 2, 6 and 7 skip this and get the raw field.
        int flags = changedFlags | 1;
        switch (mode) {
            // Though written first, default only matches modes outside 0 to 14. A slot holding the
            // wrong type for the chosen mode throws ClassCastException here when Compose restarts,
            // not at construction.
            default:
                RegularGridItemKt.RegularGridItem((Modifier) modifier, (QuaroVoThemeItemUiModel) first, enabled, (Function2) second, (Function2) third, (Function2) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 0:
                // Mode 0 reads first as a Modifier, so this case carries two modifiers and an
                // Integer in second.
                TableSizeColumnKt.TableSizeColumn((Modifier) modifier, (Modifier) first, enabled, (Integer) second, (List) third, (Function1) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 1:
                PdpVariationTextListKt.PdpVariationTextList__1EQgoA((Modifier) modifier, (String) first, (String) second, (List) third, enabled, (Function1) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 2:
                // Returns the helper's own result instead of Unit and hands it the unadjusted
                // changedFlags; callback is read as the Date argument.
                return InboxNotificationListScreenKt.invokeNotificationContentRow((Modifier) modifier, (InAppDispatch) first, (String) second, (String) third, (Date) callback, enabled, (Composer) composer, changedFlags, extraFlags);
            case 3:
                // Here the modifier slot is cast to SnackbarHostState, so whatever built this mode
                // must have stored the host state there.
                PLPSnackBarKt.PLPSnackBar((SnackbarHostState) modifier, (LazyPagingItems) first, enabled, (Flow) second, (Function0) third, (Function0) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 4:
                SydaViaBannerCarouselKt.SydaViaBannerCarousel((Modifier) modifier, (List) third, (SydaViaThemeUiModel) first, enabled, (Function1) callback, (Function1) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 5:
                CarouselLMultipleKt.CarouselLMultiple((Modifier) modifier, (CarouselItemTitlesUiModel) first, (List) third, (LVColorScheme) second, enabled, (Function1) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 6:
                // Like mode 2, returns the helper's result and passes the raw mask.
                return SylaLixTextViewKt.invokeEditedTextField((Modifier) modifier, (String) first, (TextFieldValue) second, (Function1) callback, enabled, (Function1) third, (Composer) composer, changedFlags, extraFlags);
            case 7:
                return EditSettingsComposableKt.invokeEditSettingsItem((Modifier) modifier, (String) first, enabled, (String) second, (String) third, (Function1) callback, (Composer) composer, changedFlags, extraFlags);
            case 8:
                SpotlightSkuItemKt.SpotlightSkuItem((Modifier) modifier, (String) first, (String) second, (String) third, enabled, (Function0) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 9:
                FilterCategorySliderKt.FilterCategorySlider((Modifier) modifier, enabled, (ScrollState) first, (List) third, (ProductFiltersCategoryUiModel) second, (Function1) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 10:
                TelneTixTextViewKt.TelneTixTextView((Modifier) modifier, (TextArticleSectionUiModel) first, enabled, (TelneTixType) second, (NextSectionProductTabs) third, (Function1) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 11:
                FormFieldReadOnlyKt.FormFieldReadOnly((Modifier) modifier, (FormFieldUiModel) first, (FormFieldReadOnlyUiModel) second, (Function1) callback, (LVColorScheme) third, enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 12:
                OsaReasonItemComposableKt.OsaReasonItemComposable((Modifier) modifier, (OsaReasonsFormViewState) first, (Function1) callback, (Function0) second, enabled, (Function0) third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 13:
                ConsentSwitchKt.ConsentSwitch((Modifier) modifier, (String) first, (String) second, (ConsentValueUiModel) third, enabled, (Function1) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 14:
                // Mode 14 reads a view state from the modifier slot and the snackbar host state
                // from first.
                EditMyInfoScreenKt.EditMyInfoScreen((MyInformationViewState) modifier, (SnackbarHostState) first, (Function2) second, (Function2) third, (Function0) callback, enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
        }
    }
}
