/*
 * Pairs an int with a byte array and hands out fresh copies: copyBytes allocates a same-length
 * array and copies into it, and clone and copy wrap such a copy in a new holder.
 */
package com.solretix.core;

import java.io.Serializable;

public final class ByteHolder implements Serializable {
    final int value;
    final byte[] bytes;
    public ByteHolder(int value, byte[] bytes) { this.value = value; this.bytes = bytes; }
    public final byte[] copyBytes() {
        byte[] source = this.bytes;
        // A null array fails here, so clone and copy fail too.
        if (source == null) {
            throw new NullPointerException("in == null");
        }
        byte[] copy = new byte[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);
        return copy;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException { return new ByteHolder(this.value, copyBytes()); }

    public final ByteHolder copy() { return new ByteHolder(this.value, copyBytes()); }}
