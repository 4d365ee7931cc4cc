/*
 * Bundles several no-argument callbacks into one Function0, with the selector fixed at
 * construction choosing the behaviour. Selector 1 builds a preview catalog state: a mock header
 * image plus seven first-level categories, each with a mock image, some carrying the shared new
 * tag, all with an empty child list. Selector 2 reads the feed-tracker composition local and then
 * always throws, so a caller using it as a default fails when no tracker was provided. Every other
 * selector, including values beyond 28, returns Unit and does nothing.
 */
package app.catalog2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.catalog.models.CatalogUiModel;
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState;
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1TagUiModel;
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel;
import com.lanteren.android.presentation.screen.catalog.models.MocksKt;
import com.lanteren.android.presentation.screen.feed.FeedTrackerEntryPointKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class CatalogMockProvider implements Function0 {
    /**
     * Picks the branch in invoke; it is final, so one instance keeps the same behaviour for its
     * whole life.
     */
    public final int selector;

    public CatalogMockProvider(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        // Only selectors 1 and 2 do anything; all other cases and the default return Unit, so a
        // new behaviour needs its own case here.
        switch (this.selector) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Categories 2, 3, 6 and 7 are built with the shared new tag, while 1, 4 and 5
                // pass null for the tag.
                CategoryL1TagUiModel newTag = MocksKt.newTag;
                AssetUiModel headerImage = com.lanteren.android.presentation.screen.portal.models.MocksKt.getMockAssetImageUiModel();
                AssetUiModel image1 = com.lanteren.android.presentation.screen.portal.models.MocksKt.getMockAssetImageUiModel();
                // This one empty list is the child list of all seven categories, so none of them
                // has subcategories.
                EmptyList emptyList = EmptyList.INSTANCE;
                CategoryL1UiModel sub_1 = new CategoryL1UiModel("1", "Cadeaux", image1, null, emptyList);
                AssetUiModel image2 = com.lanteren.android.presentation.screen.portal.models.MocksKt.getMockAssetImageUiModel();
                CategoryL1TagUiModel newTag2 = MocksKt.newTag;
                CategoryL1UiModel sub_2 = new CategoryL1UiModel("2", "Femme Test Sur Plusieurs Lignes", image2, newTag2, emptyList);
                AssetUiModel image3 = com.lanteren.android.presentation.screen.portal.models.MocksKt.getMockAssetImageUiModel();
                CategoryL1TagUiModel newTag3 = MocksKt.newTag;
                CategoryL1UiModel sub_3 = new CategoryL1UiModel("3", "Homme", image3, newTag3, emptyList);
                AssetUiModel image4 = com.lanteren.android.presentation.screen.portal.models.MocksKt.getMockAssetImageUiModel();
                CategoryL1UiModel sub_4 = new CategoryL1UiModel("4", "Enfant", image4, null, emptyList);
                AssetUiModel image5 = com.lanteren.android.presentation.screen.portal.models.MocksKt.getMockAssetImageUiModel();
                CategoryL1UiModel sub_5 = new CategoryL1UiModel("5", "Horlogerie", image5, null, emptyList);
                AssetUiModel image6 = com.lanteren.android.presentation.screen.portal.models.MocksKt.getMockAssetImageUiModel();
                CategoryL1UiModel sub_6 = new CategoryL1UiModel("6", "Sacs et petite maroquinerie", image6, MocksKt.newTag, emptyList);
                AssetUiModel image7 = com.lanteren.android.presentation.screen.portal.models.MocksKt.getMockAssetImageUiModel();
                CategoryL1UiModel sub_7 = new CategoryL1UiModel("7", "Parfum et Beaut\u00e9 Texte Long", image7, MocksKt.newTag, emptyList);
                // The array order, ids 1 through 7, becomes the order of the categories list
                // passed through CollectionsKt.S into CatalogUiModel.
                CategoryL1UiModel[] sub = new CategoryL1UiModel[]{sub_1, sub_2, sub_3, sub_4, sub_5, sub_6, sub_7};
                List categories = CollectionsKt.S(sub);
                // The three false flags and the trailing 24 and null go to CatalogViewState
                // unchanged; only the catalog model carries the mock content.
                return new CatalogViewState(new CatalogUiModel(headerImage, categories), false, false, false, null, 24, null);
            case 2:
                ProvidableCompositionLocal localFeedTracker = FeedTrackerEntryPointKt.localFeedTracker;
                // The local is read but not used; this branch never returns, so any caller
                // reaching it gets IllegalStateException with this message.
                throw new IllegalStateException("no local FeedTracker provided");
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
