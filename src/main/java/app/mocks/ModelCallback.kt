/*
 * Serves as many different two-argument callbacks from one class, picking the behaviour by the
 * caseIndex fixed at construction. Most branches only cast both arguments to the types that
 * callback expects and return Unit. Such a branch acts as a no-op handler, but it still throws
 * when an argument has the wrong type, or is null where a non-null cast or `!!` is used. A few
 * branches compute a value: a pair, a cart item identifier and a form field. Two more are
 * coroutine-context fold steps that detect CopyableThreadContextElement entries or copy them for a
 * child context.
 */
package app.mocks

import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

/**
 * Chosen once per instance; every later call goes down the same branch.
 */
class ModelCallback(
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (caseIndex) {
            // p2 is only null-checked, so any non-null value passes and null throws.
            28 -> (p1 as FormSectionTypeUiModel).let { p2!!.let {} }
            27 -> (p1 as FormSectionTypeUiModel).let { p2!!.let {} }
            // Case 18 returns both arguments unchanged as a Pair, with no type checks.
            18 -> Pair(p1, p2)
            15 -> (p1 as String).let { (p2 as Long).let {} }
            17 -> (p1 as String).let { (p2 as Long).let {} }
            16 -> (p1 as String).let { (p2 as Long).let {} }
            // Case 1 checks only that p1 is an Int and returns the identifier of the cart item in
            // p2.
            1 ->
                (p1 as Int).let {
                    (p2 as CartItemUiModel).identifier
                }

            0 -> (p1 as CartItemUiModel).let { (p2 as Int).let {} }
            20 -> (p1 as String).let { (p2 as AppointmentTypeUiModel).let {} }
            22 -> (p1 as String).let { (p2 as AppointmentTypeUiModel).let {} }
            21 ->
                (p1 as TimeSlotUiModel).let {
                    (p2 as OsaFormItemUiModel).let {}
                }

            23 ->
                (p1 as TimeSlotUiModel).let {
                    (p2 as OsaFormItemUiModel).let {}
                }

            10 -> (p1 as Int).let { (p2 as String).let {} }
            6 -> (p1 as CategoryL3UiModel).let { (p2 as Boolean).let {} }
            9 -> (p1 as String).let { (p2 as FilterType).let {} }
            4 -> (p1 as FormSectionTypeUiModel).let { (p2 as String).let {} }
            5 -> (p1 as FormSectionTypeUiModel).let { (p2 as String).let {} }
            13 -> (p1 as FormSectionTypeUiModel).let { p2!!.let {} }
            14 -> (p1 as FormSectionTypeUiModel).let { p2!!.let {} }
            2 -> (p1 as FormSectionTypeUiModel).let { (p2 as String).let {} }
            // Case 3 returns p2 itself, typed as a form field, after checking that p1 is a
            // FormUiModel.
            3 -> (p1 as FormUiModel).let { p2 as FormFieldGenericUiModel }
            // The nullable cast lets p1 be null here, while p2 must still be a non-null Boolean.
            8 -> (p1 as String?).let { (p2 as Boolean).let {} }
            19 -> (p1 as PerfumeSampleUiModel).let { (p2 as Boolean).let {} }
            11 -> (p1 as String?).let { (p2 as String?).let {} }
            7 ->
                (p1 as PLPItemUiModel.ProductUiModel).let {
                    (p2 as ProductVariationUiModel).let {}
                }

            12 -> (p1 as String).let { (p2 as TelneTixLookCardUiModel).let {} }
            24 -> (p1 as ConsentUiModel).let { (p2 as Boolean).let {} }
            // Case 25 is a fold step that reports whether any element seen so far is copyable. The
            // result stays true once set. Folding false over [a plain element, a copyable element]
            // gives false and then true.
            25 ->
                (p1 as Boolean).let {
                    (p2 as CoroutineContext.Element).let {
                        p1 || it is CopyableThreadContextElement<*>
                    }
                }

            // Case 26 is a fold step that builds a child context. The accumulated context is in p1
            // and the next element is in p2.
            26 ->
                (p1 as CoroutineContext).let { context ->
                    (p2 as CoroutineContext.Element).let {
                        if (it is CopyableThreadContextElement<*>) {
                            // A copyable element is replaced by its copyForChild result. Plus
                            // replaces any element already in the context with the same key.
                            context + it.copyForChild()
                        } else {
                            // Other elements are added as they are, again replacing any existing
                            // element with the same key.
                            context + it
                        }
                    }
                }

            else ->
                (p1 as String).let {
                    (p2 as String).let {}
                }

        }
}
