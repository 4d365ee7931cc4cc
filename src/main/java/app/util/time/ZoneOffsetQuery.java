/*
 * A TemporalQuery that returns the ZoneOffset of a temporal through ZoneOffset.from, which throws
 * DateTimeException if no offset can be obtained.
 */
package app.util.time;

import java.time.ZoneOffset;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ZoneOffsetQuery implements TemporalQuery {
    @Override // java.time.temporal.TemporalQuery
    public final Object queryFrom(TemporalAccessor temporal) {
        return ZoneOffset.from(temporal);
    }
}
