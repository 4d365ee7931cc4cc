/*
 * Navigates between the repair screens. Companion functions start activities through an
 * ActivityResultLauncher or push fragments into R.id.fragment_container. Instance methods also
 * read the injected feature check to choose between the BFF and non-BFF fragment of a screen.
 * Every fragment push runs in the same order: begin a transaction, set the custom animations,
 * build the fragment with its Bundle arguments, add it under its TAG, add it to the back stack
 * under that TAG, call removeVisibleFragments (except for the repair list), then commit. Where
 * activity is nullable, a null activity makes the call do nothing.
 */
package com.lanteren.android.presentation.screen.repairs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.R
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.extensions.openUrl
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormFragment
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsActivity
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffActivity
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressBffFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairPaymentFailedFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairShippingConfirmationFragment
import com.lanteren.android.presentation.screen.repairs.detail.addressbook.RepairDetailAddressBookFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListBffFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListFragment
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.android.presentation.screen.webview.WebViewRouter
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

/**
 * The instance methods need the injected feature check to read the CARE_SERVICES_MIGRATION flag,
 * while the companion functions use no injected state and can be called without an instance.
 */
class RepairRouter @Inject constructor(
    private val webViewRouter: WebViewRouter,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {
    companion object {
        /**
         * The status goes under the REPAIR_STATUS key even when it is null, so the receiving
         * activity must cope with a null value, and the result comes back to whoever registered
         * startForResult.
         */
        fun openCancellationReasons(
            context: Context,
            startForResult: ActivityResultLauncher<Intent>,
            repairStatusUiModel: RepairStatusUiModel?,
        ) {
            Intent(context, CancellationReasonsActivity::class.java)
                .putExtra("REPAIR_STATUS", repairStatusUiModel)
                .also { startForResult.launch(it) }
        }

        fun openCancellationReasonsBff(
            context: Context,
            startForResult: ActivityResultLauncher<Intent>,
            isAssessmentDone: Boolean,
            cancellationReasonList: List<Parcelable>,
        ) {
            // The copy into an ArrayList is needed because putParcelableArrayListExtra takes an
            // ArrayList while callers may pass any List; an empty list is still sent, as an empty
            // ArrayList.
            Intent(context, CancellationReasonsBffActivity::class.java)
                .putExtra("IS_ASSESSMENT_DONE", isAssessmentDone)
                .putParcelableArrayListExtra(
                    "CANCELLATION_REASON_LIST",
                    ArrayList(cancellationReasonList),
                )
                .also { startForResult.launch(it) }
        }

        /**
         * The URL is passed as given, and the extra keys are set by WebViewActivity.createIntent
         * rather than here.
         */
        fun openPayByLink(
            context: Context,
            startForResult: ActivityResultLauncher<Intent>,
            payByLinkUrl: String,
        ) {
            // The page is marked as a distant repair pay-by-link page; the outcome comes back
            // through the launcher.
            WebViewActivity.createIntent(
                context,
                payByLinkUrl,
                isDistantRepairPBL = true,
            )

                .also {
                    startForResult.launch(it)
                }
        }

        fun showPaymentFailed(
            activity: FragmentActivity?,
            formattedAmount: String,
        ) {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                // setCustomAnimations takes enter, exit, popEnter and popExit in that order: the
                // new screen pushes in from the left while the current one fades out, and on Back
                // the screen below reappears without animation while this one pushes out to the
                // right.
                setCustomAnimations(
                    R.anim.push_left_in,
                    R.anim.fade_out,
                    R.anim.no_animation,
                    R.anim.push_right_out
                )
                val fragment = RepairPaymentFailedFragment().also {
                    it.arguments = Bundle().apply {
                        // The amount arrives already formatted and is stored as a plain string, so
                        // no number or currency handling happens here.
                        putString("FORMATTED_AMOUNT", formattedAmount)
                    }
                }
                add(
                    R.id.fragment_container,
                    fragment,
                    RepairPaymentFailedFragment.TAG
                )
                // The back stack entry is named with the same TAG used in add, so popBackStack
                // with that name can target this screen, and Back reverses the whole transaction.
                addToBackStack(RepairPaymentFailedFragment.TAG)

                // It is called on this transaction after add and before commit, so anything it
                // records joins the same back stack entry and is reverted by the same pop.
                removeVisibleFragments(activity)
                // commit() only schedules the transaction to run on the main thread, and it throws
                // IllegalStateException if the activity has already saved its state.
                commit()
            }
        }

        fun showDistantRepairAssessment(
            activity: FragmentActivity?,
            careServiceId: String,
        ) {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                // The same two animations serve both add and pop, so the screen coming into view
                // always uses push_left_in and the one leaving always uses push_right_out.
                setCustomAnimations(
                    R.anim.push_left_in,
                    R.anim.push_right_out,
                    R.anim.push_left_in,
                    R.anim.push_right_out,
                )
                val fragment = DistantRepairAssessmentFragment().also {
                    it.arguments = Bundle().apply {
                        // The raw id is wrapped in CareServiceIdUiModel so it can go into the
                        // Bundle as a Parcelable, and the fragment has to read exactly the
                        // CARESERVICE_ID key, which differs from the keys other screens use for
                        // the same model.
                        putParcelable(
                            "CARESERVICE_ID",
                            CareServiceIdUiModel(careServiceId)
                        )
                    }
                }
                add(
                    R.id.fragment_container,
                    fragment,
                    DistantRepairAssessmentFragment.TAG
                )
                addToBackStack(DistantRepairAssessmentFragment.TAG)


                removeVisibleFragments(activity)
                commit()
            }
        }

        /**
         * This is the only push that takes a non-null activity, so its chain has no null checks
         * and always builds and commits the transaction.
         */
        fun showAddressBook(
            activity: FragmentActivity,
            previousSelectedAddress: AddressUiModel?,
            repairTransactionId: String
        ) {
            activity.supportFragmentManager.beginTransaction()
                .apply {
                    setCustomAnimations(
                        R.anim.push_left_in,
                        R.anim.fade_out,
                        R.anim.no_animation,
                        R.anim.push_right_out
                    )
                    val fragment = RepairDetailAddressBookFragment().also {
                        it.arguments = Bundle().apply {
                            // A null previous address is allowed and is stored as a null value
                            // under PREVIOUS_SELECTED_ADDRESS.
                            putParcelable(
                                "PREVIOUS_SELECTED_ADDRESS",
                                previousSelectedAddress
                            )
                            // The transaction id gets its own wrapper,
                            // CareServiceTransactionIdUiModel, which keeps it a separate type from
                            // the CareServiceIdUiModel used by the other screens.
                            putParcelable(
                                "REPAIR_TRANSACTION_ID",
                                CareServiceTransactionIdUiModel(repairTransactionId)
                            )
                        }
                    }
                    add(
                        R.id.fragment_container,
                        fragment,
                        RepairDetailAddressBookFragment.TAG
                    )
                    addToBackStack(RepairDetailAddressBookFragment.TAG)

                    removeVisibleFragments(activity)
                    commit()
                }
        }

        fun showShippingConfirmation(
            activity: FragmentActivity?,
            careServiceId: String,
        ) {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                setCustomAnimations(
                    R.anim.push_left_in,
                    R.anim.fade_out,
                    R.anim.no_animation,
                    R.anim.push_right_out
                )
                val fragment = RepairShippingConfirmationFragment().also {
                    it.arguments = Bundle().apply {
                        // The shipping confirmation fragment has to read this exact
                        // KEY_CARE_SERVICE_ID key.
                        putParcelable(
                            "KEY_CARE_SERVICE_ID",
                            CareServiceIdUiModel(careServiceId)
                        )
                    }
                }
                add(
                    R.id.fragment_container,
                    fragment,
                    RepairShippingConfirmationFragment.TAG
                )
                addToBackStack(RepairShippingConfirmationFragment.TAG)

                removeVisibleFragments(activity)
                commit()
            }
        }

        /**
         * This delegates to the openUrl extension on the activity, and a null activity means
         * nothing is opened.
         */
        fun openTrackingUrl(activity: FragmentActivity?, trackingUrl: String){
            activity?.openUrl(trackingUrl)
        }
    }

    /**
     * The flag is checked on every call, so the screen chosen follows the flag's value at the
     * moment of navigation.
     */
    fun showConfirmAddress(
        activity: FragmentActivity?,
        careServiceId: String,
    ) {
        // apply returns the transaction itself, which then goes on to also, and the ?. before also
        // skips the whole branch when activity is null.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(
                R.anim.push_left_in,
                R.anim.fade_out,
                R.anim.no_animation,
                R.anim.push_right_out
            )
        }?.also { fragmentTransaction ->
            // The care services migration feature switches to the BFF screens
            when (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.CARE_SERVICES_MIGRATION)) {
                // Both branches put the id under the same CARE_SERVICE_ID key with the same
                // wrapper, so the flag changes only the fragment class and its TAG.
                true -> {
                    val fragment = RepairConfirmAddressBffFragment().also {
                        it.arguments = Bundle().apply {
                            putParcelable(
                                "CARE_SERVICE_ID",
                                CareServiceIdUiModel(careServiceId)
                            )
                        }
                    }
                    fragmentTransaction.add(
                        R.id.fragment_container,
                        fragment,
                        RepairConfirmAddressBffFragment.TAG
                    )
                    fragmentTransaction.addToBackStack(RepairConfirmAddressBffFragment.TAG)
                }
                else -> {
                    val fragment = RepairConfirmAddressFragment().also {
                        it.arguments = Bundle().apply {
                            putParcelable(
                                "CARE_SERVICE_ID",
                                CareServiceIdUiModel(careServiceId)
                            )
                        }
                    }
                    fragmentTransaction.add(
                        R.id.fragment_container,
                        fragment,
                        RepairConfirmAddressFragment.TAG
                    )
                    fragmentTransaction.addToBackStack(RepairConfirmAddressFragment.TAG)
                }
            }
            // These calls sit after the when, so both branches share them, and they act on the
            // same transaction that the chosen branch added to.
            fragmentTransaction.removeVisibleFragments(activity)
            fragmentTransaction.commit()
        }

    }

    /**
     * This makes the same flag-driven choice as showConfirmAddress, but neither form fragment gets
     * arguments, and the animations match showDistantRepairAssessment.
     */
    fun showDistantRepairForm(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(
                R.anim.push_left_in,
                R.anim.push_right_out,
                R.anim.push_left_in,
                R.anim.push_right_out
            )
        }?.also { fragmentTransaction ->
            when (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.CARE_SERVICES_MIGRATION)) {
                true -> {
                    val fragment = DistantRepairFormBffFragment()
                    fragmentTransaction.add(
                        R.id.fragment_container,
                        fragment,
                        DistantRepairFormBffFragment.TAG
                    )
                    fragmentTransaction.addToBackStack(DistantRepairFormBffFragment.TAG)
                }
                else -> {
                    val fragment = DistantRepairFormFragment()
                    fragmentTransaction.add(
                        R.id.fragment_container,
                        fragment,
                        DistantRepairFormFragment.TAG
                    )
                    fragmentTransaction.addToBackStack(DistantRepairFormFragment.TAG)
                }
            }
            fragmentTransaction.removeVisibleFragments(activity)
            fragmentTransaction.commit()
        }

    }

    fun showRepairList(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(
                R.anim.push_left_in,
                R.anim.fade_out,
                R.anim.no_animation,
                R.anim.push_right_out
            )
        }?.also { fragmentTransaction ->
            when (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.CARE_SERVICES_MIGRATION)) {
                true -> {
                    val fragment = RepairListBffFragment()
                    fragmentTransaction.add(
                        R.id.fragment_container,
                        fragment,
                        RepairListBffFragment.TAG
                    )
                    fragmentTransaction.addToBackStack(RepairListBffFragment.TAG)
                }
                else -> {
                    val fragment = RepairListFragment()
                    fragmentTransaction.add(
                        R.id.fragment_container,
                        fragment,
                        RepairListFragment.TAG
                    )
                    fragmentTransaction.addToBackStack(RepairListFragment.TAG)
                }
            }
            // Unlike every other push in this router, the list is committed without calling
            // removeVisibleFragments on the transaction.
            fragmentTransaction.commit()
        }
    }

}
