/*
 * Provides a two-argument function object whose behaviour is fixed at construction by caseIndex
 * and selected on every call by a when over it. Cases 0 and 1 have the shape of fold accumulators
 * over CoroutineContext elements and track ThreadContextElement instances. Cases 17 and 21 rewrite
 * form field models, and cases 19 and 20 build serializers from a class and a list of types. Every
 * other case only casts its arguments, throwing ClassCastException on a mismatch, and returns
 * Unit. No state is kept between calls, so the result depends only on caseIndex and the two
 * arguments.
 */
package app.presentation.callbacks

import androidx.lifecycle.ViewModel

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailSizeFunction
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.model.domain.model.product.universal.VariationType

import javax.net.ssl.KeyManager

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.SerializersModuleKt

import okhttp3.OkHttpClient

/**
 * Two-argument callback whose behaviour is picked by [caseIndex]; most cases only check the argument types.
 */
class ActionDispatcher(val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The ViewModel argument is not stored; only index reaches caseIndex.
     */
    constructor(model: ViewModel, index: Int) : this(index)

    /**
     * Some cases use an early return and others yield the value of their when branch; both give
     * the same result to the caller.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            // Case 0 treats first as an accumulator and returns it unchanged for elements that are
            // not ThreadContextElement. Take a start of 0: the first match returns the element
            // itself. The next match sees a non-Int accumulator, counts it as 1 and returns 2, and
            // later matches return 3, 4 and so on.
            0 -> {
                // Counts thread context elements in the context
                var result = first
                // A second argument that is not a CoroutineContext.Element throws here in both
                // case 0 and case 1.
                val element = second as CoroutineContext.Element

                if (element is ThreadContextElement<*>) {
                    val count = (first as? Int) ?: 1

                    result = if (count == 0) {
                        element
                    } else {
                        count + 1
                    }
                }
                result
            }
            1 -> {
                // Keeps the first thread context element found
                val prev = first as ThreadContextElement<*>?

                val element = second as CoroutineContext.Element

                // Once a non-null accumulator is held, it is returned for every later element, so
                // the first ThreadContextElement seen wins. Until then, non-matching elements
                // yield null. An accumulator of any other type fails the cast two lines above.
                return when {
                    prev != null -> prev

                    element is ThreadContextElement<*> -> element

                    else -> null
                }
            }
            // Cases 2, 3, 22, 27, 28 and the else branch check only first; second is ignored and
            // may be anything.
            2 -> {
                first as FormSectionTypeUiModel
                Unit
            }
            3 -> {
                first as FormSectionTypeUiModel
                Unit
            }
            4 -> {
                first as ValmeFenUiModel
                second as String
                Unit
            }
            5 -> {
                first as List<*>
                second as VariationType
                Unit
            }
            6 -> {
                first as List<*>
                second as VariationType
                Unit
            }
            7 -> {
                first as Int

                // Case 7 checks that first is an Int but does not use it. The result is the
                // notification's id.
                return (second as InboxNotificationUiModel).id
            }
            8 -> {
                // Cases 8 to 11 are identical and require a boxed Int as second.
                first as CartItemUiModel
                second as Int
                Unit
            }
            9 -> {
                first as CartItemUiModel
                second as Int
                Unit
            }
            10 -> {
                first as CartItemUiModel
                second as Int
                Unit
            }
            11 -> {
                first as CartItemUiModel
                second as Int
                Unit
            }
            12 -> {
                first as String?
                second as LVLightUpDeviceType
                Unit
            }
            13 -> {
                // Case 13 requires both power modes to be non-null, whereas case 14 also accepts a
                // null second.
                first as LVLightUpPowerMode
                second as LVLightUpPowerMode
                Unit
            }
            14 -> {
                first as LVLightUpPowerMode
                second as LVLightUpPowerMode?
                Unit
            }
            15 -> {
                // Cases 15 and 16 only type-check; the builder is not modified.
                first as OkHttpClient.Builder
                second as Array<KeyManager>
                Unit
            }
            16 -> {
                first as OkHttpClient.Builder
                second as Array<KeyManager>
                Unit
            }
            17 -> {
                // Name fields become optional, the e-mail field becomes read-only
                first as FormUiModel
                // Only FormFieldUiModel instances are rewritten, and other FormFieldGenericUiModel
                // subtypes come back as passed. The four name sections become non-mandatory. EMAIL
                // also becomes non-mandatory and its field type is replaced with a read-only one
                // holding getValueAsString(false) at the time of the call. Any other section
                // returns the same instance.
                var fieldModel = second as FormFieldGenericUiModel
                when (fieldModel) {
                    is FormFieldUiModel -> {
                        fieldModel = fieldModel.run {
                            when (sectionType) {
                                FormSectionTypeUiModel.FIRSTNAME1 -> copy(mandatory = false)
                                FormSectionTypeUiModel.FIRSTNAME2 -> copy(mandatory = false)
                                FormSectionTypeUiModel.LASTNAME1 -> copy(mandatory = false)
                                FormSectionTypeUiModel.LASTNAME2 -> copy(mandatory = false)
                                FormSectionTypeUiModel.EMAIL -> {
                                    copy(
                                        mandatory = false,
                                        fieldType = FormFieldReadOnlyUiModel(getValueAsString(false), false),
                                    )
                                }
                                else -> this
                            }
                        }
                    }
                    else -> Unit
                }
                // The result is a new object only for the five listed sections; otherwise it is
                // the original argument.
                return fieldModel
            }
            18 -> {
                first as String
                second as String
                Unit
            }
            19 -> {
                // Cases 19 and 20 differ in the number given to LightUpDetailSizeFunction (3,
                // written 4 - 1, against 4), and case 20 also post-processes the result. The !!
                // throws NullPointerException if the first lookup returns null.
                val kClass = first as KClass<*>
                val types = second as List<*>
                val serializers =
                    SerializersKt.f(SerializersModuleKt.getEmptySerializersModule(), types, true)!!

                return SerializersKt.a(kClass, serializers, LightUpDetailSizeFunction(types, 4 - 1))
            }
            20 -> {
                val kClass = first as KClass<*>
                val types = second as List<*>
                val serializers =
                    SerializersKt.f(SerializersModuleKt.getEmptySerializersModule(), types, true)!!
                val ser: KSerializer<*>? = SerializersKt.a(kClass, serializers, LightUpDetailSizeFunction(types, 4))

                // A null serializer is passed through as null instead of being handed to
                // BuiltinSerializersKt.c.
                return if (ser != null) BuiltinSerializersKt.c(ser) else null
            }
            21 -> {
                // Unlike case 17, case 21 accepts nulls and makes every FormFieldUiModel
                // non-mandatory regardless of section. Null and other subtypes are returned
                // unchanged as the value of the when.
                first as FormUiModel?
                val fieldModel = second as FormFieldGenericUiModel?
                when (fieldModel) {
                    is FormFieldUiModel -> fieldModel.copy(mandatory = false)
                    else -> fieldModel
                }
            }
            22 -> {
                first as FormSectionTypeUiModel
                Unit
            }
            23 -> {
                first as IconLauncherType
                second as Int
                Unit
            }
            24 -> {
                // Both arguments must be boxed Floats; an Int or Double fails the cast.
                first as Float
                second as Float
                Unit
            }
            25 -> {
                first as String
                // Cases 25 and 26 perform the same checks.
                second as CertificateDiamondUiModel
                Unit
            }
            26 -> {
                first as String
                second as CertificateDiamondUiModel
                Unit
            }
            27 -> {
                first as FormSectionTypeUiModel
                Unit
            }
            28 -> {
                first as FormSectionTypeUiModel
                Unit
            }
            else -> {
                // Any caseIndex outside 0–28, negatives included, lands in this branch.
                first as FormSectionTypeUiModel
                Unit
            }
        }
    }
}
