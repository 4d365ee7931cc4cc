/*
 * Hosts the beauty virtual try-on screen: it composes the camera and try-on UI, forwards Android
 * lifecycle events to the SDK camera and skin objects, and routes UI actions to the view model.
 * Effects are applied or cleared through vtoApplier, whose callbacks recycle any returned bitmap
 * before running the caller's continuation. When a logged-out user taps the wishlist, the add
 * action is stored in pendingAction and the welcome page is launched. All SDK references are
 * nullable, so calls are skipped while they are unset and after onDestroy clears them.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.renvivel.perfectlib.EffectConfig
import com.renvivel.perfectlib.LookSetting
import com.renvivel.perfectlib.MakeupCam
import com.renvivel.perfectlib.PerfectEffect
import com.renvivel.perfectlib.SelraTia
import com.renvivel.perfectlib.SelraTiaQualityCheck
import com.renvivel.perfectlib.SkuInfo
import com.renvivel.perfectlib.VtoApplier
import com.renvivel.perfectlib.VtoSetting
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.utils.CameraController
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModelImpl
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
@AndroidEntryPoint
internal class BeautyVtoActivity : Hilt_BeautyVtoActivity() {

    /**
     * Both view models come from the activity's ViewModel store, built as the Impl classes, so
     * they survive configuration changes while the rest of the class sees only the interfaces.
     */
    private val viewModel: BeautyVtoViewModel by viewModels<BeautyVtoViewModelImpl>()
    internal val permissionsViewModel: PermissionsViewModel by viewModels<PermissionsViewModelImpl>()

    @Inject
    internal lateinit var logger: Logger

    val featureFlagOne = true
    val featureFlagTwo = true
    val featureFlagThree = true
    val featureFlagFour = true

    // State, so the screens composed before the SDK objects exist read them once they are set.
    var makeupCam: MakeupCam? by mutableStateOf(null)
    /**
     * A plain var rather than state, so assigning it does not recompose; the apply and clear
     * methods read it only when they are called.
     */
    var vtoApplier: VtoApplier? = null
    var selraTia: SelraTia? by mutableStateOf(null)
    var cameraController: CameraController? by mutableStateOf(null)

    // Action to run once the user has logged in from the welcome page
    var pendingAction: (() -> Unit)? = null

    /**
     * Registered as property initializers, so registration happens at construction, before the
     * activity is started, as the result API requires.
     */
    val welcomeLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        callback = { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // The stored action runs only after a successful login; a cancelled or failed
                // login leaves it unrun.
                pendingAction?.invoke()
            }
        }
    )

    val resultLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        callback = { result: ActivityResult -> BeautyVtoActivity.onActivityResult(this, result) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both scrim colours are 0, so the system bars are fully transparent; the light style
        // keeps dark bar icons.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(0, 0), navigationBarStyle = SystemBarStyle.light(0, 0))
        setContent {
            // The theme wraps the whole screen so its content gets design-kit styling; the SDK
            // camera lies under the try-on screens.
            LVAppDalteTiaTheme {
                BeautyVtoCameraContent {
                    // cameraController is read from snapshot state, so the screen recomposes when
                    // it is assigned or cleared in onDestroy.
                    BeautyVtoActivityScreenRoot(
                        cameraController = cameraController,
                        viewModel = viewModel,
                        permissionsViewModel = permissionsViewModel,
                        onViewUpdated = ::announceViewUpdated,
                        onComparisonReset = ::resetComparison,
                        onWishlistClick = ::onWishlistClick,
                        onQualityCheck = ::onQualityCheck
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart notifies selraTia before makeupCam, while onResume, onPause and onStop notify
        // makeupCam first.
        selraTia?.onStarted()
        makeupCam?.onStarted()
    }

    override fun onResume() {
        super.onResume()
        makeupCam?.onResumed()
        selraTia?.onResumed()
    }

    override fun onPause() {
        super.onPause()
        makeupCam?.onPaused()
        selraTia?.onPaused()
    }

    override fun onStop() {
        super.onStop()
        makeupCam?.onStopped()
        selraTia?.onStopped()
    }

    override fun onDestroy() {
        // Each SDK object gets its teardown call and is then nulled before super.onDestroy, so
        // later null-safe calls and the composed screens see no stale instance.
        cameraController?.stopCamera()
        cameraController = null

        vtoApplier = null

        makeupCam?.onDestroyed()
        makeupCam = null

        selraTia?.onDestroyed()
        selraTia = null
        super.onDestroy()
    }

    internal fun announceViewUpdated(type: String) {
        AccessibilityUtils.announce(
            this,
            getString(CoreR.string.alert_view_updated, type)
        )
    }

    private fun resetComparison(state: BeautyVtoViewState) {
        // The camera's comparison view is switched off only in DUAL mode, but the view model is
        // told of the reset in every mode.
        if (state.beautyVtoMode == BeautyVtoMode.DUAL) {
            makeupCam?.enableComparison(false)
        }
        viewModel.onComparisonReset()
    }

    private fun onWishlistClick(isLoggedIn: Boolean) {
        // The click is reported to the view model first, whether or not the user is logged in.
        viewModel.onWishlistClicked()
        if (isLoggedIn) {
            viewModel.addToWishlist()
        } else {
            // Deferred until welcomeLauncher reports RESULT_OK.
            pendingAction = { viewModel.addToWishlist() }
            PdpDestinations.ToWelcomePage(LoginContext.WISHLIST).toIntent(this).launchIntent(welcomeLauncher)
        }
    }

    private fun onQualityCheck(check: SelraTiaQualityCheck?) {
        viewModel.onQualityChecked(check!!)
    }

    fun clearEffect(beautyProductTypeUiModel: BeautyProductTypeUiModel, callback: () -> Unit) {
        // If no effect can be built for this product type, nothing is cleared and callback never
        // runs; through clearAll, this also means the eye effects are not cleared.
        val effect = viewModel.createEffect(productType = beautyProductTypeUiModel) ?: return

        vtoApplier?.clearEffect(effect, object : VtoApplier.ApplyCallback {
            override fun onSuccess(bitmap: Bitmap?) {
                // The SDK may hand back a rendered bitmap; it is not kept, so it is recycled at
                // once to free its pixel memory.
                bitmap?.recycle()
                callback()
            }

            // On failure the error is only logged and callback is not run, so any chained work
            // stops here.
            override fun onFailure(throwable: Throwable) {
                logger.logSafeE(LOG_TAG, "[clearEffect] onFailure", throwable)
            }
        })
    }

    fun clearPerfectEffects(callback: () -> Unit) {
        // The three clears are issued back to back without waiting for one another; only the
        // eyeliner clear carries callback, so callback depends on that clear succeeding, not on
        // the other two.
        clearPerfectEffect(PerfectEffect.EYESHADOW)
        clearPerfectEffect(PerfectEffect.MASCARA)
        clearPerfectEffect(PerfectEffect.EYELINER, callback)
    }

    /** Clears every makeup effect, the lips' then the eyes', then runs [callback]. */
    fun clearAll(callback: () -> Unit) = clearEffect(BeautyProductTypeUiModel.LIPSTICK) { clearPerfectEffects(callback) }

    private fun clearPerfectEffect(clearEffectType: PerfectEffect, callback: () -> Unit = {}) {
        vtoApplier?.clearEffect(clearEffectType, object : VtoApplier.ApplyCallback {
            override fun onSuccess(bitmap: Bitmap?) {
                bitmap?.recycle()
                callback()
            }

            override fun onFailure(throwable: Throwable) {
                logger.logSafeE(LOG_TAG, "[clearPerfectEffect] onFailure $clearEffectType", throwable)
            }
        })
    }

    fun setComparisonEnabled(enable: Boolean) {
        // viewModel.onSelraTiaClosed is called whether comparison is being enabled or disabled.
        makeupCam?.enableComparison(enable)
        viewModel.onSelraTiaClosed()
    }

    fun applyProduct(coroutineScope: CoroutineScope, skuInfo: SkuInfo, callback: () -> Unit) {
        coroutineScope.launch {
            // The setting is built in the caller's coroutine context from the SKU's guid only.
            val vtoSetting = VtoSetting.Builder()
                .setSkuGuid(skuInfo.guid)
                .build()
            // The SDK apply call is made on the main thread.
            withContext(Dispatchers.Main) {
                vtoApplier?.apply(
                    listOf(vtoSetting),
                    EffectConfig.DEFAULT,
                    object : VtoApplier.ApplyCallback {

                        override fun onSuccess(bitmap: Bitmap?) {
                            bitmap?.recycle()
                            logger.logSafeD(LOG_TAG, "[applyLook] onSuccess")
                            callback()
                            // callback runs before onBackPressed; on failure callback is skipped
                            // but onBackPressed still runs, so the view model receives the back
                            // event either way.
                            viewModel.onBackPressed()
                        }

                        override fun onFailure(throwable: Throwable) {
                            logger.logSafeE(LOG_TAG, "[applyLook] onFailure", throwable)
                            viewModel.onBackPressed()
                        }

                    }
                )
            }
        }
    }

    @SuppressWarnings("NestedBlockDepth")
    fun applyLook(coroutineScope: CoroutineScope, lookSetting: LookSetting, callback: () -> Unit) {
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                vtoApplier?.apply(lookSetting, object : VtoApplier.DownloadAndApplyCallback {
                    // Download progress is ignored; only the final success or failure is acted on.
                    override fun downloadProgress(percent: Double) = Unit

                    override fun onSuccess(bitmap: Bitmap?) {
                        bitmap?.recycle()
                        logger.logSafeD(LOG_TAG, "[applyLook] onSuccess")
                        callback()
                        viewModel.onBackPressed()
                    }

                    override fun onFailure(throwable: Throwable) {
                        logger.logSafeE(LOG_TAG, "[applyLook] onFailure", throwable)
                        viewModel.onBackPressed()
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Shared with BeautyVtoClearAllCallback so both log under the same tag.
         */
        internal const val LOG_TAG = "BeautyVtoActivity"

        /** The activity's view model, for the callbacks and actions written outside the class. */
        @JvmStatic
        fun viewModelOf(activity: BeautyVtoActivity): BeautyVtoViewModel = activity.viewModel

        /** The result of resultLauncher: only RESULT_OK reaches the view model. */
        @JvmStatic
        fun onActivityResult(activity: BeautyVtoActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                activity.viewModel.onResultOk()
            }
        }

        @JvmStatic
        fun handleWishlistAccess(activity: BeautyVtoActivity, access: Boolean) = activity.onWishlistClick(access)

        @JvmStatic
        fun onQualityCheck(activity: BeautyVtoActivity, check: SelraTiaQualityCheck?) = activity.onQualityCheck(check)
    }
}
