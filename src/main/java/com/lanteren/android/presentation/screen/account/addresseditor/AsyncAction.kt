package com.lanteren.android.presentation.screen.account.addresseditor

/**
 * One suspending step of a view model, run with the view model as receiver; failures come back
 * in the Result.
 */
internal interface AsyncAction<T, R> {
    suspend fun R.run(): Result<T>
}
