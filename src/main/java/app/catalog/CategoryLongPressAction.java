/*
 * Plays long-press haptic feedback, reports the category and its captured selection flag to
 * onSelect, and then centres the item in its scrolling row, but only when overlayConstants is
 * null. All inputs are captured at construction, so the action works on the values from the moment
 * it was built.
 */
package app.catalog;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.lanteren.android.daltetia.ui.common.ItemUtilsKt;
import com.lanteren.android.daltetia.ui.common.RowItemCenterPosition;
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.OverlayConstants;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CategoryLongPressAction implements Function0 {
    public final OverlayConstants overlayConstants;
    public final HapticFeedback haptic;
    public final Function2 onSelect;
    public final CategoryL3UiModel category;
    public final boolean selected;
    public final Map positions;
    public final int index;
    public final ScrollState scrollState;
    public final CoroutineScope scope;

    public CategoryLongPressAction(OverlayConstants overlayConstants, HapticFeedback hapticFeedback, Function2 onSelect, CategoryL3UiModel categoryL3UiModel, boolean selected, Map map, int index, ScrollState scrollState, CoroutineScope coroutineScope) {
        this.overlayConstants = overlayConstants;
        this.haptic = hapticFeedback;
        this.onSelect = onSelect;
        this.category = categoryL3UiModel;
        this.selected = selected;
        this.positions = map;
        this.index = index;
        this.scrollState = scrollState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        // A non-null overlayConstants turns the whole action into a no-op that still returns Unit.
        if (this.overlayConstants == null) {
            HapticFeedback hapticFeedback = this.haptic;
            int longPress_5zf0vsI = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
            hapticFeedback.performHapticFeedback_CdsT49E(longPress_5zf0vsI);
            // selected is passed exactly as captured, not toggled, and onSelect is called before
            // the row is centred.
            Boolean valueOf = Boolean.valueOf(this.selected);
            Function2 onSelect = this.onSelect;
            CategoryL3UiModel categoryL3UiModel = this.category;
            onSelect.invoke(categoryL3UiModel, valueOf);
            // The row position is looked up by the category's getPlpId() value; a key missing from
            // positions yields null, which is cast and passed on as it is, together with index,
            // scrollState and scope.
            ItemUtilsKt.centerItemOnRow((RowItemCenterPosition) this.positions.get(categoryL3UiModel.getPlpId()), this.index, this.scrollState, this.scope);
        }
        return Unit.INSTANCE;
    }
}
