/*
 * Computes one of three values derived from a plugin-generated serial descriptor, chosen by
 * variant, in the shape of a no-argument function that a caller can evaluate lazily. Variant 0
 * yields the child serializers, 1 yields the descriptors of the type-parameter serializers, and
 * any other value yields a hash code built from the descriptor and its type-parameter descriptors.
 */
package app.serialization.descriptors;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerialDescriptorLazyValue implements Function0 {
    public final PluginGeneratedSerialDescriptor descriptor;
    public final int variant;

    public SerialDescriptorLazyValue(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.variant = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                GeneratedSerializer generatedSerializer = descriptor.generatedSerializer;
                KSerializer[] childSerializers = generatedSerializer != null ? generatedSerializer.childSerializers() : null;
                // A missing generated serializer and a null child array both fall back to the
                // shared empty array, so this branch never returns null.
                return childSerializers == null ? PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY : childSerializers;
            case 1:
                GeneratedSerializer generatedSerializer2 = descriptor.generatedSerializer;
                ArrayList arrayList = null;
                // For a class with two type parameters this builds a two-element list of their
                // descriptors; without a generated serializer the list stays null.
                KSerializer[] typeParametersSerializers = generatedSerializer2 != null ? generatedSerializer2.typeParametersSerializers() : null;
                if (typeParametersSerializers != null) {
                    ArrayList arrayList2 = new ArrayList(typeParametersSerializers.length);
                    int length = typeParametersSerializers.length;
                    int i = 0;
                    while (i < length) {
                        KSerializer kSerializer = typeParametersSerializers[i];
                        i++;
                        arrayList2.add(kSerializer.getDescriptor());
                    }
                    arrayList = arrayList2;
                }
                // The list, possibly null, is handed to compactArray to produce the returned
                // array.
                return Platform_commonKt.compactArray(arrayList);
            default:
                return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, descriptor.getTypeParameterDescriptors$kotlinx_serialization_core());
        }
    }
}
