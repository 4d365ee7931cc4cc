/*
 * Hosts the wardrobing feature. On create, the activity reads an optional wardrobing id from its
 * launch intent, preselects it on the detail view model, and then builds a Compose tree that
 * passes both view models and a set of callbacks to WardrobingNavHost. Each callback turns a UI
 * event into an intent built from WardrobingDestinations, or into a system share chooser. Login
 * and register go through a result launcher so that the detail state reloads when they return.
 * Every other destination is started without waiting for a result.
 */
package com.lanteren.android.presentation.screen.wardrobing

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModelImpl
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModelImpl
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WardrobingActivity : Hilt_WardrobingActivity() {
    /**
     * Both view models are scoped to this activity through viewModels, so they outlive
     * configuration changes and are shared by every screen in the nav host.
     */
    internal val viewModelDetail: WardrobingDetailViewModel by viewModels<WardrobingDetailViewModelImpl>()
    private val viewModelLook: WardrobingLookViewModel by viewModels<WardrobingLookViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )

        // The extra is optional. When it is absent, no SKU is selected and the nav host receives
        // null as selectedId.
        val wardrobingId = intent.extras?.getString("WARDROBING_ID")

        wardrobingId?.let {
            // This runs on every onCreate, including recreation, and before setContent, so the
            // selection is requested before the first composition.
            viewModelDetail.selectSku(it)
        }

        setContent {
            LVAppDalteTiaTheme {

                // Shared by the login and register actions; their result reloads the detail screen
                val checkoutLauncher: ActivityResultLauncher<Intent> =
                    rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.StartActivityForResult(),
                        onResult = { viewModelDetail.reload() }
                    )

                // Remembered so the same controller and back stack persist across recompositions.
                val navController: NavHostController = rememberNavController()
                // Product detail opens as a separate activity rather than as a route inside the
                // nav host.
                val onActionProductDetailClicked: (skuId: SkuIdUiModel) -> Unit = { skuId ->
                    WardrobingDestinations.ToProductDetailPage(skuId).toIntent(this@WardrobingActivity)
                        .startIntentActivity(this@WardrobingActivity)
                }
                WardrobingNavHost(
                    navController = navController,
                    viewModelDetail = viewModelDetail,
                    viewModelLook = viewModelLook,
                    selectedId = wardrobingId,
                    finish = ::finish,
                    routeToProductDetail = onActionProductDetailClicked,
                    shareWardrobing = { shareLink ->
                        val shareIntent = Intent().apply {
                            // ACTION_SEND with a text/plain type passes the link as plain text.
                            // createChooser shows the system picker titled with the share_using
                            // string.
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareLink)
                        }
                        startActivity(Intent.createChooser(shareIntent, getString(CoreR.string.share_using)))
                    },
                    onVisualVideoClicked = { videoUrlDestination, videoCurrentPosition, lookVisual ->
                        WardrobingDestinations.ToFullScreenVideo(
                            videoUrlDestination, videoCurrentPosition, lookVisual
                        ).toIntent(this@WardrobingActivity).startIntentActivity(this@WardrobingActivity)
                    },
                    onVisualPictureClicked = { visualPictureCloudinaryUrl ->
                        if (visualPictureCloudinaryUrl.isNotEmpty()) {
                            // An empty URL is ignored and nothing opens. The image screen takes a
                            // list, so the single URL is wrapped in a one-item list.
                            WardrobingDestinations.ToFullScreenImage(listOf(visualPictureCloudinaryUrl))
                                .toIntent(this@WardrobingActivity).startIntentActivity(this@WardrobingActivity)
                        }
                    },
                    login = {
                        WardrobingDestinations.ToLoginPage.toIntent(this@WardrobingActivity).launchIntent(checkoutLauncher)
                    },
                    register = {
                        WardrobingDestinations.ToRegisterPage.toIntent(this@WardrobingActivity).launchIntent(checkoutLauncher)
                    },
                    onLookProductLikeClicked = { skuId, stylingObjectId ->
                        if (viewModelLook.viewState.value.isUserConnected) {
                            // For a connected user, a non-empty styling object id likes the
                            // product within that look. An empty id selects the look by SKU id
                            // instead. The check reads the current view state at click time.
                            if (stylingObjectId.isNotEmpty()) {
                                viewModelLook.onProductLike(skuId.id, stylingObjectId)
                            } else {
                                viewModelLook.onLookSelected(skuId.id)
                            }
                        } else {
                            // Users who are not connected are sent to the welcome page without a
                            // result launcher, so returning from it does not trigger a reload.
                            WardrobingDestinations.ToWelcomePage.toIntent(this@WardrobingActivity)
                                .startIntentActivity(this@WardrobingActivity)
                        }
                    }
                )
            }
        }
    }

    companion object
}
