/*
 * Fills in accessibility semantics for a button-like composable, chosen by kind. It sets a content
 * description from string resources, and for kinds 0 and 1 a Button role. It also sets a click
 * action that wraps the supplied callback in GuardedThunk. The class implements the semantics
 * lambda type, so an instance can be passed wherever such a block is expected.
 */
package app.compose.content2

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import app.compose.wrappers2.GuardedThunk
import com.lanteren.foundation.resources.phrase.CoreR

class ButtonSemanticsConfigurator(
    private val context: Context,
    private val kind: Int,
    private val onClick: () -> Unit
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                receiver.contentDescription = context.getString(CoreR.string.alt_photo_take)
                receiver.role = Role.Button
                receiver.onClick(action = GuardedThunk(onClick, 6) as () -> Boolean)
            }
            1 -> {
                receiver.contentDescription = context.getString(CoreR.string.alt_remove_all_filters)
                receiver.role = Role.Button
                receiver.onClick(action = GuardedThunk(onClick, 23) as () -> Boolean)
            }
            else -> {
                receiver.contentDescription = context.getString(CoreR.string.alt_close)
                receiver.onClick(action = GuardedThunk(onClick, 28) as () -> Boolean)
            }
        }
    }
}
