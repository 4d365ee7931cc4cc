/*
 * Keeps one serialized look list in a preferences store under "cacheKey" and rebuilds it with the
 * shared Gson instance when asked. The single INSTANCE serves callers of the generic provider
 * through get() and is also where the look list handler writes that same key.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.common.cache.CacheProviders$CacheProvider;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.CacheProviders.Helper;

public final class GetLookListCacheProvider implements Helper, CacheProviders$CacheProvider {
    public static final GetLookListCacheProvider INSTANCE = new GetLookListCacheProvider();
    public final BasicPreferences preferences = new BasicPreferences(DatabaseSharedPreferences.create("com.torletro.youcammakeup.utility.networkcache.GetLookListCacheProvider"));

    // Returns null when nothing has been cached yet.
    public final LookResponse loadLookList() {
        String json = preferences.getString("cacheKey", "");
        // Nothing is checked here, so stored text that is not valid JSON for LookResponse makes
        // fromJson throw straight to the caller.
        LookResponse response = (LookResponse) GsonBaseResponse.gson.fromJson(json, LookResponse.class);
        return response;
    }

    @Override
    public final Object get() {
        // Hands back exactly what loadLookList gives, null included, through the generic provider
        // contract.
        return loadLookList();
    }
}
