package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.storemode.StoreModeInfo
import javax.inject.Inject

class GetStoreModeInfoUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository,
    private val getProfileUseCase: GetProfileUseCase
) {
    suspend operator fun invoke(
        loginState: LoginState,
        region: String
    ) : Result<StoreModeInfo> {
        // A profile lookup that fails yields null, so the store info still succeeds, just without
        // a customer name.
        val profile = when(loginState) {
            LoginState.LOGGED_IN -> getProfileUseCase.run().fastest().getOrNull()
            // Logged-out users skip the profile call entirely.
            LoginState.LOGGED_OUT -> null
        }

        // The returned Result fails only when getStoreModeInfo fails; on success, every field but
        // the user's first name is copied from the fetched info.
        return storeModeRepository.getStoreModeInfo(region).map { info ->
            info.copy(userFirstName = profile?.firstName)
        }
    }
}
