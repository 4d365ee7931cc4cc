/*
 * Runs deferred work as a no-argument callback whose stored fields are untyped and mean different
 * things per kind. Kinds 0 and 1 log the end of intro or outro caching and set their own done
 * flag. If the paired flag is already set, they report to the view model that both are cached.
 * Kind 2 reports a selected category id and scrolls its row so that category is centered. The two
 * secondary constructors fix which argument lands in which field.
 */
package com.lanteren.android.presentation.screen.spotlight

import androidx.compose.foundation.ScrollState
import com.lanteren.android.daltetia.ui.common.RowItemCenterPosition
import com.lanteren.android.daltetia.ui.common.centerItemOnRow
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Kind 0 marks the intro as cached, kind 1 the outro; any other kind selects a category and centers it in its row.
internal class SpotlightDeferredAction private constructor(
    private val delegateKind: Int,
    private val owner: Any,
    private val position: Int,
    private val payload: Any?,
    private val firstFlag: Any?,
    private val secondFlag: Any?,
    private val target: Any?,
) : () -> Unit {
    /**
     * Maps the view model to owner, spotlightId to payload and slide to target. The caller must
     * pass kind 0 or 1, since any other value takes the category branch.
     */
    constructor(
        viewModel: SpotlightViewModelImpl,
        position: Int,
        spotlightId: String,
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
        slide: SpotlightSlideUiModel,
        delegateKind: Int,
    ) : this(delegateKind, viewModel, position, spotlightId, firstFlag, secondFlag, slide)

    /**
     * Always builds kind 2, storing rowWidth in position, category in payload, itemPositions in
     * firstFlag, scrollState in secondFlag and scope in target.
     */
    constructor(
        onCategorySelected: (String) -> Unit,
        category: ProductFiltersCategoryUiModel,
        itemPositions: Map<String, RowItemCenterPosition>,
        rowWidth: Int,
        scrollState: ScrollState,
        scope: CoroutineScope,
    ) : this(2, onCategorySelected, rowWidth, category, itemPositions, scrollState, scope)

    override fun invoke() {
        when (delegateKind) {
            0 -> {
                val spotlightViewModel = owner as SpotlightViewModelImpl
                val slide = target as SpotlightSlideUiModel
                spotlightViewModel.logger.logSafeD(
                    "SpotlightViewModelImpl",
                    "cache : end intro for spotlight $position : ${payload as String}",
                )
                (firstFlag as Ref.BooleanRef).element = true
                // onIntroOutroCached runs only if secondFlag is already true when this callback
                // sets firstFlag. For example, if the outro side has set secondFlag first, the
                // intro finishing now triggers the call once.
                if ((secondFlag as Ref.BooleanRef).element) SpotlightViewModelImpl.onIntroOutroCached(spotlightViewModel, slide)
            }

            1 -> {
                val spotlightViewModel = owner as SpotlightViewModelImpl
                val slide = target as SpotlightSlideUiModel
                spotlightViewModel.logger.logSafeD(
                    "SpotlightViewModelImpl",
                    "cache : end outro for spotlight $position : ${payload as String}",
                )
                (firstFlag as Ref.BooleanRef).element = true
                // Mirrors kind 0 for the outro, with the same pairing rule on the two flags.
                if ((secondFlag as Ref.BooleanRef).element) SpotlightViewModelImpl.onIntroOutroCached(spotlightViewModel, slide)
            }

            else -> {
                // The category's id is both the value passed to the selection callback and the key
                // used to find its row position.
                val category = payload as ProductFiltersCategoryUiModel
                val key = category.id
                (owner as (String?) -> Unit).invoke(key)
                // A category id missing from the map passes null as the item position, and
                // position here holds the row width.
                centerItemOnRow(
                    (firstFlag as Map<String?, RowItemCenterPosition>)[category.id],
                    position,
                    secondFlag as ScrollState,
                    target as CoroutineScope,
                )
            }
        }
    }
}
