/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

/** A DIDL-Lite object: id, parent, title, creator, class, properties and resources. */
public abstract class DIDLObject {
    public String a;
    protected String parentID;
    protected String title;
    protected String creator;
    protected Class clazz;
    protected List<Property> properties = new ArrayList<>();
    protected List<Res> resources = new ArrayList<>();
    protected List<DescMeta> descMetadata = new ArrayList<>();

    protected DIDLObject() {
    }

    /**
     * Unlike Cling's DIDLObject constructor, this one takes no restricted flag, WriteStatus,
     * resources, properties or desc metadata, and the lists start empty.
     */
    protected DIDLObject(String id, String parentID, String title, String creator, Class clazz) {
        this.a = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
    }

    public String getId() {
        return a;
    }

    public String getParentID() {
        return parentID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public Class getClazz() {
        return clazz;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public List<Res> getResources() {
        return resources;
    }

    public List<DescMeta> getDescMetadata() {
        return descMetadata;
    }

    public static class Class {
        private final String value;
        private final String friendlyName;

        public Class(String value) {
            this(value, null);
        }

        public Class(String value, String friendlyName) {
            this.value = value;
            this.friendlyName = friendlyName;
        }

        public String getValue() {
            return value;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }

    public static class Property<V> {
        private final String name;
        private final V value;

        public Property(String name, V value) {
            this.name = name;
            this.value = value;
        }

        public String getDescriptorName() {
            return name;
        }

        public V getValue() {
            return value;
        }
    }
}
