/*
 * Declares the contract between the beauty try-on screens and their state holder. The UI observes
 * state through flows and reports user actions, camera frames and screen events through the
 * methods. The StateFlow members always hold a current value that a screen can read at once.
 * pictureSuccess and notification are plain Flows with no current value to read. startScreen gives
 * the BeautyVtoRoutes entry that the screens open with.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import com.renvivel.perfectlib.PerfectEffect
import com.renvivel.perfectlib.SelraTiaQualityCheck
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyBottomSheet
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BeautyVtoViewModel {

    val startScreen: BeautyVtoRoutes

    val viewState: StateFlow<BeautyVtoViewState>

    val selraTiaViewState: StateFlow<SelraTiaViewState>

    /**
     * Emits Unit, so a collector learns only that the event happened and receives no data with it.
     */
    val pictureSuccess: Flow<Unit>

    val bottomSheet: StateFlow<BeautyBottomSheet?>

    /**
     * Elements are nullable, so a collector must handle a null emission as well as a model.
     */
    val notification: Flow<NotificationUiModel?>

    /**
     * Holds the value passed to setDualSeparatorOffset, so a redraw can read the latest offset
     * without waiting for a new emission.
     */
    val dualSeparatorOffsetPercentage: StateFlow<Float>

    fun onStartSelraTia()

    fun onSelraTiaClosed()

    fun onSelraTiaRestart()

    fun loadLooks()

    fun setLooks(appliedLooks: List<String>)

    fun createSelraTiaEffect()

    fun startCamera()

    fun resetTryOn()

    fun retakePicture()

    fun onBackPressed()

    fun pauseSelraTiaEffect()

    fun resumeSelraTiaEffect()

    fun stopSelraTiaEffect()

    /**
     * Receives the captured frame itself, while onCaptureClick only reports the tap that asks for
     * it.
     */
    fun onPictureTaken(frame: Bitmap)

    fun onShadeScanStart()

    fun onRecordStop()

    fun onShadeSearch(query: String)

    fun selectShade(shadeName: String?)

    fun selectProduct(product: TryOnProductUiModel)

    fun selectLook(look: LookUiModel)

    fun removeProduct(product: TryOnProductUiModel)

    fun addProduct(product: TryOnProductUiModel)

    fun showBottomSheet(bottomSheet: BeautyBottomSheet?, modify: Boolean)

    fun dismissBottomSheet()

    fun onOpenUrl(url: String)

    fun onRetry()

    fun onShare()

    fun onHelpClick()

    fun resetSelection()

    fun clearSelection()

    fun savePicture(capturedImage: Bitmap, imageId: String)

    /**
     * Builds a PerfectEffect for one product type; null for a type without effect (NONE).
     */
    fun createEffect(productType: BeautyProductTypeUiModel): PerfectEffect?

    fun onQualityChecked(qualityCheck: SelraTiaQualityCheck)

    /**
     * Keyed by shade id, unlike selectShade, which takes a shade name; both accept null.
     */
    fun setShadeSelected(shadeId: String?, isSelected: Boolean)

    fun onScreenExit()

    fun onCaptureClick()

    fun setDualSeparatorOffset(offset: Float)

    /**
     * A screen opened for a result came back with RESULT_OK.
     */
    fun onResultOk()

    fun onComparisonReset()

    fun onWishlistClicked()

    fun addToWishlist()

    /**
     * Adds each SKU to the cart and reports the outcome through notification.
     */
    fun addToCart(skuIds: List<SkuIdUiModel>)
}
