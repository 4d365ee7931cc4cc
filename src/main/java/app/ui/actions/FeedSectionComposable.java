/*
 * Captures the arguments of one of three composable calls (FeedCard, FeedGenericSection or
 * PdpProductServices) so that Compose can run it again through invoke. Each constructor fixes kind
 * and packs its arguments into one shared set of loosely typed fields. invoke casts those fields
 * back according to kind before making the call. The field names follow the FeedCard signature, so
 * for kinds 1 and 2 most fields hold something other than their name suggests. The mapping in each
 * constructor must stay in step with the casts in the matching branch.
 */
package app.ui.actions;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.model.common.A11ySettings;
import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.feed.FeedTracker;
import com.lanteren.android.presentation.screen.feed.components.card.FeedCardKt;
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedGenericSectionKt;
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel;
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel;
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState;
import com.lanteren.android.presentation.screen.feed.models.uimodels.RatioUiModel;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpServicesKt;
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * A mismatch between what a constructor stores and what its branch casts shows up only when invoke
 * runs, as a ClassCastException.
 */
public final class FeedSectionComposable implements Function2 {
    // Selects which composable the invoke call restarts
    public final int kind;
    /**
     * Holds a Modifier for kinds 0 and 2 and the FeedSectionUiModel for kind 1.
     */
    public final Object modifier;
    /**
     * Holds the LVColorScheme for kinds 0 and 1 and the ImmutableList of items for kind 2.
     */
    public final Object colorScheme;
    /**
     * Holds the AssetUiModel for kind 0, the LastViewedProductsState for kind 1 and the
     * ReinsuranceUiModel for kind 2.
     */
    public final Object asset;
    /**
     * Holds the RatioUiModel for kind 0, the Context for kind 1 and the services List for kind 2.
     */
    public final Object ratio;
    /**
     * Holds the title String for kind 0, the FeedTracker for kind 1 and the text String for kind
     * 2.
     */
    public final Object title;
    /**
     * Holds the subtitle String for kind 0, a Function1 callback for kind 1 and onFourthAction for
     * kind 2.
     */
    public final Object subtitle;
    /**
     * Holds the FeedCardTypeUiModel for kind 0. For kinds 1 and 2 it holds a Function1 callback.
     */
    public final Object cardType;
    public final boolean flag;
    /**
     * Holds the A11ySettings for kinds 0 and 1 and the Function2 pair action for kind 2.
     */
    public final Object settings;
    /**
     * Typed as Function so that kind 1 can keep Function1 callbacks and a Function2 in these
     * slots. Each branch casts them back to the exact arity.
     */
    public final Function onFirstAction;
    public final Function onSecondAction;
    public final Function1 onSelect;
    public final Function onThirdAction;
    /**
     * For kind 1 this field holds the section index, not a mask. That kind's two masks sit in
     * changed1 and defaults.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Kind 1: index goes into changed, and the two masks shift into changed1 and defaults, because
     * FeedGenericSection is called without a defaults mask.
     */
    public FeedSectionComposable(FeedSectionUiModel section, LastViewedProductsState lastViewedProducts, int index, Context context, LVColorScheme colorScheme, boolean flag, A11ySettings a11ySettings, FeedTracker tracker, Function1 selectCallback, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function2 pairCallback, Function1 fourthCallback, int sectionChanged, int sectionChanged1) {
        this.kind = 1;
        this.modifier = section;
        this.asset = lastViewedProducts;
        this.changed = index;
        this.ratio = context;
        this.colorScheme = colorScheme;
        this.flag = flag;
        this.settings = a11ySettings;
        this.title = tracker;
        this.onSelect = selectCallback;
        this.subtitle = firstCallback;
        this.cardType = secondCallback;
        this.onFirstAction = thirdCallback;
        this.onSecondAction = pairCallback;
        this.onThirdAction = fourthCallback;
        this.changed1 = sectionChanged;
        this.defaults = sectionChanged1;
    }

