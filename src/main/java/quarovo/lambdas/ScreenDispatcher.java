/*
 * Dispatches to one of twenty-one screen or component entry points chosen by screenId, passing the
 * Composer and the stored changedBits. Ids 0 to 19 each map to one target. Every other id,
 * including 20 or a negative value, falls through to the shared wishlist entry. Only id 2 calls a
 * composable directly with a mask prepared here; the other ids hand the raw mask to a helper and
 * return whatever it returns.
 */
package quarovo.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.catalog.quarovo.components.StaggeredGridItemKt;
import com.lanteren.android.presentation.screen.feed.components.FeedDiscoverLoadingScreenKt;
import com.lanteren.android.presentation.screen.feed.components.FeedDiscoverSuccessScreenKt;
import com.lanteren.android.presentation.screen.feed.components.FeedErrorScreenKt;
import com.lanteren.android.presentation.screen.feed.components.FeedForYouLoadingScreenKt;
import com.lanteren.android.presentation.screen.feed.components.FeedForYouSuccessScreenKt;
import com.lanteren.android.presentation.screen.feed.components.FeedHeaderKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ModelSizeBottomBarKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ModelSizeItemKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ModelSizeSliderKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ProductContextualSizeComposableKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.WearingCarouselKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.WearingHumanSizeKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsErrorScreenKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsLoadingScreenKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsScreenKt;
import com.lanteren.android.presentation.screen.wishlist.share.components.SharedWishlistScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenDispatcher implements Function2 {
    /**
     * Chooses the target in invoke and is fixed at construction.
     */
    public final int screenId;
    /**
     * The change mask. It is forwarded raw to the helpers, and only for id 2 is it sent with bit 0
     * set and through updateChangedFlags.
     */
    public final int changedBits;

    /**
     * changedBits comes first and screenId second, the reverse of the field order. Passing them
     * swapped still compiles but selects another screen.
     */
    public ScreenDispatcher(int changedBits, int screenId) {
        this.screenId = screenId;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // The ids have no names, so this switch is the only record of which number leads to which
        // entry.
        switch (this.screenId) {
            case 0:
                // getClass on the Integer acts as a null check: a null second argument throws
                // before the helper runs. The Integer's value is never read.
                integer.getClass();
                // The helper's result is returned as is, so the helper decides what the caller
                // receives.
                return StaggeredGridItemKt.callStaggeredGridItemPreview(composer, this.changedBits);
            case 1:
                integer.getClass();
                return StaggeredGridItemKt.callStaggeredGridViewPreview(composer, this.changedBits);
            case 2:
                // Here the Integer is unboxed instead, and the mask is prepared in place: a stored
                // 0 becomes updateChangedFlags(1). This branch returns Unit itself rather than a
                // helper's result.
                integer.intValue();
                FeedDiscoverLoadingScreenKt.FeedDiscoverLoadingScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                // Same null check as above. The helper receives changedBits untouched, so with 0
                // stored it gets 0, not 1.
                integer.getClass();
                return FeedDiscoverLoadingScreenKt.rerunFeedDiscoverLoadingScreenPreview(composer, this.changedBits);
            case 4:
                integer.getClass();
                return FeedDiscoverSuccessScreenKt.previewDark(composer, this.changedBits);
            case 5:
                integer.getClass();
                return FeedDiscoverSuccessScreenKt.previewLight(composer, this.changedBits);
            case 6:
                integer.getClass();
                return FeedErrorScreenKt.runFeedErrorScreenPreview(composer, this.changedBits);
            case 7:
                integer.getClass();
                return FeedForYouLoadingScreenKt.runFeedForYouLoadingScreenPreview(composer, this.changedBits);
            case 8:
                integer.getClass();
                return FeedForYouSuccessScreenKt.runFeedForYouSuccessScreenPreview(composer, this.changedBits);
            case 9:
                integer.getClass();
                return FeedHeaderKt.previewFeedHeader(composer, this.changedBits);
            case 10:
                integer.getClass();
                // Two classes share the helper name invokePreview; the class qualifier decides
                // which one runs.
                return ModelSizeBottomBarKt.invokePreview(composer, this.changedBits);
            case 11:
                integer.getClass();
                return ModelSizeItemKt.invokePreview(composer, this.changedBits);
            case 12:
                integer.getClass();
                return ModelSizeSliderKt.ModelSizeSliderPreviewContent(composer, this.changedBits);
            case 13:
                integer.getClass();
                return ProductContextualSizeComposableKt.previewWithUpdatedFlags(composer, this.changedBits);
            case 14:
                integer.getClass();
                return WearingCarouselKt.previewWearingCarousel(composer, this.changedBits);
            case 15:
                integer.getClass();
                return WearingHumanSizeKt.previewWearingHumanSize(composer, this.changedBits);
            case 16:
                integer.getClass();
                return CancellationReasonsBffScreenKt.recomposeCancellationReasonsScreenPreview(composer, this.changedBits);
            case 17:
                integer.getClass();
                return CancellationReasonsErrorScreenKt.invokeErrorScreenPreview(composer, this.changedBits);
            case 18:
                integer.getClass();
                return CancellationReasonsLoadingScreenKt.invokeLoadingScreenPreview(composer, this.changedBits);
            case 19:
                integer.getClass();
                return CancellationReasonsScreenKt.showPreview(composer, this.changedBits);
            // Catch-all branch: id 20 and any out-of-range id, such as 21 or -1, reach this entry
            // rather than failing.
            default:
                integer.getClass();
                return SharedWishlistScreenKt.WishlistScreenPreviewUpdate(composer, this.changedBits);
        }
    }
}
