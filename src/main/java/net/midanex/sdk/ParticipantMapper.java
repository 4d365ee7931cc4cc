/*
 * Function chosen by kind: 0 maps a Participant to its JSON form, 1 maps it to its status JSON,
 * and any other kind wraps the input in a one-item Observable.
 */
package net.midanex.sdk;

import io.reactivex.rxjava3.core.Observable;

import java.util.function.Function;

public final class ParticipantMapper implements Function {
    public final int kind;

    public ParticipantMapper(int kind){
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind){
            case 0:
                return Rtcc.participantJson((Participant) o);
            case 1:
                return Rtcc.participantStatusJson((Participant) o);
        }
        return Observable.just(o);
    }
}
