/*
 * Fills a LazyListScope with one item per section block, then an optional bottom spacer, then a
 * navigation-bar spacer. Every callback and state given to the constructor goes unchanged to a
 * single TelneTixItemContent, which renders each indexed block. This class decides only the item
 * count, order, content types and trailing space. It must be invoked inside a lazy list builder
 * such as LazyColumn content.
 */
package app.presentation.telnetix

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.telnetix.components.TelneTixItemContent
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import kotlin.reflect.KClass

/**
 * excludedTypes is compared with the exact runtime class of the last block, so a subclass of a
 * listed class does not match.
 */
class TelneTixListContent(
    private val blocks: List<TelneTixSectionUiModel>,
    private val viewState: TelneTixViewState,
    private val context: Context,
    private val articleType: TelneTixType,
    private val permissionsUiModel: PermissionsUiModel,
    private val excludedTypes: List<KClass<*>>,
    private val articleKey: String,
    private val boxScope: BoxWithConstraintsScope,
    private val hasBeenViewed: MutableState<Boolean>,
    private val scrollEvent: MutableState<Boolean>,
    private val state: MutableState<Boolean>,
    private val onWallpaperModuleClick: (WallpaperArticleSectionUiModel) -> Unit,
    private val onNotificationsAlreadyAllowed: (String) -> Unit,
    private val onVideoModuleCtaClick: (VideoCtaArticleSectionUiModel) -> Unit,
    private val onNavigateFromTelneTix: (TelneTixNavigationType) -> Unit,
    private val onPlayerReadyForFirstVideo: () -> Unit,
    private val onProductWishlistClick: (ProductsArticleSectionUiModel.ImmersiveProductUiModel) -> Unit,
    private val onNotificationButtonClick: (String) -> Unit,
    private val onSceneLoaded: () -> Unit,
    private val on3dError: (Error3dType) -> Unit,
    private val trackEvent: (TelneTixTrackingUiModel) -> Unit,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // Built once per invoke and shared by every item lambda, so all blocks render through the
        // same instance with the same callbacks and state objects.
        val itemContent = TelneTixItemContent(
            blocks,
            onVideoModuleCtaClick,
            onNavigateFromTelneTix,
            viewState,
            onPlayerReadyForFirstVideo,
            context,
            articleType,
            scrollEvent,
            permissionsUiModel,
            blocks,
            onNotificationsAlreadyAllowed,
            onNotificationButtonClick,
            trackEvent,
            articleKey,
            hasBeenViewed,
            boxScope,
            onWallpaperModuleClick,
            onProductWishlistClick,
            state,
            onSceneLoaded,
            on3dError,
        )
        // Blocks get no keys, so items are tracked by position and each block's content type comes
        // from its class.
        scope.items(
            count = blocks.size,
            key = null,
            contentType = { index -> blocks[index]::class },
            itemContent = { index -> itemContent(this, index) },
        )
        // With a podcast the spacer is always added, whatever the blocks are. For example, three
        // blocks with a podcast give five items: the three blocks, this spacer and the
        // navigation-bar spacer.
        if (viewState.podcast != null) {
            scope.item { BottomPlayerSpacer() }
        } else {
            // Without a podcast, the spacer needs both a banner on the immersive page and a last
            // block whose class is in excludedTypes. An empty block list or a null immersive page
            // adds nothing, leaving just the blocks plus one item.
            viewState.immersivePage?.banner?.let { banner ->
                if (blocks.isNotEmpty() && excludedTypes.contains(blocks.last()::class)) {
                    scope.item { BottomPlayerSpacer() }
                }
            }
        }
        // This item is emitted last on every call, after all blocks and the optional extra item:
        // it lets the last item scroll clear of the system navigation bar.
        scope.item {
            // navigationBarsPadding gives this otherwise empty spacer the height of the bottom
            // system inset, so it has no height where there is no inset.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }

    // Room under the last block for the podcast player or the sticky banner.
    @androidx.compose.runtime.Composable
    private fun BottomPlayerSpacer() {
        // Height comes before padding in the chain, so the spacer's total height is dimens64; the
        // spacing12 padding is taken from inside that height rather than added to it.
        Spacer(
            modifier = Modifier
                .height(LVAppDalteTiaTheme.dimens.dimens64)
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing12),
        )
    }
}
