package com.lanteren.android.presentation.screen.account.myinformation

/**
 * Side effects for my information screen
 */
sealed class MyInformationSideEffect {
    /**
     * Side effects of the my information overview
     */
    sealed class SeeMyInfo : MyInformationSideEffect() {
        /**
         * Emitted once through a SharedFlow, so a collector that subscribes late will not see the
         * confirmation.
         */
        data object ShowAccountDeletedConfirmation : SeeMyInfo()
        data object AccountDeleteError : SeeMyInfo()
    }

    sealed class EditPassword : MyInformationSideEffect() {
        /**
         * Nested sealed classes let each screen match only on its own side effects and ignore the
         * others.
         */
        data object PasswordChangeSuccess : EditPassword()
    }
    sealed class EditMyInfo : MyInformationSideEffect() {
        data object EditionSuccess : EditMyInfo()
    }
}
