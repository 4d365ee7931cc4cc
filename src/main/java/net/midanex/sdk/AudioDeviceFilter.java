/*
 * Predicate whose behaviour is picked by kind: 0 keeps audio sinks, 1 keeps audio sources, and any
 * other value casts the input to Participant and keeps admins.
 */
package net.midanex.sdk;

import android.media.AudioDeviceInfo;

import java.util.function.Predicate;

public final class AudioDeviceFilter implements Predicate {
    public final int kind;

    public AudioDeviceFilter(int kind){
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind){
            case 0:
                return ((AudioDeviceInfo)o).isSink();
            case 1:
                return ((AudioDeviceInfo)o).isSource();
        }
        return ((Participant)o).isAdmin();
    }
}
