/*
 * Wraps an action that takes a contact method and two integers. The integers are fixed at
 * construction, so the result can serve as a one-argument callback.
 */
package app.ui.callbacks

import com.lanteren.android.presentation.contact.compose.ContactUsMethod

/** Forwards the chosen contact method together with two fixed indices to [action]. */
class ContactUsMethodCallback(
    val action: (ContactUsMethod, Int, Int) -> Unit,
    val first: Int,
    val second: Int,
    val kind: Int,
) : (ContactUsMethod) -> Unit {
    override fun invoke(method: ContactUsMethod) {
        // Every branch, else included, makes the same call, so kind has no effect on the outcome.
        // For example, with first 2, second 5 and method m, every kind calls action(m, 2, 5).
        when (kind) {
            0 -> action(method, first, second)
            1 -> action(method, first, second)
            2 -> action(method, first, second)
            3 -> action(method, first, second)
            4 -> action(method, first, second)
            5 -> action(method, first, second)
            6 -> action(method, first, second)
            7 -> action(method, first, second)
            8 -> action(method, first, second)
            9 -> action(method, first, second)
            10 -> action(method, first, second)
            11 -> action(method, first, second)
            12 -> action(method, first, second)
            13 -> action(method, first, second)
            else -> action(method, first, second)
        }
    }
}
