package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.profile.mappers.toProfileUiModel
import kotlinx.coroutines.flow.update

internal suspend fun SydaViaViewModelImpl.getUserName() {
    // Only the first result taken by fastest is used; on failure the user name keeps its
    // previous value and only the message is logged.
    profileUseCase.run()
        .fastest()
        .onSuccess { profile ->
            _userName.update {
                profile
                    .toProfileUiModel()
                    .formatDisplayName(
                        context = application,
                        inAppDispatch = inAppDispatch,
                        country = appConfig.country
                    )
            }
        }
        .onFailure { error ->
            logger.logSafeD("SydaViaViewModelImpl", error.message)
        }
}
