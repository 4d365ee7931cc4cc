/*
 * Builds per-item accessibility semantics and a video player view from one function class whose
 * kind code selects the behavior. Each secondary constructor fixes the kind and packs its
 * arguments into shared generic fields, and invoke casts them back, so a field's meaning depends
 * on kind. Kind 0 describes a variation chip and kind 2 a filter category. Kind 1 creates a
 * PlayerView, optionally styled from an XML resource, and keeps the parsed attributes in a
 * MutableState that outlives each call.
 */
package app.bottomsheet.scope

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.util.AttributeSet
import android.util.Xml
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.callbacks.ActionInvoker
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.compose.wrappers2.GuardedThunk

/**
 * Field roles by kind: for 0, subject is the variation, detail the selection text, extra the state
 * text and target the click action; for 1, subject is the context for resources, detail the
 * shutter colour, extra the attribute state, position the resize mode and target the player; for
 * 2, detail is the selected category, extra the context and flag the focus request.
 */
class ProductSemanticsLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val detail: Any?,
    val flag: Boolean,
    val extra: Any?,
    val position: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    constructor(variation: VariationUiModel, selectionText: String, isSelected: Boolean, stateText: String, position: Int, onClickAction: Function0<Unit>) : this(0, variation, selectionText, isSelected, stateText, position, onClickAction)

    constructor(category: ProductFiltersCategoryUiModel, position: Int,
                selectedCategory: ProductFiltersCategoryUiModel?,
                context: Context,
                isFocused: Boolean,
                onSelectOption: Function0<Unit>) : this(2, category, selectedCategory, isFocused, context,
        position, onSelectOption)

    constructor(useCustomStyle: Boolean,
                context: Context,
                attributeState: MutableState<AttributeSet?>,
                exoPlayer: ExoPlayer,
                resizeMode: Int, shutterColor: String) : this(1, context, shutterColor, useCustomStyle, attributeState,
        resizeMode, exoPlayer)

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val r1 = p1 as SemanticsPropertyReceiver
                // Joins the name and the selection text, so a name Gold with text Selected reads
                // Gold, Selected.
                r1.contentDescription = StringBuilder().append((subject as VariationUiModel).name).append(", ")
                    .append(detail as String).toString()
                // A selected variation announces its state instead of offering a click, so only
                // unselected variations act as buttons.
                if (flag) {
                    r1.stateDescription = extra as String
                } else {
                    r1.onClick(action = ActionInvoker(target as Function0<Unit>, 9))
                    r1.role = Role.Button
                }
                // Places the item at row 0 and column position, so position 3 is the fourth cell
                // of a single row.
                r1.collectionItemInfo = CollectionItemInfo(0, 1, position, 1)
                return Unit
            }
            1 -> {
                val ctx = p1 as Context
                val optionsLocState = extra as MutableState<AttributeSet?>
                if (flag) {
                    val pr = (subject as Context).resources.getXml(
                        R.xml.styled_player_view_custom
                    )
                    // Advance to the first start tag (2) or the end of the document (1)
                    var eventType = 0
                    while (eventType != 1 && eventType != 2) eventType = pr.next()
                    (optionsLocState.value as? XmlResourceParser)?.close()
                    optionsLocState.value = Xml.asAttributeSet(pr)
                }
                // Without the custom style, the view takes whatever attributes the state already
                // holds, which may be null.
                val player = PlayerView(ctx, optionsLocState.value)
                player.player = target as ExoPlayer
                player.useController = false
                player.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                player.resizeMode = position
                // Color.parseColor throws IllegalArgumentException for an unrecognized colour
                // string.
                player.setShutterBackgroundColor(Color.parseColor(detail as String))
                return player
            }
            else -> {
                val r2 = p1 as SemanticsPropertyReceiver
                val category = subject as ProductFiltersCategoryUiModel
                r2.contentDescription = category.title
                // Unlike kind 0, the category sits at row position in a single column, which
                // describes a vertical list.
                r2.collectionItemInfo = CollectionItemInfo(position, 1, 0, 1)
                val selected = detail as ProductFiltersCategoryUiModel?
                if (category.id == selected?.id) {
                    val altText= (extra as Context).resources.getString(CoreR.string.alt_selected)
                    r2.stateDescription = altText
                } else {
                    r2.role = Role.Button
                }
                // Focus is set only for the selected category, and only when flag is true.
                r2.focused =  flag &&  category.id == selected?.id
                r2.onClick(action = GuardedThunk(target as Function0<Unit>, 26))
                return Unit
            }
        }
    }
}
