/*
 * Turns face analysis results into a recommendation request, sends it through the VTO repository
 * and publishes the mapped response. The photo is JPEG-compressed and Base64-encoded only when a
 * consent timestamp is stored, and the encoded photo and the timestamp go into the request
 * metadata. Every measurement is read with null-safe calls, so missing parts of the analysis reach
 * the request as nulls. After success or failure, loading ends and the monitor action is cleared.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import android.util.Base64
import com.renvivel.perfectlib.FaceAnalysisData
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaResponseUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers.toHexColorString
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers.toSelraTiaResponseUiModel
import com.lanteren.foundation.model.domain.model.product.vto.Cheekbone
import com.lanteren.foundation.model.domain.model.product.vto.Eyebrow
import com.lanteren.foundation.model.domain.model.product.vto.Eyelid
import com.lanteren.foundation.model.domain.model.product.vto.FaceColor
import com.lanteren.foundation.model.domain.model.product.vto.Metadata
import com.lanteren.foundation.model.domain.model.product.vto.Nose
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaRequest
import java.io.ByteArrayOutputStream

private suspend fun BeautyVtoViewModelImpl.handleFaceAnalysisResult(
    faceAnalysisData: FaceAnalysisData,
    image: Bitmap,
    monitorAction: MonitorAction,
) {
    val timeStamp = consentDataStore.selraTiaConsentTimeStamp

    // Without a stored consent timestamp the image is never compressed and hasConsent is null, so
    // the request carries no photo.
    val b64EncodedImage = timeStamp?.let {
        // use closes the stream even if compress or encoding throws.
        ByteArrayOutputStream().use {
            // Compress to JPG, with a specified quality
            image.compress(Bitmap.CompressFormat.JPEG, 50, it)
            // toByteArray returns the bytes that compress wrote. The DEFAULT flag makes Android's
            // Base64 insert line breaks into the output.
            Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
        }
    }

    // Each nested group is built even when its source part is missing, so the request always holds
    // Cheekbone, Eyelid, Eyebrow, Nose and FaceColor objects, whose fields may all be null.
    // lipShape is a one-element list only when a bow shape exists. hairColor is set only when the
    // hair has a color name.
    val selraTiaRequest = SelraTiaRequest(
        cheekbone = Cheekbone(
            left = faceAnalysisData.cheekbone?.left,
            right = faceAnalysisData.cheekbone?.right,
            overall = faceAnalysisData.cheekbone?.overall,
        ),
        eyelid = Eyelid(
            leftEyelid = faceAnalysisData.eye?.left?.eyelid,
            rightEyelid = faceAnalysisData.eye?.right?.eyelid,
            leftEyeAngle = faceAnalysisData.eye?.left?.angle,
            rightEyeAngle = faceAnalysisData.eye?.right?.angle,
            leftEyelidShape = faceAnalysisData.eye?.left?.shape,
            rightEyelidShape = faceAnalysisData.eye?.right?.shape,
            eyeSet = faceAnalysisData.eye?.eyeSet,
            eyeSize = faceAnalysisData.eye?.eyeSize,
        ),
        eyebrow = Eyebrow(
            eyebrowGapClassName = faceAnalysisData.eyebrow?.gapClassName,
            eyebrowLeftShape = faceAnalysisData.eyebrow?.left?.shape,
            eyebrowRightShape = faceAnalysisData.eyebrow?.right?.shape,
            leftBodyThickness = faceAnalysisData.eyebrow?.left?.bodyThickness,
            leftTailThickness = faceAnalysisData.eyebrow?.left?.tailThickness,
            leftThinness = faceAnalysisData.eyebrow?.left?.thinness,
            rightBodyThickness = faceAnalysisData.eyebrow?.right?.bodyThickness,
            rightTailThickness = faceAnalysisData.eyebrow?.right?.tailThickness,
            rightThinness = faceAnalysisData.eyebrow?.right?.thinness,
            leftShortness = faceAnalysisData.eyebrow?.left?.shortness,
            rightShortness = faceAnalysisData.eyebrow?.right?.shortness,
        ),
        faceShape = faceAnalysisData.face?.shape,
        lipShape = faceAnalysisData.lip?.bowShape?.let { listOf(it) },
        nose = Nose(
            width = faceAnalysisData.nose?.width,
            length = faceAnalysisData.nose?.length,
        ),
        faceColor = FaceColor(
            eyeColor = faceAnalysisData.eye?.color.toHexColorString(),
            lipColor = faceAnalysisData.lip?.color.toHexColorString(),
            eyeBrowColor = faceAnalysisData.eyebrow?.color.toHexColorString(),
            skinTone = faceAnalysisData.face?.skinTone.toHexColorString(),
            hairColor = faceAnalysisData.hair?.colorName?.let { faceAnalysisData.hair?.color.toHexColorString() },
        ),
        metadata = Metadata(
            hasConsent = b64EncodedImage,
            consentDate = timeStamp,
        ),
    )

    // mapCatching moves mapping exceptions into the failure branch, so a response that cannot be
    // mapped is handled like a failed request.
    vtoRepository.getSelraTiaRecommendations(selraTiaRequest)
        .mapCatching { it.toSelraTiaResponseUiModel() }
        .onSuccess { response ->
            selraTiaResponseState.value = response
        }
        .onFailure { error ->
            logger.logSafeW("BeautyVtoViewModelImpl", "Error while getting shade finder recommendations", error)
            reportError(exception = error, customMonitorAction = monitorAction)
            // An empty response replaces any earlier one, so earlier recommendations are not kept
            // after a failure.
            selraTiaResponseState.value = SelraTiaResponseUiModel("", emptyList())
        }

    isLoadingState.value = false
    // clear runs only after reportError has used the monitor action in the failure branch.
    monitorAction.clear()
}
