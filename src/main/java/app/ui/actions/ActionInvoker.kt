/*
 * Adapts an optional zero-argument action into a one-argument function, with type choosing how
 * param is used. Most types ignore param and run the action. Others first test param (a PSPStyle
 * value, a focus change, an ActivityResult code) or configure it (InspectorInfo, semantics, a
 * disposal hook). Branches 22 and 28 return the action's result, and the default returns what
 * onDispose gives back. All other branches return Unit.
 */
package app.ui.actions

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.sqlite.SQLiteConnection
import app.compose.wrappers2.GuardedThunk
import com.paypal.checkout.error.ErrorInfo
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle
import com.lanteren.foundation.logger.LegacyLogger

class ActionInvoker(val action: (Function0<Any>)?, val type: Int) : Function1<Any, Any?> {

    override fun invoke(param: Any): Any? {
        return when (type) {
            // Only types 0 and 13 accept a null action. The other types use !! and throw
            // NullPointerException when the action is null.
            0 -> Unit.also { action?.invoke() }
            1 -> Unit.also { action!!.invoke() }
            2 -> Unit.also { action!!.invoke() }
            3 -> Unit.also { action!!.invoke() }
            4 -> Unit.also { action!!.invoke() }
            5 -> Unit.also { action!!.invoke() }
            6 -> Unit.also {
                val inspectorInfo = param as InspectorInfo
                // Sets debug-inspector metadata only: the action is stored as the value and is not
                // run.
                inspectorInfo.name = "clickableOnce"
                inspectorInfo.value = action
            }
            7 -> Unit.also {
                action!!.invoke()
            }
            8 -> Unit.also { action!!.invoke() }
            9 -> Unit.also { action!!.invoke() }
            10 -> Unit.also {
                val semanticsPropertyReceiver = param as SemanticsPropertyReceiver
                semanticsPropertyReceiver.role = Role.Button
                // The semantics click delegates to GuardedThunk with type 3, and its result is
                // cast to the Boolean that onClick expects.
                semanticsPropertyReceiver.onClick(action = { GuardedThunk(action, 3).invoke() as Boolean })
            }
            11 -> Unit.also { action!!.invoke() }
            12 -> Unit.also { action!!.invoke() }
            13 -> Unit.also { action?.invoke() }
            14 -> Unit.also { action!!.invoke() }
            15 -> Unit.also { action!!.invoke() }
            16 -> Unit.also { action!!.invoke() }
            17 -> Unit.also { action!!.invoke() }
            18 -> Unit.also {
                // Compared by equality, so any other style skips the action.
                if (param == PSPStyle.SEARCH) {
                    action!!.invoke()
                }
            }
            19 -> Unit.also { action!!.invoke() }
            20 -> Unit.also {
                // Fires only when focus is gained, not when it is lost. A param that is not a
                // FocusState throws.
                if ((param as FocusState).isFocused) {
                    action!!.invoke()
                }
            }
            21 -> Unit.also {
                val activityResult = param as ActivityResult
                val resultCode = activityResult.resultCode
                // Only these two result codes run the action; any other code, including a
                // cancelled result, is ignored.
                if (resultCode == 1628 || resultCode == 1629) {
                    action!!.invoke()
                }
            }
            22 -> {
                val connection = param as SQLiteConnection
                // This branch has no Unit.also, so it returns whatever the action returns.
                action!!.invoke()
            }
            23 -> Unit.also {
                // The action runs before the log call, so if it throws, the PayPal error reason is
                // never logged.
                action!!.invoke()
                LegacyLogger.logSafeE("PayPalFailed", (param as ErrorInfo).reason)
            }
            24 -> Unit.also { action!!.invoke() }
            25 -> Unit.also { action!!.invoke() }
            26 -> Unit.also { action!!.invoke() }
            27 -> Unit.also {
                action!!.invoke()
            }
            // Returns the action's result directly. The following else branch registers the action
            // as a disposal hook, so it runs when the effect leaves composition.
            28 -> action!!.invoke()
            else -> (param as DisposableEffectScope).onDispose { action!!.invoke() }
        }
    }
}
