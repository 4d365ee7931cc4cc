/*
 * Immutable holder for a survey answer's strings, copied at construction so later changes to the
 * caller's list don't show through.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.collect.ImmutableList;

import java.util.List;

@Keep
@KeepPublicClassMembers
public final class SurveyAnswer {

    public final ImmutableList answers;

    public SurveyAnswer(final List<String> answers) {
        this.answers = ImmutableList.copyOf(answers);
    }
}
