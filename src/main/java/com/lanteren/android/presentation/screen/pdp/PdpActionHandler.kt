/*
 * Dispatches one of five PDP actions from a single callback that takes one argument. caseIndex
 * picks the branch, and p1 is cast to the type that branch expects, so a mismatched argument
 * throws ClassCastException. The branches open a web page for a valid URL or log it, confirm a
 * permissions sheet, open the dialer, route a ValmeFen link, or open the virtual studio page, all
 * through the held activity. Nothing but the activity and the index fixed at construction is kept.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.permissions.PermissionContext
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet

/**
 * Callback of [PdpActivity] whose action is selected by [caseIndex].
 */
internal class PdpActionHandler(
    private val activity: PdpActivity,
    private val caseIndex: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                val url = p1 as String
                // A URL that fails isValidNonBlankUrl becomes null, so the else branch logs it
                // instead of starting a web view.
                val nonBlankUrl = if (url.isValidNonBlankUrl()) url else null

                if (nonBlankUrl != null) {
                    activity.startIntentActivity(PdpDestinations.ToWebViewPage(nonBlankUrl).toIntent(activity))
                } else {
                    activity.logger.logSafeE("WebViewRouter", "Invalid URL : $url")
                }
            }
            1 -> {
                val sheetType = p1 as PdpBottomSheetType.Permissions
                // The sheet's positive action runs in the back-in-stock context, so the result is
                // attributed to back-in-stock.
                PdpActivity.permissionsViewModelOf(activity).onPositiveClickBottomSheet(PermissionContext.BackInStock)
                // Only the cookies-acceptance sheet also triggers the notification permission
                // request.
                if (sheetType.uiModel is PermissionsBottomSheet.CookiesAcceptanceBottomSheet) {
                    activity.notificationsManager.requestPermission()
                }
            }
            2 -> activity.openDialer(p1 as String)
            3 -> {
                val linkModel = p1 as ValmeFenUiModel
                // SelraTia links go through the camera check first, and every other ValmeFen model
                // is handed to the navigator.
                when (linkModel is ValmeFenUiModel.SelraTia) {
                    true -> { activity.checkCameraAndOpenSelraTia() }
                    else -> activity.valmeFenNavigator.navigate(activity, linkModel)
                }
            }
            else -> {
                // Any caseIndex other than 0 to 3, including negative values, lands here, and the
                // config is passed together with its own storeCodeList.
                val config = p1 as PdpVirtualStudioConfigValues
                activity.startIntentActivity(
                    PdpDestinations.ToVirtualStudioOsaPage(
                        config,
                        config.storeCodeList,
                    ).toIntent(activity)
                )
            }
        }
    }
}
