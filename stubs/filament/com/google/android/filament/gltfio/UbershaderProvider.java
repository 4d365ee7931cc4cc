// Stand-in for Filament gltfio's UbershaderProvider: the prebuilt material provider.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;

public class UbershaderProvider implements MaterialProvider {
    public UbershaderProvider(Engine engine) { }

    @Override public void destroyMaterials() { }

    public void destroy() { }
}
