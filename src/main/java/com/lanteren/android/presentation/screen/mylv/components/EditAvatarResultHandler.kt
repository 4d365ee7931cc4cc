/*
 * Acts as an activity-result callback: a RESULT_OK result carrying an extra_success_message string
 * is shown as a snackbar, while any other result code or a missing message does nothing.
 */
package com.lanteren.android.presentation.screen.mylv.components

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditAvatarResultHandler(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("extra_success_message")?.let { message ->
                scope.launch {
                    // showSnackbar is a suspend call that waits until the snackbar is dismissed,
                    // which is why it runs in a coroutine on the supplied scope.
                    snackbarHostState.showSnackbar(message)
                }
            }
        }
    }
}
