/*
 * Changes the password in two steps: an optional check of the old credentials through a login,
 * then the update call. Whether Feature.TWIST is available decides the path. When it is available,
 * the login check is skipped and the repository receives true as its migration flag. When it is
 * not, a failed check returns UpdatePasswordFailed with INVALID_OLD_PASSWORD, and updatePassword
 * is never called.
 */
package com.lanteren.android.domain.usecase.account.profile

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.account.updatepassword.PasswordUpdateErrorReason
import com.lanteren.foundation.model.domain.model.account.updatepassword.UpdatePasswordException
import com.lanteren.foundation.model.domain.model.authentication.LoginParam
import com.lanteren.foundation.model.domain.model.profile.ProfilePwdUpdate
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class UpdatePasswordUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val accountRepository: AccountRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {

    suspend fun run(
        loginParam : LoginParam,
        pwdUpdate : ProfilePwdUpdate
    ): Result<Unit> {

        // The old password is only verified by a login when the feature is not available
        var verifyResult = true
        if (!isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)) {
            // A failure from validateLogin, or a null success value, becomes false. An error
            // during verification is therefore reported as a wrong old password.
            verifyResult = accountRepository.validateLogin(
                requireUserInAppDispatchUseCase(),
                requireCachedAppConfigUseCase.getAppConfig(),
                loginParam
            ).getOrNull() ?: false
        }

        if (!verifyResult) {
            return Result.failure(
                UpdatePasswordException.UpdatePasswordFailed(
                    PasswordUpdateErrorReason.INVALID_OLD_PASSWORD
                )
            )
        }

        // The config is read again here because the earlier read only happens inside the branch
        // and is not kept.
        val appConfig = requireCachedAppConfigUseCase.getAppConfig()
        // The feature is queried a second time after verification, and its answer is passed on as
        // the migration flag.
        val isLJUmsUserMigrated = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        // The repository's Result is returned unchanged, so its failures reach the caller as they
        // are.
        return accountRepository.updatePassword(appConfig, pwdUpdate, isLJUmsUserMigrated)
    }
}
