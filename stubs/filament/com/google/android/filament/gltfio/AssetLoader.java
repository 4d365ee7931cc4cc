// Stand-in for Filament gltfio's AssetLoader: reads a glTF model's JSON and makes one named
// entity per node (binary .glb models give an asset with its root only).
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;

public class AssetLoader {
    private final EntityManager entities;

    public AssetLoader(Engine engine, MaterialProvider provider, EntityManager entities) { this.entities = entities; }

    public FilamentAsset createAsset(Buffer buffer) {
        FilamentAsset asset = new FilamentAsset(entities.create());
        ByteBuffer bytes = ((ByteBuffer) buffer).duplicate();
        byte[] data = new byte[bytes.remaining()];
        bytes.get(data);
        if (data.length > 0 && data[0] == '{') {
            try {
                JSONArray nodes = new JSONObject(new String(data, StandardCharsets.UTF_8)).optJSONArray("nodes");
                for (int i = 0; nodes != null && i < nodes.length(); i++) {
                    asset.putEntity(nodes.getJSONObject(i).optString("name", "node" + i), entities.create());
                }
            } catch (org.json.JSONException e) {
                return null;
            }
        }
        return asset;
    }

    public void destroyAsset(FilamentAsset asset) { }

    public void destroy() { }
}
