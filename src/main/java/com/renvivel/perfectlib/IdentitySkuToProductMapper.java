/*
 * Returns its inputs unchanged: the SKU GUID serves as the product ID and the SKU item GUID as the
 * shade ID.
 */
package com.renvivel.perfectlib;

class IdentitySkuToProductMapper implements ProductMappingUtility.SkuToProductMapperInterface {
    @Override
    public final String getProductId2(String skuGuid) {
        return skuGuid;
    }

    @Override
    public final String getShadeId(String skuGuid, String skuItemGuid) {
        return skuItemGuid;
    }
}
