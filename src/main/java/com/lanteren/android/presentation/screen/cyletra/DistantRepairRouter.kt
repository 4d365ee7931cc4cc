/*
 * Opens the distant repair assessment terms screen in an activity's fragment container, and leaves
 * the flow again. showAssessmentTerms pushes the terms fragment onto the back stack under its TAG.
 * returnToRepairs clears that stack, or replaces the activity with the repairs activity when the
 * stack holds nothing. Both methods do nothing when the activity is null.
 */
package com.lanteren.android.presentation.screen.cyletra

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentTermsFragment
import com.lanteren.android.presentation.screen.repairs.RepairActivity
import javax.inject.Inject

class DistantRepairRouter
    @Inject
    constructor() {
        fun showAssessmentTerms(activity: FragmentActivity?) {
            activity?.let {
                val transaction = it.supportFragmentManager.beginTransaction()

                // The order is enter, exit, pop-enter, pop-exit, so going back plays the same pair
                // of animations as opening.
                transaction.setCustomAnimations(
                    R.anim.push_left_in,
                    R.anim.push_right_out,
                    R.anim.push_left_in,
                    R.anim.push_right_out
                )
                transaction.add(
                    R.id.fragment_container,
                    DistantRepairAssessmentTermsFragment(),
                    DistantRepairAssessmentTermsFragment.TAG
                )

                // Naming the back stack entry by TAG lets Back pop the terms screen off again.
                transaction.addToBackStack(DistantRepairAssessmentTermsFragment.TAG)

                transaction.removeVisibleFragments(it)

                transaction.commit()
            }
        }

        fun returnToRepairs(activity: FragmentActivity?) {
            activity?.let {
                // A null name with INCLUSIVE pops every entry at once. The result is true only
                // when something was popped.
                val flowHasBackStack = it.supportFragmentManager?.popBackStackImmediate(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )

                // If the flow has no back stack, start the Repairs flow instead
                if (flowHasBackStack == false) {
                    it.startActivity(
                        RepairActivity.createIntent(it)
                    )

                    // Finishing stops this activity from staying beneath the repairs screen.
                    it.finish()
                }
            }
        }
    }
