/*
 * Builds small callback objects for screen code: semantics blocks that set accessibility roles,
 * descriptions and custom actions, a size-change handler that stores a measured height as Dp, a
 * permission-result handler, a long-press handler and a lazy-list builder for category options.
 * Each class captures its inputs at construction and reads them inside invoke, so a new instance
 * is needed whenever an input changes. The tab semantics relies on the private badgeSemantics
 * extension at the end, which yields null unless a badge should be read out.
 */
package app.bottomsheet.scope

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.ui.actions.FormFieldAction
import app.ui.lists.ItemKeySelector
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.orders.components.exchange.CategoryOptionItemContent
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.android.presentation.utils.NotificationUtils
import com.lanteren.foundation.resources.phrase.CoreR

class LabelValueSemantics(
    private val activeLabel: String,
    private val isActive: Boolean,
    private val value: String,
    private val inactiveLabel: String
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Picks one of the two labels by isActive; with activeLabel "On", value "5" and isActive
        // true, the description becomes "On : 5".
        val label = if (isActive) activeLabel else inactiveLabel
        receiver.contentDescription = "$label : $value"
    }
}
class CheckoutPrivacyPolicyTextRow(
    private val privacyTextClickAction: AnnotatedString,
    private val privacyCheckboxTextField: AnnotatedString,
    private val clickAction: FormFieldUiModel,
    private val nameList: Boolean
) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Marks the row as a checkbox; when nameList is true it also adds one custom action that opens
     * the linked text.
     */
    override fun invoke(list: SemanticsPropertyReceiver) {
        list.role = Role.Checkbox
        val actions = if (nameList) {
            // Only the first link annotation across the whole text is used; any further links get
            // no action of their own.
            val range = privacyTextClickAction.getLinkAnnotations(0, privacyTextClickAction.length).firstOrNull()
            // The action label is the linked substring when a link exists, otherwise the full text
            // of privacyCheckboxTextField.
            val clickLabel = range?.let { privacyTextClickAction.subSequence(it.start, it.end).toString() } ?: privacyCheckboxTextField.text
            listOf(CustomAccessibilityAction(
                label = clickLabel,
                action = FormFieldAction(clickAction, 6)
            ))
        } else {
            // Assigning an empty list still sets customActions, so the node carries no custom
            // actions when nameList is false.
            emptyList()
        }
        list.customActions = actions
    }
}
class NumberInputRow(
    private val cont: Density,
    private val natureLabel: Boolean,
    private val cost: MutableState<Dp>,
    private val isPostpro: QuickAccessFiltersViewState
) : (IntSize) -> Unit {

    override fun invoke(List: IntSize) {
        // The height is stored only while natureLabel is true and the filters bottom bar is
        // hidden; otherwise the state keeps its last value.
        if (natureLabel && !isPostpro.isFiltersBottomBarVisible) {
            // Pixel height is converted with the captured Density; a height of 300 px at density 2
            // gives 150 dp.
            val point = with(cont) { List.height.toDp()  }
            cost.value = point
        }
    }
}

class ActionConfirmActionV3(
    private val emailNotificationsEnabled: Boolean,
    private val navigateToAppSettings : () -> Unit,
    private val permissionsViewModel: PermissionsViewModel,
    private val context : Context,
) : (Boolean) -> Unit{
    override operator fun invoke(isGranted: Boolean) {
        // A granted result goes to app settings; a denial changes anything only when
        // emailNotificationsEnabled is true, and is otherwise ignored.
        if (isGranted) {
            navigateToAppSettings()
        } else if (emailNotificationsEnabled) {
            // The view model is told first, then the system notification settings are opened with
            // the captured Context.
            permissionsViewModel.onNotificationsPermissionGranted()
            NotificationUtils.openNotificationSettings(context)
        }
    }
}
class ActionTopBarGroupLongPress (
    private val haptic: HapticFeedback,
    private val isEnabled: Boolean,
    private val onLongClick: (String, FilterType) -> Unit,
    private val context: Context
) :(String) -> Unit {

    override operator fun invoke(filterId: String) {
        // When disabled, a long press produces no haptic, no callback and no announcement.
        if (isEnabled) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            // The callback always receives FilterType.SIMPLE, whatever filter the id names.
            onLongClick(filterId, FilterType.SIMPLE)
            // Announce the loading status
            AccessibilityUtils.announceForAccessibility(context,
                context.getString(CoreR.string.alt_loading_status))
        }
    }
}
class CategoryOptionItemExt(
    private val TextBaseStyle: List<CategoryOptionUiModel>,
    private val fontSizeSP: CategoryOptionUiModel,
    private val composeBackFacingLeftLegPreview: Boolean,
    private val fontSizeAdjust: (CategoryOptionUiModel) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(value: LazyListScope) {
        // Each option in the list gets its own item, while fontSizeSP, the Boolean and the
        // callback are shared by every item.
        value.items(TextBaseStyle, key = ItemKeySelector(1)) { option ->
            CategoryOptionItemContent(
                option,
                fontSizeSP,
                composeBackFacingLeftLegPreview,
                fontSizeAdjust
            )
        }
    }
}

class TopLevelDestinationTabSemantics(
    private val isSelected: Boolean,
    private val label: String,
    private val destination: MainTopLevelDestination,
    private val context: Context
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = isSelected
        receiver.role = Role.Tab
        // The description starts with the label and gains " : " plus the badge text only when
        // badgeSemantics returns one.
        val description = StringBuilder()
        description.append(label)
        val badge = destination.badgeSemantics(context)
        if (badge != null) {
            description.append(" : ".plus(badge))
        }
        receiver.contentDescription = description.toString()
    }
}

// Badge description, only when the destination has a badge resource and a positive count.
private fun MainTopLevelDestination.badgeSemantics(context: Context): String? {
    // A missing resource or a count of zero or less returns null, so the tab is read by its label
    // alone.
    val res = badgeSemanticsRes?.takeIf { badgeCount.value > 0 } ?: return null
    // The count serves both to pick the plural form and as the format argument; a count of 3
    // selects the plural for 3 and inserts 3.
    return context.resources.getQuantityString(res, badgeCount.value, badgeCount.value)
}
