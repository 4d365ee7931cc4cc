/*
 * Packs many one-argument callbacks into one function class. Most branches only cast the argument
 * and return Unit, so they act as do-nothing handlers that still throw ClassCastException when
 * given the wrong type. A few branches compute a result: a serializer lookup for a KClass,
 * test-tag strings for form section types, a predicate on the sheet state and a content
 * transition. Every kind value outside 0 to 28 falls into the last branch.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pdp.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.togetherWith
import androidx.compose.material3.SheetValue
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.PlatformKt
import kotlin.reflect.KClass

// Several small lambdas sharing one class; kind selects the body.
class IndexedFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Like every Unit-returning branch, this one has no effect beyond the type check.
                p1 as VariationUiModel
                return Unit
            }

            1 -> {
                p1 as CareServiceDetailUiModel
                return Unit
            }

            2 -> {
                p1 as String
                return Unit
            }

            3 -> {
                p1 as String
                return Unit
            }

            4 -> {
                p1 as ContactUsMethod
                return Unit
            }

            5 -> {
                p1 as CareServiceDetailUiModel
                return Unit
            }

            6 -> {
                // The qualified name points to a different CareServiceDetailUiModel from the
                // imported one that kinds 1 and 5 cast to.
                p1 as com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
                return Unit
            }

            7 -> {
                p1 as com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
                return Unit
            }

            8 -> {
                p1 as String
                return Unit
            }

            9 -> {
                p1 as String
                return Unit
            }

            10 -> {
                p1 as ContactUsMethod
                return Unit
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val kClass = p1 as KClass<Any>
                // The branch returns the result of SerializersKt.d when that is non-null.
                // Otherwise it returns a PolymorphicSerializer when PlatformKt.c accepts the
                // class, and null in any other case.
                return SerializersKt.d(kClass) ?: if (PlatformKt.c(kClass)) PolymorphicSerializer(kClass) else null
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                val kClass = p1 as KClass<Any>
                val serializer = SerializersKt.d(kClass) ?: if (PlatformKt.c(kClass)) PolymorphicSerializer(kClass) else null
                // The lookup is the same as in kind 11. A found serializer is passed through
                // BuiltinSerializersKt.c, while null stays null and is never wrapped.
                return if (serializer != null) BuiltinSerializersKt.c(serializer) else null
            }

            13 -> {
                val it = p1 as FormSectionTypeUiModel
                // Only EMAIL and PASSWORD get a tag. For example, PASSWORD yields
                // "nativeLogin_password_textField", and every other section type yields null.
                return when (it) {
                    FormSectionTypeUiModel.EMAIL -> "nativeLogin_email_textField"
                    FormSectionTypeUiModel.PASSWORD -> "nativeLogin_password_textField"
                    else -> null
                }
            }

            14 -> {
                // This cast is to a non-null Boolean, so a null argument throws here.
                p1 as Boolean
                return Unit
            }

            15 -> {
                val it = p1 as SheetValue
                // The result is false only for PartiallyExpanded. Expanded and Hidden both give
                // true.
                return it != SheetValue.PartiallyExpanded
            }

            16 -> {
                p1 as Boolean
                return Unit
            }

            17 -> {
                p1 as Map<*, *>
                return Unit
            }

            18 -> {
                // This cast is to a nullable type, so null passes here, unlike in most other
                // branches.
                p1 as ValmeFenUiModel?
                return Unit
            }

            19 -> {
                p1 as Int
                return Unit
            }

            20 -> {
                p1 as ValmeFenUiModel?
                return Unit
            }

            21 -> {
                p1 as Int
                return Unit
            }

            22 -> {
                p1 as ContactUsMethod
                return Unit
            }

            23 -> {
                p1 as ContactUsMethod
                return Unit
            }

            24 -> {
                p1 as ContactUsMethod
                return Unit
            }

            25 -> {
                p1 as ContactUsMethod
                return Unit
            }

            26 -> {
                p1 as ContactUsMethod
                return Unit
            }

            27 -> {
                p1 as ContactUsMethod
                return Unit
            }

            28 -> {
                p1 as AnimatedContentTransitionScope<*>
                // New content fades in over 500 ms, while old content has no exit animation and
                // disappears at once. The scope is only checked by the cast.
                return fadeIn(animationSpec = tween(durationMillis = 500))
                    .togetherWith(ExitTransition.None)
            }

            else -> {
                // This branch handles every kind beyond 28 and any negative kind, and it does
                // nothing after the cast.
                p1 as ClassSerialDescriptorBuilder
                return Unit
            }
        }
    }
}
