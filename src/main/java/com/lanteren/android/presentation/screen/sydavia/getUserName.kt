package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.profile.mappers.toProfileUiModel
import kotlinx.coroutines.flow.update

internal suspend fun SydaViaViewModelImpl.getUserName() {
    // Only the first result taken by getFastest is used; on failure the user name keeps its
    // previous value and only the message is logged.
    profileUseCase.run()
        .getFastest()
        .onSuccess { profile ->
            _userName.update {
                profile
                    .toProfileUiModel()
                    .formatDisplayName(
                        application = application,
                        inAppLanguage = inAppDispatch,
                        countryCode = appConfig.getCountry()
                    )
            }
        }
        .onFailure { error ->
            logger.logSafeD("SydaViaViewModelImpl", error.message)
        }
}
