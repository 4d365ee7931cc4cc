/*
 * Waits half a second, then turns an SDK scan quality check into three validity flags in the scan
 * state.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.SelraTiaQualityCheck
import com.renvivel.perfectlib.SelraTiaQualityCheck.FaceAreaQuality
import com.renvivel.perfectlib.SelraTiaQualityCheck.FaceFrontalQuality
import com.renvivel.perfectlib.SelraTiaQualityCheck.LightingQuality
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaScanState
import kotlinx.coroutines.delay

internal suspend fun BeautyVtoViewModelImpl.handleSelraTiaScanResult(
    qualityCheck: SelraTiaQualityCheck,
) {
    delay(500L)
    // Lighting passes at GOOD or NORMAL, but frontal pose and face area pass only at GOOD. For
    // example, NORMAL lighting with a NORMAL face area gives isLightingValid true and
    // isFacePositionValid false.
    selraTiaScanState.value = SelraTiaScanState(
        isLightingValid = qualityCheck.lightingQuality == LightingQuality.GOOD ||
                qualityCheck.lightingQuality == LightingQuality.NORMAL,
        isStraightLookValid = qualityCheck.frontalFaceQuality == FaceFrontalQuality.GOOD,
        isFacePositionValid = qualityCheck.faceAreaQuality == FaceAreaQuality.GOOD,
    )
}
