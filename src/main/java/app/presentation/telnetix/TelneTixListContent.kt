package app.presentation.telnetix

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.lanteren.android.presentation.screen.telnetix.components.`ComposableSingletons$TelneTixContentKt`
import com.lanteren.android.presentation.screen.telnetix.components.`TelneTixContentKt$TelneTixContent$2$1$invoke$lambda$31$lambda$30$$inlined$itemsIndexed$default$2`
import com.lanteren.android.presentation.screen.telnetix.components.`TelneTixContentKt$TelneTixContent$2$1$invoke$lambda$31$lambda$30$$inlined$itemsIndexed$default$3`
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import kotlin.reflect.KClass

/**
 * Builds the article list: one item per block, an optional extra item, and a closing item that is
 * always added.
 */
class TelneTixListContent(
    private val blocks: List<Any>,
    private val onItemClick: (Any) -> Unit,
    private val onShareClick: (Any) -> Unit,
    private val viewState: TelneTixViewState,
    private val onBackClick: () -> Unit,
    private val context: Context,
    private val articleType: TelneTixType,
    private val showPermissionDialog: MutableState<Boolean>,
    private val permissionsUiModel: PermissionsUiModel,
    private val excludedTypes: List<KClass<*>>,
    private val onPermissionResult: (Any) -> Unit,
    private val onPodcastClick: (Any) -> Unit,
    private val onLinkClick: (Any) -> Unit,
    private val title: String,
    private val isHeaderVisible: MutableState<Boolean>,
    private val boxScope: BoxWithConstraintsScope,
    private val onPageChanged: (Any) -> Unit,
    private val onScrollChanged: (Any) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val onRetry: () -> Unit,
    private val onVideoClick: (Any) -> Unit,
) : Function1<Any, Any> {
    override operator fun invoke(obj: Any): Any {
        val scope = obj as LazyListScope
        // Blocks get no keys, so items are tracked by position and each block's content type comes
        // from its index.
        scope.items(
            count = blocks.size,
            key = null,
            contentType =
                `TelneTixContentKt$TelneTixContent$2$1$invoke$lambda$31$lambda$30$$inlined$itemsIndexed$default$2`(blocks),
            itemContent =
                composableLambdaInstance(
                    -1091073711,
                    true,
                    `TelneTixContentKt$TelneTixContent$2$1$invoke$lambda$31$lambda$30$$inlined$itemsIndexed$default$3`(
                        blocks,
                        onItemClick,
                        onShareClick,
                        viewState,
                        onBackClick,
                        context,
                        articleType,
                        showPermissionDialog,
                        permissionsUiModel,
                        blocks,
                        onPermissionResult,
                        onPodcastClick,
                        onLinkClick,
                        title,
                        isHeaderVisible,
                        boxScope,
                        onPageChanged,
                        onScrollChanged,
                        isLoading,
                        onRetry,
                        onVideoClick,
                    ),
                ) as @Composable LazyItemScope.(Int) -> Unit,
        )
        // When a podcast is present, the extra item is always added, whatever the banner or last
        // block.
        if (viewState.podcast != null) {
            scope.item(
                content = `ComposableSingletons$TelneTixContentKt`.`lambda$440243382`,
            )
        } else {
            // Without a podcast, the extra item is added only when a banner exists and the last
            // block's class is among excludedTypes.
            viewState.immersivePage?.banner?.let { banner ->
                if (excludedTypes.contains(blocks.last()::class)) {
                    scope.item(
                        content = `ComposableSingletons$TelneTixContentKt`.`lambda$440243382`,
                    )
                }
            }
        }
        // This item is emitted last on every call, after all blocks and the optional extra item.
        scope.item(
            content = `ComposableSingletons$TelneTixContentKt`.`lambda$-231026341`,
        )
        // The list is built only through scope calls; the return value carries nothing.
        return Unit
    }
}
