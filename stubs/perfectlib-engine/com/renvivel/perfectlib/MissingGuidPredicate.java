// Stand-in for the try-on SDK's MissingGuidPredicate (numbered lambda class), which the tree does not hold: keeps the
// local look GUIDs that the remote GUID list (its argument) does not hold, as LookHandler's callers say.
package com.renvivel.perfectlib;

import com.google.common.base.Predicate;

import java.util.Collection;

public final class MissingGuidPredicate implements Predicate<Object> {
    public final int id;
    public final Collection<?> remoteGuids;

    public MissingGuidPredicate(int id, Object remoteGuids) {
        this.id = id;
        this.remoteGuids = (Collection<?>) remoteGuids;
    }

    @Override
    public boolean apply(Object guid) {
        return !remoteGuids.contains(guid);
    }
}
