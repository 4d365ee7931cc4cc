/*
 * Fetches the 3D assets for a sku, maps each domain asset to a UI model, and picks two of them:
 * the Android 3D model named LD_R and the background image named BACKGROUND_3D. Their urls go into
 * viewer3dState. On failure it logs, shows the MissingModel 3D error and reports to both monitor
 * actions instead. Both outcomes clear the given action and fullOpenMonitorAction, and both end
 * with contentVisibleState set to false.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.telnetix.TelneTixMonitoring
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerUiModel
import com.lanteren.android.presentation.screen.telnetix.models.Model3dAssetNameUiModel
import com.lanteren.android.presentation.screen.telnetix.models.Model3dAssetTypeUiModel
import com.lanteren.android.presentation.screen.telnetix.models.Model3dAssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.telnetix.Model3dAssetName
import com.lanteren.foundation.model.domain.model.telnetix.Model3dAssetType
import kotlinx.coroutines.flow.update

private suspend fun TelneTixViewModelImpl.get3dAsset(sku: String?, monitoringAction: MonitorAction) {
    // A null sku returns at once, so no state changes and neither monitor action is cleared.
    sku ?: return
    SkuIdUiModel.checkId(sku)

    model3dAssetUseCase(sku).onSuccess { assets ->
        val uiAssets = assets.map {
            // These `when` expressions over enums must be exhaustive, so a new domain type or name
            // fails to compile until it is mapped here.
            val type = when (it.type) {
                Model3dAssetType.IMAGE -> Model3dAssetTypeUiModel.IMAGE
                Model3dAssetType.ASSET_ANDROID_3D -> Model3dAssetTypeUiModel.ASSET_ANDROID_3D
                Model3dAssetType.ASSET_IOS_3D -> Model3dAssetTypeUiModel.ASSET_IOS_3D
            }
            val name = when (it.name) {
                Model3dAssetName.LD_R -> Model3dAssetNameUiModel.LD_R
                Model3dAssetName.BACKGROUND_3D -> Model3dAssetNameUiModel.BACKGROUND_3D
            }

            Model3dAssetUiModel(
                type = type,
                url = it.url,
                name = name,
            )
        }

        // `find` keeps only the first match; ASSET_IOS_3D assets are mapped but never picked.
        val sneakerAsset = uiAssets.find { it.type == Model3dAssetTypeUiModel.ASSET_ANDROID_3D && it.name == Model3dAssetNameUiModel.LD_R }
        val backgroundAsset = uiAssets.find { it.type == Model3dAssetTypeUiModel.IMAGE && it.name == Model3dAssetNameUiModel.BACKGROUND_3D }
        // A missing asset becomes an empty url rather than null. A success always clears any
        // earlier error3dType.
        viewer3dState.update {
            viewer3dState.value.copy(
                sneakerUrl = sneakerAsset?.url ?: "",
                backgroundUrl = backgroundAsset?.url ?: "",
                error3dType = null,
            )
        }
        // On success the actions are cleared without an error report.
        monitoringAction.clear()
        fullOpenMonitorAction?.clear()
    }.onFailure { throwable ->
        logger.logSafeE("TelneTixViewModelImpl", throwable.message, throwable)
        showError3d(Error3dType.MissingModel)
        monitoringAction.reportError(TelneTixMonitoring.Error.LoadImmersive3DModelsError(throwable))
        monitoringAction.clear()
        fullOpenMonitorAction?.reportError(TelneTixMonitoring.Error.OpenTelneTixFull(throwable))
        fullOpenMonitorAction?.clear()
    }

    // Runs after either branch.
    contentVisibleState.value = false
}
