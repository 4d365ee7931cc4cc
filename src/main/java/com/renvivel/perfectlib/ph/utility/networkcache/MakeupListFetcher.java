/*
 * Builds a makeup item list request for a set of ids and routes it through
 * CacheStrategies.requestAlwaysNetwork, together with a MakeupItemListCacheHandler made from the
 * same ids and the cacheOnly flag. Unlike the Gson-based fetchers, the network side parses the
 * reply with ResponseParser(1) and runs through requestResult, while the class's type parameter is
 * the bare GetMakeupItemListResponse.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import app.network.request.ResponseParser;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.CacheStrategies;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networkmanager.task.GetMakeupItemListResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class MakeupListFetcher extends Factory.Builder<GetMakeupItemListResponse> {

  public final Collection makeupIds;
  public final boolean cacheOnly;

  /**
   * Defaults cacheOnly to false.
   */
  public MakeupListFetcher(Collection<String> makeupIds) {
    this(makeupIds, false);
  }

  public MakeupListFetcher(Collection<String> makeupIds, boolean cacheOnly) {

    // Throws NullPointerException on a null collection, which is kept by reference rather than
    // copied.
    this.makeupIds = Objects.requireNonNull(makeupIds);
    this.cacheOnly = cacheOnly;

  }

  public final Single fetch() {
    return CacheStrategies.requestAlwaysNetwork(new MakeupItemListCacheHandler(makeupIds, cacheOnly),
        requestResult(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 6)), new ResponseParser(1)))
    );
  }
}
