/*
 * Captures the arguments of one of ten composable calls in a single Function2 object, so the call
 * can be replayed later with a Composer and an Integer. Each constructor records a variant number
 * and spreads its arguments over six untyped Object slots, two booleans and the changed and
 * defaults masks. invoke() switches on the variant, casts the slots back to the types that
 * constructor stored and calls the matching composable. Slot meaning changes from one variant to
 * the next, so a constructor and its invoke() case must always be edited together. Every case
 * passes the captured defaults mask through unchanged.
 */
package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.components.components.LVRadioButtonBlockKt;
import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.LVDropdownKt;
import com.lanteren.android.presentation.compose.components.LVDialogListPickerKt;
import com.lanteren.android.presentation.compose.components.ListPickerItem;
import com.lanteren.android.presentation.compose.components.editorial.carouselm.CarouselMKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldPhoneKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.curation.SydaViaCurationCarouselKt;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel;
import com.lanteren.android.presentation.screen.options.components.OptionsScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationImageListKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PSPSearchHeaderKt;
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistProductItemKt;
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * All fields are final and set once in a constructor, so each invoke() replays the same captured
 * arguments however many times it runs.
 */
public final class ProductComponentLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int variant;
    /**
     * Untyped slots whose contents depend on the variant: target holds a Modifier in variant 0,
     * the Integer count in variant 2 and a FormFieldPhoneUiModel in variant 9. A cast in invoke()
     * that disagrees with what the constructor stored throws ClassCastException when the lambda
     * runs, not when it is built.
     */
    public final Object target, label, detail, payload, action, handler;
    /**
     * Passed on by position, so which parameter they fill depends on the target: for the image
     * list they go fifth and sixth, but for the search header fourth and sixth, with the color
     * scheme between them.
     */
    public final boolean primaryFlag, secondaryFlag;
    /**
     * changed is the caller's Compose changed-flag mask and defaults the default-argument mask;
     * both are captured at construction and reused on each invoke().
     */
    public final int changed, defaults;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variants 0 to 8 each have their own case; any other value, including the 9 set by the
        // FormFieldPhoneUiModel constructor, falls to default.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier) this.target;
                String title = (String) this.label;
                String subtitle = (String) this.detail;
                List items = (List) this.payload;
                boolean primaryFlag = this.primaryFlag;
                boolean secondaryFlag = this.secondaryFlag;
                Function1 callback = (Function1) this.action;
                Function0 onClick = (Function0) this.handler;
                // changed | 1 sets bit 0 before updateChangedFlags adjusts the mask, so a captured
                // changed of 6 gives updateChangedFlags(7). In Compose's changed-flag convention
                // that low bit asks for the body to run rather than be skipped.
                PdpVariationImageListKt.PdpVariationImageList_icvEI7I(modifier, title, subtitle, items, primaryFlag, secondaryFlag, callback, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier) this.target;
                // Variant 1 puts the LVColorScheme in payload and a String in action, where
                // variant 0 keeps a List and a Function1.
                LVColorScheme colorScheme = (LVColorScheme) this.payload;
                String title = (String) this.label;
                String value = (String) this.detail;
                boolean primaryFlag = this.primaryFlag;
                boolean secondaryFlag = this.secondaryFlag;
                String extraText = (String) this.action;
                Function0 onClick = (Function0) this.handler;
                LVDropdownKt.LVDropdown(modifier, colorScheme, title, value, primaryFlag, secondaryFlag, extraText, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 2 has no Modifier: label holds the query and target the Integer count.
                // The cast to Integer lets a null count through.
                String query = (String) this.label;
                Integer count = (Integer) this.target;
                StoreModeContentUIModel storeModeContent = (StoreModeContentUIModel) this.detail;
                boolean primaryFlag = this.primaryFlag;
                LVColorScheme colorScheme = (LVColorScheme) this.payload;
                boolean secondaryFlag = this.secondaryFlag;
                // handler and action are both Function0 here, so swapping them in the constructor
                // would still compile and run but would wire each click to the other action.
                Function0 onClick = (Function0) this.handler;
                Function0 onSecondaryClick = (Function0) this.action;
                PSPSearchHeaderKt.PSPSearchHeader(query, count, storeModeContent, primaryFlag, colorScheme, secondaryFlag, onClick, onSecondaryClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier) this.target;
                WishlistItemUiModel wishlistItem = (WishlistItemUiModel) this.label;
                boolean primaryFlag = this.primaryFlag;
                boolean secondaryFlag = this.secondaryFlag;
                Function0 onClick = (Function0) this.handler;
                // Variant 3 keeps its second click handler in detail and its second Function1 in
                // payload.
                Function0 onSecondaryClick = (Function0) this.detail;
                Function1 callback = (Function1) this.action;
                Function1 secondCallback = (Function1) this.payload;
                WishlistProductItemKt.WishlistProductItem(modifier, wishlistItem, primaryFlag, secondaryFlag, onClick, onSecondaryClick, callback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier) this.target;
                String title = (String) this.label;
                // The selected item is kept in action and the extra text in detail. handler holds
                // a Function2 select callback here, not the Function0 that most variants keep
                // there.
                ListPickerItem selectedItem = (ListPickerItem) this.action;
                List items = (List) this.payload;
                boolean primaryFlag = this.primaryFlag;
                boolean secondaryFlag = this.secondaryFlag;
                Function2 onSelect = (Function2) this.handler;
                String extraText = (String) this.detail;
                LVDialogListPickerKt.LVDialogListPicker(modifier, title, selectedItem, items, primaryFlag, secondaryFlag, onSelect, extraText, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                // Case 5 neither unboxes the Integer argument nor sets bit 0. It passes the raw
                // changed mask to invokeSettingItemView and returns whatever that call returns.
                return OptionsScreenKt.invokeSettingItemView((InAppDispatch) this.target, (String) this.label, (String) this.detail, (String) this.payload, (String) this.action, this.primaryFlag, this.secondaryFlag, (Function0) this.handler, (Composer) composerArg, this.changed, this.defaults);
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier) this.target;
                String title = (String) this.label;
                List items = (List) this.payload;
                // Variants 6 and 7 share one constructor. Here the Enum stored in detail must be a
                // SydaViaThemeUiModel; in variant 7 it must be an LVColorScheme.
                SydaViaThemeUiModel theme = (SydaViaThemeUiModel) this.detail;
                boolean primaryFlag = this.primaryFlag;
                boolean secondaryFlag = this.secondaryFlag;
                Function1 callback = (Function1) this.action;
                Function0 onClick = (Function0) this.handler;
                SydaViaCurationCarouselKt.SydaViaCurationCarousel(modifier, title, items, theme, primaryFlag, secondaryFlag, callback, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier) this.target;
                String title = (String) this.label;
                List items = (List) this.payload;
                // A variant 7 object built with a SydaViaThemeUiModel style fails this cast when
                // invoke() runs.
                LVColorScheme colorScheme = (LVColorScheme) this.detail;
                boolean primaryFlag = this.primaryFlag;
                boolean secondaryFlag = this.secondaryFlag;
                Function1 callback = (Function1) this.action;
                Function0 onClick = (Function0) this.handler;
                CarouselMKt.CarouselM(modifier, title, items, colorScheme, primaryFlag, secondaryFlag, callback, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier) this.target;
                boolean primaryFlag = this.primaryFlag;
                boolean secondaryFlag = this.secondaryFlag;
                Function1 callback = (Function1) this.action;
                // Variant 8 keeps a Function2 content lambda in payload and a String in handler.
                // Title and subtitle are read after the flags here, but the call takes them second
                // and third.
                Function2 content = (Function2) this.payload;
                String title = (String) this.label;
                String subtitle = (String) this.detail;
                String extraText = (String) this.handler;
                LVRadioButtonBlockKt.LVRadioButtonBlock(modifier, title, subtitle, primaryFlag, secondaryFlag, callback, content, extraText, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The default case serves variant 9: label holds a Function2, detail a second
                // Function1 and payload the color scheme, which is cast inline in the call. A
                // variant such as 10 passed to the shared 6/7 constructor also lands here, where
                // casting its non-null Modifier to FormFieldPhoneUiModel throws.
                FormFieldPhoneUiModel field = (FormFieldPhoneUiModel) this.target;
                boolean primaryFlag = this.primaryFlag;
                boolean secondaryFlag = this.secondaryFlag;
                Function1 callback = (Function1) this.action;
                Function2 content = (Function2) this.label;
                Function1 secondCallback = (Function1) this.detail;
                Function0 onClick = (Function0) this.handler;
                FormFieldPhoneKt.FormFieldPhone(field, primaryFlag, secondaryFlag, callback, content, secondCallback, onClick, (LVColorScheme) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 0 for PdpVariationImageList. The slots chosen here and the casts in case 0
     * must stay in step.
     */
    public ProductComponentLambda(Modifier modifier, String title, String subtitle, List items, boolean primaryFlag, boolean secondaryFlag, Function1 callback, Function0 onClick, int changed, int defaults) {
        this.variant = 0;
        this.target = modifier;
        this.label = title;
        this.detail = subtitle;
        this.payload = items;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.action = callback;
        this.handler = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds variant 1 for LVDropdown. extraText goes into action, so action holds a String rather
     * than a callback in this variant.
     */
    public ProductComponentLambda(Modifier modifier, LVColorScheme colorScheme, String title, String value, boolean primaryFlag, boolean secondaryFlag, String extraText, Function0 onClick, int changed, int defaults) {
        this.variant = 1;
        this.target = modifier;
        this.payload = colorScheme;
        this.label = title;
        this.detail = value;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.action = extraText;
        this.handler = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds variant 2 for PSPSearchHeader. The first value, the query, goes into label, and the
     * count goes into target.
     */
    public ProductComponentLambda(String query, Integer count, StoreModeContentUIModel storeModeContent, boolean primaryFlag, LVColorScheme colorScheme, boolean secondaryFlag, Function0 onClick, Function0 onSecondaryClick, int changed, int defaults) {
        this.variant = 2;
        this.label = query;
        this.target = count;
        this.detail = storeModeContent;
        this.primaryFlag = primaryFlag;
        this.payload = colorScheme;
        this.secondaryFlag = secondaryFlag;
        this.handler = onClick;
        this.action = onSecondaryClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds variant 3 for WishlistProductItem. It takes both click handlers before both Function1
     * callbacks, the same order in which case 3 passes them on.
     */
    public ProductComponentLambda(Modifier modifier, WishlistItemUiModel wishlistItem, boolean primaryFlag, boolean secondaryFlag, Function0 onClick, Function0 onSecondaryClick, Function1 callback, Function1 secondCallback, int changed, int defaults) {
        this.variant = 3;
        this.target = modifier;
        this.label = wishlistItem;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.handler = onClick;
        this.detail = onSecondaryClick;
        this.action = callback;
        this.payload = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds variant 4 for LVDialogListPicker. handler receives a Function2 here.
     */
    public ProductComponentLambda(Modifier modifier, String title, ListPickerItem selectedItem, List items, boolean primaryFlag, boolean secondaryFlag, Function2 onSelect, String extraText, int changed, int defaults) {
        this.variant = 4;
        this.target = modifier;
        this.label = title;
        this.action = selectedItem;
        this.payload = items;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.handler = onSelect;
        this.detail = extraText;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds variant 5 for the setting item. The four Strings fill label, detail, payload and
     * action in parameter order.
     */
    public ProductComponentLambda(InAppDispatch dispatch, String title, String subtitle, String value, String extraText, boolean primaryFlag, boolean secondaryFlag, Function0 onClick, int changed, int defaults) {
        this.variant = 5;
        this.target = dispatch;
        this.label = title;
        this.detail = subtitle;
        this.payload = value;
        this.action = extraText;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.handler = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Records 9, which has no case of its own, so invoke() routes it through default. Adding a
     * case 9, or giving default another job, means this constructor must change too.
     */
    public ProductComponentLambda(FormFieldPhoneUiModel field, boolean primaryFlag, boolean secondaryFlag, Function1 callback, Function2 content, Function1 secondCallback, Function0 onClick, LVColorScheme colorScheme, int changed, int defaults) {
        this.variant = 9;
        this.target = field;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.action = callback;
        this.label = content;
        this.detail = secondCallback;
        this.handler = onClick;
        this.payload = colorScheme;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds variant 8 for LVRadioButtonBlock. handler holds a String here, so it must not be read
     * as a click callback as in most other variants.
     */
    public ProductComponentLambda(Modifier modifier, String title, String subtitle, boolean primaryFlag, boolean secondaryFlag, Function1 callback, Function2 content, String extraText, int changed, int defaults) {
        this.variant = 8;
        this.target = modifier;
        this.label = title;
        this.detail = subtitle;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.action = callback;
        this.payload = content;
        this.handler = extraText;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Shared by variants 6 and 7, which differ in the kind of enum passed as style.
    public ProductComponentLambda(Modifier modifier, String title, List items, Enum style, boolean primaryFlag, boolean secondaryFlag, Function1 callback, Function0 onClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.target = modifier;
        this.label = title;
        this.payload = items;
        this.detail = style;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.action = callback;
        this.handler = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }
}
