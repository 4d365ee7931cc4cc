/*
 * Casts an untyped value to the type that the fixed branch number expects, sometimes transforms
 * it, and passes it on to the single wrapped callback. The branch is chosen at construction, so
 * one class body serves many forwarding callbacks. Every branch except branch 1 ignores what the
 * callback returns and yields Unit. A value whose runtime type does not match the branch's cast
 * throws ClassCastException before the callback runs.
 */
package app.compose.bridge

import android.content.Context

import androidx.compose.ui.focus.FocusState

import com.zentalia.core.device.LPDevice
import com.paypal.checkout.approve.Approval
import com.renvivel.perfectlib.CameraView
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SeekDirection
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel

/** Shared callback body; [branch] selects which forwarding callback this instance stands for. */
class BranchingCallback(
    val callback: (Any?) -> Any?,
    val branch: Int,
) : (Any?) -> Any? {
    /**
     * Branch 1 is the only branch that returns the callback's own result, so callers that need
     * that result must use it.
     */
    override operator fun invoke(value: Any?): Any? = when (branch) {
        0 -> { callback(value as Boolean); Unit }
        1 -> callback(value as Context)
        2 -> { callback(value as Int); Unit }
        3 -> { callback(value as TryOnProductUiModel); Unit }
        4 -> {
            val productView = value as CameraView
            // The view gets the centre-crop scale type before the callback runs, so the callback
            // receives a view that is already configured.
            productView.setScaleType(CameraView.ScaleType.CENTER_CROP)
            callback(productView)
            Unit
        }
        // The callback runs only for true and always receives the constant true; a false value
        // calls nothing.
        5 -> { if (value as Boolean) callback(true); Unit }
        // A null value skips the callback, so it only ever receives a non-null Long.
        6 -> { (value as Long?)?.let { callback(it) }; Unit }
        7 -> { callback(value as String); Unit }
        8 -> { callback(value as String); Unit }
        9 -> {
            val state = (value as LVSwitchLegalState)
            // The state is flipped and then compared with ACCEPTED, so ACCEPTED sends false and
            // any other state sends true, which is the same result as branch 10.
            callback((if (state == LVSwitchLegalState.ACCEPTED) LVSwitchLegalState.DENIED else LVSwitchLegalState.ACCEPTED) == LVSwitchLegalState.ACCEPTED)
            Unit
        }
        10 -> { callback((value as LVSwitchLegalState) != LVSwitchLegalState.ACCEPTED); Unit }
        // orEmpty turns a null toggleFiltersId into an empty value, so this branch never passes
        // null.
        11 -> { callback((value as ProductBooleanFilterUiModel).toggleFiltersId.orEmpty()); Unit }
        12 -> {
            callback(DistantRepairFormBottomSheetScreen.BottomSheetDeletion(value as Int))
            Unit
        }
        13 -> { callback(DistantRepairFormBottomSheetScreen.BottomSheetDeletion(value as Int)); Unit }
        14 -> { callback(value as String); Unit }
        15 -> { callback(value as Error3dType); Unit }
        // The callback gets the negated flag, so true arrives as false.
        16 -> { callback(!(value as Boolean)); Unit }
        17 -> { callback((value as CarouselSItemUiModel).skuId); Unit }
        18 -> { callback(value as ContactUsMethod); Unit }
        19 -> { callback(value as PLPItemUiModel.ProductUiModel); Unit }
        20 -> { callback(value as Boolean); Unit }
        21 -> { callback(value as PLPItemUiModel.ProductUiModel); Unit }
        22 -> { callback(value as Boolean); Unit }
        23 -> { callback(value as Approval); Unit }
        // Branches 24 to 26 pass only the isFocused flag, not the whole FocusState.
        24 -> { callback((value as FocusState).isFocused); Unit }
        25 -> { callback((value as FocusState).isFocused); Unit }
        26 -> { callback((value as FocusState).isFocused); Unit }
        27 -> {
            callback(
                value as LPDevice,
            )
            Unit
        }
        28 -> {
            callback(
                TelneTixTrackingUiModel.OnPlusOrLessButtonClickEvent(value as SeekDirection),
            )
            Unit
        }
        else -> { callback(value as String); Unit }
    }
}
