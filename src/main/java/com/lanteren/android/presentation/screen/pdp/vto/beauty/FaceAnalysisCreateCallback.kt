/*
 * Runs the face-analysis SDK's asynchronous steps in sequence for one bitmap and delivers the
 * outcome to BeautyVtoViewModelImpl. A failure at any step is logged under the same tag, sent to
 * reportError, and passed to onFaceAnalysisFailed with the same MonitorAction. Callers therefore
 * see a single failure path whichever step failed. Successful analysis data is handed to
 * handleFaceAnalysisResult inside viewModelScope.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.renvivel.perfectlib.FaceAnalysisData
import com.renvivel.perfectlib.FaceAttributeAnalyzer
import com.lanteren.android.domain.monitoring.MonitorAction
import kotlinx.coroutines.launch

/**
 * Chains the face analysis steps:
 * - CreateCallback.onSuccess() sets the image with a SetImageCallback
 * - SetImageCallback.onSuccess() analyzes the image with an AnalyzeCallback
 * - Any failure is logged and reported to the view model
 */
internal class FaceAnalysisCreateCallback(
    private val bitmap: Bitmap,
    private val action: MonitorAction,
    private val viewModel: BeautyVtoViewModelImpl,
) : FaceAttributeAnalyzer.CreateCallback {

    /**
     * No analyzer was created, so no later step runs.
     */
    override fun onFailure(e: Throwable) {
        viewModel.logger.logSafeE(tag = "BeautyVtoViewModelImpl", message = "Create face attribute analyzer failed.", throwable = e)
        viewModel.reportError(e)
        viewModel.onFaceAnalysisFailed(e, action)
    }

    override fun onSuccess(faceAttributeAnalyzer: FaceAttributeAnalyzer) {
        faceAttributeAnalyzer.setImage(
            bitmap,
            object : FaceAttributeAnalyzer.SetImageCallback {
                override fun onFailure(e: Throwable) {
                    viewModel.logger.logSafeE(tag = "BeautyVtoViewModelImpl", message = "Set image failed.", throwable = e)
                    viewModel.reportError(e)
                    viewModel.onFaceAnalysisFailed(e, action)
                }

                override fun onSuccess() {
                    // Requests every feature the analyzer reports as available, not a chosen
                    // subset.
                    faceAttributeAnalyzer.analyze(
                        faceAttributeAnalyzer.availableFeatures,
                        object : FaceAttributeAnalyzer.AnalyzeCallback {
                            override fun onFailure(e: Throwable) {
                                viewModel.logger.logSafeE(tag = "BeautyVtoViewModelImpl", message = "Analyze image failed.", throwable = e)
                                viewModel.reportError(e)
                                viewModel.onFaceAnalysisFailed(e, action)
                            }

                            override fun onSuccess(data: FaceAnalysisData?) {
                                viewModel.logger.logSafeD(tag = "BeautyVtoViewModelImpl", message = "Analyze image success.")
                                // A success callback with null data is turned into a failure with
                                // a synthesized exception. Unlike the SDK failures, it is neither
                                // logged as an error nor passed to reportError.
                                if (data != null) {
                                    // The SDK callback is not a coroutine, so a coroutine is
                                    // launched in viewModelScope. It is cancelled if the view
                                    // model's scope ends first.
                                    viewModel.viewModelScope.launch {
                                        viewModel.handleFaceAnalysisResult(data, bitmap, action)
                                    }
                                } else {
                                    viewModel.onFaceAnalysisFailed(Exception("No face analysis data"), action)
                                }
                            }
                        },
                    )
                }
            },
        )
    }
}
