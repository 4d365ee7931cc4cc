/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.model;

public class DescMeta<M> {
    private final String id;
    private final M metadata;

    public DescMeta(String id, M metadata) {
        this.id = id;
        this.metadata = metadata;
    }

    public String getId() {
        return id;
    }

    public M getMetadata() {
        return metadata;
    }
}
