/*
 * Gson TypeToken subclass that names ProductMaskResponse as the type the category converter
 * builds.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductMaskResponse;
import com.google.gson.reflect.TypeToken;

class SkuCategoryTypeToken extends TypeToken<ProductMaskResponse> {

  public SkuCategoryTypeToken() {}

}
