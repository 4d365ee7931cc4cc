/*
 * Builds a DorvilinAccessory from a name and a list of sources on the UI thread. It first checks
 * that it runs on the main looper's thread and that the engine is valid. It then creates a root
 * entity with a transform, an ubershader material provider and an asset loader, and turns each
 * source into an Apparel or Occluder model attached to that root transform. Occluders share one
 * Material that is created lazily and held in a reference, while each occluder gets its own
 * instance. Models and the accessory are created while holding the DorvilinAccessory.Companion
 * lock, and the accessory starts disabled.
 */
package io.dorvilin.vykingtracker;

import android.os.Looper;

import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.TransformManager;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.MaterialProvider;
import com.google.android.filament.gltfio.UbershaderProvider;
import com.google.android.filament.gltfio.ResourceLoader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;

/**
 * Turns a name and a list of sources into a DorvilinAccessory, creating one model per source in the
 * order given.
 */
public final class DorvilinAccessoryConstructor extends Lambda<DorvilinAccessory> implements Function2<String, List<? extends DorvilinAccessorySource>, DorvilinAccessory> {
    /**
     * Every model and every Filament object made here belongs to this engine.
     */
    public final Engine engine;
    /**
     * Handed only to occluder models.
     */
    public final DorvilinTrackerJNI.ImageTextures textures;

    /**
     * The returned accessory owns the created entity, provider, loader, models and material, and
     * releases them in destroyFilamentResources.
     */
    @Override
    public final DorvilinAccessory invoke(final String name, List<? extends DorvilinAccessorySource> sources) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(sources, "sources");
        final class Preconditions extends Lambda implements Function0 {
            Preconditions() {
                super(0);
            }

            /**
             * Throws IllegalStateException when not on the main looper's thread, or when the
             * engine is no longer valid. The thread check runs first.
             */
            public final void checkPreconditions() {
                Looper mainLooper = Looper.getMainLooper();
                Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
                if (mainLooper.getThread() != Thread.currentThread()) {
                    throw new IllegalStateException("DorvilinAccessory constructor must be called from the UI thread.".toString());
                } else if (!DorvilinAccessoryConstructor.this.engine.isValid()) {
                    throw new IllegalStateException("DorvilinAccessory constructor must have a valid Filament Engine.");
                }
            }

            @Override
            public Object invoke() {
                this.checkPreconditions();
                return Unit.INSTANCE;
            }
        }
        Preconditions preconditions = new Preconditions();
        // The occluder material is built once from the first buffer and shared by all occluders.
        final ObjectRef<Material> materialRef = new ObjectRef<>();
        materialRef.element = null;
        // Returns the cached material when one exists; otherwise it builds one from the buffer and
        // stores it, so a later occluder's buffer is never read.
        final class MaterialCache extends Lambda<Material> implements Function1<ByteBuffer, Material> {
            MaterialCache() {
                super(1);
            }

            @Override
            public final Material invoke(ByteBuffer buffer) {
                Intrinsics.checkNotNullParameter(buffer, "buffer");
                Material cachedMaterial = (Material)materialRef.element;
                if (cachedMaterial != null) {
                    Intrinsics.checkNotNull(cachedMaterial);
                    return cachedMaterial;
                } else {
                    // Reads the payload from the buffer's current position up to its limit.
                    Material material = new Material.Builder().payload(buffer, buffer.remaining()).build(DorvilinAccessoryConstructor.this.engine);
                    Intrinsics.checkNotNullExpressionValue(material, "Material.Builder().paylo…emaining()).build(engine)");
                    materialRef.element = material;
                    return material;
                }
            }
        }
        final MaterialCache materialCache = new MaterialCache();
        // Runs before any entity, provider or loader is created, so a failed check leaves nothing
        // to clean up.
        preconditions.checkPreconditions();
        int rootEntity = EntityManager.get().create();
        final int rootTransform = this.engine.getTransformManager().create(rootEntity);
        MaterialProvider materialProvider = new UbershaderProvider(this.engine);
        // One loader is shared by all models of this accessory and is destroyed together with
        // them.
        AssetLoader assetLoader = new AssetLoader(this.engine, materialProvider, EntityManager.get());
        // Chooses the model type from the source subtype; any other subtype throws
        // NoWhenBranchMatchedException.
        final class ModelFactory extends Lambda<DorvilinAccessoryFilamentModel> implements Function2<DorvilinAccessorySource, AssetLoader, DorvilinAccessoryFilamentModel> {
            ModelFactory() {
                super(2);
            }

