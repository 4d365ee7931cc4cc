/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;

public class Item extends DIDLObject {
    public static final DIDLObject.Class audioItem = new DIDLObject.Class("object.item.audioItem");
    public static final DIDLObject.Class imageItem = new DIDLObject.Class("object.item.imageItem");
    public static final DIDLObject.Class videoItem = new DIDLObject.Class("object.item.videoItem");

    public Item() {
    }

    public Item(String id, String parentID, String title, String creator, DIDLObject.Class clazz) {
        super(id, parentID, title, creator, clazz);
    }
}
