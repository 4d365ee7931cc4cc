/*
 * Hosts the exclusive sales screen. It makes the window draw edge to edge and shows
 * ExclusiveSalesComposable inside the app theme. The composable gets the view model, finish, and a
 * routing callback for product selection. When that callback runs, the activity first sends a
 * selection tracking event to the view model. It then builds a product list destination and starts
 * ExclusivePLPActivity with the selected dimension id.
 */
package com.lanteren.android.presentation.screen.exclusivesales

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.exclusivesales.components.ExclusiveSalesComposable
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesTrackingUiModel
import com.lanteren.android.presentation.screen.plp.activities.ExclusivePLPActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExclusiveSalesActivity : Hilt_ExclusiveSalesActivity() {

    /**
     * Typed as the interface but built as ExclusiveSalesViewModelImpl, so the composable only sees
     * the interface's state, notification and tracking members.
     */
    private val viewModel: ExclusiveSalesViewModel by viewModels<ExclusiveSalesViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Makes both system bars transparent with the light style before super.onCreate and
        // setContent run.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)

        setContent {
            LVAppDalteTiaTheme {
                ExclusiveSalesComposable(
                    viewModel = viewModel,
                    finish = ::finish,
                    routeToProductList = ::routeToProductList,
                )
            }
        }
    }

    /**
     * Tracking runs before navigation, so every selection is reported, including one for the same
     * dimId twice in a row.
     */
    private fun routeToProductList(dimId: String) {
        viewModel.trackSelection(
            ExclusiveSalesTrackingUiModel.ExclusiveSalesSelectionEvent(dimId = dimId),
        )

        ExclusiveSalesDestinations.RouteToProductListPage(dimId).navigate(this)
    }

    companion object
}

// Opens the exclusive product list page for the destination's dimension id.
private fun ExclusiveSalesDestinations.RouteToProductListPage.navigate(context: Context) {
    ExclusivePLPActivity.createIntent(context, dimId).startIntentActivity(context)
}
