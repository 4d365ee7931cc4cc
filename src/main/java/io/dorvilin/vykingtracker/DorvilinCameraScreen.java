/*
 * Wraps one Filament renderable that draws the camera image on a flat plane, holding its entity,
 * material and material instance. Instances come from Companion.getConstructor, which returns a
 * deferred factory; each call of that factory builds a fresh screen that starts outside any scene.
 * Callers then push the display transform, toggle scene membership with setEnabled, and release
 * the Filament objects through destroyFilamnetResources. The Companion also supplies the plane
 * mesh and the material loading that the factory uses.
 */
package io.dorvilin.vykingtracker;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.filament.Engine;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.Scene;
import com.google.android.filament.VertexBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Keep
public final class DorvilinCameraScreen {
    private static final String CAMERA_DISPLAY_MATERIAL_ASSET = "materials/dorvilin_camera_image_plane_material.filamat";
    private final MaterialInstance materialInstance;
    private final Material material;
    private final int entity;
    /**
     * Tracks whether the entity was last added to or removed from a scene by setEnabled, so
     * redundant add or remove calls can be skipped.
     */
    private boolean isEnabled;
    public static final Companion Companion = new Companion(null);
    /**
     * Builds log tags by prefixing the runtime class name, e.g.
     * "io.dorvilin.vykingtracker.DorvilinCameraScreen.init".
     */
    private final Function1<String, String> tag;

    private DorvilinCameraScreen(int entity, boolean isEnabled, MaterialInstance materialInstance, Material material) {
        this.entity = entity;
        this.isEnabled = isEnabled;
        this.materialInstance = materialInstance;
        this.material = material;

        final class TagLambda extends Lambda<String> implements Function1<String, String> {
            TagLambda() {
                super(1);
            }

            @Override
            public String invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return DorvilinCameraScreen.this.getClass().getName() + '.' + it;
            }
        }
        this.tag = new TagLambda();
    }

    /**
     * Public overload for ScreenFactory, which cannot reach the private constructor; the marker
     * argument is ignored and callers pass null.
     */
    public DorvilinCameraScreen(int entity, boolean isEnabled, MaterialInstance materialInstance, Material material, DefaultConstructorMarker $constructor_marker) {
        this(entity, isEnabled, materialInstance, material);
    }

    @Keep
    public static final class Companion {
        // Two triangles covering the whole screen.
        final Pair<VertexBuffer, IndexBuffer> createMeshPlane(Engine engine) {
            VertexPutter instance = VertexPutter.instance;
            // Six vertices of three 4-byte floats give 72 bytes; native order is used because the
            // bytes are uploaded to Filament as they are.
            ByteBuffer scratch = ByteBuffer.allocate(6 * 3 * Float.BYTES).order(ByteOrder.nativeOrder());
            Intrinsics.checkNotNullExpressionValue(scratch, "ByteBuffer.allocate(vert…(ByteOrder.nativeOrder())");
            // Each VertexPutter call appends 12 bytes and returns the same buffer, so the
            // innermost call writes first: (-1,-1), (1,-1), (1,1) form one triangle and (1,1),
            // (-1,1), (-1,-1) the other. flip sets the limit to 72 and the position to 0, so the
            // upload covers exactly the written data.
            Buffer vertexBuffer = ((Buffer) instance.invoke(instance.invoke(
                    instance.invoke(instance.invoke(instance.invoke(instance.invoke(scratch,
                    new Vertex(-1.0F, -1.0F, 0.0F)),
                    new Vertex(+1.0F, -1.0F, 0.0F)),
                    new Vertex(+1.0F, +1.0F, 0.0F)),
                    new Vertex(+1.0F, +1.0F, 0.0F)),
                    new Vertex(-1.0F, +1.0F, 0.0F)),
                    new Vertex(-1.0F, -1.0F, 0.0F))).flip();
            // One buffer holding only a position attribute: FLOAT3 at offset 0 with a 12-byte
            // stride, matching the packing above.
            VertexBuffer vertexBuffer2 = new VertexBuffer.Builder().bufferCount(1).vertexCount(6).
                    attribute(VertexBuffer.VertexAttribute.POSITION, 0, VertexBuffer.AttributeType.FLOAT3, 0, 3 * Float.BYTES)
                    .build(engine);
            Intrinsics.checkNotNullExpressionValue(vertexBuffer2, "VertexBuffer.Builder()\n …           .build(engine)");
            vertexBuffer2.setBufferAt(engine, 0, vertexBuffer);
            // Indices 0 to 5 walk the six unshared vertices in order, stored as 16-bit values (12
            // bytes) to match the USHORT type below.
            Buffer indexBuffer = ((Buffer) ByteBuffer.allocate(6 * Short.BYTES).order(ByteOrder.nativeOrder())
                    .putShort((short) 0)
                    .putShort((short) 1)
                    .putShort((short) 2)
                    .putShort((short) 3)
                    .putShort((short) 4)
                    .putShort((short) 5))
                    .flip();
            IndexBuffer indexBuffer2 = new IndexBuffer.Builder().indexCount(6)
                    .bufferType(IndexBuffer.Builder.IndexType.USHORT)
                    .build(engine);
            Intrinsics.checkNotNullExpressionValue(indexBuffer2, "IndexBuffer.Builder()\n  …           .build(engine)");
            indexBuffer2.setBuffer(engine, indexBuffer);
            return new Pair<>(vertexBuffer2, indexBuffer2);
        }

        /**
         * Builds the material from the whole asset buffer; an asset read failure propagates from
         * CameraPlaneMaterialLoader unwrapped.
         */
        final Material loadMaterial(Context context, Engine engine) {
            ByteBuffer buffer = CameraPlaneMaterialLoader.instance.invoke(context);
            Material material = new Material.Builder().payload(buffer, buffer.remaining()).build(engine);
            Intrinsics.checkNotNullExpressionValue(material, "Material.Builder().paylo…emaining()).build(engine)");
            return material;
        }

        /**
         * Only captures its arguments; every Filament object is built later, once per invocation
         * of the returned function.
         */
        public final Function0<DorvilinCameraScreen> getConstructor(Context context, Engine engine, DorvilinTrackerJNI.ImageTextures textures) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(engine, "engine");
            Intrinsics.checkNotNullParameter(textures, "textures");
            return new ScreenFactory(engine, context, textures);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final DorvilinCameraScreen destroyFilamnetResources(Engine engine) {
        Intrinsics.checkNotNullParameter(engine, "engine");
        // The material instance is released before the material it was created from, and the
        // entity last; returning this allows chaining.
        engine.destroyMaterialInstance(this.materialInstance);
        engine.destroyMaterial(this.material);
        engine.destroyEntity(this.entity);
        return this;
    }

    public final DorvilinCameraScreen setDisplayTransform(float[] transform) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        // Sets one MAT4 from offset 0, so the array must hold at least 16 floats for the
        // displayTransform parameter.
        this.materialInstance.setParameter("displayTransform", MaterialInstance.FloatElement.MAT4, transform, 0, 1);
        return this;
    }

    public final DorvilinCameraScreen setEnabled(Scene scene, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        // When the flag is unchanged no scene call happens, so repeated calls neither add the
        // entity twice nor remove it when absent.
        if (this.isEnabled == isEnabled) {
            return this;
        } else {
            if (isEnabled) {
                scene.addEntity(this.entity);
            } else if (!isEnabled) {
                scene.removeEntity(this.entity);
            }

            this.isEnabled = isEnabled;
            return this;
        }
    }

}
