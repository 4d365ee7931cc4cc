/*
 * Builds one complete camera screen per invocation: a new entity, a material read from the asset,
 * a material instance bound to the tracker's luma and chroma textures, and the two-triangle plane
 * mesh, joined as a renderable with an identity transform. The engine, context and textures are
 * captured at construction and shared by every screen it makes. Each result starts disabled, so
 * the caller must add it to a scene through setEnabled.
 */
package io.dorvilin.vykingtracker;

import android.content.Context;

import com.google.android.filament.Box;
import com.google.android.filament.Colors;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.TextureSampler;
import com.google.android.filament.TransformManager;
import com.google.android.filament.VertexBuffer;
import com.google.android.filament.utils.Float3;
import com.google.android.filament.utils.Float4;
import com.google.android.filament.utils.Mat4;
import com.google.android.filament.utils.MatrixKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.FactoryHook;

/**
 * Creates a DorvilinCameraScreen on each invocation; every call allocates a new entity, material and
 * buffers that the caller must release.
 */
public final class ScreenFactory extends Lambda implements Function0 {
    public final Engine engine;
    public final Context context;
    public final DorvilinTrackerJNI.ImageTextures textures;

    @Override
    public Object invoke() {
        // The hook runs first, before any entity or Filament resource exists for this call.
        new FactoryHook(this).run();

        int entity = EntityManager.get().create();
        DorvilinCameraScreen.Companion companion = DorvilinCameraScreen.Companion;
        Material material = companion.loadMaterial(this.context, this.engine);
        MaterialInstance materialInstance = material.createInstance();
        // One sampler with linear filtering and edge clamping is shared by both textures.
        TextureSampler sampler = new TextureSampler(TextureSampler.MinFilter.LINEAR, TextureSampler.MagFilter.LINEAR, TextureSampler.WrapMode.CLAMP_TO_EDGE);
        materialInstance.setParameter("baseColor", Colors.RgbType.SRGB, 0.0F, 0.5F, 1.0F);
        materialInstance.setParameter("textureLuma", this.textures.getTextureLuma().getTexture(), sampler);
        materialInstance.setParameter("textureChroma", this.textures.getTextureChroma().getTexture(), sampler);
        Intrinsics.checkNotNullExpressionValue(materialInstance, "material.createInstance(…          }\n            }");
        Pair meshPlane = companion.createMeshPlane(this.engine);
        (new RenderableManager.Builder(1))
                .boundingBox(new Box(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F))

                .geometry(0, RenderableManager.PrimitiveType.TRIANGLES, (VertexBuffer) meshPlane.getFirst(), (IndexBuffer) meshPlane.getSecond(), 0, 6)

                .material(0, materialInstance)

                .receiveShadows(false)

                .castShadows(false)

                .priority(0)

                .build(this.engine, entity);

        // The three given columns and the default fourth form the identity, and multiplying by a
        // zero translation leaves it unchanged, so the entity gets an identity transform.
        Mat4 rotationMatrix = (new Mat4(new Float4(1.0F, 0.0F, 0.0F, 0.0F, 14, (DefaultConstructorMarker)null), new Float4(0.0F, 1.0F, 0.0F, 0.0F, 13, (DefaultConstructorMarker)null), new Float4(0.0F, 0.0F, 1.0F, 0.0F, 11, (DefaultConstructorMarker)null), (Float4)null, 8, (DefaultConstructorMarker)null)).times(MatrixKt.translation(new Float3(0.0F, 0.0F, 0.0F)));
        TransformManager transformManager = this.engine.getTransformManager();
        // The transposed matrix, flattened to 16 floats, is the value written; for the identity
        // the transpose changes nothing.
        transformManager.setTransform(transformManager.getInstance(entity), MatrixKt.transpose(rotationMatrix).toFloatArray());
        // false records that the entity is not yet in any scene; null fills the marker parameter
        // of the public constructor.
        return new DorvilinCameraScreen(entity, false, materialInstance, material, null);
    }

    /**
     * super(0) gives the Kotlin lambda base an arity of zero, matching Function0.
     */
    public ScreenFactory(Engine engine, Context context, DorvilinTrackerJNI.ImageTextures textures) {
        super(0);
        this.engine = engine;
        this.context = context;
        this.textures = textures;
    }
}
