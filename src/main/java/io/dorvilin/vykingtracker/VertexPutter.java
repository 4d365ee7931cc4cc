/*
 * Appends a Vertex to a ByteBuffer as three floats in the buffer's byte order, advancing the
 * position by 12 bytes and returning the same buffer so calls nest; the mesh builder uses the
 * shared instance.
 */
package io.dorvilin.vykingtracker;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VertexPutter extends Lambda<ByteBuffer> implements Function2<ByteBuffer, Vertex, ByteBuffer> {
    public static final VertexPutter instance;

    @Override
    public final ByteBuffer invoke(ByteBuffer buffer, Vertex v) {
        Intrinsics.checkNotNullParameter(buffer, "$this$put");
        Intrinsics.checkNotNullParameter(v, "v");
        buffer.putFloat(v.x);
        buffer.putFloat(v.y);
        buffer.putFloat(v.z);
        return buffer;
    }

    public VertexPutter() {
        super(2);
    }

    static {
        instance = new VertexPutter();
    }
}
