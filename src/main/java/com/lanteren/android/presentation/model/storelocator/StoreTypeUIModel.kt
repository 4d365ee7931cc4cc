/*
 * Lists the store types whose labels the mapper matches against domain strings.
 */
package com.lanteren.android.presentation.model.storelocator

enum class StoreTypeUIModel(val label: String) {
    PHYSICAL("physical"),
    VIRTUAL("virtual")
}
