package io.dorvilin.vykingtracker

import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.FilamentAsset

/** Function to create a FilamentAsset from a corresponding ModelResource. */
internal typealias AssetCreator = (AssetLoader, ModelResource) -> FilamentAsset
