/*
 * ObjectEncoder that reports a missing encoder: encode always throws EncodingException naming the
 * value's canonical class, whatever the variant.
 */
package json.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class FailingObjectEncoder implements ObjectEncoder {
    public final int variant;

    public FailingObjectEncoder(int variant) {
        this.variant = variant;
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(final Object obj, final Object objectEncoderContext) {
        switch (this.variant) {
            case 0:
                // obj must be non-null, or getClass throws NullPointerException first. Anonymous
                // and local classes have no canonical name, so the message then ends in null.
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
