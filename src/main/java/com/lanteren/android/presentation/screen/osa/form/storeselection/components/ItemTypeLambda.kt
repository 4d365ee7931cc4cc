/*
 * Maps a list index to a content type by passing items[index] to the given contentType function;
 * an index out of range throws.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel

class ItemTypeLambda(
  private val contentType: (Any?) -> Any?,
  private val items: List<TimeSlotUiModel>,
) : Function1<Int, Any?> {

  override fun invoke(index: Int): Any? = contentType(items[index])
}
