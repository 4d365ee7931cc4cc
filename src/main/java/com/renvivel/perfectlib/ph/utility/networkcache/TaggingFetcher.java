/*
 * Builds a request for one tag id plus an optional extra code. fetch hands this builder and the
 * constant 2 to a MultiRequestProvider behind an HttpRequestProviderAppender, decodes a
 * TaggingResponse through TaggingTypeToken, and returns requestResponse's Single of the wrapped
 * response.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.tagging.TaggingResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Objects;

public final class TaggingFetcher extends Factory.Builder<RequestTask.Response<TaggingResponse>> {

  public final String tagId;
  public final String extra;

  /**
   * tagId must be non-null, and the second argument is stored in extra and may be null.
   */
  public TaggingFetcher(String tagId, String advanceMetaCode) {
    this.tagId = Objects.requireNonNull(tagId);
    this.extra = advanceMetaCode;
  }

  public final Single fetch() {
    return requestResponse(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 2)),
                                     new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new TaggingTypeToken()))
    );
  }

}
