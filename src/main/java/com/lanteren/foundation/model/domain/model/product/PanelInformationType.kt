/*
 * Lists panel kinds, each paired with a string value; ERROR carries an empty one.
 */
package com.lanteren.foundation.model.domain.model.product

enum class PanelInformationType(val value: String) {
    ERROR(""), SUSTAINABILITY("Sustainability"), PRODUCT_CARE("ProductCare");

    /**
     * This empty companion lets extension functions be declared on the enum's companion.
     */
    companion object
}
