// Stand-in for Filament gltfio's ResourceLoader: external resources are taken as loaded at once.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;
import java.nio.Buffer;
import java.util.HashMap;
import java.util.Map;

public class ResourceLoader {
    private final Map<String, Buffer> resources = new HashMap<>();

    public ResourceLoader(Engine engine) { }

    public ResourceLoader addResourceData(String uri, Buffer buffer) { resources.put(uri, buffer); return this; }
    public boolean hasResourceData(String uri) { return resources.containsKey(uri); }
    public ResourceLoader loadResources(FilamentAsset asset) { return this; }
    public boolean asyncBeginLoad(FilamentAsset asset) { return true; }
    public float asyncGetLoadProgress() { return 1f; }
    public void asyncUpdateLoad() { }
    public void asyncCancelLoad() { }
    public void evictResourceData() { resources.clear(); }
    public void destroy() { resources.clear(); }
}
