/*
 * Holds the registration screen's whole state as one immutable value: a model and form for steps
 * one to three, a step four model, two consent forms and a loading flag.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

/**
 * Every property has a default, so NativeRegisterViewState() gives the starting state with empty
 * forms and isLoading false, and copy can replace single fields.
 */
data class NativeRegisterViewState(
  val nativeRegisterStepOneUiModel: NativeRegisterStepOneUiModel = NativeRegisterStepOneUiModel(),
  val formStepOne: FormUiModel = FormUiModel.empty(),
  val nativeRegisterStepTwoUiModel: NativeRegisterStepTwoUiModel = NativeRegisterStepTwoUiModel(),
  val formStepTwo: FormUiModel = FormUiModel.empty(),
  val nativeRegisterStepThreeUiModel: NativeRegisterStepThreeUiModel = NativeRegisterStepThreeUiModel(),
  val formStepThree: FormUiModel = FormUiModel.empty(),
  val nativeRegisterStepFourUiModel: NativeRegisterStepFourUiModel = NativeRegisterStepFourUiModel(),
  val majorConsents: FormUiModel = FormUiModel.empty(),
  val minorConsents: FormUiModel = FormUiModel.empty(),
  val isLoading: Boolean = false
)