    public FeedSectionComposable(Modifier modifier, LVColorScheme colorScheme, AssetUiModel asset, RatioUiModel ratio, String title, String subtitle, FeedCardTypeUiModel cardType, boolean flag, A11ySettings settings, Function0 onFirstAction, Function0 onSecondAction, Function1 onSelect, Function0 onThirdAction, int changed, int changed1, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.asset = asset;
        this.ratio = ratio;
        this.title = title;
        this.subtitle = subtitle;
        this.cardType = cardType;
        this.flag = flag;
        this.settings = settings;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onSelect = onSelect;
        this.onThirdAction = onThirdAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Kind 2: items, reinsurance, services and text go into colorScheme, asset, ratio and title.
     * The fourth action, the item action and the pair action go into subtitle, cardType and
     * settings.
     */
    public FeedSectionComposable(Modifier modifier, boolean flag, ImmutableList items, ReinsuranceUiModel reinsurance, List services, String text, Function0 onFirstAction, Function0 onSecondAction, Function1 onSelect, Function0 onThirdAction, Function0 onFourthAction, Function1 onItemAction, Function2 onPairAction, int changed, int changed1, int defaults) {
        this.kind = 2;
        this.modifier = modifier;
        this.flag = flag;
        this.colorScheme = items;
        this.asset = reinsurance;
        this.ratio = services;
        this.title = text;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onSelect = onSelect;
        this.onThirdAction = onThirdAction;
        this.subtitle = onFourthAction;
        this.cardType = onItemAction;
        this.settings = onPairAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // Kind 0 sets bit 0 on the first mask only; for example, 0x10 becomes 0x11. The
                // defaults mask goes through untouched.
                int cardChanged = this.changed | 1;
                Composer cardComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int cardFlags = RecomposeScopeImplKt.updateChangedFlags(cardChanged);
                int cardFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                FeedCardKt.FeedCard((Modifier) this.modifier, (LVColorScheme) this.colorScheme, (AssetUiModel) this.asset, (RatioUiModel) this.ratio, (String) this.title, (String) this.subtitle, (FeedCardTypeUiModel) this.cardType, this.flag, (A11ySettings) this.settings, (Function0) this.onFirstAction, (Function0) this.onSecondAction, this.onSelect, (Function0) this.onThirdAction, cardComposer, cardFlags, cardFlags1, this.defaults);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 takes its first mask from changed1, because changed carries the index
                // that is passed as FeedGenericSection's third argument.
                int sectionChanged = this.changed1 | 1;
                Composer sectionComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int sectionFlags = RecomposeScopeImplKt.updateChangedFlags(sectionChanged);
                // Here defaults is the second change mask, so it is normalised like a mask rather
                // than passed raw.
                int sectionFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.defaults);
                FeedGenericSectionKt.FeedGenericSection((FeedSectionUiModel) this.modifier, (LastViewedProductsState) this.asset, this.changed, (Context) this.ratio, (LVColorScheme) this.colorScheme, this.flag, (A11ySettings) this.settings, (FeedTracker) this.title, this.onSelect, (Function1) this.subtitle, (Function1) this.cardType, (Function1) this.onFirstAction, (Function2) this.onSecondAction, (Function1) this.onThirdAction, sectionComposer, sectionFlags, sectionFlags1);
                return Unit.INSTANCE;
            default:
                // Only kind 2 reaches this branch, since it is the one remaining value the
                // constructors set.
                int servicesChanged = this.changed | 1;
                Composer servicesComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int servicesFlags = RecomposeScopeImplKt.updateChangedFlags(servicesChanged);
                int servicesFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // The callbacks are read back in constructor order: subtitle as onFourthAction,
                // cardType as onItemAction and settings as onPairAction.
                PdpServicesKt.PdpProductServices((Modifier) this.modifier, this.flag, (ImmutableList) this.colorScheme, (ReinsuranceUiModel) this.asset, (List) this.ratio, (String) this.title, (Function0) this.onFirstAction, (Function0) this.onSecondAction, this.onSelect, (Function0) this.onThirdAction, (Function0) this.subtitle, (Function1) this.cardType, (Function2) this.settings, servicesComposer, servicesFlags, servicesFlags1, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
