/*
 * Represents one tracked accessory: a root entity plus one Filament model per source, along with
 * the asset loader, material provider and optional shared occluder material those models were
 * built with. Each public method loops over the models, dispatches on whether each is apparel or
 * an occluder, and returns the accessory so calls can be chained. setTransform places the root and
 * attaches or detaches the models' scene entities through setEnabled. setOccluderMaskTransform
 * reaches occluders only, and destroyFilamentResources releases everything and leaves the model
 * list empty.
 */
package io.dorvilin.vykingtracker;

import androidx.annotation.Keep;

import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.Material;
import com.google.android.filament.Scene;
import com.google.android.filament.TransformManager;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.MaterialProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;

@Keep
public final class DorvilinAccessory {

    /**
     * Besides exposing getConstructor, this singleton is the lock that
     * DorvilinAccessoryConstructor holds while it builds models and the accessory.
     */
    public static final Companion Companion = new Companion(null);

    private final String name;
    private final int rootEntity;
    private final MaterialProvider materialProvider;
    private final AssetLoader assetLoader;
    private final Material occluderMaterial;
    /**
     * Not final because destroyFilamentResources swaps it for an empty list, so every later loop
     * over it does nothing.
     */
    private List<? extends DorvilinAccessoryFilamentModel> accessoryModels;
    /**
     * Tracks whether the accessory as a whole is attached to the scene; setEnabled compares
     * against it so repeated calls with the same value do nothing.
     */
    private boolean isEnabled;
    /**
     * Builds log tags as "<class name>.<label> (<accessory name>)", so "load" on an accessory
     * named "hat" reads "...DorvilinAccessory.load (hat)".
     */
    private final Function1<String, String> tag;

    /**
     * Calls each model's asyncUpdateLoad in list order; a model that is neither Apparel nor
     * Occluder stops the loop with NoWhenBranchMatchedException.
     */
    public final DorvilinAccessory asyncUpdateLoad() {
        for (DorvilinAccessoryFilamentModel source : this.accessoryModels) {
            DorvilinAccessoryFilamentModel.Companion.getClass();
            Intrinsics.checkNotNullParameter(source, "source");
            if (source instanceof DorvilinAccessoryFilamentModel.Apparel) {
                ((DorvilinAccessoryFilamentModel.Apparel)source).asyncUpdateLoad$vykingtracker_release();
            }
            else if (source instanceof DorvilinAccessoryFilamentModel.Occluder) {
                ((DorvilinAccessoryFilamentModel.Occluder)source).asyncUpdateLoad$vykingtracker_release();
                continue;
            }
            else {
                throw new NoWhenBranchMatchedException();
            }
        }

        return this;
    }

    /**
     * Tears down in a fixed order: each model first, then the shared occluder material, the loader
     * and provider that produced the models, and finally the root's transform component and
     * entity.
     */
    public final DorvilinAccessory destroyFilamentResources(Engine engine, Scene scene) {
        Intrinsics.checkNotNullParameter(engine, "engine");
        Intrinsics.checkNotNullParameter(scene, "scene");
        List<? extends DorvilinAccessoryFilamentModel> list = this.accessoryModels;

        for (DorvilinAccessoryFilamentModel source : list) {
            DorvilinAccessoryFilamentModel.Companion.getClass();
            Intrinsics.checkNotNullParameter(engine, "engine");
            Intrinsics.checkNotNullParameter(scene, "scene");
            Intrinsics.checkNotNullParameter(source, "source");
            if (source instanceof DorvilinAccessoryFilamentModel.Apparel) {
                ((DorvilinAccessoryFilamentModel.Apparel)source).destroyFilamentResources$vykingtracker_release(engine, scene);
            }
            else if (source instanceof DorvilinAccessoryFilamentModel.Occluder) {
                ((DorvilinAccessoryFilamentModel.Occluder)source).destroyFilamentResources$vykingtracker_release(engine, scene);
                continue;
            }
            else {
                throw new NoWhenBranchMatchedException();
            }
        }

        // An empty list means later calls such as setEnabled or asyncUpdateLoad find no models
        // whose resources are already gone.
        this.accessoryModels = new ArrayList<>();
        // Null when no occluder source was given, because the constructor only builds this
        // material while making an occluder.
        Material occluderMaterial = this.occluderMaterial;
        if (occluderMaterial != null) {
            // Destroyed only after the occluder models, since their material instances were
            // created from it.
            engine.destroyMaterial(occluderMaterial);
        }

        this.assetLoader.destroy();
        this.materialProvider.destroyMaterials();
        this.materialProvider.destroy();
        TransformManager transformManager = engine.getTransformManager();
        // The transform component is removed before the entity itself is destroyed.
        transformManager.destroy(this.rootEntity);
        EntityManager entityManager = EntityManager.get();
        entityManager.destroy(this.rootEntity);

        return this;
    }

