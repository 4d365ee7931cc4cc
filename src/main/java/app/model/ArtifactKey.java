/*
 * Holds a key made of a fixed category and identifier plus mutable qualifier and suffix, and
 * renders it as a string joined with @.
 */
package app.model;

public class ArtifactKey {
    public final String category;
    public final String identifier;

    public String qualifier;

    public String suffix;

    public ArtifactKey(String category, String identifier) {
        this.category = category;
        this.identifier = identifier;
    }

    public ArtifactKey(String category, String identifier, String qualifier) {
        this.category = category;
        this.identifier = identifier;
        this.qualifier = qualifier;
    }

    public ArtifactKey(String category, String identifier, String qualifier, String suffix) {
        this.category = category;
        this.identifier = identifier;
        this.qualifier = qualifier;
        this.suffix = suffix;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.category);
        sb.append("@");
        sb.append(this.identifier);
        sb.append("@");
        String qualifier = this.qualifier;
        if (qualifier == null) {
            qualifier = "";
        }
        sb.append(qualifier);
        return sb.toString();
    }
}
