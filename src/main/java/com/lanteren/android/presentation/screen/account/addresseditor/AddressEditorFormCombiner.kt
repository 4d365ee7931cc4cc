/*
 * Adapts one object to two unrelated two-argument callbacks, chosen by mode. In mode 0 it maps
 * each form field: a qualifying field is recorded as the view model's focused section and returned
 * as a read-only copy. In any other mode it folds one coroutine context element into an
 * accumulating context, copying or merging copyable thread context elements against a leftover
 * context held in target. The meaning of target and forceCopy depends on the mode.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

/**
 * target is cast by mode: the view model in mode 0, a Ref.ObjectRef of CoroutineContext otherwise;
 * a mismatched pair throws ClassCastException.
 */
data class AddressEditorFormCombiner(val target: Any?, val forceCopy: Boolean, val mode: Int) : Function2<Any?, Any?, Any?> 
{

    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        when (mode)
        {
            0 -> 
            {
                val form = p1 as FormUiModel
                val receiver = p2 as FormFieldGenericUiModel
                var viewModel = target as AddressEditorViewModelImpl

                // When forceCopy is false, or the field is only a generic field, it is returned
                // unchanged.
                if (forceCopy && receiver is FormFieldUiModel)
                {
                    val readOnlyField = receiver

                    // Matched fields become the focused section and are shown read-only
                    when (readOnlyField.sectionType.ordinal)
                    {
                        // Ordinal 1 qualifies only when the form has no ADDRESS1 field; otherwise
                        // control falls through and the field stays editable.
                        1 -> if (p1.findField(FormSectionTypeUiModel.ADDRESS1) == null)
                        {
                            // compareAndSet is retried until it succeeds, so a concurrent write
                            // between read and set cannot make this update get lost.
                            do
                            {
                                val prev = viewModel.focusedSection.value
                            }
                            while (!viewModel.focusedSection.compareAndSet(prev, readOnlyField.sectionType))

                            // The read-only display uses getValueAsString(false), so it shows the
                            // value the field held at mapping time.
                            return readOnlyField.copy(type = FormFieldReadOnlyUiModel(displayValue = readOnlyField.getValueAsString(false)))
                        }

                        0 -> 
                        {
                            do
                            {
                                val prev = viewModel.focusedSection.value
                            }
                            while (!viewModel.focusedSection.compareAndSet(prev, readOnlyField.sectionType))

                            return readOnlyField.copy(type = FormFieldReadOnlyUiModel(displayValue = readOnlyField.getValueAsString(false)))
                        }
                        else -> 
                        {
                        }
                    }

                    // Any other ordinal, or ordinal 1 with ADDRESS1 present, leaves the field as
                    // it was.
                    return readOnlyField
                }

                return receiver
            }

            else -> 
            {
                // Folds a context, copying or merging copyable thread context elements
                val context = p1 as CoroutineContext
                val collection = p2 as CoroutineContext.Element

                // Non-copyable elements are added as they are, with no lookup in the leftover
                // context.
                if (collection !is CopyableThreadContextElement<*>)
                {
                    return context.plus(collection)
                }

                val objectRef = target as Ref.ObjectRef<CoroutineContext>
                // objectRef.element holds the elements still unmatched; a hit means both sides
                // carry the same key.
                val oldValue = objectRef.element[collection.key]

                if (oldValue == null)
                {
                    // With no counterpart, the element is copied for the child only when forceCopy
                    // is set.
                    val newElement = if (forceCopy) (collection as CopyableThreadContextElement<Any?>).copyForChild() else collection
                    return context.plus(newElement)
                }
                else
                {
                    // The key is removed so it is merged only once. Example: leftover holds A
                    // under key K and the fold meets B under K, so K leaves the leftover and the
                    // result gains B.mergeForChild(A).
                    objectRef.element = objectRef.element.minusKey(collection.key)
                    val replacedElement = (collection as CopyableThreadContextElement<Any?>).mergeForChild(oldValue)
                    return context.plus(replacedElement)
                }
            }
        }
    }
}