    /**
     * Adds or removes the scene entities of every model, and returns at once when the requested
     * state equals the current one. This keeps entities from being added twice or removed when
     * absent.
     */
    public final DorvilinAccessory setEnabled(Scene scene, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        if (this.isEnabled == isEnabled) {
            return this;
        }
        for (DorvilinAccessoryFilamentModel source : this.accessoryModels) {
            if (isEnabled) {
                DorvilinAccessoryFilamentModel.Companion.getClass();
                Intrinsics.checkNotNullParameter((Object)scene, "scene");
                Intrinsics.checkNotNullParameter(source, "source");
                // A model whose own isEnabled is false is skipped in both directions, so this
                // method never adds or removes its entities.
                if (source.isEnabled()) {
                    for (Object entity : source.getSceneEntities()) {
                        scene.addEntity(((Number)entity).intValue());
                    }
                }
            } else if (!isEnabled) {
                DorvilinAccessoryFilamentModel.Companion.getClass();
                Intrinsics.checkNotNullParameter((Object)scene, "scene");
                Intrinsics.checkNotNullParameter(source, "source");
                if (source.isEnabled()) {
                    for (Object entity : source.getSceneEntities()) {
                        scene.removeEntity(((Number)entity).intValue());
                    }
                }
            }
        }
        // Updated only after every model has been handled, so an exception thrown in the loop
        // leaves the old state recorded.
        this.isEnabled = isEnabled;
        return this;
    }

    /**
     * Derives per-axis ratios of view size to source size and hands occluders a height-to-width
     * scale ratio plus the clamped scale. For example, source 480x640 on a 1080x1920 view gives
     * targetScale 2.25 and targetHeight 3.
     */
    public final DorvilinAccessory setOccluderMaskTransform(float[] transform, float occluderScale, float sourceWidth, float viewWidth, float sourceHeight, float viewHeight, float framebufferRotation) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        float targetScale = viewWidth / sourceWidth;
        float targetHeight = viewHeight / sourceHeight;
        // A framebuffer rotated by a quarter turn swaps the height ratio.
        if (0.00D <= Math.abs(framebufferRotation - (Math.PI / 2D)) && Math.abs(framebufferRotation - (Math.PI / 2D)) <= 0.01F) {
            targetHeight = sourceHeight / viewHeight;
        }

        // Scales outside (0, 1] fall back to 1: 0 or 1.5 become 1.0, while 0.8 is kept.
        if (0.0F >= occluderScale || occluderScale > 1.0F) {
            occluderScale = 1.0F;
        }

        for (DorvilinAccessoryFilamentModel source : this.accessoryModels) {
            DorvilinAccessoryFilamentModel.Companion.getClass();
            Intrinsics.checkNotNullParameter(transform, "transform");
            Intrinsics.checkNotNullParameter(source, "source");
            // Apparel takes no mask transform and is passed over.
            if (source instanceof DorvilinAccessoryFilamentModel.Apparel) {
            }
            else if (source instanceof DorvilinAccessoryFilamentModel.Occluder) {
                ((DorvilinAccessoryFilamentModel.Occluder)source).setMaskTransform$vykingtracker_release(transform, occluderScale * targetHeight / targetScale, occluderScale);
            }
            else {
                throw new NoWhenBranchMatchedException();
            }
        }

        return this;
    }

    /**
     * The models receive this entity's transform instance when the constructor builds them.
     */
    public final int getRootEntity() {
        return this.rootEntity;
    }

    /**
     * Moves the accessory by writing the root entity's transform, and shows or hides it in the
     * same call.
     */
    public final DorvilinAccessory setTransform(Scene scene, TransformManager transformManager, boolean isEnabled, float[] transform) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(transformManager, "transformManager");
        Intrinsics.checkNotNullParameter(transform, "transform");
        // Detaching first means a call with isEnabled false leaves the accessory out of the scene
        // and its root transform unchanged. A call with true removes and then re-adds the entities
        // around the transform update.
        this.setEnabled(scene, false);
        if (isEnabled) {
            transformManager.setTransform(transformManager.getInstance(this.rootEntity), transform);
            this.setEnabled(scene, true);
        }

        return this;
    }

    /**
     * Accessories are built by DorvilinAccessoryConstructor, which passes isEnabled as false, so
     * nothing is in a scene until setEnabled or setTransform attaches it.
     */
    private DorvilinAccessory(int rootEntity, String name, boolean isEnabled, List<? extends DorvilinAccessoryFilamentModel> accessoryModels, Material occluderMaterial, AssetLoader assetLoader, MaterialProvider materialProvider) {
        this.rootEntity = rootEntity;
        this.name = name;
        this.isEnabled = isEnabled;
        this.accessoryModels = accessoryModels;
        this.occluderMaterial = occluderMaterial;
        this.assetLoader = assetLoader;
        this.materialProvider = materialProvider;
        final class TagFunction extends Lambda implements Function1 {
            TagFunction() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                return this.invoke((String) p1);
            }

            public final String invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return DorvilinAccessory.this.getClass().getName() + "." + it + " (" + DorvilinAccessory.this.name + ")";
            }
        }
        this.tag = (Function1)(new TagFunction());
    }

    /**
     * The overload DorvilinAccessoryConstructor calls, passing null for the marker; the marker is
     * ignored, and the call forwards to the private constructor.
     */
    public DorvilinAccessory(int rootEntity, String name, boolean isEnabled, List accessoryModels, Material occluderMaterial, AssetLoader assetLoader, MaterialProvider materialProvider, DefaultConstructorMarker marker) {
        this(rootEntity, name, isEnabled, accessoryModels, occluderMaterial, assetLoader, materialProvider);
    }

    @Keep
    public static final class Companion {

        /**
         * Each call returns a new constructor function bound to this engine and these textures;
         * invoking it must happen on the UI thread.
         */
        public final Function2<String, List<? extends DorvilinAccessorySource>, DorvilinAccessory> getConstructor(Engine engine, DorvilinTrackerJNI.ImageTextures textures) {
            Intrinsics.checkNotNullParameter(engine, "engine");
            Intrinsics.checkNotNullParameter(textures, "textures");
            return (Function2)(new DorvilinAccessoryConstructor(engine, textures));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
