/*
 * Detects optional modules when the class is initialised, by creating each known Provider class by
 * name through reflection. A missing class or a failed construction leaves that provider null. The
 * static block runs after the provider field initialisers, turns each result into a flag and logs
 * every flag. checkModuleVersions later compares the version string of each present provider
 * against one fixed expected value.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.VersionMismatchError;

import java.lang.reflect.Constructor;

/**
 * Presence check of modules.<br>
 * <br>
 */
@SuppressWarnings("WeakerAccess")
public abstract class ModuleConfig {

    /**
     * Blank finals assigned in the static block. Each is true exactly when its provider was
     * constructed, and SUPPORT_SHADE_FINDER follows selraTiaProvider.
     */
    public static final boolean SUPPORT_FACE_TRACKING;
    public static final boolean SUPPORT_MAKEUP;
    public static final boolean SUPPORT_SHADE_FINDER;
    public static final boolean SUPPORT_SKIN_CARE_3;
    public static final boolean SUPPORT_PRODUCT_HANDLER;
    public static final boolean SUPPORT_FACE_ATTRIBUTE;
    public static final boolean SUPPORT_HAND;
    public static final boolean SUPPORT_TUTORIAL;
    public static final boolean SUPPORT_HAIR_STYLIST;
    public static final boolean SUPPORT_ACCESSORY;
    /**
     * Static initialisers run in textual order, so these fields must stay above the static block
     * that reads them.
     */
    public static final Provider faceTrackingProvider = createProvider("com.renvivel.perfectlib.internal.ModuleFaceTracking");
    public static final Provider makeupProvider = createProvider("com.renvivel.perfectlib.internal.ModuleCosmetic");
    public static final Provider effectProfileProvider = createProvider("com.renvivel.perfectlib.internal.ModuleEffectProfile");
    public static final Provider handlerCoreProvider = createProvider("com.renvivel.perfectlib.internal.ModuleHandlerCore");
    public static final Provider productHandlerProvider = createProvider("com.renvivel.perfectlib.internal.ModuleProductHandler");
    public static final Provider recommendationHandlerProvider = createProvider("com.renvivel.perfectlib.internal.ModuleRecommendationHandler");
    public static final Provider selraTiaProvider = createProvider("com.renvivel.perfectlib.internal.ModuleSelraTia");
    public static final Provider skinCareProvider = createProvider("com.renvivel.perfectlib.internal.ModuleSkinCare");

    public static final Provider faceAttributeProvider = createProvider("com.renvivel.perfectlib.internal.ModuleFaceAttribute");
    public static final Provider handProvider = createProvider("com.renvivel.perfectlib.internal.ModuleHand");
    public static final Provider handProfileProvider = createProvider("com.renvivel.perfectlib.internal.ModuleHandProfile");
    public static final Provider tutorialProvider = createProvider("com.renvivel.perfectlib.internal.ModuleTutorial");
    public static final Provider hairStylistProvider = createProvider("com.renvivel.perfectlib.internal.ModuleHairStylist");
    public static final Provider accessoryProvider = createProvider("com.renvivel.perfectlib.internal.ModuleAccessory");
    public static final Provider accessoryProfileProvider = createProvider("com.renvivel.perfectlib.internal.ModuleAccessoryProfile");

    /**
     * Loads the class by name, calls its declared no-argument constructor and casts the result to
     * Provider. Every failure is caught, including a ClassCastException when the class does not
     * implement Provider, and the method returns null. This matters because an exception escaping
     * here would fail the initialisation of ModuleConfig itself.
     */
    public static Provider createProvider(final String namespace) {
        try {
            final Class<?> laneClazz = Class.forName(namespace);
            final Constructor<?> laneConstructor = laneClazz.getDeclaredConstructor();
            return (Provider) laneConstructor.newInstance();
        } catch (ClassNotFoundException notFound) {
            // A class that is not on the classpath is logged and treated as absent, like the other
            // failures.
            Log.println(3, "ModuleConfig", "[getProvider] No " + namespace + " definition found");
        } catch (NoSuchMethodException noConstructor) {
            Log.d("ModuleConfig", "[getProvider] No default constructor for " + namespace);
        } catch (Throwable failure) {
            // Should NOT throw any exceptions here.
            final StringBuilder errorInfo = new StringBuilder();
            // Only the simple class name of the exception is logged, not its message or stack
            // trace; for example, an abstract class logs InstantiationException.
            errorInfo.append("[getProvider] Failed to invoke default constructor of ");
            errorInfo.append(namespace);
            errorInfo.append(" because of ");
            errorInfo.append(failure.getClass().getSimpleName());
            Log.d("ModuleConfig", errorInfo.toString());
        }

        // Reached only from one of the catch blocks, since every successful path returns inside
        // try.
        return null;
    }

