/*
 * Provides one Function1 class with no captured data, where kind alone picks the branch. Most
 * branches only cast the argument and return Unit, so their sole effect is to enforce the argument
 * type. A wrong type throws, and only the nullable casts let null through. A few branches compute
 * something: kind 0 sets a button role, kind 20 unboxes a Long with a default, kind 22 hands an
 * image state to Coil's default transform, and kind 24 maps a form section to a test tag or null.
 * Because of that last case the return type is Any?.
 */
package app.compose.content

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import coil3.compose.AsyncImagePainter
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import java.time.Instant

/**
 * Kinds 0 to 28 are matched explicitly; any other number lands in the else branch.
 */
class UiEventHandler(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            (param as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        1 -> {
            // The cast is the whole body, so a non-String argument throws ClassCastException and
            // nothing else happens.
            param as String
            Unit
        }
        2 -> {
            param as SemanticsPropertyReceiver
            Unit
        }
        3 -> {
            param as Boolean
            Unit
        }
        4 -> {
            param as String
            Unit
        }
        5 -> {
            param as StoreUiModel
            Unit
        }
        6 -> {
            param as StoreUiModel
            Unit
        }
        7 -> {
            param as String
            Unit
        }
        8 -> {
            param as StoreUiModel
            Unit
        }
        9 -> {
            param as StoreUiModel
            Unit
        }
        10 -> {
            param as String
            Unit
        }
        11 -> {
            param as String
            Unit
        }
        12 -> {
            param as ContactUsMethod
            Unit
        }
        13 -> {
            param as String
            Unit
        }
        14 -> {
            param as ContactUsMethod
            Unit
        }
        15 -> {
            // Casting to a nullable type lets a null argument pass, whereas the non-null casts in
            // other branches throw on null.
            param as String?
            Unit
        }
        16 -> {
            param as AddressUiModel?
            Unit
        }
        17 -> {
            param as String
            Unit
        }
        18 -> {
            param as ContactUsMethod
            Unit
        }
        19 -> {
            param as String
            Unit
        }
        // A missing value counts as 0
        20 -> (param as Long?) ?: 0L
        21 -> {
            param as Placeable.PlacementScope?
            Unit
        }
        // The state is passed through Coil's default transform and whatever that returns is the
        // result.
        22 -> AsyncImagePainter.DefaultTransform(param as AsyncImagePainter.State)
        23 -> {
            param as Placeable.PlacementScope?
            Unit
        }
        // Test tags of the password fields in the forgotten-password form
        24 -> when (param as FormSectionTypeUiModel) {
            FormSectionTypeUiModel.NEW_PASSWORD -> "nativeForgetPassword_password_textField"
            FormSectionTypeUiModel.CONFIRM_PASSWORD -> "nativeForgetPassword_confirmPassword_textField"
            else -> null
        }
        25 -> {
            param as Instant?
            Unit
        }
        26 -> {
            param as SemanticsPropertyReceiver
            Unit
        }
        27 -> {
            param as SemanticsPropertyReceiver
            Unit
        }
        28 -> {
            param as String
            IconLauncherType.CLASSIC
            Unit
        }
        else -> {
            // Every kind outside 0 to 28 expects an IconLauncherType argument.
            param as IconLauncherType
            Unit
        }
    }
}
