/*
 * Points one focus direction at the given requester: caseIndex 0 sets up, 1 sets previous, and any
 * other value sets next.
 */
package app.ui.composables

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesCallback(
    val requester: FocusRequester,
    val caseIndex: Int,
) : Function1<FocusProperties, Unit> {
    override fun invoke(p1: FocusProperties) {
        when (caseIndex) {
            0 -> p1.up = requester
            1 -> p1.previous = requester
            else -> p1.next = requester
        }
    }
}
