// Stand-in for Filament gltfio's MaterialProvider: where glTF materials come from.
package com.google.android.filament.gltfio;

public interface MaterialProvider {
    void destroyMaterials();
}
