/*
 * Wraps McEliece secret parameters as a PrivateKey: equality and hashing compare the parameter
 * values rather than object identity, and getEncoded builds a PKCS#8 PrivateKeyInfo tagged with
 * the McEliece identifier around a structure holding those values.
 */
package com.solretix.core;

import com.solretix.dependencies.internal.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import java.io.IOException;
import java.security.PrivateKey;

public final class McElieceKey implements KeyParameters, PrivateKey {

    private McElieceSecretParams params;

    public McElieceKey(McElieceSecretParams param) {
        this.params = param;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof McElieceKey)) {
            return false;
        }
        McElieceKey key = (McElieceKey) o;
        // Compares the same seven values that hashCode combines, so equal keys get equal hash
        // codes.
        return this.params.n == key.params.n && this.params.k == key.params.k && this.params.field.equals(key.params.field) && this.params.goppaPoly.equals(key.params.goppaPoly) && this.params.sInv.equals(key.params.sInv) && this.params.p1.equals(key.params.p1) && this.params.p2.equals(key.params.p2);
    }

    public final String getAlgorithm() {
        return "McEliece";
    }

    public final byte[] getEncoded() {
        byte[] encoded = null;
        McElieceKeyStructure keyStructure = new McElieceKeyStructure(this.params.n, this.params.k, this.params.field, this.params.goppaPoly, this.params.p1, this.params.p2, this.params.sInv);
        try {
            AlgorithmId algorithmId = new AlgorithmId(PQCObjectIdentifiers.mcEliece);
            encoded = new com.solretix.dependencies.internal.bouncycastle.asn1.pkcs.PrivateKeyInfo(algorithmId, keyStructure).getEncoded();
            return encoded;
        }
        catch (IOException fail) {
            return encoded;
        }
    }

    public final String getFormat() {
        return "PKCS#8";
    }

    public final int hashCode() {
        // Each step multiplies the running total by 37 before adding the next value, starting from
        // k, so reordering values usually changes the result; int overflow simply wraps.
        return (((((((((((this.params.k * 37) + this.params.n) * 37) + this.params.field.hashCode()) * 37) + this.params.goppaPoly.hashCode()) * 37) + this.params.p1.hashCode()) * 37) + this.params.p2.hashCode()) * 37) + this.params.sInv.hashCode();
    }
}
