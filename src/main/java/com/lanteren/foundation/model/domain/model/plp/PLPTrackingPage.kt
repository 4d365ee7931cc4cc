/*
 * Closed set of three page kinds, two of which carry an id string.
 */
package com.lanteren.foundation.model.domain.model.plp

sealed interface PLPTrackingPage {
    data object SkuList : PLPTrackingPage
    /**
     * Not a data class, so instances compare by reference rather than by id.
     */
    class Catalog(val categoryId: String) : PLPTrackingPage
    class ExclusiveSales(val dimId: String) : PLPTrackingPage
}
