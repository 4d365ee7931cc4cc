/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.model.container;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.item.Item;

public class Container extends DIDLObject {
    protected Integer childCount;
    protected List<Container> containers = new ArrayList<>();
    protected List<Item> items = new ArrayList<>();
    protected List<DIDLObject.Class> searchClasses = new ArrayList<>();

    public Container() {
    }

    public Container(String id, String parentID, String title, String creator, DIDLObject.Class clazz, Integer childCount) {
        super(id, parentID, title, creator, clazz);
        this.childCount = childCount;
    }

    public Integer getChildCount() {
        return childCount;
    }

    public List<Container> getContainers() {
        return containers;
    }

    public List<DIDLObject.Class> getSearchClasses() {
        return searchClasses;
    }

    public List<Item> getItems() {
        return items;
    }
}
