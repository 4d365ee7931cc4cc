/*
 * Handles two feed callbacks whose untyped constructor arguments change meaning with action. For
 * action 0 the argument is a product id: if notifications are on and personalization is enabled,
 * it opens the product page; otherwise it tracks a notify-me click and requests permissions. For
 * any other action the argument is a laid-out category item. Its center x-position is written into
 * a shared map keyed by category id, replacing any earlier entry for that id.
 */
package app.feed2

import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.LayoutDirection
import com.lanteren.android.daltetia.ui.common.RowItemCenterPosition
import com.lanteren.android.presentation.screen.feed.FeedViewModel
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionContext
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel

class FeedCallbackHandler(
    val owner: Any,
    val store: Any,
    val accessor: Any,
    val action: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (action) {
            0 -> {
                val pdpId = p1 as String
                // For action 0, owner must be the FeedViewModel, store the PermissionsViewModel
                // and accessor the permissions State; any other type throws ClassCastException.
                val permissionsState = accessor as State<PermissionsUiModel>
                val isEnabledAndCanNotify = permissionsState.value.areNotificationsOnDeviceEnabled &&
                    permissionsState.value.personalizationIsEnabled

                val viewModel = owner as FeedViewModel
                if (isEnabledAndCanNotify) {
                    viewModel.onPdpClick(pdpId)
                } else {
                    viewModel.trackFeedEvent(
                        data = FeedTrackingUiModel.OnNotifyMeClickEvent(pdpId),
                    )
                    (store as PermissionsViewModel).requestPermissions(PermissionContext.Feed)
                }
            }
            else -> {
                // Stores the horizontal center of the category item, mirrored for right-to-left layouts.
                val coordinates = p1 as LayoutCoordinates
                // With no parent coordinates the width falls back to 0, so in right-to-left
                // layouts the mirrored value becomes negative.
                val boxWidth = coordinates.parentLayoutCoordinates?.size?.width ?: 0
                // The integer width is halved with truncation and then added to the float x. For
                // example, an item at x=100 with width 41 gives 100 + 20 = 120.0.
                val screenWidth = coordinates.positionInParent().x + coordinates.size.width / 2
                // Rtl example: a parent width of 360 and a center of 120 give 240. When stored,
                // the value is truncated by toInt.
                val finalWidth = if ((owner as LayoutDirection) == LayoutDirection.Rtl) {
                    boxWidth - screenWidth
                } else {
                    screenWidth
                }
                val category = accessor as ProductFiltersCategoryUiModel
                (store as MutableMap<String, RowItemCenterPosition>)[category.id] =
                    RowItemCenterPosition(finalWidth.toInt())
            }
        }
    }
}
