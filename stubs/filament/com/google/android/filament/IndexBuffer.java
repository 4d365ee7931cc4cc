// Stand-in for Filament's IndexBuffer: keeps the index count and the buffer set on it.
package com.google.android.filament;

import java.nio.Buffer;

public class IndexBuffer {
    private final int indexCount;
    private Buffer buffer;

    IndexBuffer(int indexCount) { this.indexCount = indexCount; }

    public int getIndexCount() { return indexCount; }

    public void setBuffer(Engine engine, Buffer buffer) { this.buffer = buffer; }
    /**
     * This stub ignores the offset and count and keeps the whole buffer, while Filament copies
     * just count bytes at that offset.
     */
    public void setBuffer(Engine engine, Buffer buffer, int destOffsetInBytes, int count) { this.buffer = buffer; }

    public static class Builder {
        public enum IndexType { USHORT, UINT }

        private int indexCount;

        public Builder indexCount(int count) { indexCount = count; return this; }
        public Builder bufferType(IndexType type) { return this; }
        public IndexBuffer build(Engine engine) { return new IndexBuffer(indexCount); }
    }
}