    static {
        // Each flag is a plain null check on the provider already resolved by its field
        // initialiser.
        SUPPORT_FACE_TRACKING = faceTrackingProvider != null;
        SUPPORT_MAKEUP = makeupProvider != null;
        SUPPORT_SHADE_FINDER = selraTiaProvider != null;
        SUPPORT_SKIN_CARE_3 = skinCareProvider != null;
        // These five providers have no public flag, so their flags are locals used only for the
        // log lines below.
        final boolean SUPPORT_EFFECT_PROFILE = effectProfileProvider != null;
        final boolean SUPPORT_HANDLER_CORE = handlerCoreProvider != null;
        SUPPORT_PRODUCT_HANDLER = productHandlerProvider != null;
        final boolean SUPPORT_RECOMMENDATION_HANDLER = recommendationHandlerProvider != null;
        SUPPORT_FACE_ATTRIBUTE = faceAttributeProvider != null;
        SUPPORT_HAND = handProvider != null;
        final boolean SUPPORT_HAND_PROFILE = handProfileProvider != null;
        SUPPORT_TUTORIAL = tutorialProvider != null;
        SUPPORT_HAIR_STYLIST = hairStylistProvider != null;
        SUPPORT_ACCESSORY = accessoryProvider != null;
        final boolean SUPPORT_ACCESSORY_PROFILE = accessoryProfileProvider != null;

        // Each flag is logged once, when ModuleConfig is first initialised.
        Log.println(3, "ModuleConfig", "SUPPORT_FACE_TRACKING=" + SUPPORT_FACE_TRACKING);
        Log.println(3, "ModuleConfig", "SUPPORT_MAKEUP=" + SUPPORT_MAKEUP);
        Log.println(3, "ModuleConfig", "SUPPORT_SHADE_FINDER=" + SUPPORT_SHADE_FINDER);
        Log.println(3, "ModuleConfig", "SUPPORT_SKIN_CARE_3=" + SUPPORT_SKIN_CARE_3);
        Log.println(3, "ModuleConfig", "SUPPORT_EFFECT_PROFILE=" + SUPPORT_EFFECT_PROFILE);
        Log.println(3, "ModuleConfig", "SUPPORT_HANDLER_CORE=" + SUPPORT_HANDLER_CORE);
        Log.println(3, "ModuleConfig", "SUPPORT_PRODUCT_HANDLER=" + SUPPORT_PRODUCT_HANDLER);
        Log.println(3, "ModuleConfig", "SUPPORT_RECOMMENDATION_HANDLER=" + SUPPORT_RECOMMENDATION_HANDLER);
        Log.println(3, "ModuleConfig", "SUPPORT_FACE_ATTRIBUTE=" + SUPPORT_FACE_ATTRIBUTE);
        Log.println(3, "ModuleConfig", "SUPPORT_HAND=" + SUPPORT_HAND);
        Log.println(3, "ModuleConfig", "SUPPORT_HAND_PROFILE=" + SUPPORT_HAND_PROFILE);
        Log.println(3, "ModuleConfig", "SUPPORT_TUTORIAL=" + SUPPORT_TUTORIAL);
        Log.println(3, "ModuleConfig", "SUPPORT_HAIR_STYLIST=" + SUPPORT_HAIR_STYLIST);
        Log.println(3, "ModuleConfig", "SUPPORT_ACCESSORY=" + SUPPORT_ACCESSORY);
        Log.println(3, "ModuleConfig", "SUPPORT_ACCESSORY_PROFILE=" + SUPPORT_ACCESSORY_PROFILE);
    }

    /**
     * Ensures that optional modules satisfy version requirements.
     */
    public static void checkModuleVersions() {
        // Lists all fifteen providers, including the ones without a public flag.
        final Provider[] providers = new Provider[]{faceTrackingProvider, makeupProvider, effectProfileProvider, handlerCoreProvider, productHandlerProvider, recommendationHandlerProvider, selraTiaProvider, skinCareProvider, faceAttributeProvider, handProvider, handProfileProvider, tutorialProvider, hairStylistProvider, accessoryProvider, accessoryProfileProvider};
        for (Provider provider : providers) {
            // Null providers are skipped. Any present provider must report exactly this string,
            // and the literal is the receiver, so a null version also counts as a mismatch. The
            // first mismatch throws VersionMismatchError, and later providers go unchecked.
            if (provider != null && !"5.27.2.111031404".equals(provider.getVersionName())) {
                throw new VersionMismatchError("Expected module version of '" + provider.getModuleName() + "' is 5.27.2.111031404 but " + provider.getVersionName());
            }
        }

    }

    /**
     * Implemented by each class that createProvider instantiates. In this class, getModuleName is
     * used only in the mismatch message.
     */
    public interface Provider {
        String getModuleName();

        String getVersionName();
    }
}
