/*
 * Pairs moduleSalesforceId with an sku string, both required and non-null.
 */
package com.lanteren.android.domain.model.param

data class UpdateSkuParam(val moduleSalesforceId: String, val sku : String)
