package com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC

import androidx.fragment.app.Fragment
import com.lanteren.android.presentation.LVApplication_HiltComponents
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.internal.Preconditions

/**
 * Creates fragment components nested under the given singleton, activity-retained and activity
 * components.
 */
internal class FragmentCBuilder(
    @JvmField val singletonC: SingletonCImpl,
    @JvmField val activityRetainedC: ActivityRetainedCImpl,
    @JvmField val activityC: ActivityCImpl,
): LVApplication_HiltComponents.FragmentC.Builder {
    @JvmField
    var fragment: Fragment? = null

    public override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply {
        this.fragment = Preconditions.checkNotNull(fragment)
    }

    public override fun build(): FragmentComponent {
        // build() fails if fragment() was never called; the fragment itself is not passed to
        // FragmentCImpl.
        Preconditions.a(Fragment::class.java, fragment)
        return FragmentCImpl(
            singletonC = singletonC,
            activityRetainedC = activityRetainedC,
            activityC = activityC,
        )
    }
}
