/*
 * Hands out a job-scheduler id kept within [minId, maxId], using the "next_job_scheduler_id"
 * preference in the IdGenerator's WorkDatabase. The stored value is read (0 when absent) and its
 * successor is written back. A value outside the range is replaced by minId, and minId + 1 is
 * saved as the next one.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class b_2 implements Callable {
    public final IdGenerator idGenerator;
    public final int minId;
    public final int maxId;

    public b_2(IdGenerator idGenerator, int minId, int maxId) {
        this.idGenerator = idGenerator;
        this.minId = minId;
        this.maxId = maxId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        IdGenerator idGenerator = this.idGenerator;
        WorkDatabase workDatabase = idGenerator.a;
        Long storedId = workDatabase.t().c("next_job_scheduler_id");
        int nextId = 0;
        int id = storedId != null ? (int) storedId.longValue() : 0;
        if (id != Integer.MAX_VALUE) {
            nextId = id + 1;
        }
        Preference preference = new Preference("next_job_scheduler_id", Long.valueOf(nextId));
        WorkDatabase workDatabase2 = idGenerator.a;
        workDatabase2.t().a(preference);
        // The unconditional write above still happens first, and the branch below overwrites it
        // whenever the id read was out of range.
        int minId = this.minId;
        // Outside the allowed range: restart from the lower bound
        if (minId > id || id > maxId) {
            // Example: with a range of 10 to 20 and 25 stored, the write above saves 26, this line
            // overwrites it with 11, and the call returns 10.
            idGenerator.a.t().a(new Preference("next_job_scheduler_id", Long.valueOf(minId + 1)));
            id = minId;
        }
        return Integer.valueOf(id);
    }
}
