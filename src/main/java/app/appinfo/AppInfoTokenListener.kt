/*
 * Receives the completion of a Play services task and shows its String result in the app info
 * list, labelled by tokenKind: 0 for a device ID, any other value for an FCM token; a failed task
 * is logged rather than shown.
 */
package app.appinfo

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModelImpl
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo

class AppInfoTokenListener(
    private val viewModel: AppInfoViewModelImpl,
    private val tokenKind: Int
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        // 0: the task yields the Firebase device ID, otherwise the FCM token
        when (tokenKind) {
            0 -> try {
                // Reading result rethrows a failed task's cause wrapped in
                // RuntimeExecutionException, which the catch turns into a log entry instead of an
                // info row.
                val deviceId = task.result as String
                viewModel.appendAppInfo(AppInfo("Firebase device ID", deviceId))
            } catch (exception: RuntimeExecutionException) {
                viewModel.logger.logSafeE(AppInfoViewModelImpl.TAG, exception.message, exception)
            }

            else -> try {
                val token = task.result as String
                viewModel.appendAppInfo(AppInfo("FCM Token", token))
            } catch (exception: RuntimeExecutionException) {
                viewModel.logger.logSafeE(AppInfoViewModelImpl.TAG, exception.message, exception)
            }
        }
    }
}
