/*
 * A suspend function object taking a coroutine scope that asks the register screen to open the
 * birthdate bottom sheet through the view model's bottom sheet channel.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/** Opens the birthdate bottom sheet. */
internal class OnFieldUpdatedLambda(
    private val viewModel: NativeRegisterViewModelImpl,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // The scope argument is not used; the sheet is requested only through the channel.
    viewModel.bottomSheetChannel.send(NativeRegisterBottomSheetScreen.BottomSheetBirthdate)
  }
}
