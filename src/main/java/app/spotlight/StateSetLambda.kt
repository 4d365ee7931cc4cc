/*
 * Serves as a two-argument function whose work is chosen by caseId. Case 17 returns a key taken
 * from an order item, case 27 appends a context element to a comma-separated string, case 28 adds
 * an element to a coroutine context, and any caseId outside 0 to 28 compares two size variations.
 * The remaining cases cast both arguments to their expected types and produce Unit. A cast throws
 * when an argument has another type, or is null where a non-null type is required.
 */
package app.spotlight

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity
import com.lanteren.foundation.model.domain.model.product.ProductModel
import com.lanteren.foundation.model.domain.model.product.universal.Variation
import java.time.LocalDate
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

class StateSetLambda(val caseId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The when expression is the function's value: a branch ending in a val declaration evaluates
     * to Unit, while case 17 leaves through its own return statement.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? { return when(caseId) { 0 -> {
        val it = param1 as Int
        val times = param2 as Int
    }
    1 -> {
        val dx = param1 as Int
        val dy = param2 as Int
    }
    2 -> {
        val dx = param1 as Int
        val dy = param2 as Int
    }
    3 -> {
        val dx = param1 as Int
        val dy = param2 as Int
    }
    4 -> {
        val dx = param1 as Int
        val dy = param2 as Int
    }
    5 -> {
        val dx = param1 as Int
        val dy = param2 as Int
    }
    6 -> {
        val dx = param1 as Int
        val dy = param2 as Int
    }
    7 -> {
        val dx = param1 as Int
        val dy = param2 as Int
    }
    8 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val reason = param2 as OrderReturnReasonUiModel
    }
    9 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val reason = param2 as OrderReturnReasonUiModel
    }
    10 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val value = param2 as Boolean
    }
    11 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val reason = param2 as OrderReturnReasonUiModel
    }
    12 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val value = param2 as Boolean
    }
    13 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val reason = param2 as OrderReturnReasonUiModel
    }
    14 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val value = param2 as Boolean
    }
    15 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val reason = param2 as OrderReturnReasonUiModel
    }
    16 -> {
        val item = param1 as OrderReturnOrExchangeItemUiModel
        val value = param2 as Boolean
    }
    17 -> {
        val position = param1 as Int
        val item = param2 as OrderReturnOrExchangeItemUiModel
        // The key comes only from the nested item's identifier; the position argument just has to
        // be an Int.
        return item.item.identifier
    }
    18 -> {
        val date = param1 as LocalDate
        val dateId = param2 as String
    }
    19 -> {
        val text = param1 as String
        // The nullable cast admits null here, so a missing place info type does not throw.
        val placeInfoType = param2 as PlaceSearchActivity.PlaceInfoType?
    }
    20 -> {
        val text = param1 as String
        val placeInfoType = param2 as PlaceSearchActivity.PlaceInfoType?
    }
    21 -> {
        val position = param1 as Int
        val sectionKey = param2 as String
    }
    22 -> {
        val position = param1 as Int
        val sectionKey = param2 as String
    }
    23 -> {
        val item = param1 as CategoryL3UiModel
        val position = param2 as Boolean
    }
    24 -> {
        val item = param1 as CategoryL3UiModel
        val position = param2 as Boolean
    }
    25 -> {
        val id = param1 as String?
        val isChecked = param2 as Boolean
    }
    26 -> {
        val id = param1 as String
        val type = param2 as FilterType
    }
    27 -> {
        val acc = param1 as String
        val element = param2 as CoroutineContext.Element
        // As an accumulator step, it prints the first element bare and later ones after a comma
        // and space: starting from an empty string, elements A then B give "A" and then "A, B".
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
    28 -> {
        // Adds the element to the context, keeping any interceptor as the last entry
        val acc = param1 as CoroutineContext
        val element = param2 as CoroutineContext.Element
        // Dropping any element with the same key first makes the new element replace it rather
        // than appear twice.
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) element else {
            val interceptor = removed[ContinuationInterceptor]
            if (interceptor == null) CombinedContext(removed, element) else {
                // For acc Job + Interceptor and element Name, removed keeps both entries, left is
                // Job, and the result nests as ((Job, Name), Interceptor).
                val left = removed.minusKey(ContinuationInterceptor)
                // When the interceptor was the only other entry, the result is just the element
                // followed by the interceptor.
                if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                    CombinedContext(CombinedContext(left, element), interceptor)
            }
        }
    }
    else -> {
        // Known sizes compare by their position in the sort order, others by name
        val variation1 = param1 as Variation
        val variation2 = param2 as Variation
        // The index difference orders known sizes by array position: if S sits at index 1 and M at
        // index 2, comparing S with M yields -1, so S comes first.
        if (variation1.name in ProductModel.sortSizeArray && variation2.name in ProductModel.sortSizeArray) {
            ProductModel.sortSizeArray.indexOf(variation1.name) - ProductModel.sortSizeArray.indexOf(variation2.name)
        } else {
            // If either name is missing from the array, ordinary String comparison decides the
            // order.
            variation1.name.compareTo(variation2.name)
        }
    }
    }
    }
}
