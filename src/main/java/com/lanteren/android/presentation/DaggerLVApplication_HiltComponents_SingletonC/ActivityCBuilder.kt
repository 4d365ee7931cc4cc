package com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC

import android.app.Activity
import com.lanteren.android.presentation.LVApplication_HiltComponents
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.internal.Preconditions

/**
 * Builds the activity-level component under the given singleton and activity-retained components,
 * which are passed straight through to the new component.
 */
internal class ActivityCBuilder(
    @JvmField val singletonC: SingletonCImpl,
    @JvmField val activityRetainedC: ActivityRetainedCImpl,
): LVApplication_HiltComponents.ActivityC.Builder {
    @JvmField
    var activity: Activity? = null

    public override fun activity(activity: Activity): ActivityComponentBuilder = apply {
        this.activity = Preconditions.checkNotNull(activity)
    }

    public override fun build(): ActivityComponent {
        // build() fails unless activity() was called first; the stored activity is only checked,
        // not handed to ActivityCImpl.
        Preconditions.a(Activity::class.java, activity)
        return ActivityCImpl(
            singletonC = singletonC,
            activityRetainedC = activityRetainedC
        )
    }
}
