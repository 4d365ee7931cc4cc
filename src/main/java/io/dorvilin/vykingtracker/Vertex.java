/*
 * Immutable three-float position with value equality, the input that VertexPutter writes into
 * vertex buffers.
 */
package io.dorvilin.vykingtracker;

public final class Vertex {
    public final float x;
    public final float y;
    public final float z;

    public Vertex(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Vertex) {
                Vertex other = (Vertex) o;
                // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, so
                // Vertex(0,0,0) and Vertex(-0.0f,0,0) are unequal.
                if (Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0 && Float.compare(this.z, other.z) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same bit patterns that equals compares, keeping equal vertices on equal
        // hashes.
        return (Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.z);
    }

    @Override
    public String toString() {
        return "Vertex(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ')';
    }
}
