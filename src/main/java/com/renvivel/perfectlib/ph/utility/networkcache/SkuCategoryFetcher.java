/*
 * Builds a request for product data over a list of category ids. fetch passes this builder and the
 * constant 10 to a MultiRequestProvider behind an HttpRequestProviderAppender, decodes a
 * ProductMaskResponse through SkuCategoryTypeToken, and returns requestResult's Single.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductMaskResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import com.google.common.collect.ImmutableList;
import io.reactivex.Single;

import java.util.Collection;

public final class SkuCategoryFetcher extends Factory.Builder<ProductMaskResponse> {

  public final ImmutableList categoryIds;

  public SkuCategoryFetcher(Collection<String> categoryIds) {
    // Guava's copyOf takes an immutable snapshot, so changes the caller makes after construction
    // are not seen. It throws NullPointerException on a null collection or a null element.
    this.categoryIds = ImmutableList.copyOf(categoryIds);
  }

  public final Single fetch() {
    return requestResult(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 10)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new SkuCategoryTypeToken())));
  }

}
