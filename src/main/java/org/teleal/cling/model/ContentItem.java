/*
 * Wraps one DIDL object from a content browse as either a container or an item, so a list can show
 * it and a caller can get the typed object back. The isContainer flag set by each constructor
 * decides which of getContainer and getItem returns non-null, and it also decides how toString
 * labels the entry.
 */
package org.teleal.cling.model;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public class ContentItem {
    public DIDLObject didlObject;
    public String id;
    public Boolean isContainer;
    public Boolean superLevel = Boolean.FALSE;

    /**
     * Leaves didlObject, id and isContainer null, so only superLevel has a value.
     */
    public ContentItem(String id, String description) {
    }

    public ContentItem(Container container, Service service, Boolean superLevel) {
        this.didlObject = container;
        this.id = container.getId();
        this.isContainer = true;
        this.superLevel = superLevel;
    }

    @Override
    public final String toString() {
        // A super-level entry shows the fixed label whatever its object is. A container titled
        // Music shows as " Music", and an item titled Song shows as "Song".
        if (this.superLevel.booleanValue()) {
            return "Super Level";
        }
        if (this.isContainer.booleanValue()) {
            return " " + this.didlObject.getTitle();
        }
        return this.didlObject.getTitle();
    }

    public ContentItem(Item item, Service service) {
        this.didlObject = item;
        this.id = item.getId();
        this.isContainer = false;
    }

    public Container getContainer() {
        if (this.isContainer.booleanValue()) {
            return (Container) this.didlObject;
        }
        return null;
    }

    public Item getItem() {
        if (this.isContainer.booleanValue()) {
            return null;
        }
        return (Item) this.didlObject;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContentItem that = (ContentItem) o;
        return this.id.equals(that.id);
    }

    @Override
    public final int hashCode() {
        return this.didlObject.a.hashCode();
    }
}
