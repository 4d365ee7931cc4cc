// Stand-in for Filament's VertexBuffer: keeps the layout and the buffers set on it (no GPU upload).
package com.google.android.filament;

import java.nio.Buffer;

public class VertexBuffer {
    public enum VertexAttribute { POSITION, TANGENTS, COLOR, UV0, UV1, BONE_INDICES, BONE_WEIGHTS }
    public enum AttributeType { BYTE, BYTE2, BYTE3, BYTE4, UBYTE, UBYTE2, UBYTE3, UBYTE4, SHORT, SHORT2, SHORT3, SHORT4, USHORT, USHORT2, USHORT3, USHORT4, INT, UINT, FLOAT, FLOAT2, FLOAT3, FLOAT4, HALF, HALF2, HALF3, HALF4 }

    private final int vertexCount;
    private final Buffer[] buffers;

    VertexBuffer(int vertexCount, int bufferCount) {
        this.vertexCount = vertexCount;
        this.buffers = new Buffer[bufferCount];
    }

    public int getVertexCount() { return vertexCount; }

    public void setBufferAt(Engine engine, int bufferIndex, Buffer buffer) { buffers[bufferIndex] = buffer; }
    /**
     * The offset and count are ignored here and the whole buffer takes slot bufferIndex, where
     * Filament copies only that range into the buffer.
     */
    public void setBufferAt(Engine engine, int bufferIndex, Buffer buffer, int destOffsetInBytes, int count) { buffers[bufferIndex] = buffer; }

    public static class Builder {
        private int bufferCount = 1;
        private int vertexCount;

        public Builder bufferCount(int count) { bufferCount = count; return this; }
        public Builder vertexCount(int count) { vertexCount = count; return this; }
        /**
         * The attribute layout and the normalized flag are dropped, unlike Filament's builder,
         * which records them for the buffer it builds.
         */
        public Builder attribute(VertexAttribute attribute, int bufferIndex, AttributeType type, int byteOffset, int byteStride) { return this; }
        public Builder normalized(VertexAttribute attribute) { return this; }
        public VertexBuffer build(Engine engine) { return new VertexBuffer(vertexCount, bufferCount); }
    }
}
