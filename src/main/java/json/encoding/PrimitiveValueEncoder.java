/*
 * ValueEncoder that writes one primitive into the Firebase encoder context: a String for variant
 * 0, a boolean for any other variant.
 */
package json.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int variant;

    public PrimitiveValueEncoder(int variant) {
        this.variant = variant;
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public final void encode(Object obj, Object valueEncoderContext) throws IOException {
        switch (this.variant) {
            // Both casts are unchecked, so a context or value of another type throws
            // ClassCastException.
            case 0:
                ((ValueEncoderContext) valueEncoderContext).add((String) obj);
                return;
            // A null value here throws NullPointerException when the Boolean is unboxed.
            default:
                ((ValueEncoderContext) valueEncoderContext).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
