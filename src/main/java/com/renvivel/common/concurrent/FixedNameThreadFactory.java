package com.renvivel.common.concurrent;

/** A {@link ThreadFactory} that will always create threads with a fixed name. */
final class FixedNameThreadFactory extends NamedThreadFactory {
    public final String name;

    public FixedNameThreadFactory(final String name) {
        this.name = name;
    }

    @Override
    public final String nextName() {
        // Every thread from this factory gets the same name, so names cannot tell threads apart.
        return name;
    }
}
