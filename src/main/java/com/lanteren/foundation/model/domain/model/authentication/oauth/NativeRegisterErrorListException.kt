package com.lanteren.foundation.model.domain.model.authentication.oauth

data class NativeRegisterErrorListException(
  /**
   * @property errorList (get) - List of [NativeRegisterException] received
   */
  val errorList: List<NativeRegisterException>
) : Exception() {
  /**
   * Each error's message is joined with ", " and a null message falls back to the class name, so
   * one empty error never drops out of the list.
   */
  override val message: String
    // Joins the messages of all errors into one
    get() = errorList.joinToString { it.message ?: "NativeRegisterException" }
}
