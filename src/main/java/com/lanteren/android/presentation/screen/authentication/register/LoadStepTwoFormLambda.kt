/*
 * Wraps the view model's registration form use case as a suspend function object, calling its run
 * with the view model's inAppDispatch value.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.foundation.model.domain.model.forms.Form
import kotlin.Result

/** Loads the registration form shown on step two. */
internal class LoadStepTwoFormLambda(
    private val viewModel: NativeRegisterViewModelImpl,
) : suspend () -> Result<Form> {
  /**
   * Returns the use case's Result unchanged, the same call the step-three loader makes.
   */
  public override suspend fun invoke(): Result<Form> =
      viewModel.getRegistrationFormUseCase.run(viewModel.inAppDispatch)
}
