/*
 * Packs many small one-argument lambdas into one class and picks the body by kind on each call.
 * Most branches cast the argument and return Unit, throwing if it has another type. Others set
 * Compose semantics, add list items, build a transition, describe JSON element serialization,
 * format a JSON entry, or map form section types and other models to strings or booleans. The
 * declared return type is Any?, so callers must cast the result to whatever their kind produces.
 */
package app.ui.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.hideFromAccessibility
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.authentication.register.Step
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterException

import lambdas.ActionCallback2

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.`JsonElementSerializersKt$defer$1`
import kotlinx.serialization.json.a_2
import kotlinx.serialization.json.internal.a

/** Runs one of several small UI and serialization lambdas, selected by [kind]. */
class UiLambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 0 and 1 only check that the argument is a CertificateUiModel. A null argument or
        // another type throws.
        0 -> run {
            value as CertificateUiModel
            Unit
        }
        1 -> run {
            value as CertificateUiModel
            Unit
        }
        // Marks the node as a button for accessibility services. Kind 21 does the same.
        2 -> {
            (value as SemanticsPropertyReceiver).let { semantics ->
                semantics.role = Role.Button
            }
        }
        // Kinds 3, 4, 5 and 22 all mark the node as a heading.
        3 -> run {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        4 -> run {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        5 -> run {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        // Removes the node from what accessibility services see, using the project extension.
        6 -> run {
            (value as SemanticsPropertyReceiver).hideFromAccessibility()
            Unit
        }
        7 -> run {
            // Kinds 7, 14 and 23 only check the type, expecting an Int, a String and a String
            // respectively.
            value as Int
            Unit
        }
        // Adds one element per JsonElement subtype. Elements take indices in the order they are
        // added, so JsonPrimitive is 0 and JsonArray is 4. Reordering these calls changes those
        // indices.
        8 -> (value as ClassSerialDescriptorBuilder).let { descriptor ->
            descriptor.element(
                "JsonPrimitive",
                `JsonElementSerializersKt$defer$1`(ActionCallback2(23)),
                emptyList(),
            )
            descriptor.element(
                "JsonNull",
                `JsonElementSerializersKt$defer$1`(ActionCallback2(24)),
                emptyList(),
            )
            descriptor.element(
                "JsonLiteral",
                `JsonElementSerializersKt$defer$1`(a_2()),
                emptyList(),
            )
            descriptor.element(
                "JsonObject",
                `JsonElementSerializersKt$defer$1`(ActionCallback2(25)),
                emptyList(),
            )
            descriptor.element(
                "JsonArray",
                `JsonElementSerializersKt$defer$1`(ActionCallback2(26)),
                emptyList(),
            )
        }
        // Formats one map entry as a JSON member. For key id and a JsonPrimitive 5 the result is
        // "id":5, with the key quoted.
        9 -> run {
            value as Map.Entry<*, *>
            val key = value.key as String
            val element = value.value as JsonElement
            val builder = StringBuilder()
            // Writes the key as a quoted JSON string
            a(key, builder)
            builder.append(':').append(element).toString()
        }
        // Kinds 10, 11 and 12 each map a different set of form section types to fixed identifier
        // strings. Any section outside a kind's set returns null.
        10 -> (value as FormSectionTypeUiModel).let { formSectionType ->
            when (formSectionType) {
                FormSectionTypeUiModel.EMAIL -> "nativeRegister_email_textField"
                FormSectionTypeUiModel.NEW_PASSWORD -> "nativeRegister_password_textField"
                FormSectionTypeUiModel.CONFIRM_PASSWORD -> "nativeRegister_confirmPassword_textField"
                else -> null
            }
        }
        11 -> (value as FormSectionTypeUiModel).let { formSectionType ->
            when (formSectionType) {
                FormSectionTypeUiModel.BIRTHDATE -> "nativeRegister_birthdayDate_textField"
                FormSectionTypeUiModel.PHONE_NUMBER1 -> "nativeRegister_phoneNumber_textField"
                FormSectionTypeUiModel.COUNTRY -> "nativeRegister_country_textField"
                FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1 -> "nativeRegister_callingCode_textField"
                else -> null
            }
        }
        12 -> (value as FormSectionTypeUiModel).let { formSectionType ->
            when (formSectionType) {
                FormSectionTypeUiModel.CIVILITY -> "nativeRegister_title_button"
                FormSectionTypeUiModel.FIRSTNAME1 -> "nativeRegister_firstName_textField"
                FormSectionTypeUiModel.LASTNAME1 -> "nativeRegister_lastName_textField"
                else -> null
            }
        }
        13 -> run {
            value as AnimatedContentTransitionScope<*>
            // Ignores the scope and returns a 300 ms fade-in combined with a 300 ms fade-out, so
            // old and new content crossfade.
            fadeIn(tween(300)) togetherWith fadeOut(tween(300))
        }
        14 -> run {
            value as String
            Unit
        }
        15 -> run {
            // Answers false for every sheet value.
            value as SheetValue
            false
        }
        16 -> run {
            // Kinds 16 to 19 accept null because the cast target is nullable.
            value as ValmeFenUiModel?
            Unit
        }
        17 -> run {
            value as ValmeFenUiModel?
            Unit
        }
        18 -> run {
            value as ValmeFenUiModel?
            Unit
        }
        19 -> run {
            value as ValmeFenUiModel?
            Unit
        }
        // Adds two list items, both with empty content.
        20 -> (value as LazyListScope).let { scope ->
            scope.item { }
            scope.item { }
        }
        21 -> (value as SemanticsPropertyReceiver).let { semantics ->
            semantics.role = Role.Button
        }
        22 -> run {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        23 -> run {
            value as String
            Unit
        }
        24 -> run {
            // Only checks the type and sets nothing on the semantics.
            value as SemanticsPropertyReceiver
            Unit
        }
        // Answers true for every sheet value except PartiallyExpanded. For example, Expanded and
        // Hidden both give true.
        25 -> (value as SheetValue).let { sheetValue ->
            sheetValue != SheetValue.PartiallyExpanded
        }
        // Falls back to an empty string when the exception has no message, so the result is never
        // null.
        26 -> (value as NativeRegisterException).let { exception ->
            exception.message ?: ""
        }
        // Returns the deep link's host unchanged.
        27 -> (value as DeepLink).let { deepLink ->
            deepLink.host
        }
        28 -> run {
            value as FormSectionTypeUiModel
            Unit
        }
        else -> run {
            // Any kind not listed above, including negative values and 29 or higher, expects a
            // Step.
            value as Step
            Unit
        }
    }
}
