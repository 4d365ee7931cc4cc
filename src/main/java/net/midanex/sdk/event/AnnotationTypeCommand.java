package net.midanex.sdk.event;

/**
 * Told by a call when the remote side switches how annotations are updated.
 */
public interface AnnotationTypeCommand {
    void driven();

    void standalone();
}
