package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.presentation.screen.account.editavatar.mappers.toAvatarItemUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the user's avatar when the feed v3 feature is available.
 * Falls back to the default avatar when the loading fails.
 */
internal class RetrieveUserAvatarJob(private val viewModel: MyLvViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without FEED_V3 the job returns at once and avatarFlow keeps its current value.
        if (!viewModel.isFeatureAvailableUseCase.isAvailable(Feature.FEED_V3)) return
        val flow = viewModel.avatarFlow
        val useCaseResponse = viewModel.getUserAvatarUseCase.run()
        // Any failure from the use case becomes AvatarItemUiModel.DEFAULT, so the flow always gets
        // a value once the feature is on.
        flow.value = useCaseResponse
            .map { it.toAvatarItemUiModel(false) }
            .getOrDefault(AvatarItemUiModel.DEFAULT)
    }
}