            @Override
            public final DorvilinAccessoryFilamentModel invoke(DorvilinAccessorySource source, AssetLoader assetLoader) {
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(assetLoader, "assetLoader");
                DorvilinAccessoryFilamentModel model;
                if (source instanceof DorvilinAccessorySource.Apparel) {
                    DorvilinAccessorySource.Apparel apparel = (DorvilinAccessorySource.Apparel) source;
                    Engine engine = DorvilinAccessoryConstructor.this.engine;
                    // Each model gets its own ResourceLoader, so resource loading is not shared
                    // between the sources of one accessory.
                    ResourceLoader resourceLoader = new ResourceLoader(engine);
                    TransformManager transformManager = DorvilinAccessoryConstructor.this.engine.getTransformManager();
                    Intrinsics.checkNotNullExpressionValue(transformManager, "engine.transformManager");
                    model = new DorvilinAccessoryFilamentModel.Apparel(apparel, rootTransform, assetLoader, resourceLoader, transformManager);
                } else {
                    if (!(source instanceof DorvilinAccessorySource.Occluder)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    DorvilinAccessorySource.Occluder occluder = (DorvilinAccessorySource.Occluder) source;
                    Engine engine = DorvilinAccessoryConstructor.this.engine;
                    ResourceLoader resourceLoader = new ResourceLoader(engine);
                    TransformManager transformManager = DorvilinAccessoryConstructor.this.engine.getTransformManager();
                    Intrinsics.checkNotNullExpressionValue(transformManager, "engine.transformManager");
                    RenderableManager renderableManager = DorvilinAccessoryConstructor.this.engine.getRenderableManager();
                    Intrinsics.checkNotNullExpressionValue(renderableManager, "engine.renderableManager");
                    DorvilinTrackerJNI.ImageTextures textures = DorvilinAccessoryConstructor.this.textures;
                    // The Material is shared, but each occluder receives a separate
                    // MaterialInstance created from it.
                    MaterialInstance materialInstance = materialCache.invoke(occluder.getMaterialBuffer()).createInstance();
                    Intrinsics.checkNotNullExpressionValue(materialInstance, "material(source.materialBuffer).createInstance()");
                    model = new DorvilinAccessoryFilamentModel.Occluder(occluder, rootTransform, assetLoader, resourceLoader,
                            transformManager, renderableManager, textures, materialInstance);
                }
                return model;
            }
        }
        ModelFactory modelFactory = new ModelFactory();
        DorvilinAccessory accessory;
        synchronized (DorvilinAccessory.Companion) {
            // The initial capacity equals the size of the source list, since it is a collection;
            // models keep the order of their sources.
            ArrayList<DorvilinAccessoryFilamentModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sources, 10));
            Iterator<? extends DorvilinAccessorySource> iterator = sources.iterator();
            while (iterator.hasNext()) {
                models.add(modelFactory.invoke(iterator.next(), assetLoader));
            }
            // Stays null when no source was an occluder, because only occluders ask the cache for
            // a material.
            Material occluderMaterial = (Material)materialRef.element;
            // Passing false for isEnabled keeps every model out of any scene until setEnabled or
            // setTransform attaches it.
            accessory = new DorvilinAccessory(rootEntity, name, false, models, occluderMaterial, assetLoader, materialProvider, null);
        }
        return accessory;
    }

    /**
     * The 2 given to Lambda is the arity of invoke, matching its two parameters, name and sources.
     */
    public DorvilinAccessoryConstructor(Engine engine, DorvilinTrackerJNI.ImageTextures textures) {
        super(2);
        this.engine = engine;
        this.textures = textures;
    }
}
