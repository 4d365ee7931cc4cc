// Stand-in for the tracker SDK's camera image texture (an external Filament texture fed through an
// Android Surface), which the tree does not hold: there is no GPU here, so it holds a plain Filament
// texture record and no Surface.
package io.dorvilin.vykingtracker;

import android.view.Surface;

import com.google.android.filament.Engine;
import com.google.android.filament.Texture;

public final class ImageTexture {
    private final Texture texture;

    public ImageTexture(Engine engine) {
        this.texture = new Texture.Builder().sampler(Texture.Sampler.SAMPLER_EXTERNAL).build(engine);
    }

    public Texture getTexture() {
        return texture;
    }

    public Surface getSurface() {
        return null;
    }

    public void destroy() { }
}
