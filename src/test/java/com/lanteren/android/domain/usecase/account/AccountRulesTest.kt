package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.usecase.account.consent.PatchUserConsentsUseCase
import com.lanteren.android.domain.usecase.account.profile.UpdatePasswordUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.account.AccountStatus
import com.lanteren.foundation.model.domain.model.account.UpdateProfileInfoParam
import com.lanteren.foundation.model.domain.model.account.WorldwideId
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.account.updatepassword.PasswordUpdateErrorReason
import com.lanteren.foundation.model.domain.model.account.updatepassword.UpdatePasswordException
import com.lanteren.foundation.model.domain.model.authentication.LoginParam
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.certificate.CertificateChinaConsentBody
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.config.FeaturesConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.profile.ProfilePwdUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountRulesTest {

    /**
     * loginValid is the fixed answer to every login validation.
     */
    private class Accounts(val loginValid: Boolean) : AccountRepository {
        val calls = mutableListOf<String>()
        override suspend fun validateLogin(sessionContext: InAppDispatch, appConfig: AppConfig, loginParam: LoginParam): Result<Boolean> {
            // Records the password taken from the login parameter, for example "validate old".
            calls += "validate ${loginParam.password}"
            return Result.success(loginValid)
        }
        override suspend fun updatePassword(appConfig: AppConfig, update: ProfilePwdUpdate, useTwist: Boolean): Result<Unit> {
            // Records the new password and the twist flag, for example "update new false".
            calls += "update ${update.newPassword} $useTwist"
            return Result.success(Unit)
        }
        override suspend fun patchUserConsents(dispatch: InAppDispatch, consents: UserConsents, hasVerifiedAge: Boolean, useTwist: Boolean): Result<Unit> {
            // Records the age-verification and twist flags, for example "patch true true".
            calls += "patch $hasVerifiedAge $useTwist"
            return Result.success(Unit)
        }
        override fun getAccountDetails(dispatch: InAppDispatch, refreshCache: Boolean, preserveLatestValue: Boolean, isLoggedIn: Boolean): ResultStrategyLazy<Profile> = TODO()
        override suspend fun deleteAccount(): Result<Unit> = TODO()
        override fun listenProfile(): Flow<Profile> = TODO()
        override suspend fun getUserWorldwideId(useTwist: Boolean, refreshCache: Boolean, channelCode: String?): Result<WorldwideId> = TODO()
        override suspend fun getContactId(channelCode: String?, forceVerification: Boolean): Result<Profile.ContactId> = TODO()
        override suspend fun getAccountStatus(email: String): Result<AccountStatus> = TODO()
        override suspend fun getAccountId(useTwist: Boolean, preserveLatestValue: Boolean, channelCode: String?): Result<Profile.AccountId> = TODO()
        override suspend fun reloadAccount(dispatch: InAppDispatch, appConfig: AppConfig) = TODO()
        override suspend fun updateMainInformation(param: UpdateProfileInfoParam, useTwist: Boolean): Result<Unit> = TODO()
        override suspend fun resetLoginDetails(isNotTwist: Boolean) = TODO()
        override suspend fun updateContactId(channelCode: String?, forceVerification: Boolean): Result<Unit> = TODO()
        override fun getUserConsents(dispatch: InAppDispatch, refreshCache: Boolean, preserveLatestValue: Boolean): ResultStrategyLazy<UserConsents> = TODO()
        override suspend fun submitChinaCertificateConsent(body: CertificateChinaConsentBody): Result<Unit> = TODO()
    }

    private class Login(state: LoginState) : LoginStateRepository {
        /**
         * Seeded with the constructor's state. setLoginState below leaves it untouched, so the
         * state stays fixed for the whole test.
         */
        val flow = MutableStateFlow(state)
        override fun getLoginState(): StateFlow<LoginState> = flow
        override fun setLoginState(state: LoginState) = Result.success(Unit)
    }

    /**
     * Wraps a config whose only relevant flag is isTwistEnabled.
     */
    private fun configs(twist: Boolean) = FakeAppConfigs(appConfigWith(FeaturesConfig(isTwistEnabled = twist)))

    /**
     * Builds two separate FakeAppConfigs with the same flag, one for the cached-config lookup and
     * one behind feature availability, so both agree on twist.
     */
    private fun updatePassword(accounts: Accounts, twist: Boolean) = UpdatePasswordUseCase(
        RequireCachedAppConfigUseCase(configs(twist)), RequireUserInAppDispatchUseCase(FakeDispatches()), accounts, featureAvailability(configs(twist)),
    )

    @Test
    fun oldPasswordIsCheckedByLoginOnlyWithoutTwist() = runBlocking {
        val wrongOld = Accounts(loginValid = false)
        // Without twist, validateLogin checks the old password first; a false answer ends the flow
        // with UpdatePasswordFailed carrying INVALID_OLD_PASSWORD.
        val refused = updatePassword(wrongOld, twist = false).run(LoginParam("me", "old"), ProfilePwdUpdate("old", "new"))
        assertEquals(PasswordUpdateErrorReason.INVALID_OLD_PASSWORD, (refused.exceptionOrNull() as UpdatePasswordException.UpdatePasswordFailed).passwordErrorReason)
        // Only the validation ran; updatePassword was never reached.
        assertEquals(listOf("validate old"), wrongOld.calls)

        val rightOld = Accounts(loginValid = true)
        assertTrue(updatePassword(rightOld, twist = false).run(LoginParam("me", "old"), ProfilePwdUpdate("old", "new")).isSuccess)
        // A valid old password lets the update run, with useTwist set to false.
        assertEquals(listOf("validate old", "update new false"), rightOld.calls)

        val twist = Accounts(loginValid = false)
        // With twist on, no validation happens even though loginValid is false, and the update is
        // sent with useTwist set to true.
        assertTrue(updatePassword(twist, twist = true).run(LoginParam("me", "old"), ProfilePwdUpdate("old", "new")).isSuccess)
        assertEquals(listOf("update new true"), twist.calls)
    }

    @Test
    fun consentsArePatchedOnlyForALoggedInUser() = runBlocking {
        val consents = UserConsents(kisa = null, marketing = null)
        val loggedOut = Accounts(loginValid = true)
        // Builds the patch use case for a given fake and login state, always with twist enabled.
        val useCase = { accounts: Accounts, state: LoginState ->
            PatchUserConsentsUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), accounts, Login(state), featureAvailability(configs(twist = true)))
        }
        // A logged-out user gets a failed Result.
        assertTrue(useCase(loggedOut, LoginState.LOGGED_OUT).run(consents, forFutureEvents = true).isFailure)
        // The repository is never called in that case.
        assertTrue(loggedOut.calls.isEmpty())

        val loggedIn = Accounts(loginValid = true)
        assertTrue(useCase(loggedIn, LoginState.LOGGED_IN).run(consents, forFutureEvents = true).isSuccess)
        // The single recorded call shows hasVerifiedAge and useTwist both passed as true; useTwist
        // follows the twist-enabled config.
        assertEquals(listOf("patch true true"), loggedIn.calls)
    }
}
